/*
 * Shows the E-test instructions as a single non-looping banner page, then moves on to
 * VisionCollectionActivity, passing along the EXPERT_SCHEME Parcelable this screen was started
 * with. Both the skip text and each page holder's start listener from WelcomeHolderCreator lead to
 * toJump. toJump finishes this screen, so back navigation does not return to it.
 */
package com.zentavio.show.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.zentavio.R;
import com.zentavio.base.BaseActivity;
import com.zentavio.entity.User;
import com.zentavio.model.ExpertScheme1;

import java.util.ArrayList;
import java.util.List;

public class TestEGuideActivity extends BaseActivity {

    @BindView(R.id.content_cb)
    ConvenientBanner contentCb;
    @BindView(R.id.jump_tv)
    TextView jumpTv;
    private CountDownTimer countDownTimer;
    private int recLen = 3;
    private boolean jump;
    private User currentUser;
    private ExpertScheme1 mExpertScheme;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        ButterKnife.bind(this);
        initWidget();
    }

    @Override
    protected void initInstance() {
        currentUser = userUtils.getmUser();
        // Passed to the next activity in toJump; an absent extra stays null.
        mExpertScheme= getIntent().getParcelableExtra("EXPERT_SCHEME");
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        initBannerWelcome();
    }

    private void initBannerWelcome() {
        List<String> imgList = new ArrayList<>();
        imgList.add("1、将屏幕亮度调至最高常亮\n\r2、检查距离5米，屏幕垂直于地面，被检者与屏幕高度等高\n\r3、开始检查，被检者回答屏幕上“E”的开口方向，检查者根据回答在屏幕上进行对应方向的滑屏。\n\r4、如被检者看不清，可按左下角“看不清”按钮跳过该行。");
        // With a single page and looping off, the banner stays on that page. The two mipmaps are
        // the idle and focused indicator dots.
        contentCb.setCanLoop(false);
        contentCb.setPages(new WelcomeHolderCreator(this), imgList)
                .setPageIndicator(new int[]{R.mipmap.ic_page_indicator, R.mipmap.ic_page_indicator_focused})
                .setOnItemClickListener(position -> {
                });
        jumpTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toJump();
            }
        });
    }

    /**
     * Package-private so WelcomeHolderCreator can call it; it starts the next screen with the
     * scheme and closes this one.
     */
    final void toJump() {
        jump = true;
        Intent intent = new Intent(this, VisionCollectionActivity.class);
        intent.putExtra("EXPERT_SCHEME",mExpertScheme);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The countdown is cancelled only if one was created.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
