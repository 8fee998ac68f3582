/*
 * Fetches the article by id on creation, shows its title and description, and sets up the player.
 * The article's content is used as the video url, and its thumb, or a default image, as the cover.
 * Rotation through OrientationUtils starts disabled and is switched on once the video is prepared.
 * Lifecycle calls go to the full-window player when one is open, otherwise to the inline one.
 * isPlay and isPause decide when the player is released and when configuration changes are
 * forwarded.
 */
package com.zentavio.show.main;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zentavio.R;
import com.zentavio.base.BaseActivity;
import com.zentavio.entity.Knowledge;
import com.zentavio.network.HomeHttp;
import com.zentavio.utils.ImageUtils;
import com.zentavio.view.LandLayoutVideo;
import com.my.libcore.utils.L;
import com.my.net.OkHttpException;
import com.my.net.okhttp.listener.RequestListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

/**
 * Plays the video of the knowledge article given by the "knowledgeId" extra, with its title and
 * description below.
 */
public class KnowledgeVideoActivity extends BaseActivity {
    @BindView(R.id.player_llv)
    LandLayoutVideo playerLlv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.content_tv)
    TextView contentTv;

    private HomeHttp homeHttp;

    /**
     * 0 when the extra is absent, and that id is still requested.
     */
    private int knowledgeId;

    /**
     * 是否在播放
     */
    private boolean isPlay;
    /**
     * 是否暂停
     */
    private boolean isPause;
    /**
     * 旋转视频组件
     */
    private OrientationUtils orientationUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_knowledge_video);
        ButterKnife.bind(this);
        initWidget();
    }

    @Override
    protected void initInstance() {
        homeHttp = new HomeHttp(this);
        knowledgeId = getIntent().getIntExtra("knowledgeId", 0);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        orientationUtils = new OrientationUtils(this, playerLlv);
        // Kept off until onPrepared enables it, so the screen does not rotate before anything
        // plays.
        orientationUtils.setEnable(false);
        homeHttp.getKnowLedgeById(knowledgeId, new RequestListener<Knowledge>() {
            @Override
            public void onSuccess(Knowledge knowledge) {
                // A null article leaves the views empty and builds no player.
                if (knowledge != null) {
                    titleTv.setText(knowledge.getTitle());
                    contentTv.setText(knowledge.getDescription());
                    buildPlayer(knowledge);
                }
            }

            @Override
            public void onFailure(OkHttpException e) {
                L.e(e.getEmsg());
            }
        });
    }

    private void buildPlayer(Knowledge knowledge) {
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // A null or empty thumb falls back to the bundled default image.
        if (TextUtils.isEmpty(knowledge.getThumb())) {
            imageView.setImageResource(R.mipmap.default_img);
        } else {
            ImageUtils.showUrlImage(this, knowledge.getThumb(), imageView);
        }
        // Touch gestures, auto rotation and the full-screen animation are off, the full-screen
        // lock is on, and the video is cached while it plays.
        new GSYVideoOptionBuilder()
                .setThumbImageView(imageView)
                .setIsTouchWiget(false)
                .setIsTouchWigetFull(false)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setAutoFullWithSize(false)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setUrl(knowledge.getContent())
                .setNeedShowWifiTip(false)
                .setCacheWithPlay(true)
                .setVideoTitle("")
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        // From here rotation may follow the device, and isPlay marks that there is
                        // a player to release.
                        orientationUtils.setEnable(true);
                        isPlay = true;
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        if (orientationUtils != null) {
                            // Leaving full screen turns the screen back to portrait.
                            orientationUtils.backToProtVideo();
                        }
                    }
                })
                .setLockClickListener((view, lock) -> {
                    // Locking stops rotation and unlocking enables it again.
                    if (orientationUtils != null) {
                        orientationUtils.setEnable(!lock);
                    }
                })
                .build(playerLlv);
        playerLlv.getFullscreenButton().setOnClickListener(v -> {
            // Rotates through OrientationUtils first, then opens the full-window player.
            orientationUtils.resolveByClick();
            playerLlv.startWindowFullscreen(KnowledgeVideoActivity.this, true, true);
        });
    }

    @Override
    public void onBackPressed() {
        // Portrait is restored first. If a full-window player was open, closing it uses up the
        // back press.
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        // Pauses whichever player is showing.
        getCurPlay().onVideoPause();
        super.onPause();
        isPause = true;
    }

    @Override
    protected void onResume() {
        getCurPlay().onVideoResume(false);
        super.onResume();
        isPause = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Released only after onPrepared; before that isPlay is false.
        if (isPlay) {
            getCurPlay().release();
        }
        //释放全屏监听器
        if (orientationUtils != null)
            orientationUtils.releaseListener();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // A rotation is passed to the player only while a video has started and the screen is not
        // paused.
        if (isPlay && !isPause) {
            playerLlv.onConfigurationChanged(this, newConfig, orientationUtils, true, true);
        }
    }

    private GSYVideoPlayer getCurPlay() {
        // The full-window player exists only while full screen is open.
        if (playerLlv.getFullWindowPlayer() != null) {
            return playerLlv.getFullWindowPlayer();
        }
        return playerLlv;
    }
}
