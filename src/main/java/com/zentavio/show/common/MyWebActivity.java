/*
 * Activity that shows a web page whose URL, title and title-bar visibility come from Intent
 * extras. onCreate reads the extras first, then sets up the title bar and web view, then loads the
 * URL, and that order matters because the later steps read the fields set by the first. Links with
 * certain app schemes are handed to other apps, and all other links load in the web view. Both the
 * back key and the title bar's left text close the activity.
 */
package com.zentavio.show.common;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import com.zentavio.R;
import com.zentavio.base.BaseActivity;
import com.zentavio.view.ProgressWebView;
import com.zentavio.view.TopLayoutView;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * H5网页显示
 */
public class MyWebActivity extends BaseActivity {

    public static final String LOAD_URL = "loadUrl";
    public static final String WEB_TITLE = "webTitle";
    public static final String HIDE_TITLE = "hideTitle";
    private String loadUrl;
    private String webTitle;
    private boolean hideTitle;
    protected TopLayoutView top_layout;
    protected ProgressWebView main_wv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_my_webview);
        // 设置窗口背景透明
        getWindow().setFormat(PixelFormat.TRANSLUCENT);

        // The keyboard starts hidden, and when it does open the window resizes so the page stays
        // visible above it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        initInstance();

        initWidget();

        initData();
    }

    @Override
    protected void initInstance() {
        loadUrl = getIntent().getStringExtra(LOAD_URL);
        webTitle = getIntent().getStringExtra(WEB_TITLE);
        hideTitle = getIntent().getBooleanExtra(HIDE_TITLE, false);
    }

    @Override
    protected void initWidget() {
        super.initWidget();

        top_layout = (TopLayoutView) findViewById(R.id.top_layout);
        // A missing or empty title shows as a blank title rather than leaving the bar unchanged.
        top_layout.setTitle(TextUtils.isEmpty(webTitle) ? "" : webTitle);
        if (hideTitle) {
            // GONE also removes the bar's space, so the web view can take the full height.
            top_layout.setVisibility(View.GONE);
        }
        top_layout.setOnLeftTextClick(new TopLayoutView.OnLeftTextClick() {
            @Override
            public void click() {
                back();
            }
        });

        main_wv = (ProgressWebView) findViewById(R.id.main_wv);
        main_wv.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // These schemes are opened through ACTION_VIEW in whatever app handles them;
                // returning true stops the web view from trying to load them itself.
                if (url.startsWith("weixin://") || url.startsWith("alipays://")
                        || url.startsWith("mailto:") || url.startsWith("tel:")
                        || url.startsWith("baidumap://") || url.startsWith("ctrip://")
                        || url.startsWith("qichacha://")) {//其他自定义的scheme
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        MyWebActivity.this.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                    return true;
                }
                // All other URLs fall through to the default handling.
                return super.shouldOverrideUrlLoading(view, url);

            }
        });
    }

    @Override
    protected void initData() {
        // With no URL the web view stays empty.
        if (!TextUtils.isEmpty(loadUrl)) {
            main_wv.loadUrl(loadUrl);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity directly rather than stepping back through the web view's
        // history.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        }
        return false;    //表示交给系统处理这个键值
    }

    private void back() {
        finish();
    }

    /**
     * The picker main_wv opens (request code 1) hands its file to the page's waiting callback;
     * without a file the callback gets null.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) main_wv.receiveFile(resultCode == RESULT_OK && data != null ? data.getData() : null);
    }
}
