/*
 * Text study screen. A header above the comment list shows the study content as HTML, including
 * images and custom tags, and the submit button opens the comment confirmation dialog. The locally
 * stored study from StudyUtils is merged with the server's record flag. If the study is still
 * unrecorded, a 30-second timer calls submitStudy when it finishes.
 */
package com.zentavio.show.main;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zentavio.R;
import com.zentavio.entity.Study;
import com.zentavio.utils.MyImageGetter;
import com.zentavio.utils.MyTagHandler;

public class StudyTextActivity extends StudyDetailsActivity {
    @BindView(R.id.submit_tv)
    TextView submitTv;
    private TextView top_tv;
    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_details);
        ButterKnife.bind(this);
        initWidget();
    }


    @Override
    protected void initInstance() {
        super.initInstance();
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // Both must be set before buildComment, which puts the adapter on mainRv and creates
        // top_tv through buildRVheader. getDetail's callback later writes into top_tv.
        mainRv = findViewById(R.id.main_rv);
        commentEt = findViewById(R.id.comment_et);
        buildComment();
        getComment();
        getDetail();
    }

    @Override
    protected void studyDetail(Study study) {
        if (study != null) {
            // The local copy is preferred, and its recorded flag only moves from false to true
            // here. If the server reports the study as recorded, the local copy is updated and
            // stored. A study with no local copy is stored as received.
            currentStudy = studyUtils.getStudyById(studentId, studyId);
            if (currentStudy != null) {
                if (!currentStudy.isRecord()) {
                    currentStudy.setRecord(study.isRecord());
                    if (currentStudy.isRecord()) {
                        studyUtils.insertStudy(studentId, currentStudy);
                    }
                }
            } else {
                currentStudy = study;
                studyUtils.insertStudy(studentId, currentStudy);
            }
            if (!TextUtils.isEmpty(study.getContent())) {
                MyImageGetter myImageGetter = new MyImageGetter(this, top_tv);
                MyTagHandler myTagHandler = new MyTagHandler(this);
                top_tv.setText(Html.fromHtml(study.getContent(), myImageGetter, myTagHandler));
                top_tv.setMovementMethod(LinkMovementMethod.getInstance());
            }
            if (!currentStudy.isRecord()) {
                // Runs for 30000 ms in 1000 ms ticks. onTick is empty, so only the 30-second
                // finish has any effect.
                countDownTimer = new CountDownTimer(30000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                    }

                    @Override
                    public void onFinish() {
                        submitStudy();
                    }
                }.start();
            }
        }
    }

    @Override
    protected View buildRVheader() {
        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.layout_comment_text_top, null);
        top_tv = linearLayout.findViewById(R.id.top_tv);
        return linearLayout;
    }

    @OnClick(R.id.submit_tv)
    public void onViewClicked() {
        showSubmitDialog();
    }

    /**
     * Cancelling the timer keeps submitStudy from firing after the screen has been destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
