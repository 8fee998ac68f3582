// Stand-in for the video player library com.shuyu.gsyvideoplayer: turns the activity between portrait and
// landscape on request. It reads no orientation sensor, so setEnable and releaseListener switch nothing.
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

public class OrientationUtils {
    private final Activity activity;
    private boolean land;

    public OrientationUtils(Activity activity, GSYVideoPlayer player) {
        this.activity = activity;
    }

    /** Would let the screen follow the device; see the class comment. */
    public void setEnable(boolean enable) {
    }

    /** Turns to landscape, or back to portrait when already turned. */
    public void resolveByClick() {
        land = !land;
        activity.setRequestedOrientation(land ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /** Turns back to portrait if turned; returns the delay (ms) before leaving full screen, 0 here. */
    public int backToProtVideo() {
        if (land) {
            land = false;
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        return 0;
    }

    /** See the class comment. */
    public void releaseListener() {
    }
}
