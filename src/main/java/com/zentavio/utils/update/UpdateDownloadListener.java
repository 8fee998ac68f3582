package com.zentavio.utils.update;

public interface UpdateDownloadListener {
    /**
     * 开始下载
     */
    void onStarted();

    /**
     * 下载进度改变
     *
     * @param progress        当前下载的百分比
     * @param downloadUrl     下载地址
     */
    void onProgressChanged(int progress, String downloadUrl);

    /**
     * 下载结束
     *
     * @param progress 当前下载的百分比
     * @param downloadUrl     下载地址
     */
    void onFinished(int progress, String downloadUrl);

    /**
     * 下载中止
     */
    void onFailure();
}
