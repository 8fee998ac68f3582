/*
 * Loads the questionnaire for an expert scheme passed in the intent, lists it in a RecyclerView,
 * and on submit checks that every question has a selection. It then calls CommonStartUtils.toDaka
 * for the current student and the scheme. QuestionAdapter receives an options list and reports the
 * answered count through its select listener, which updates the completed and total counters. A
 * successful toDaka sets RESULT_OK and finishes, so the caller can tell completion from backing
 * out. Without a scheme in the intent nothing loads and submit returns at once.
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
import com.zentavio.model.ExpertScheme1;
import com.zentavio.network.HomeHttp;
import com.zentavio.show.main.adapter.QuestionAdapter;
import com.zentavio.utils.CommonStartUtils;
import com.zentavio.utils.CommonUtils;
import com.my.libcore.utils.MyToastUtils;
import com.my.net.OkHttpException;
import com.my.net.okhttp.listener.RequestListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 专家方案问卷
 * */

public class ExpertQuestionnaireActivity extends BaseActivity {
    @BindView(R.id.question_rv)
    RecyclerView questionRv;
    @BindView(R.id.complete_num_tv)
    TextView completeNumTv;
    @BindView(R.id.sum_num_tv)
    TextView sumNumTv;
    private QuestionAdapter questionAdapter;
    private List<Questionnaire> mQuestionnaires;
    private HomeHttp homeHttp;
    /**
     * Stays 0 when the user or the parent student is missing, and 0 is then passed to toDaka.
     */
    private int studentId;
    /**
     * Handed to the adapter at construction; submit counts the adapter's getSelectOptions, not
     * this field.
     */
    private List<Integer> options;
    private ExpertScheme1 mExpertScheme;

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
        if (null!=userUtils.getmUser()&&null!=userUtils.getmUser().getParentStudent()){
            studentId = userUtils.getmUser().getParentStudent().getId();
        }
        options = new ArrayList<>();
        mExpertScheme = getIntent().getParcelableExtra("EXPERT_SCHEME");
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        if (null!=mExpertScheme) {
            getQuestionnaireList();
        }
    }

    private void getQuestionnaireList() {
        homeHttp.getQuestionnaireList(mExpertScheme, new RequestListener<List<Questionnaire>>() {
            @Override
            public void onSuccess(List<Questionnaire> object) {
                if (null!=object) {
                    // Shows the total as soon as the list arrives, before any answers; a null
                    // response leaves the screen empty.
                    sumNumTv.setText(object.size()+"");
                    mQuestionnaires = object;
                    buildQuestion();
                }
            }

            @Override
            public void onFailure(OkHttpException exception) {
                MyToastUtils.showShort(ExpertQuestionnaireActivity.this, "" + exception.getEmsg());
            }
        });
    }

    /**
     * 构造问卷
     */
    private void buildQuestion() {
        // The adapter is created only in the success callback, so questionAdapter stays null until
        // the list has loaded.
        questionAdapter = new QuestionAdapter(R.layout.item_questionnaire, mQuestionnaires, options);
        questionRv.setAdapter(questionAdapter);
        CommonUtils.buildVerticalRV(this, questionRv);
        questionAdapter.setSelectListener(count -> {
            // The count comes from the adapter, and the total is shown again from mQuestionnaires.
            completeNumTv.setText(String.valueOf(count));
            sumNumTv.setText(String.valueOf(mQuestionnaires.size()));
            JSON.toJSONString(questionAdapter.getSelectOptions());
        });
    }


    /**
     * 提交问卷
     */
    private void submit() {
        // This also guards questionAdapter, because both are set in the same success callback.
        if (mQuestionnaires == null) {
            return;
        }

        List<Integer> selects = questionAdapter.getSelectOptions();
        int count = selects.size();
        int sumCount = mQuestionnaires.size();
        // Example: 10 questions with 7 selections stop here and report 3 unanswered in the toast.
        if (count < sumCount) {
            MyToastUtils.showLong(ExpertQuestionnaireActivity.this, "您还有"+(sumCount-count)+"题未完成，请先完成");
            return;
        }
        if (mExpertScheme!=null) {
            // Only the success callback is handled; in any other outcome the screen stays open.
            CommonStartUtils.toDaka(homeHttp, studentId, mExpertScheme.getId(), "", new CommonStartUtils.DaKaListener() {
                @Override
                public void success() {
                    setResult(RESULT_OK);
                    finish();
                }
            });
        }
    }

    @OnClick(R.id.submit_tv)
    public void onViewClicked() {
        submit();
    }
}
