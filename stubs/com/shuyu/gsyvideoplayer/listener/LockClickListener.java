// Stand-in for the video player library com.shuyu.gsyvideoplayer: the screen lock button was toggled.
package com.shuyu.gsyvideoplayer.listener;

import android.view.View;

public interface LockClickListener {
    void onClick(View view, boolean lock);
}
