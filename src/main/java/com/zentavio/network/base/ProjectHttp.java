/*
 * Base for the app's own API. It supplies the session token and client field through
 * addGlobalParams, and it unwraps each reply's code, msg and data envelope before the listener
 * sees it. A -302 code clears the session and opens login, so any subclass call can end it.
 */
package com.zentavio.network.base;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.zentavio.show.main.LoginActivity;
import com.zentavio.utils.UserUtils;
import com.my.libcore.utils.MyToastUtils;
import com.my.net.GlobalHttp;
import com.my.net.OkHttpException;
import com.my.net.okhttp.listener.RequestListener;

import org.json.JSONObject;

public class ProjectHttp extends GlobalHttp {
    protected static final String USEE_CODE = "code";
    protected static final String USEE_DATA = "data";
    protected static final String USEE_MESSAGE = "msg";

    /**
     * Field initializers run after the super constructor returns, so mContext is read here only
     * after GlobalHttp's constructor has run.
     */
    protected UserUtils userUtils = UserUtils.getInstance(mContext);

    public ProjectHttp(Context mContext) {
        super(mContext);
    }

    @Override
    protected void addGlobalParams() {
        // The token is read on each call, so a token saved at login or cleared by the -302 branch
        // affects the next request.
        String token = userUtils.getToken();
        mParams.put("token", token);
        mParams.put("client", "1");
    }

    @Override
    protected <T> void analyJson(String response, RequestListener<T> requestListener) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String message = jsonObject.optString(USEE_MESSAGE);
            int code = jsonObject.optInt(USEE_CODE);
            // optInt yields 0 when code is missing or not numeric, so a reply with no code is
            // treated as success.
            if (code == 0) {
                // 返回成功
                String json = jsonObject.optString(USEE_DATA);
                // A JSON null data comes back from optString as the text "null", and a missing one
                // as an empty string; both send "SUCCESS", so {"code":0} yields "SUCCESS".
                if (!TextUtils.isEmpty(json) && !json.equals("null")) {
                    backResult(json, requestListener);
                } else {
                    backResult("SUCCESS", requestListener);
                }
            } else if (code == -302) {
                // 需要登录
                userUtils.saveUser(null);
                // The session is cleared before the login screen opens; the failure then carries
                // -4 with an empty message.
                userUtils.saveToken("");
                mContext.startActivity(new Intent(mContext, LoginActivity.class));
                MyToastUtils.showShort(mContext, "登录超时，请重新登录");
                LocalBroadcastManager
                        .getInstance(mContext)
                        .sendBroadcast(new Intent("refreshMine"));
                requestListener.onFailure(new OkHttpException(-4, ""));
            } else if (code == 1) {
                if (TextUtils.isEmpty(message)) {
                    message = "JsonException";
                }
                // Code 1 and every other code report -2 with the server message, or with
                // "JsonException" when msg is empty.
                requestListener.onFailure(new OkHttpException(-2, message));
            } else {
                if (TextUtils.isEmpty(message)) {
                    message = "JsonException";
                }
                requestListener.onFailure(new OkHttpException(-2, message));
            }
        } catch (Exception e) {
            // Unparseable text, or any exception thrown inside the try including from backResult,
            // ends here as -5 with the exception message.
            requestListener.onFailure(new OkHttpException(-5, e.getMessage()));
        }
    }

    /**
     * The param is joined with one slash and no encoding: (path, "9") gives path/9, and a null
     * param gives a /null segment.
     */
    protected String assembleUrl(String url, String param) {
        return url + "/" + param;
    }
}
