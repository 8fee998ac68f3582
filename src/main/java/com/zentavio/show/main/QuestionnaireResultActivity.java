/*
 * Shows one student's questionnaire result. initInstance reads the student id from the launching
 * Intent, and getResult asks HomeHttp for the questionnaire state of that student. When the state
 * is 2 and a record is present, the callback fills in the score, the test date and the suggestion
 * text. The views are bound before initWidget runs, so the network callback can write into them.
 */
package com.zentavio.show.main;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zentavio.R;
import com.zentavio.base.BaseActivity;
import com.zentavio.entity.QuestionnaireRecord;
import com.zentavio.entity.QuestionnaireResult;
import com.zentavio.model.QuestionModel;
import com.zentavio.network.HomeHttp;
import com.zentavio.show.main.adapter.QuestionnaireResultAdapter;
import com.zentavio.utils.CommonUtils;
import com.my.libcore.utils.L;
import com.my.net.OkHttpException;
import com.my.net.okhttp.listener.RequestListener;

import java.util.ArrayList;
import java.util.List;

/*
 * 问卷测试结果
 */
public class QuestionnaireResultActivity extends BaseActivity {

    @BindView(R.id.score_tv)
    TextView scoreTv;
    @BindView(R.id.time_tv)
    TextView timeTv;
    @BindView(R.id.result_rv)
    RecyclerView resultRv;
    @BindView(R.id.content_tv)
    TextView contentTv;
    /**
     * Created in initInstance; getResult uses it together with studentId.
     */
    private HomeHttp homeHttp;
    private int studentId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_questionnaire_result);
        // Binding has to come before initWidget, because the callback in getResult writes into the
        // bound TextViews.
        ButterKnife.bind(this);
        initWidget();
    }

    @Override
    protected void initInstance() {
        homeHttp = new HomeHttp(this);
        // A missing "studentId" extra gives 0, and that value is sent to the server unchanged.
        studentId = getIntent().getIntExtra("studentId", 0);
    }


    @Override
    protected void initWidget() {
        super.initWidget();
        getResult();
    }

    /**
     * Only state 2 with a non-null record updates the views. Any other state, or a null record,
     * leaves the layout's default text in place, and a failure is only logged.
     */
    private void getResult() {
        homeHttp.getQuestionState(studentId, new RequestListener<QuestionModel>() {
            @Override
            public void onSuccess(QuestionModel questionModel) {
                if (questionModel.getState() == 2) {
                    QuestionnaireRecord questionnaireRecord = questionModel.getQuestionnaireRecord();
                    if(questionnaireRecord!=null){
                        // The score gets the "分" suffix, so a score of 85 shows as "85分".
                        scoreTv.setText(questionnaireRecord.getScore()+"分");
                        // The creation date is shown as given, after the "测试于：" prefix.
                        timeTv.setText("测试于："+questionnaireRecord.getCreateDate());
                        contentTv.setText(questionnaireRecord.getSuggestDesc());
                    }
                }
            }

            @Override
            public void onFailure(OkHttpException e) {
                L.e(e.getEmsg());

            }
        });
    }

    private void buildResult() {
        List<QuestionnaireResult> mData = new ArrayList<>();
        for (int i = 0; i < 27; i++) {
            QuestionnaireResult q =new QuestionnaireResult();
            mData.add(q);
        }
        QuestionnaireResultAdapter questionnaireResultAdapter = new QuestionnaireResultAdapter(R.layout.item_questionnaire_result, mData);
        resultRv.setAdapter(questionnaireResultAdapter);
        CommonUtils.buildVerticalRV(this, resultRv);
    }

}
