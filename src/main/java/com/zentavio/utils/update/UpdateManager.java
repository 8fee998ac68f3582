package com.zentavio.utils.update;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Starts apk downloads: the request is built on the calling thread (its handler reports there)
 * and runs on a worker thread.
 */
public class UpdateManager {
    private static UpdateManager manager;
    private ExecutorService threadPool;

    private UpdateManager() {
        threadPool = Executors.newCachedThreadPool();
    }

    public static UpdateManager getInstance() {
        if (manager == null) {
            manager = new UpdateManager();
        }
        return manager;
    }

    public void startDownloads(String downloadUrl, String localPath, UpdateDownloadListener listener) {
        UpdateDownloadRequest request = new UpdateDownloadRequest(downloadUrl, localPath, listener);
        threadPool.submit(request);
    }
}
