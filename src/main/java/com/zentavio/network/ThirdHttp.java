/*
 * Calls the WeChat OAuth2 endpoints: wxGetToken trades an authorization code for an access token,
 * and wxGetUserInfo uses that token and openid to fetch the profile. Through OtherHttp, no app
 * token is added, and the reply arrives unwrapped.
 */
package com.zentavio.network;

import android.content.Context;

import com.zentavio.network.base.OtherHttp;
import com.my.net.okhttp.listener.RequestListener;

public class ThirdHttp extends OtherHttp {

    public ThirdHttp(Context mContext) {
        super(mContext);
    }

    // 微信获取token
    public void wxGetToken(String appid, String secret, String code, String grantType, RequestListener<String> requestListener) {
        addMapParams("appid", appid, "secret", secret, "code", code, "grant_type", grantType);
        String url = "https://api.weixin.qq.com/sns/oauth2/access_token";
        requestGet(requestListener, url, false);
    }

    // 微信获取用户信息
    public void wxGetUserInfo(String token, String openId, RequestListener<String> requestListener) {
        addMapParams("access_token", token, "openid", openId);
        String url = "https://api.weixin.qq.com/sns/userinfo";
        requestGet(requestListener, url, false);
    }
}
