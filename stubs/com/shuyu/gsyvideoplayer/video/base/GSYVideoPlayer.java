// Stand-in for the video player library com.shuyu.gsyvideoplayer: a player view that decodes nothing.
// Starting calls onPrepared; the SeekBar's progress is reported to the progress listener (position and
// duration are unknown, so 0); the SeekBar reaching its end or onAutoCompletion() completes playback.
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

public abstract class GSYVideoPlayer extends FrameLayout {
    protected View mStartButton;
    protected TextView mTitleTextView;
    protected ViewGroup mThumbImageViewLayout;
    protected SeekBar mProgressBar;
    protected View mFullscreenButton;

    protected String mUrl;
    protected String mTitle;
    protected View mThumbImageView;
    protected long mSeekOnStart;
    protected GSYSampleCallBack mVideoAllCallBack;
    /** Kept only: the stand-in shows no lock button. */
    protected LockClickListener mLockClickListener;
    protected GSYVideoProgressListener mProgressListener;
    protected boolean mPlaying, mPaused, mCompleted;

    private final GSYVideoManager mVideoManager = new GSYVideoManager();
    /** The full-window copy of this player while it is shown. */
    private GSYVideoPlayer mFullPlayer;
    /** For a full-window copy: the player it was made from. */
    private GSYVideoPlayer mSource;
    private boolean mSyncing;

    public GSYVideoPlayer(Context context) {
        super(context);
    }

    public GSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Wires the parts found by the subclass; any of them may be missing. */
    protected void initParts() {
        if (mStartButton != null) {
            mStartButton.setOnClickListener(v -> {
                if (!mPlaying) {
                    startPlayLogic();
                } else if (mPaused) {
                    onVideoResume(false);
                } else {
                    onVideoPause();
                }
            });
        }
        if (mFullscreenButton != null) {
            mFullscreenButton.setOnClickListener(v -> {
                if (!quitWindowFullscreen()) {
                    startWindowFullscreen(getContext(), true, true);
                }
            });
        }
        if (mProgressBar != null) {
            mProgressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (mSyncing) {
                        return;
                    }
                    if (mProgressListener != null) {
                        mProgressListener.onProgress(progress * 100 / seekBar.getMax(), 0, 0, 0);
                    }
                    if (progress == seekBar.getMax()) {
                        onAutoCompletion();
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
        }
    }

    public void setUp(String url, String title) {
        mUrl = url;
        mTitle = title;
        if (mTitleTextView != null) {
            mTitleTextView.setText(title);
        }
    }

    public void setThumbImageView(View view) {
        mThumbImageView = view;
        if (mThumbImageViewLayout != null) {
            mThumbImageViewLayout.removeAllViews();
            mThumbImageViewLayout.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public void setVideoAllCallBack(GSYSampleCallBack callBack) {
        mVideoAllCallBack = callBack;
    }

    public void setLockClickListener(LockClickListener listener) {
        mLockClickListener = listener;
    }

    public void setGSYVideoProgressListener(GSYVideoProgressListener listener) {
        mProgressListener = listener;
    }

    /** The position (ms) to start from; kept only, as nothing is decoded. */
    public void setSeekOnStart(long seekOnStart) {
        mSeekOnStart = seekOnStart;
    }

    public long getSeekOnStart() {
        return mSeekOnStart;
    }

    public GSYVideoManager getGSYVideoManager() {
        return mVideoManager;
    }

    public View getFullscreenButton() {
        return mFullscreenButton;
    }

    public GSYVideoPlayer getFullWindowPlayer() {
        return mFullPlayer;
    }

    public void startPlayLogic() {
        if (TextUtils.isEmpty(mUrl)) {
            if (mVideoAllCallBack != null) {
                mVideoAllCallBack.onClickStartError(mUrl, mTitle, this);
            }
            return;
        }
        mPlaying = true;
        mPaused = false;
        mCompleted = false;
        if (mThumbImageViewLayout != null) {
            mThumbImageViewLayout.setVisibility(GONE);
        }
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onPrepared(mUrl, mTitle, this);
        }
    }

    /** Playback reached the end: the SeekBar goes to its end and the callback hears onAutoComplete once. */
    public void onAutoCompletion() {
        if (mCompleted) {
            return;
        }
        mCompleted = true;
        mPlaying = false;
        if (mProgressBar != null) {
            mProgressBar.setProgress(mProgressBar.getMax());
        }
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onAutoComplete(mUrl, mTitle, this);
        }
    }

    public void onVideoPause() {
        if (mPlaying) {
            mPaused = true;
        }
    }

    public void onVideoResume(boolean seek) {
        // The seek flag is ignored here, and only the paused flag is cleared. The library seeks
        // back to the paused position before resuming when the flag is true.
        mPaused = false;
    }

    public void release() {
        mPlaying = false;
        mPaused = false;
        if (mThumbImageViewLayout != null) {
            mThumbImageViewLayout.setVisibility(VISIBLE);
        }
    }

    /**
     * Shows a copy of this player over the whole activity content. The stand-in leaves the action
     * bar and status bar as they are.
     */
    public GSYVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        if (mFullPlayer != null) {
            return mFullPlayer;
        }
        GSYVideoPlayer full;
        try {
            full = getClass().getConstructor(Context.class).newInstance(context);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        full.mSource = this;
        copyStateTo(full);
        ViewGroup content = ((Activity) context).findViewById(android.R.id.content);
        content.addView(full, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mFullPlayer = full;
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onEnterFullscreen(mUrl, mTitle, full);
        }
        return full;
    }

    /** For a full-window copy: hands its state back, removes it and returns true; otherwise false. */
    public boolean quitWindowFullscreen() {
        if (mSource == null || getParent() == null) {
            return false;
        }
        copyStateTo(mSource);
        ((ViewGroup) getParent()).removeView(this);
        mSource.mFullPlayer = null;
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onQuitFullscreen(mUrl, mTitle, mSource);
        }
        return true;
    }

    private void copyStateTo(GSYVideoPlayer to) {
        to.setUp(mUrl, mTitle);
        to.mSeekOnStart = mSeekOnStart;
        to.mVideoAllCallBack = mVideoAllCallBack;
        to.mLockClickListener = mLockClickListener;
        to.mProgressListener = mProgressListener;
        to.mPlaying = mPlaying;
        to.mPaused = mPaused;
        to.mCompleted = mCompleted;
        if (to.mThumbImageViewLayout != null && mPlaying) {
            to.mThumbImageViewLayout.setVisibility(GONE);
        }
        if (to.mProgressBar != null && mProgressBar != null) {
            to.mSyncing = true;
            to.mProgressBar.setProgress(mProgressBar.getProgress());
            to.mSyncing = false;
        }
    }

    /** Landscape shows the full-window player; portrait leaves it. */
    public void onConfigurationChanged(Activity activity, Configuration newConfig, OrientationUtils orientationUtils,
                                       boolean hideActionBar, boolean hideStatusBar) {
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            startWindowFullscreen(activity, hideActionBar, hideStatusBar);
        } else if (mFullPlayer != null) {
            mFullPlayer.quitWindowFullscreen();
        }
    }
}
