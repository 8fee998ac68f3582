// Stand-in for the video player library com.shuyu.gsyvideoplayer: playback progress (percent) and times (ms).
package com.shuyu.gsyvideoplayer.listener;

public interface GSYVideoProgressListener {
    void onProgress(int progress, int secProgress, int currentPosition, int duration);
}
