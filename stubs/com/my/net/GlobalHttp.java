// Stand-in for the maker's library com.my.net: base of the app's Http classes; sends requests with OkHttp and hands the answers on on the main thread.
package com.my.net;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.my.net.okhttp.listener.RequestListener;
import com.my.net.utils.MyDialog;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public abstract class GlobalHttp {
    static final OkHttpClient CLIENT = new OkHttpClient();
    private static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");

    protected Context mContext;
    protected Map<String, String> mParams = new LinkedHashMap<>();
    private String mJson;

    public GlobalHttp(Context context) {
        this.mContext = context;
    }

    public Context getmContext() {
        return mContext;
    }

    public void addMapParams(String... keyValues) {
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            mParams.put(keyValues[i], keyValues[i + 1]);
        }
    }

    public void addJsonParams(String json) {
        this.mJson = json;
    }

    public <T> void requestGet(RequestListener<T> listener, String url) {
        requestGet(listener, url, true);
    }

    public <T> void requestGet(RequestListener<T> listener, String url, boolean showDialog) {
        addGlobalParams();
        send(new Request.Builder().url(withQuery(url)).build(), listener, showDialog);
    }

    public <T> void requestPost(RequestListener<T> listener, String url) {
        request(listener, url, true);
    }

    public <T> void request(RequestListener<T> listener, String url, boolean showDialog) {
        addGlobalParams();
        Request.Builder builder = new Request.Builder();
        if (mJson != null) {
            builder.url(withQuery(url)).post(RequestBody.create(JSON_TYPE, mJson));
        } else {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> e : mParams.entrySet()) {
                if (e.getValue() != null) {
                    form.add(e.getKey(), e.getValue());
                }
            }
            builder.url(serverUrl(url)).post(form.build());
        }
        send(builder.build(), listener, showDialog);
    }

    protected abstract <T> void analyJson(String response, RequestListener<T> requestListener);

    protected abstract void addGlobalParams();

    /**
     * Gives the listener its T, read from the listener's declared RequestListener<T>.
     */
    @SuppressWarnings("unchecked")
    protected <T> void backResult(String json, RequestListener<T> requestListener) {
        Type type = resultType(requestListener.getClass());
        if (type == null || type == String.class) {
            requestListener.onSuccess((T) json);
        } else if ("SUCCESS".equals(json)) {
            requestListener.onSuccess(null);
        } else {
            requestListener.onSuccess((T) JSON.parseObject(json, type));
        }
    }

    private static Type resultType(Class<?> c) {
        for (; c != null; c = c.getSuperclass()) {
            for (Type t : c.getGenericInterfaces()) {
                if (t instanceof ParameterizedType && ((ParameterizedType) t).getRawType() == RequestListener.class) {
                    return ((ParameterizedType) t).getActualTypeArguments()[0];
                }
            }
        }
        return null;
    }

    private <T> void send(Request request, final RequestListener<T> listener, boolean showDialog) {
        mParams.clear();
        mJson = null;
        final MyDialog dialog;
        if (showDialog && mContext instanceof Activity && !((Activity) mContext).isFinishing()) {
            dialog = new MyDialog(mContext);
            dialog.show();
        } else {
            dialog = null;
        }
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                onMain(dialog, () -> listener.onFailure(new OkHttpException(-1, "网络连接失败：" + e.getMessage())));
            }

            @Override
            public void onResponse(Call call, Response response) {
                final String body;
                try {
                    body = response.body().string();
                } catch (IOException e) {
                    onFailure(call, e);
                    return;
                }
                final int code = response.code();
                onMain(dialog, () -> {
                    if (code == 200) {
                        analyJson(body, listener);
                    } else {
                        listener.onFailure(new OkHttpException(-3, "服务器异常（" + code + "）"));
                    }
                });
            }
        });
    }

    private static void onMain(final MyDialog dialog, final Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            runnable.run();
        });
    }

    private String withQuery(String url) {
        StringBuilder sb = new StringBuilder(serverUrl(url));
        char sep = url.contains("?") ? '&' : '?';
        try {
            for (Map.Entry<String, String> e : mParams.entrySet()) {
                if (e.getValue() != null) {
                    sb.append(sep).append(URLEncoder.encode(e.getKey(), "UTF-8"))
                            .append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
                    sep = '&';
                }
            }
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
        return sb.toString();
    }

    /**
     * Puts the server set by the system property zentavio.server, else the env var
     * ZENTAVIO_SERVER, in place of scheme://host[:port] of the url. Unset, the url is kept.
     */
    static String serverUrl(String url) {
        String server = System.getProperty("zentavio.server");
        if (server == null || server.isEmpty()) {
            server = System.getenv("ZENTAVIO_SERVER");
        }
        if (server == null || server.isEmpty()) {
            return url;
        }
        if (server.endsWith("/")) {
            server = server.substring(0, server.length() - 1);
        }
        int path = url.indexOf('/', url.indexOf("://") + 3);
        return path < 0 ? server : server + url.substring(path);
    }
}
