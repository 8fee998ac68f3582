/*
 * Shows a web page in a ProgressWebView and lets that page close the activity. Links with two app
 * schemes are handed to other apps, and all other links load in the view. The page can call back()
 * on the object registered under the name home.
 */
package com.zentavio.show.main;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.JavascriptInterface;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zentavio.R;
import com.zentavio.base.BaseActivity;
import com.zentavio.view.ProgressWebView;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class TeacherH5Activity extends BaseActivity {

    @BindView(R.id.main_wv)
    ProgressWebView mainWv;

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_teacher_h5 );
        ButterKnife.bind( this );
        initWidget();
    }

    @Override
    protected void initInstance() {

    }

    @Override
    protected void initWidget() {
        mainWv.setWebViewClient( new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading( WebView view, String url ) {
                // Links with these two schemes open through ACTION_VIEW and are reported as
                // handled, so the view does not load them. A failed start, such as no matching
                // app, is only logged.
                if(url.startsWith("weixin://") || url.startsWith("alipays://") ) {
                    try {
                        Intent intent = new Intent( Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        } );
        mainWv.loadUrl( "http://f.app.example/login.html" );
        // Only methods marked @JavascriptInterface, here back, can be called from the page.
        mainWv.addJavascriptInterface(new ExpertJs(),"home");
    }

    class ExpertJs{
        @JavascriptInterface
        public void back(){
            // The page's call may arrive off the main thread, so finish is posted to the main
            // thread.
            runOnUiThread( new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            } );
        }
    }
}
