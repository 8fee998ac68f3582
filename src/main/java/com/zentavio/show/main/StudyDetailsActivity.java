/*
 * Base class for study detail screens. Subclasses supply the layout, the list header and how a
 * loaded Study is shown. This class loads the study and its comments through HomeHttp, posts new
 * comments and records that a study was completed. Subclasses must set mainRv and commentEt before
 * calling buildComment, because the adapter goes onto mainRv and the comment methods read
 * commentEt. After a comment or a completion is saved, a local "refreshStudyList" broadcast is
 * sent so listening screens can reload.
 */
package com.zentavio.show.main;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.zentavio.R;
import com.zentavio.base.BaseActivity;
import com.zentavio.entity.Study;
import com.zentavio.entity.StudyComment;
import com.zentavio.entity.User;
import com.zentavio.model.ExpertScheme1;
import com.zentavio.model.ParentStudent;
import com.zentavio.model.StudyRecord;
import com.zentavio.network.HomeHttp;
import com.zentavio.show.main.adapter.StudyCommentAdapter;
import com.zentavio.utils.CommonStartUtils;
import com.zentavio.utils.CommonUtils;
import com.zentavio.utils.StudyUtils;
import com.my.libcore.utils.L;
import com.my.libcore.utils.MyToastUtils;
import com.my.libcore.utils.SoftInputManage;
import com.my.net.OkHttpException;
import com.my.net.okhttp.listener.RequestListener;

import java.util.ArrayList;
import java.util.List;

/*
 * 学习详情界面基类
 */
public abstract class StudyDetailsActivity extends BaseActivity {
    protected RecyclerView mainRv;
    protected EditText commentEt;
    /**
     * studyId comes from the Intent and is 0 when absent. studentId is the logged-in user's
     * parent-student id and stays 0 when there is no user or no linked student.
     */
    protected int studyId, studentId;
    /**
     * Assigned by the subclass in studyDetail. submitStudy's success path marks it as recorded, so
     * it has to be assigned before then.
     */
    protected Study currentStudy;
    /**
     * Starts empty so the adapter can be created before any comments arrive. getComment later
     * replaces this reference with the server's list.
     */
    protected List<StudyComment> mStudyComments = new ArrayList<>();
    protected StudyCommentAdapter studyCommentAdapter;
    protected HomeHttp homeHttp;
    protected StudyUtils studyUtils;

    /**
     * When the Intent carries an expert scheme, completing the study also starts a check-in for
     * that scheme.
     */
    private ExpertScheme1 mExpertScheme;

    @Override
    protected void initInstance() {
        homeHttp = new HomeHttp(this);
        studyId = getIntent().getIntExtra("studyId", 0);
        if (userUtils.getmUser() != null && userUtils.getmUser().getParentStudent() != null) {
            studentId = userUtils.getmUser().getParentStudent().getId();
        }

        studyUtils = new StudyUtils(this);
        mExpertScheme = getIntent().getParcelableExtra("EXPERT_SCHEME");
    }

    /**
     * Replaces the adapter's data with the server's list, so buildComment must already have
     * created the adapter. Failures are only logged.
     */
    protected void getComment() {
        homeHttp.getStudyComment(studyId, new RequestListener<List<StudyComment>>() {
            @Override
            public void onSuccess(List<StudyComment> studyComments) {
                mStudyComments = studyComments;
                studyCommentAdapter.setNewData(mStudyComments);
            }

            @Override
            public void onFailure(OkHttpException e) {
                L.e(e.getEmsg());
            }
        });
    }

    /**
     * Passes the loaded study on to the subclass's studyDetail. On failure, nothing is shown or
     * changed.
     */
    protected void getDetail() {
        homeHttp.getStudyById(studyId, new RequestListener<Study>() {
            @Override
            public void onSuccess(Study study) {
                studyDetail(study);
            }

            @Override
            public void onFailure(OkHttpException e) {

            }
        });
    }

    protected abstract void studyDetail(Study study);

    protected abstract View buildRVheader();

    /**
     * The header, when there is one, is added before the adapter is attached, so it sits above the
     * comment rows.
     */
    protected void buildComment() {

        studyCommentAdapter = new StudyCommentAdapter(R.layout.item_comment, mStudyComments);
        View header = buildRVheader();
        if (header != null) {
            studyCommentAdapter.addHeaderView(header);
        }
        mainRv.setAdapter(studyCommentAdapter);
        CommonUtils.buildVerticalRV(this, mainRv);
    }

    /**
     * Nothing is sent when no user is logged in. After a save, the comments are reloaded, lists
     * are told to refresh, the keyboard is closed and the input is cleared.
     */
    protected void submitComment(String content) {
        User currentUser = userUtils.getmUser();
        if (currentUser != null) {
            StudyComment s = new StudyComment();
            s.setContent(content);
            s.setParentId(currentUser.getId());
            s.setStudyId(studyId);
            homeHttp.saveStudyComment(s, new RequestListener<String>() {
                @Override
                public void onSuccess(String s) {
                    getComment();
                    refreshList();
                    SoftInputManage.close(StudyDetailsActivity.this, commentEt);
                    commentEt.setText("");
                }

                @Override
                public void onFailure(OkHttpException e) {
                    L.e(e.getEmsg());
                }
            });
        }
    }

    protected void refreshList() {
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(this);
        localBroadcastManager.sendBroadcast(new Intent("refreshStudyList"));
    }

    /**
     * The text is trimmed, so input made only of spaces counts as empty and shows a toast instead
     * of the dialog. The comment is posted only after the user confirms.
     */
    protected void showSubmitDialog() {
        SoftInputManage.close(this, commentEt);
        String content = commentEt.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            MyToastUtils.showShort(this, "评论内容不能为空");
        } else {
            new AlertDialog.Builder(this)
                    .setTitle("请确认")
                    .setMessage("确认要发送评论吗?请勿发布不符合国家规定的言论哦！")
                    .setPositiveButton("确定", (dialog, which) -> {
                        submitComment(content);
                    })
                    .setNegativeButton("取消", null)
                    .show();
        }

    }

    /**
     * Saves a study record for the user's linked student. On success, the local Study is marked as
     * recorded, stored through studyUtils, lists are told to refresh, and a "学习完成" toast appears.
     */
    protected void submitStudy() {
        ParentStudent parentStudent = userUtils.getmUser().getParentStudent();
        if (parentStudent != null) {
            int studentId = parentStudent.getId();
            StudyRecord studyRecord = new StudyRecord();
            studyRecord.setStudentId(studentId);
            studyRecord.setStudyId(studyId);
            homeHttp.saveStudy(studyRecord, new RequestListener<String>() {
                @Override
                public void onSuccess(String s) {
                    currentStudy.setRecord(true);
                    studyUtils.insertStudy(studentId, currentStudy);
                    refreshList();
                    MyToastUtils.showShort(StudyDetailsActivity.this, "学习完成");
                }

                @Override
                public void onFailure(OkHttpException e) {

                }
            });
        }
        // The check-in starts right away instead of waiting for the save result, and its callback
        // does nothing.
        if (mExpertScheme != null) {
            CommonStartUtils.toDaka( homeHttp,   studentId, mExpertScheme.getId(), "", new CommonStartUtils.DaKaListener() {
                @Override
                public void success() {

                }
            });
        }
    }
}
