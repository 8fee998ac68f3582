/*
 * Shows a three-second splash countdown, then opens MainActivity if a user is stored or
 * LoginActivity otherwise, and closes itself. Tapping the countdown text skips the wait, and the
 * jump flag stops the timer's finish from navigating a second time. onDestroy cancels the timer.
 */
package com.zentavio.show.main;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zentavio.R;
import com.zentavio.base.BaseActivity;
import com.zentavio.entity.User;

public class WelcomeActivity extends BaseActivity {
    @BindView(R.id.time_tv)
    TextView timeTv;
    private User currentUser;
    // 是否已经跳转
    private boolean jump;
    private int recLen = 3;
    private CountDownTimer countDownTimer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome1);
        ButterKnife.bind(this);
        initWidget();
        // Runs for 3000 ms with a tick each second; onFinish navigates only if no tap has already
        // done so.
        countDownTimer = new CountDownTimer(3 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounded up, so 2999 ms shows "3s".
                timeTv.setText( (millisUntilFinished + 999) / 1000 + "s");
            }

            @Override
            public void onFinish() {
                if (jump) {
                    return;
                }
                toJump();
            }
        };
        countDownTimer.start();
    }

    @Override
    protected void initInstance() {
        currentUser = userUtils.getmUser();
    }

    @Override
    protected void initWidget() {
        super.initWidget();

    }

    private void toJump() {
        // Set before the next screen starts, so a timer finish that still arrives returns at once.
        jump = true;
        // currentUser comes from initInstance; null sends the user to the login screen.
        if (currentUser != null) {
            startActivity(MainActivity.class);
        }else {
            startActivity(LoginActivity.class);
        }
        finish();
    }

    @OnClick(R.id.time_tv)
    public void onViewClicked() {
        toJump();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks and onFinish from updating the text or navigating after
        // the screen is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
