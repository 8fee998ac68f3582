/*
 * Base for outside services whose replies lack the app envelope: analyJson passes the raw body
 * straight to backResult, and addGlobalParams adds no token or client field.
 */
package com.zentavio.network.base;

import android.content.Context;

import com.my.net.GlobalHttp;
import com.my.net.OkHttpException;
import com.my.net.okhttp.listener.RequestListener;

public class OtherHttp extends GlobalHttp {

    public OtherHttp(Context context) {
        super(context);
    }

    @Override
    protected <T> void analyJson(String response, RequestListener<T> requestListener) {
        try {
            backResult(response, requestListener);
        } catch (Exception e) {
            // Any exception thrown by backResult is reported as code -5 with its message.
            requestListener.onFailure(new OkHttpException(-5, e.getMessage()));
        }
    }

    @Override
    protected void addGlobalParams() {
    }

    protected String assembleUrl(String url, String param) {
        return url + "/" + param;
    }
}
