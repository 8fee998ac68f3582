// Stand-in for the video player library com.shuyu.gsyvideoplayer: hands out the player manager and
// leaves a full-window player.
package com.shuyu.gsyvideoplayer;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager;

public class GSYVideoManager {
    private final Object player = new Exo2PlayerManager();

    public Object getPlayer() {
        return player;
    }

    /** Closes the full-window player shown in this activity; false when none is showing. */
    public static boolean backFromWindowFull(Context context) {
        if (!(context instanceof Activity)) {
            return false;
        }
        ViewGroup content = ((Activity) context).findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof GSYVideoPlayer
                    && ((GSYVideoPlayer) content.getChildAt(i)).quitWindowFullscreen()) {
                return true;
            }
        }
        return false;
    }
}
