// Stand-in for the video player library com.shuyu.gsyvideoplayer: the player with its controls, from the
// subclass's getLayoutId() (parts found by id name: start, title, thumb, progress, fullscreen) or, when
// that is 0, from a minimal layout built in code.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

public class StandardGSYVideoPlayer extends GSYVideoPlayer {

    public StandardGSYVideoPlayer(Context context) {
        super(context);
        init();
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /** The controls layout; 0 builds the default one in code. */
    public int getLayoutId() {
        // Returns 0, so the player is built from the layout made in code. The library's
        // StandardGSYVideoPlayer returns its own standard layout resource instead.
        return 0;
    }

    private void init() {
        if (getLayoutId() != 0) {
            inflate(getContext(), getLayoutId(), this);
            mStartButton = find("start");
            mTitleTextView = find("title");
            mThumbImageViewLayout = find("thumb");
            mProgressBar = find("progress");
            mFullscreenButton = find("fullscreen");
        } else {
            buildDefaultLayout();
        }
        initParts();
    }

    private <V extends View> V find(String name) {
        int id = getResources().getIdentifier(name, "id", getContext().getPackageName());
        return id == 0 ? null : (V) findViewById(id);
    }

    private void buildDefaultLayout() {
        Context context = getContext();
        setBackgroundColor(Color.BLACK);
        mThumbImageViewLayout = new FrameLayout(context);
        addView(mThumbImageViewLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mTitleTextView = new TextView(context);
        mTitleTextView.setTextColor(Color.WHITE);
        addView(mTitleTextView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        ImageView start = new ImageView(context);
        start.setImageResource(android.R.drawable.ic_media_play);
        mStartButton = start;
        addView(start, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        LinearLayout bottom = new LinearLayout(context);
        bottom.setGravity(Gravity.CENTER_VERTICAL);
        mProgressBar = new SeekBar(context);
        bottom.addView(mProgressBar, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        ImageView fullscreen = new ImageView(context);
        fullscreen.setImageResource(android.R.drawable.ic_menu_zoom);
        mFullscreenButton = fullscreen;
        bottom.addView(fullscreen);
        addView(bottom, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }
}
