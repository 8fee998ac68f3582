/*
 * Runs one E-chart acuity test for one eye and one test item, stores the level the EView reports
 * in the student's VisionTest, and returns a "toVisionItem" extra naming the next item for the
 * caller. Items 0 to 3 map to right Ls, right Jz, left Ls and left Jz. An instruction popup opens
 * first, and confirming it arms a 5-second timer that each answer restarts. If the timer expires,
 * the cover image stays up until tapped. The timer fires on a Timer thread and reaches the views
 * only through testHandler messages.
 */
package com.zentavio.show.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zentavio.R;
import com.zentavio.base.BaseActivity;
import com.zentavio.common.CommonConstants;
import com.zentavio.model.VisionTest;
import com.zentavio.view.EView;
import com.my.libcore.utils.MyWindowUtils;

import java.util.Timer;
import java.util.TimerTask;

public class TestEActivity extends BaseActivity {

    @BindView(R.id.info_tv)
    TextView infoTv;
    @BindView(R.id.main_eview)
    EView mainEview;
    @BindView(R.id.test_tv)
    TextView testTv;
    @BindView(R.id.cover_iv)
    ImageView coverIv;
    @BindView(R.id.main_layout)
    RelativeLayout mainLayout;
    /**
     * These are filled from the launching intent in initInstance. visionLevel also indexes both
     * level label arrays, so it must stay within their bounds.
     */
    private float eWidth = 0;
    private int fingerHeight = 0;
    private int visionLevel = 0;
    private int mStudentId = -1;
    private PopupWindow startPopupWindow;
    private PopupWindow jzPopupWindow;

    /**
     * Message 0 opens the start popup, and message 1, sent by the timer task, shows the cover and
     * stops the timer. The no-argument constructor ties it to the looper of the thread creating
     * the activity.
     */
    private Handler testHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    showStartPopup(mVisionItem);
                    break;
                case 1:
                    coverIv.setVisibility(View.VISIBLE);
                    stopTimer();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * The test item this screen runs, 0 to 3, which selects the tip text, the VisionTest field
     * written and the next item returned.
     */
    private int mVisionItem;
    private VisionTest mVisionTest;
    private MyTimeTask myTimeTask;
    /**
     * Set once the start popup is confirmed; until then EView answers do not restart the timer.
     */
    private boolean isStart;
    /**
     * Set when the Jz popup is shown, so a later onStart does not bring the start popup back.
     */
    private boolean isStartShow;
    /**
     * Time of the last accepted test_tv press, 0 until the first one.
     */
    private long preTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teste);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        ButterKnife.bind(this);
        initWidget();
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mainEview.setParams(eWidth, fingerHeight, visionLevel);
        // Shows both notations for the same level side by side; for example, level 0 reads entry 0
        // of each array.
        infoTv.setText(CommonConstants.DECIMAL_VISION_LEVELS[visionLevel] + "/" + CommonConstants.VISION_LEVELS[visionLevel]);
        mainEview.setOnChangeInfoListener(new EView.OnChangeInfoListener() {
            @Override
            public void changeLevel(int newLevel) {
                visionLevel = newLevel;
                infoTv.setText(CommonConstants.DECIMAL_VISION_LEVELS[visionLevel] + "/" + CommonConstants.VISION_LEVELS[visionLevel]);
            }

            @Override
            public void completeCollection(int vaLevel) {
                visionLevel = vaLevel;
                infoTv.setText(CommonConstants.DECIMAL_VISION_LEVELS[visionLevel] + "/" + CommonConstants.VISION_LEVELS[visionLevel]);
                switch (mVisionItem) {
                    case 0:
                        mVisionTest.setRightLslevel(visionLevel);
                        break;
                    case 1:
                        mVisionTest.setRightJzlevel(visionLevel);
                        break;
                    case 2:
                        mVisionTest.setLeftLslevel(visionLevel);
                        break;
                    case 3:
                        mVisionTest.setLeftJzlevel(visionLevel);
                        break;
                    default:
                        break;

                }
                userUtils.saveVisionTest(mVisionTest);
                // Any item other than 0 or 2 counts as a Jz item. If both Jz levels are set (not
                // -1), the result carries no extra. Otherwise it names the other eye's Jz item;
                // for example, finishing item 1 with left Jz still -1 returns toVisionItem 3.
                if ((mVisionItem != 0) && (mVisionItem != 2)) {
                    if ((mVisionTest.getRightJzlevel() != -1) && (mVisionTest.getLeftJzlevel() != -1)) {
                        // both eyes have a Jz level
                        setResult(RESULT_OK);
                    } else {
                        // continue with the other eye's Jz test
                        Intent intent = new Intent();
                        if (mVisionItem == 1) {
                            intent.putExtra("toVisionItem", 3);
                        } else {
                            intent.putExtra("toVisionItem", 1);
                        }
                        setResult(RESULT_OK, intent);
                    }
                    finish();
                } else {
                    // Item 0 always continues to item 2. Item 2 stays on screen and asks through
                    // the Jz popup.
                    if (mVisionItem == 0) {
                        Intent intent = new Intent();
                        intent.putExtra("toVisionItem", 2);
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        showJzPopup();
                    }
                }
            }

            @Override
            public void rightErrorNum(int rightNum, int errorNum) {
                // Each answer restarts the 5-second countdown, so the cover only appears after 5
                // seconds with no answer.
                if (isStart) {
                    stopTimer();
                    startTimer();
                }
            }
        });

    }

    @Override
    protected void onStart() {
        super.onStart();
        if (!isStartShow) {
            // The popup is deferred by 200 ms and shown through message 0, since a PopupWindow
            // anchored to mainLayout needs the activity window attached.
            testHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    testHandler.sendEmptyMessage(0);
                }
            }, 200);
        }
    }

    @Override
    protected void initInstance() {
        // Missing extras fall back to 0, except studentId, which falls back to -1 before the
        // VisionTest is looked up by it.
        eWidth = getIntent().getFloatExtra("eWidth", 0);
        visionLevel = getIntent().getIntExtra("visionLevel", 0);
        fingerHeight = getIntent().getIntExtra("fingerHeight", 0);
        mStudentId = getIntent().getIntExtra("studentId", -1);
        mVisionItem = getIntent().getIntExtra("visionItem", 0);
        mVisionTest = userUtils.getVisionTest(mStudentId);
    }

    private void showStartPopup(int visionItem) {
        // Built once and reused, so its tip text stays fixed from the first visionItem passed in.
        if (startPopupWindow == null) {
            RelativeLayout layout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.layout_test_e_tip, null);
            TextView content_tv = layout.findViewById(R.id.content_tv);
            TextView sure_tv = layout.findViewById(R.id.sure_tv);
            content_tv.setText(CommonConstants.TEST_E_TIPS[visionItem]);
            sure_tv.setOnClickListener(v -> {
                startPopupWindow.dismiss();
                startTimer();
                isStart=true;
            });
            startPopupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            startPopupWindow.setAnimationStyle(R.style.center_popup_animation);
            // Restores full window alpha, undoing the 0.6 dimming applied whenever the popup is
            // shown.
            startPopupWindow.setOnDismissListener(() -> {
                MyWindowUtils.changeWindowAlpha(TestEActivity.this, 1f);
            });
        }
        startPopupWindow.showAtLocation(mainLayout, Gravity.CENTER, 0, 0);
        //设置背景半透明
        MyWindowUtils.changeWindowAlpha(TestEActivity.this, 0.6f);
    }

    private void showJzPopup() {
        if (isFinishing()) {
            return;
        }
        isStartShow = true;
        if (jzPopupWindow == null) {
            RelativeLayout layout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.layout_test_e_jz, null);
            TextView cancel_tv = layout.findViewById(R.id.cancel_tv);
            TextView sure_tv = layout.findViewById(R.id.sure_tv);
            cancel_tv.setOnClickListener(v -> {
                jzPopupWindow.dismiss();
                Intent intent = new Intent();
                // Cancel returns toVisionItem 99; confirming returns 1, the right Jz item.
                intent.putExtra("toVisionItem", 99);
                setResult(RESULT_OK, intent);
                finish();
            });
            sure_tv.setOnClickListener(v -> {
                Intent intent = new Intent();
                intent.putExtra("toVisionItem", 1);
                setResult(RESULT_OK, intent);
                jzPopupWindow.dismiss();
                finish();
            });
            jzPopupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            jzPopupWindow.setAnimationStyle(R.style.center_popup_animation);
            jzPopupWindow.setOnDismissListener(() -> {
                MyWindowUtils.changeWindowAlpha(TestEActivity.this, 1f);
            });
        }
        jzPopupWindow.showAtLocation(mainLayout, Gravity.CENTER, 0, 0);
        //设置背景半透明
        MyWindowUtils.changeWindowAlpha(TestEActivity.this, 0.6f);
    }

    private void startTimer() {
        // Any pending countdown is cancelled first, so at most one is armed. A cancelled Timer
        // cannot schedule again, so each start builds a fresh MyTimeTask with its own Timer.
        stopTimer();
        // The task runs on the Timer's thread, so it only sends message 1 and leaves the view
        // change to testHandler.
        myTimeTask = new MyTimeTask(5 * 1000, new TimerTask() {
            @Override
            public void run() {
                testHandler.sendEmptyMessage(1);
            }
        });
        myTimeTask.start();
    }

    private void stopTimer() {
        if (myTimeTask == null) {
            return;
        }
        myTimeTask.stop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopTimer();
        // Drops the pending start-popup post and any queued message 1, so neither reaches views
        // after destruction.
        testHandler.removeCallbacksAndMessages(null);
    }

    @OnClick({R.id.test_tv, R.id.cover_iv, R.id.back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.test_tv:
                // Accepts at most one test_tv press per second, and the first press is always
                // taken. For example, with preTime 10000, a press at 10800 is ignored, while one
                // at 11200 calls noSlide and moves preTime to 11200.
                if (preTime == 0) {
                    preTime = System.currentTimeMillis();
                    mainEview.noSlide();
                } else {
                    long time = System.currentTimeMillis();
                    if (time - preTime > 1000) {
                        preTime = time;
                        mainEview.noSlide();
                    }
                }
                break;
            case R.id.cover_iv:
                // Tapping the cover hides it and restarts the 5-second countdown.
                coverIv.setVisibility(View.GONE);
                startTimer();
                break;
        }
    }

    /**
     * Holds one Timer and one TimerTask: start runs the task once after 5000 ms, and stop cancels
     * both. Instances are single-use because a cancelled Timer rejects new schedules.
     */
    public class MyTimeTask {
        private Timer timer;

        private long time;
        private TimerTask task;

        public MyTimeTask(long time, TimerTask task) {
            this.task = task;
            this.time = time;
            if (timer == null) {
                timer = new Timer();
            }
        }

        public void start() {
            timer.schedule(task, 5000L);
        }

        public void stop() {
            if (timer != null) {
                timer.cancel();
                if (task != null) {
                    task.cancel();
                }
            }
        }
    }
}
