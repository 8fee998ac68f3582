/*
 * Collects a free-text suggestion and saves it with the current parent and student ids through
 * MineHttp. submit first asks userUtils.hasCurrentStudent, passing mainLayout and 0, and stops if
 * it returns false. It then hides the keyboard, trims the text, rejects empty input with a toast
 * and posts a FeedbackDto. Success shows a toast and finishes; failure shows the server message
 * and keeps the text.
 */
package com.zentavio.show.main;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zentavio.R;
import com.zentavio.base.BaseActivity;
import com.zentavio.model.FeedbackDto;
import com.zentavio.network.MineHttp;
import com.my.libcore.utils.MyToastUtils;
import com.my.libcore.utils.SoftInputManage;
import com.my.net.OkHttpException;
import com.my.net.okhttp.listener.RequestListener;

public class FeedbackActivity extends BaseActivity {
    @BindView(R.id.content_et)
    EditText contentEt;
    @BindView(R.id.main_layout)
    LinearLayout mainLayout;
    private MineHttp mineHttp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);
        initWidget();
    }

    @Override
    protected void initInstance() {
        mineHttp = new MineHttp(this);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
    }

    private void submit(){
        if (!userUtils.hasCurrentStudent(FeedbackActivity.this, mainLayout, 0)) {
            return;
        }
        SoftInputManage.close(FeedbackActivity.this, contentEt);
        // The next line calls getParentStudent() with no null check of its own, so it depends on
        // the hasCurrentStudent check above having passed.
        int parentId = userUtils.getmUser().getId();
        int studentId = userUtils.getmUser().getParentStudent().getId();
        // Trimming makes input of only spaces count as empty.
        String content = contentEt.getText().toString().trim();
        if (TextUtils.isEmpty(content)){
            MyToastUtils.showShort(this, "请输入您的建议");
            return;
        }
        FeedbackDto feedbackDto = new FeedbackDto();
        feedbackDto.setContent(content);
        feedbackDto.setParentId(parentId);
        feedbackDto.setStudentId(studentId);
        mineHttp.saveFeedback(feedbackDto, new RequestListener<String>() {
            @Override
            public void onSuccess(String object) {
                MyToastUtils.showShort(FeedbackActivity.this,"反馈成功");
                finish();
            }

            @Override
            public void onFailure(OkHttpException exception) {
                MyToastUtils.showShort(FeedbackActivity.this, "" + exception.getEmsg());
            }
        });
    }

    /**
     * Butter Knife binds this to the submit_sb button.
     */
    @OnClick(R.id.submit_sb)
    public void onViewClicked() {
        submit();
    }
}
