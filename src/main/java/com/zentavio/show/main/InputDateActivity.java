/*
 * Reads the ExpertScheme from the intent and starts the date field at today; the picker can
 * replace that date. Submit trims the text and rejects empty input. It then builds a
 * PredictionRecord from the scheme id, the logged-in user's parent student id, the text and the
 * date field's text, and sends it through HomeHttp.savePredictionRecord.
 */
package com.zentavio.show.main;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zentavio.R;
import com.zentavio.base.BaseActivity;
import com.zentavio.model.ExpertScheme;
import com.zentavio.model.PredictionRecord;
import com.zentavio.network.HomeHttp;
import com.zentavio.utils.DatePickerUtils;
import com.my.libcore.utils.MyToastUtils;
import com.my.libcore.utils.SoftInputManage;
import com.my.net.OkHttpException;
import com.my.net.okhttp.listener.RequestListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Saves one record (text and date) for the scheme passed in as EXPERT_SCHEME, then returns
 * RESULT_OK so MotionActivity reloads its list.
 */
public class InputDateActivity extends BaseActivity {
    @BindView(R.id.content_et)
    EditText contentEt;
    @BindView(R.id.date_tv)
    TextView dateTv;

    private HomeHttp homeHttp;

    /**
     * Set from the intent in initInstance; submit reads its id, so the EXPERT_SCHEME extra has to
     * be present.
     */
    private ExpertScheme mExpertScheme;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_date);
        ButterKnife.bind(this);
        initWidget();
    }

    @Override
    protected void initInstance() {
        mExpertScheme = getIntent().getParcelableExtra("EXPERT_SCHEME");
        homeHttp = new HomeHttp(this);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // The date defaults to today.
        dateTv.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date()));
    }

    private void submit() {
        // Closes the keyboard before validation, so a rejected submit hides it as well.
        SoftInputManage.close(this, contentEt);
        String content = contentEt.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            MyToastUtils.showShort(this, "请输入内容");
            return;
        }
        PredictionRecord record = new PredictionRecord();
        record.setSchemeListId(mExpertScheme.getId());
        // Needs a stored user with a parent student; the record is filed under that student's id.
        record.setStudentId(userUtils.getmUser().getParentStudent().getId());
        record.setContent(content);
        // The date is sent as the shown text: either the yyyy-MM-dd default or whatever string the
        // picker wrote.
        record.setDateTime(dateTv.getText().toString());
        homeHttp.savePredictionRecord(record, new RequestListener<String>() {
            @Override
            public void onSuccess(String s) {
                MyToastUtils.showShort(InputDateActivity.this, "保存成功");
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFailure(OkHttpException e) {
            }
        });
    }

    @OnClick({R.id.date_tv, R.id.submit_sb})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.date_tv:
                // The picker's first string replaces the date text; the second string is not used
                // here.
                new DatePickerUtils(this).showPicker((pickTime, pickTimeS) -> dateTv.setText(pickTime), false);
                break;
            case R.id.submit_sb:
                submit();
                break;
        }
    }
}
