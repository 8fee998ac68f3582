/*
 * A WebView from the com.tencent.smtt SDK that draws a thin horizontal progress bar over the page,
 * configures its settings, and reports the page title and load completion through two optional
 * listeners. Its chrome client also answers file inputs on the page: it stores the page's
 * callback, checks the camera and storage permissions, and on success opens a system file picker
 * from the hosting Activity. The picked file comes back through that Activity to receiveFile,
 * which delivers it and clears both stored callbacks.
 */
package com.zentavio.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.zentavio.R;
import com.zentavio.utils.CheckPermissionUtils;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

public class ProgressWebView extends WebView {

    /**
     * Set by openFileChooser, and mUploadCallbackAboveL by onShowFileChooser. The host Activity
     * receives the picked file in onActivityResult with request code 1 and must pass it to
     * receiveFile.
     */
    public ValueCallback<Uri> mUploadMessage;
    public ValueCallback<Uri[]> mUploadCallbackAboveL;
    private ProgressBar progressbar;
    /**
     * This is the request code for the picker, 1, which the host Activity must match in
     * onActivityResult.
     */
    private static final int FILECHOOSER_RESULTCODE = 1;
    private Context mContext;

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        // Only this two-argument constructor, the one used when inflating from XML, adds the
        // progress bar, the chrome client and the settings.
        progressbar = new ProgressBar(context, null,
                android.R.attr.progressBarStyleHorizontal);
        // The bar is full width and 6 pixels high; the height is in raw pixels, not dp.
        progressbar.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, 6));
        Drawable drawable = context.getResources().getDrawable(R.drawable.progressbar_style);
        progressbar.setProgressDrawable(drawable);
        // The bar is added as a child of the web view, so it is drawn over the top of the page.
        addView(progressbar);
        setWebChromeClient(new MyWebChromeClient());
        initWebViewSetting();
    }

    public ProgressWebView(Context context) {
        super(context);
        mContext = context;
    }

    // Webview的Setting设置函数:
    // 初始化Webview
    @SuppressLint("SetJavaScriptEnabled")
    private void initWebViewSetting() {
        WebSettings webSettings = getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        // LOAD_NO_CACHE makes each load skip the HTTP cache and go to the network.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // The mixed content setting exists only from API 21.
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
    }

    // 加载进度条
    public class MyWebChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Reaching 100 hides the bar and notifies the finish listener. Any lower value shows
            // the bar again if it was hidden, so a new load brings it back.
            if (newProgress == 100) {
                progressbar.setVisibility(GONE);
                if (null != mOnRefreshFinishListener) {
                    mOnRefreshFinishListener.finish();
                }
            } else {
                if (progressbar.getVisibility() == GONE)
                    progressbar.setVisibility(VISIBLE);
                progressbar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // Empty titles are not passed on.
            if (!TextUtils.isEmpty(title) && null != mOnRefreshTitleListener) {
                mOnRefreshTitleListener.refresh(title);
            }
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                         FileChooserParams fileChooserParams) {
            // Returning true tells the web view that this callback will be answered. It must
            // receive a value, null included, before the page can pick a file again.
            mUploadCallbackAboveL = filePathCallback;
            checkCameraPermission();
            return true;
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            // The single-Uri overloads store their callback in mUploadMessage and then take the
            // same permission path as onShowFileChooser.
            mUploadMessage = uploadMsg;
            checkCameraPermission();
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
            mUploadMessage = uploadMsg;
            checkCameraPermission();
        }

        @Override
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType,
                                    String capture) {
            mUploadMessage = uploadMsg;
            checkCameraPermission();
        }
    }

    private void checkCameraPermission() {
        // Both permissions are checked together. Success opens the picker, and failure answers the
        // page at once with no file.
        CheckPermissionUtils.checkPermission(mContext, new CheckPermissionUtils.CheckListener() {
            @Override
            public void success() {
                choosePicture();
            }

            @Override
            public void failed() {
                // The page's file input waits until its callback gets a value, null for none.
                receiveFile(null);
            }
        }, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Hands the picked file, or null for none, to the page's waiting callback and forgets it.
     */
    public void receiveFile(Uri picked) {
        if (mUploadMessage != null) mUploadMessage.onReceiveValue(picked);
        // The array callback gets null, not an empty array, when nothing was picked. Both fields
        // are then cleared, so a second call does nothing.
        if (mUploadCallbackAboveL != null) mUploadCallbackAboveL.onReceiveValue(picked == null ? null : new Uri[]{picked});
        mUploadMessage = null;
        mUploadCallbackAboveL = null;
    }

    /**
     * 浏览文件
     */
    private void choosePicture() {
        // The cast below requires the view's context to be an Activity, and the result arrives in
        // that Activity's onActivityResult. The picker accepts any MIME type but only openable
        // content.
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("*/*");
        ((Activity) mContext).startActivityForResult(
                Intent.createChooser(i, "File Browser"),
                FILECHOOSER_RESULTCODE);
    }

    private OnRefreshTitleListener mOnRefreshTitleListener;
    private OnRefreshFinishListener mOnRefreshFinishListener;

    public void setOnRefreshTitleListener(OnRefreshTitleListener listener) {
        mOnRefreshTitleListener = listener;
    }

    public void setOnRefreshFinishListener(OnRefreshFinishListener listener) {
        mOnRefreshFinishListener = listener;
    }

    public interface OnRefreshTitleListener {
        void refresh(String title);
    }

    public interface OnRefreshFinishListener {
        void finish();
    }

}
