/*
 * Plays a video study item and tracks how much of it has been watched. studyDetail merges the
 * stored progress into the fetched Study, configures the player through buildPlayer and fills the
 * header views built by buildRVheader. During playback a progress listener raises the saved
 * percentage, position and duration but never lowers them, and reaching the end marks the item
 * complete and calls submitStudy. Until then the seek bar stays hidden and playback resumes at the
 * saved position. onDestroy saves unfinished progress and broadcasts a list refresh, and the
 * lifecycle methods act on whichever player, inline or full-screen, is active.
 */
package com.zentavio.show.main;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zentavio.R;
import com.zentavio.entity.Study;
import com.zentavio.utils.ImageUtils;
import com.zentavio.view.LandLayoutVideo;
import com.zentavio.view.TopLayoutView;
import com.my.libcore.view.RoundProgressBar;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager;

public class StudyVideoActivity extends StudyDetailsActivity {

    @BindView(R.id.player_llv)
    LandLayoutVideo playerLlv;
    @BindView(R.id.top_tlv)
    TopLayoutView topTlv;

    private TextView title_tv;
    private RoundProgressBar progress_rpb;
    private TextView content_tv;

    /**
     * 是否完成学习
     */
    private boolean completeLearning;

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
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_video_details );
        ButterKnife.bind( this );
        initWidget();
    }

    @Override
    protected void initInstance() {
        super.initInstance();
    }

    @Override
    protected View buildRVheader() {
        RelativeLayout layout = (RelativeLayout) LayoutInflater.from( this ).inflate( R.layout.layout_video_detail, null );
        title_tv = layout.findViewById( R.id.title_tv );
        progress_rpb = layout.findViewById( R.id.progress_rpb );
        content_tv = layout.findViewById( R.id.content_tv );
        return layout;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // Rotation starts disabled and is enabled only in onPrepared, so the screen does not
        // follow the device before a video is ready.
        orientationUtils = new OrientationUtils( this, playerLlv );
        orientationUtils.setEnable( false );
        // mainRv and commentEt are assigned before the inherited comment and detail loading runs.
        mainRv = findViewById( R.id.main_rv );
        commentEt = findViewById( R.id.comment_et );
        buildComment();
        getComment();
        getDetail();
    }

    @Override
    protected void studyDetail( Study study ) {
        if (study != null) {
            currentStudy = studyUtils.getStudyById( studentId, studyId );
            if (currentStudy != null) {
                // Progress is a percentage, and exactly 100 counts as finished. The stored values
                // overwrite the fetched ones: with 40 stored at some position, the fetched Study
                // carries 40 and that position.
                completeLearning = currentStudy.getProgress() == 100;
                study.setProgress( currentStudy.getProgress() );
                study.setCurrentPosition( currentStudy.getCurrentPosition() );
                study.setSumDuration( currentStudy.getSumDuration() );
            }
            currentStudy = study;
            changeVideo( playerLlv );
            // Only unfinished items get a resume point; a finished item, or one at position 0,
            // starts from the beginning.
            if (!completeLearning && currentStudy.getCurrentPosition() > 0) {
                playerLlv.setSeekOnStart( currentStudy.getCurrentPosition() );
            }
            buildPlayer( currentStudy );
            title_tv.setText( currentStudy.getTitle() );
            content_tv.setText( currentStudy.getDescription() );
            progress_rpb.setProgress( currentStudy.getProgress() );
        } else {
            // A blank Study keeps currentStudy non-null, because onDestroy saves it.
            currentStudy = new Study();
        }
    }

    private void changeVideo( View topLayoutVideo ) {
        // The seek bar is shown only after completion, so an unfinished video cannot be skipped
        // ahead. INVISIBLE keeps its space. A layout without this id returns null and is left
        // alone.
        SeekBar progress = topLayoutVideo.findViewById( R.id.progress );
        if (progress != null) {
            progress.setVisibility( completeLearning ? View.VISIBLE : View.INVISIBLE );
        }
    }

    private void buildPlayer( Study study ) {
        ImageView imageView = new ImageView( this );
        imageView.setScaleType( ImageView.ScaleType.CENTER_CROP );
        // An empty thumb address falls back to the default image.
        if (TextUtils.isEmpty( study.getThumb() )) {
            imageView.setImageResource( R.mipmap.default_img );
        } else {
            ImageUtils.showUrlImage( this, study.getThumb(), imageView );
        }
        // Touch gestures are off both inline and in full screen, and rotation is manual. The
        // content value is used as the video address, and the options are applied to playerLlv.
        new GSYVideoOptionBuilder()
                .setThumbImageView( imageView )
                .setIsTouchWiget( false )
                .setIsTouchWigetFull( false )
                .setRotateViewAuto( false )
                .setLockLand( false )
                .setAutoFullWithSize( false )
                .setShowFullAnimation( false )
                .setNeedLockFull( true )
                .setUrl( study.getContent() )
                .setNeedShowWifiTip( false )
                .setCacheWithPlay( true )
                .setVideoTitle( "" )
                .setVideoAllCallBack( new GSYSampleCallBack() {
                    @Override
                    public void onPrepared( String url, Object... objects ) {
                        super.onPrepared( url, objects );
                        // Rotation and isPlay switch on only once the player is prepared;
                        // onDestroy and onConfigurationChanged both check isPlay.
                        orientationUtils.setEnable( true );
                        isPlay = true;
                        boolean exoPlayer = playerLlv.getGSYVideoManager().getPlayer() instanceof Exo2PlayerManager;
                    }

                    @Override
                    public void onEnterFullscreen( String url, Object... objects ) {
                        super.onEnterFullscreen( url, objects );
                        // objects[1] is cast to the full-screen player so its seek bar follows the
                        // same visibility rule.
                        StandardGSYVideoPlayer gsyVideoPlayer = (StandardGSYVideoPlayer) objects[1];
                        changeVideo( gsyVideoPlayer );
                    }

                    @Override
                    public void onAutoComplete( String url, Object... objects ) {
                        super.onAutoComplete( url, objects );
                        completeLearnVideo( objects );
                    }

                    @Override
                    public void onClickStartError( String url, Object... objects ) {
                        super.onClickStartError( url, objects );
                    }

                    @Override
                    public void onQuitFullscreen( String url, Object... objects ) {
                        super.onQuitFullscreen( url, objects );
                        if (orientationUtils != null) {
                            // Returns to portrait before applying the seek bar rule to the
                            // restored player.
                            orientationUtils.backToProtVideo();
                        }
                        changeVideo( (View) objects[1] );
                    }
                } )
                .setLockClickListener( ( view, lock ) -> {
                    if (orientationUtils != null) {
                        // Locking disables rotation and unlocking enables it again.
                        orientationUtils.setEnable( !lock );
                    }
                } )
                .setGSYVideoProgressListener( ( progress, secProgress, currentPosition, duration ) -> {
                    // Only forward progress is kept. With 40 stored, a callback of 35 is ignored
                    // and 41 updates progress, position, duration and the ring. Once the item is
                    // complete, callbacks change nothing.
                    if (!completeLearning && currentStudy.getProgress() != 100 && progress > currentStudy.getProgress()) {
                        currentStudy.setProgress( progress );
                        currentStudy.setCurrentPosition( currentPosition );
                        currentStudy.setSumDuration( duration );
                        progress_rpb.setProgress( progress );
                    }
                } )
                .build( playerLlv );
        playerLlv.getFullscreenButton().setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                orientationUtils.resolveByClick();
                playerLlv.startWindowFullscreen( StudyVideoActivity.this, true, true );
            }
        } );
    }

    private void completeLearnVideo( Object[] objects ) {
        // Guarded by completeLearning so submitStudy runs only once, even if the end is reached
        // again.
        if (!completeLearning) {
            currentStudy.setProgress( 100 );
            progress_rpb.setProgress( 100 );
            completeLearning = true;
            changeVideo( (View) objects[1] );
            submitStudy();
        }
    }

    @OnClick( R.id.submit_tv )
    public void onViewClicked() {
        showSubmitDialog();
    }

    @Override
    public void onBackPressed() {
        // Goes back to portrait first. If the player was in full screen, backFromWindowFull leaves
        // it and the press ends there; otherwise the activity closes.
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
        if (GSYVideoManager.backFromWindowFull( this )) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        // getCurPlay makes this pause the full-screen player when one is showing.
        getCurPlay().onVideoPause();
        super.onPause();
        isPause = true;
    }

    @Override
    protected void onResume() {
        getCurPlay().onVideoResume( false );
        super.onResume();
        isPause = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unfinished progress is saved locally and a refreshStudyList local broadcast is sent;
        // finished items skip both.
        if (!completeLearning) {
            studyUtils.insertStudy( studentId, currentStudy );
            LocalBroadcastManager.getInstance( StudyVideoActivity.this ).sendBroadcast( new Intent( "refreshStudyList" ) );
        }
        // Releases the player only if a video was prepared.
        if (isPlay) {
            getCurPlay().release();
        }
        //释放全屏监听器
        if (orientationUtils != null)
            orientationUtils.releaseListener();
    }

    @Override
    public void onConfigurationChanged( Configuration newConfig ) {
        super.onConfigurationChanged( newConfig );
        // Configuration changes are passed to the player only while a video plays and is not
        // paused.
        if (isPlay && !isPause) {
            playerLlv.onConfigurationChanged( this, newConfig, orientationUtils, true, true );
        }
    }

    private GSYVideoPlayer getCurPlay() {
        // The full-window player exists only in full screen; otherwise the inline player is
        // current.
        if (playerLlv.getFullWindowPlayer() != null) {
            return playerLlv.getFullWindowPlayer();
        }
        return playerLlv;
    }
}
