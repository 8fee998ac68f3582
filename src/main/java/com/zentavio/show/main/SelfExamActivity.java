/*
 * Runs a self-exam questionnaire for one student, with the questions taken from a
 * QuestionnaireTheme passed in the Intent. The chosen option ids are cached in ACache under a
 * per-student key, so earlier answers are restored when the screen opens again. The adapter
 * reports every selection through a listener, which updates the completed count and rewrites the
 * cache. Submitting works only when every question has a selection. The ids are then sent through
 * MineHttp, a check-in is started if an expert scheme was passed, and the activity finishes with
 * RESULT_OK.
 */
package com.zentavio.show.main;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.zentavio.R;
import com.zentavio.base.BaseActivity;
import com.zentavio.entity.Questionnaire;
import com.zentavio.entity.QuestionnaireTheme;
import com.zentavio.model.ExpertScheme1;
import com.zentavio.model.QuestionDto;
import com.zentavio.network.HomeHttp;
import com.zentavio.network.MineHttp;
import com.zentavio.show.main.adapter.QuestionAdapter;
import com.zentavio.utils.CommonStartUtils;
import com.zentavio.utils.CommonUtils;
import com.my.libcore.utils.ACache;
import com.my.libcore.utils.MyToastUtils;
import com.my.net.OkHttpException;
import com.my.net.okhttp.listener.RequestListener;

import java.util.ArrayList;
import java.util.List;

public class SelfExamActivity extends BaseActivity {

    @BindView(R.id.complete_num_tv)
    TextView completeNumTv;
    @BindView(R.id.sum_num_tv)
    TextView sumNumTv;
    @BindView(R.id.self_exam_rv)
    RecyclerView selfExamRv;
    private HomeHttp homeHttp;
    private MineHttp mineHttp;
    private int studentId;
    private QuestionnaireTheme mQuestionnaireTheme;
    private QuestionAdapter questionAdapter;
    private ACache aCache;
    /**
     * The key is "StudentSelfExam" followed by the student id, for example "StudentSelfExam42". It
     * contains no theme id, so every theme for that student uses the same cache entry.
     */
    private String optionsKey;
    /**
     * Option ids restored from the cache, handed to the adapter as its starting selection.
     */
    private List<Integer> options;
    private ExpertScheme1 mExpertScheme;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_self_exam);
        ButterKnife.bind(this);
        initWidget();
    }

    @Override
    protected void initInstance() {
        mineHttp = new MineHttp(this);
        homeHttp = new HomeHttp(this);
        mQuestionnaireTheme = getIntent().getParcelableExtra("inspectionTheme");
        studentId = getIntent().getIntExtra("studentId", 0);
        aCache = ACache.get(this);
        optionsKey = "StudentSelfExam" + studentId;
        // When parsing yields null because nothing is cached, an empty list is used instead, so
        // size() and the adapter never receive null.
        options = JSON.parseArray(aCache.getAsString(optionsKey), Integer.class);
        if (options == null) {
            options = new ArrayList<>();
        }
        mExpertScheme = getIntent().getParcelableExtra("EXPERT_SCHEME");
    }


    @Override
    protected void initWidget() {
        super.initWidget();
        // Without a theme, nothing is built and submit does nothing.
        if (mQuestionnaireTheme != null) {
            buildQuestion();
            // The completed count starts from the restored answers; for example, 3 cached answers
            // on a 10-question theme show 3 and 10.
            completeNumTv.setText(options.size() + "");
            sumNumTv.setText(mQuestionnaireTheme.getQuestions().size() + "");
        }
    }

    private void buildQuestion() {
        List<Questionnaire> questions = mQuestionnaireTheme.getQuestions();
        questionAdapter = new QuestionAdapter(R.layout.item_questionnaire, questions, options);
        selfExamRv.setAdapter(questionAdapter);
        CommonUtils.buildVerticalRV(this, selfExamRv);
        // num is the count passed in by the adapter. The whole current selection is serialized to
        // JSON and stored on every change.
        questionAdapter.setSelectListener((num) -> {
            completeNumTv.setText(num + "");
            String data = JSON.toJSONString(questionAdapter.getSelectOptions());
            aCache.put(optionsKey, data);
        });
    }


    @OnClick(R.id.submit_tv)
    public void onViewClicked() {
        submit();
    }

    private void submit() {
        if (mQuestionnaireTheme != null) {
            List<Integer> selectOptions = questionAdapter.getSelectOptions();
            int completeNum = questionAdapter.getSelectOptions().size();
            int sum = mQuestionnaireTheme.getQuestions().size();
            // Only the counts are compared: with 7 of 10 answered, the toast reads "您还有3题未完成".
            if (completeNum < sum) {
                MyToastUtils.showLong(this, "您还有" + (sum - completeNum) + "题未完成，请先完成");
            } else {
                QuestionDto questionDto = new QuestionDto();
                // The server gets the ids as an array, in the same order as the adapter's
                // selection list.
                questionDto.setOptionIds(selectOptions.toArray(new Integer[selectOptions.size()]));
                questionDto.setStudentId(studentId);
                questionDto.setThemeId(mQuestionnaireTheme.getId());
                mineHttp.saveQuestion(questionDto, new RequestListener<String>() {
                    @Override
                    public void onSuccess(String o) {
                        // The check-in's callback is empty, and the activity finishes right away
                        // without waiting for it.
                        if (mExpertScheme != null) {
                            CommonStartUtils.toDaka(homeHttp, studentId, mExpertScheme.getId(), "", () -> {
                            });
                        }
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onFailure(OkHttpException e) {
                        // On failure the screen stays open, so the user can submit again.
                        MyToastUtils.showShort(SelfExamActivity.this, "" + e.getEmsg());
                    }
                });
            }
        }
    }
}
