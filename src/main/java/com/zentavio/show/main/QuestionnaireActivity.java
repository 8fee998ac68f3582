/*
 * Takes a theme and a student id from the intent, restores earlier answers from a JSON array
 * cached under a key built from both, and hands them to QuestionAdapter as the starting selection.
 * initInstance must run before initWidget, which uses the theme, the restored options and the
 * cache key. Each selection change updates the completed counter and rewrites the whole array to
 * the cache. A complete submit posts the option ids through HomeHttp and moves to the result
 * screen.
 */
package com.zentavio.show.main;

import android.content.Intent;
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
import com.zentavio.model.QuestionDto;
import com.zentavio.network.HomeHttp;
import com.zentavio.show.main.adapter.QuestionAdapter;
import com.zentavio.utils.CommonUtils;
import com.my.libcore.utils.ACache;
import com.my.libcore.utils.MyToastUtils;
import com.my.net.OkHttpException;
import com.my.net.okhttp.listener.RequestListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one questionnaire theme's questions and stores the selected option ids in ACache per
 * student and theme, so progress survives leaving the screen. Submission is allowed only once every
 * question has a selection.
 */
public class QuestionnaireActivity extends BaseActivity {
    @BindView(R.id.question_rv)
    RecyclerView questionRv;
    @BindView(R.id.complete_num_tv)
    TextView completeNumTv;
    @BindView(R.id.sum_num_tv)
    TextView sumNumTv;

    private HomeHttp homeHttp;
    private QuestionAdapter questionAdapter;
    private ACache aCache;

    private QuestionnaireTheme mQuestionnaireTheme;
    /**
     * Read with 0 as the default; it is part of the cache key and is sent with the answers.
     */
    private int studentId;
    private String optionsKey;
    private List<Integer> options;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_questionnaire);
        ButterKnife.bind(this);
        initWidget();
    }

    @Override
    protected void initInstance() {
        homeHttp = new HomeHttp(this);
        mQuestionnaireTheme = getIntent().getParcelableExtra("questionnaireTheme");
        studentId=getIntent().getIntExtra("studentId",0);

        aCache = ACache.get(this);
        // One key per student and theme: studentId 42 with theme 1 gives "StudentQuestion42_1".
        optionsKey="StudentQuestion"+studentId+(mQuestionnaireTheme==null?"":"_"+mQuestionnaireTheme.getId());
        // A missing cache entry parses to null and is replaced by an empty list, so a first visit
        // starts with zero answers.
        options=JSON.parseArray(aCache.getAsString(optionsKey),Integer.class);
        if (options==null){
            options=new ArrayList<>();
        }
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        if (mQuestionnaireTheme != null) {
            buildQuestion();
            // The counters start from the cached answers: for example, 3 saved answers for 12
            // questions show 3 and 12.
            completeNumTv.setText(""+options.size());
            sumNumTv.setText("" + mQuestionnaireTheme.getQuestions().size());
        }
    }

    private void buildQuestion() {
        List<Questionnaire> questionnaireList = mQuestionnaireTheme.getQuestions();
        // The cached list is passed in so earlier choices appear selected when the rows bind.
        questionAdapter = new QuestionAdapter(R.layout.item_questionnaire, questionnaireList,options);
        questionRv.setAdapter(questionAdapter);
        CommonUtils.buildVerticalRV(this, questionRv);
        // The listener receives the adapter's current count, and the full selection list is
        // rewritten on each change, so the cache follows the latest change.
        questionAdapter.setSelectListener(num -> {
            completeNumTv.setText(""+num);
            String s= JSON.toJSONString(questionAdapter.getSelectOptions());
            aCache.put(optionsKey,s);
        });
    }

    private void submit() {
        if (mQuestionnaireTheme != null) {
            List<Integer> selectOption = questionAdapter.getSelectOptions();
            // The check counts selections, not questions: with 12 questions and 9 selections the
            // toast reports 3 left and nothing is sent.
            int complete = questionAdapter.getSelectOptions().size();
            int sum = mQuestionnaireTheme.getQuestions().size();

            if (complete < sum) {
                int noComplete = sum - complete;
                MyToastUtils.showLong(this, "您还有" + noComplete + "题未完成，请先完成");
            } else {
                QuestionDto questionDto=new QuestionDto();
                // Selections are sent as an Integer array in the order the adapter returns them.
                questionDto.setOptionIds(selectOption.toArray(new Integer[selectOption.size()]));
                questionDto.setStudentId(studentId);
                questionDto.setThemeId(mQuestionnaireTheme.getId());
                homeHttp.saveQuestion(questionDto, new RequestListener<String>() {
                    @Override
                    public void onSuccess(String s) {
                        // On success, the cached selections are cleared, the result screen opens for
                        // the same student and this screen closes.
                        aCache.put(optionsKey,"[]");
                        Intent intent=new Intent(QuestionnaireActivity.this,QuestionnaireResultActivity.class);
                        intent.putExtra("studentId",studentId);
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void onFailure(OkHttpException e) {
                        // On failure the cache is left as it is, so the answers are still there
                        // for a retry or a later visit.
                        MyToastUtils.showShort(QuestionnaireActivity.this, "" + e.getEmsg());
                    }
                });
            }
        }
    }

    @OnClick(R.id.submit_tv)
    public void onViewClicked() {
        submit();
    }
}
