/*
 * Shows a text study item as a web page placed as the header of the inherited comment list, with a
 * comment box and a submit button. initWidget inflates the header web view and then starts the
 * inherited comment and detail loading. studyDetail receives the fetched Study, merges its record
 * flag with the stored copy and loads the content page. For unrecorded items it also starts a
 * 30-second timer that calls submitStudy. The writing flag ties the keyboard to the back key, and
 * onDestroy cancels the timer.
 */
package com.zentavio.show.main;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zentavio.R;
import com.zentavio.entity.Study;
import com.zentavio.view.ProgressWebView;
import com.zentavio.view.TopLayoutView;
import com.my.libcore.utils.SoftInputManage;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class StudyTextInfoActivity extends StudyDetailsActivity {

    @BindView(R.id.top_tlv)
    TopLayoutView topTlv;

    private LinearLayout topLayout;
    private ProgressWebView infoDetailPw;

    /**
     * 倒计时
     */
    private CountDownTimer countDownTimer;
    /**
     * True while the comment keyboard is shown through changeWrite; the back key reads it to close
     * the keyboard instead of leaving.
     */
    private boolean writing;
    private boolean firstInit;


    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_study_text_info );
        ButterKnife.bind( this );
        initWidget();
    }

    @Override
    protected void initInstance() {
        super.initInstance();
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mainRv = findViewById( R.id.main_rv );
        commentEt = findViewById( R.id.comment_et );
        // Inflated before the inherited loaders run, so buildRVheader and studyDetail find
        // topLayout and infoDetailPw already set.
        topLayout = (LinearLayout) LayoutInflater.from( this ).inflate( R.layout.layout_pw, null );
        infoDetailPw = topLayout.findViewById( R.id.main_pw );
        buildComment();
        getComment();
        getDetail();
        setListener();
    }

    @SuppressLint( "ClickableViewAccessibility" )
    private void setListener() {
    }

    /**
     * The focus flags are set before requestFocus because a view that is not focusable in touch
     * mode cannot take focus, and the keyboard would open with no target.
     */
    private void changeWrite( boolean writing ) {
        this.writing = writing;
        if (this.writing) {
            commentEt.setFocusable( true );
            commentEt.setFocusableInTouchMode( true );
            commentEt.requestFocus();
            commentEt.requestFocusFromTouch();
            SoftInputManage.show( this, commentEt );
        } else {
            SoftInputManage.close( this, commentEt );
        }
    }

    @Override
    public boolean onKeyDown( int keyCode, KeyEvent event ) {
        // A back press while writing only hides the keyboard and consumes the event; otherwise the
        // activity finishes. Other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (writing) {
                changeWrite( false );
                return true;
            }
            finish();
            return true;
        }

        return super.onKeyDown( keyCode, event );
    }

    @Override
    protected void studyDetail( Study study ) {
        if (study != null) {
            // The stored copy wins, and its record flag only moves from false to true. It is saved
            // again only on that change: stored false with fetched true sets true and inserts,
            // while stored true changes nothing.
            currentStudy = studyUtils.getStudyById( studentId, studyId );
            if (currentStudy != null) {
                if (!currentStudy.isRecord()) {
                    currentStudy.setRecord( study.isRecord() );
                    if (currentStudy.isRecord()) {
                        studyUtils.insertStudy( studentId, currentStudy );
                    }
                }
            } else {
                // Nothing is stored yet, so the fetched item becomes current and is saved.
                currentStudy = study;
                studyUtils.insertStudy( studentId, currentStudy );
            }
            // Empty content hides the web view; otherwise the page address is built from the
            // content value and studyId.
            if (!TextUtils.isEmpty( study.getContent() )) {
                infoDetailPw.setVisibility( View.VISIBLE );
                infoDetailPw.loadUrl( "http://app.example/client//"+study.getContent()+"/"+ studyId );
            } else {
                infoDetailPw.setVisibility( View.GONE );
            }
            // Unrecorded items get a 30000 ms countdown with 1000 ms ticks. Only onFinish acts,
            // calling submitStudy once after 30 seconds.
            if (!currentStudy.isRecord()) {
                countDownTimer = new CountDownTimer( 30000, 1000 ) {

                    /**
                     * 定时完成
                     */
                    @Override
                    public void onFinish() {
                        submitStudy();
                    }

                    /**
                     * 定时过程
                     */
                    @Override
                    public void onTick( long millisUntilFinished ) {

                    }
                };
                countDownTimer.start();
            }
        }
    }

    @Override
    protected View buildRVheader() {
        initProgressView();
        // INVISIBLE keeps the view's layout space until studyDetail makes it VISIBLE or GONE.
        infoDetailPw.loadUrl( "http://www.baidu.com" );
        infoDetailPw.setVisibility( View.INVISIBLE );
        return topLayout;
    }

    private void initProgressView() {
        infoDetailPw.setWebViewClient( new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading( WebView view, String url ) {
                // Links with these schemes go to another app through ACTION_VIEW and are reported
                // as handled, so the web view never tries to load them. A failed start, such as no
                // app for the scheme, is only logged.
                if(url.startsWith("weixin://") || url.startsWith("alipays://")
                        || url.startsWith("mailto:") || url.startsWith("tel:")
                        ||url.startsWith("baidumap://")) {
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

            @Override
            public void onPageFinished( WebView view, String url ) {
                super.onPageFinished( view, url );
            }
        } );
    }


    @OnClick( R.id.submit_tv )
    public void onViewClicked() {
        showSubmitDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelled so the countdown cannot call submitStudy after the activity is gone. The timer
        // is null when the item was already recorded or no detail arrived.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
