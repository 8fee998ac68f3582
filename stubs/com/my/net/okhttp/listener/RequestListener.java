// Stand-in for the maker's library com.my.net: callback of one request, called on the main thread.
package com.my.net.okhttp.listener;

import com.my.net.OkHttpException;

public interface RequestListener<T> {
    void onSuccess(T t);

    void onFailure(OkHttpException e);
}
