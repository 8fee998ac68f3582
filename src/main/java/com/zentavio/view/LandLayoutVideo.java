/*
 * A standard GSY video player whose only change is the layout it inflates, layout_land_video; both
 * constructors pass straight through.
 */
package com.zentavio.view;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.zentavio.R;

/**
 * The study video player, drawn from layout_land_video.
 */
public class LandLayoutVideo extends StandardGSYVideoPlayer {

    public LandLayoutVideo(Context context) {
        super(context);
    }

    public LandLayoutVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_land_video;
    }
}
