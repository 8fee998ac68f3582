// Stand-in for the maker's library com.my.net: callback of a file upload, called on the main thread.
package com.my.net.okhttp.listener;

import com.my.net.OkHttpException;

public interface OkFileLisener {
    void onProgress(int progress);

    void onSuccess(String response);

    void onFailure(OkHttpException e);
}
