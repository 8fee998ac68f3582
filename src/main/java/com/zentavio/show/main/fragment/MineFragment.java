/*
 * Shows the "mine" tab. refreshUser fills in the parent's name and head picture and the followed
 * student's details from the user in userUtils, and onViewClicked routes each row tap. Rows that
 * need a login or a current student ask userUtils first; it returns false when the check fails,
 * and the row then does nothing more. The questionnaire, data-entry and self-exam rows then ask
 * the server for a state and pick a screen or a toast from the answer. mineHttp is created in
 * onCreate, while userUtils, homeHttp, mContext and mainLayout are inherited.
 */
package com.zentavio.show.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentavio.R;
import com.zentavio.entity.User;
import com.zentavio.model.EyeInspectModel;
import com.zentavio.model.ParentStudent;
import com.zentavio.model.QuestionModel;
import com.zentavio.model.SelfExamModel;
import com.zentavio.network.MineHttp;
import com.zentavio.show.main.DataEntryActivity;
import com.zentavio.show.main.FeedbackActivity;
import com.zentavio.show.main.LoginActivity;
import com.zentavio.show.main.ModifyPasswordActivity;
import com.zentavio.show.main.MyStudyListActivity;
import com.zentavio.show.main.QuestionnaireActivity;
import com.zentavio.show.main.QuestionnaireResultActivity;
import com.zentavio.show.main.SelfExamActivity;
import com.zentavio.show.main.StudentListActivity;
import com.zentavio.show.main.TableSuggestActivity;
import com.zentavio.show.main.TestEGuideActivity;
import com.zentavio.utils.CommonStartUtils;
import com.zentavio.utils.ImageUtils;
import com.my.libcore.utils.L;
import com.my.libcore.utils.MyToastUtils;
import com.my.net.OkHttpException;
import com.my.net.okhttp.listener.RequestListener;

/**
 * 我的
 */
public class MineFragment extends UserFragment {
    /**
     * These views are bound by ButterKnife from fragment_mine and stay null until the layout is
     * bound.
     */
    @BindView(R.id.head_iv)
    ImageView headIv;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.follow_head_iv)
    ImageView followHeadIv;
    @BindView(R.id.follow_name_tv)
    TextView followNameTv;
    @BindView(R.id.follow_relation_tv)
    TextView followRelationTv;
    @BindView(R.id.follow_school_tv)
    TextView followSchoolTv;
    @BindView(R.id.follow_grade_tv)
    TextView followGradeTv;

    /**
     * Created in onCreate; used only by toDataEntry and toSelfExam, since the questionnaire state
     * goes through the inherited homeHttp.
     */
    private MineHttp mineHttp;

    public static MineFragment newInstance() {
        MineFragment fragment = new MineFragment();
        // The arguments bundle is empty; nothing here reads it.
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mineHttp = new MineHttp(mContext);
    }

    @Override
    protected View buildMainView(LayoutInflater inflater) {
        // Inflated with a null parent, so the root element's layout_ attributes are not applied
        // when inflating.
        return inflater.inflate(R.layout.fragment_mine, null);
    }

    @Override
    protected void initWidget() {
        // Fills the views from whatever user is stored when the widgets are first set up.
        refreshUser();
    }

    /**
     * A null user shows the login prompt and the default head. A user with no ParentStudent clears
     * the student block. For example, a logged-in parent without a child gets the name and head
     * filled, with four empty student texts and the default student head.
     */
    @Override
    public void refreshUser() {
        // The bound views are null until the layout is bound.
        if (nameTv == null) {
            return;
        }
        User user = userUtils.getmUser();
        // Stays null when nobody is logged in, so the student block is cleared in that case as
        // well.
        ParentStudent parentStudent = null;
        if (user == null) {
            nameTv.setText("点击登录");
            ImageUtils.showHead(mContext, null, headIv);
        } else {
            nameTv.setText(user.getNickName());
            ImageUtils.showHead(mContext, user.getImageUrl(), headIv);
            parentStudent = user.getParentStudent();
        }
        if (parentStudent == null) {
            followNameTv.setText("");
            followRelationTv.setText("");
            followSchoolTv.setText("");
            followGradeTv.setText("");
            ImageUtils.showHead(mContext, null, followHeadIv);
        } else {
            followNameTv.setText(parentStudent.getName());
            followRelationTv.setText(parentStudent.getRelation());
            followSchoolTv.setText(parentStudent.getSchool());
            followGradeTv.setText(parentStudent.getGrade());
            ImageUtils.showHead(mContext, parentStudent.getImageUrl(), followHeadIv);
        }
    }

    /**
     * The current student's id; call only after hasCurrentStudent has returned true.
     */
    private int getStudentId() {
        // The chained calls throw NullPointerException if there is no user or no student, which is
        // why every caller checks hasStudent first.
        return userUtils.getmUser().getParentStudent().getId();
    }

    /**
     * Rows that need a child go through hasCurrentStudent with the home page's request code, so
     * the home page reloads the student after one is added.
     */
    private boolean hasStudent() {
        return userUtils.hasCurrentStudent(mContext, mainLayout, HomeFragment.TO_ADD_STUDENT);
    }

    //获取问卷状态，与首页 HomeFragment.getQuestionState 的 type 1 相同
    private void getQuestionState(final int studentId) {
        homeHttp.getQuestionState(studentId, new RequestListener<QuestionModel>() {
            @Override
            public void onSuccess(QuestionModel model) {
                Intent intent;
                // Only states 1, 2 and 3 are handled. For example, state 2 opens the result screen
                // with just studentId, and any other value does nothing.
                switch (model.getState()) {
                    case 1:
                        intent = new Intent(mContext, QuestionnaireActivity.class);
                        intent.putExtra("questionnaireTheme", model.getQuestionnaireTheme());
                        intent.putExtra("studentId", studentId);
                        startActivity(intent);
                        break;
                    case 2:
                        intent = new Intent(mContext, QuestionnaireResultActivity.class);
                        intent.putExtra("studentId", studentId);
                        startActivity(intent);
                        break;
                    case 3:
                        MyToastUtils.showShort(mContext, "您当前无未完成问卷");
                        break;
                }
            }

            @Override
            public void onFailure(OkHttpException e) {
                // A failed request is only logged; the user sees no message.
                L.e(e.getEmsg());
            }
        });
    }

    //视力数据录入
    private void toDataEntry(final int studentId) {
        mineHttp.getEyeInspectById(studentId, new RequestListener<EyeInspectModel>() {
            @Override
            public void onSuccess(EyeInspectModel model) {
                Intent intent = new Intent(mContext, DataEntryActivity.class);
                // The whole model goes into the intent extra, so EyeInspectModel has to be a type
                // that putExtra accepts.
                intent.putExtra("eyeInspectModel", model);
                intent.putExtra("studentId", studentId);
                startActivity(intent);
            }

            @Override
            public void onFailure(OkHttpException e) {
                L.e(e.getEmsg());
            }
        });
    }

    //家庭自测
    private void toSelfExam(final int studentId) {
        mineHttp.getSelfExamState(studentId, new RequestListener<SelfExamModel>() {
            @Override
            public void onSuccess(SelfExamModel data) {
                // Any state other than 1 or 2 is ignored silently.
                switch (data.getState()) {
                    case 1://自测未完成
                        Intent intent = new Intent(mContext, SelfExamActivity.class);
                        intent.putExtra("inspectionTheme", data.getInspectionTheme());
                        intent.putExtra("studentId", studentId);
                        startActivity(intent);
                        break;
                    case 2://本轮自测已完成
                        MyToastUtils.showShort(mContext, "本轮自测已完成");
                        break;
                }
            }

            @Override
            public void onFailure(OkHttpException e) {
                L.e(e.getEmsg());
            }
        });
    }

    //退出登录
    private void logout() {
        // The stored user and token are cleared before the broadcast, so any receiver of
        // "refreshMine" that reads the user finds none; the login screen opens last.
        userUtils.saveUser(null);
        userUtils.saveToken("");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent("refreshMine"));
        startActivity(LoginActivity.class);
    }

    @OnClick({R.id.head_iv, R.id.name_tv, R.id.change_tv, R.id.mine_wdxx_crv, R.id.mine_dcwj_crv,
            R.id.mine_slsjlr_crv, R.id.mine_slcj_crv, R.id.mine_zytj_crv, R.id.mine_jtzc_crv,
            R.id.mine_xgmm_crv, R.id.mine_bbjc_crv, R.id.mine_jyfk_crv, R.id.mine_gywm_crv, R.id.mine_tcdl_crv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.head_iv:
            case R.id.name_tv:
                // Opens the login when nobody is logged in.
                userUtils.isLogin(mContext);
                break;
            case R.id.change_tv:
                // isLogin returns true only when someone is logged in; otherwise the student list
                // is not opened.
                if (userUtils.isLogin(mContext)) {
                    startActivity(StudentListActivity.class);
                }
                break;
            case R.id.mine_wdxx_crv:
                // The study list needs a current student but does not receive its id.
                if (hasStudent()) {
                    startActivity(MyStudyListActivity.class);
                }
                break;
            case R.id.mine_dcwj_crv:
                if (hasStudent()) {
                    getQuestionState(getStudentId());
                }
                break;
            case R.id.mine_slsjlr_crv:
                if (hasStudent()) {
                    toDataEntry(getStudentId());
                }
                break;
            case R.id.mine_slcj_crv:
                if (hasStudent()) {
                    startActivity(TestEGuideActivity.class);
                }
                break;
            case R.id.mine_zytj_crv:
                // This row, feedback, about and version check run without any login or student
                // check.
                startActivity(TableSuggestActivity.class);
                break;
            case R.id.mine_jtzc_crv:
                if (hasStudent()) {
                    toSelfExam(getStudentId());
                }
                break;
            case R.id.mine_xgmm_crv:
                if (userUtils.isLogin(mContext)) {
                    Intent intent = new Intent(mContext, ModifyPasswordActivity.class);
                    // The parent's id is read after isLogin passed, so getmUser is not null here;
                    // type 0 is passed as it stands.
                    intent.putExtra("parentId", userUtils.getmUser().getId());
                    intent.putExtra("type", 0);
                    startActivity(intent);
                }
                break;
            case R.id.mine_bbjc_crv:
                // checkVersion is inherited and receives the value 1 as given.
                checkVersion(1);
                break;
            case R.id.mine_jyfk_crv:
                startActivity(FeedbackActivity.class);
                break;
            case R.id.mine_gywm_crv:
                CommonStartUtils.startX5Webview(mContext, "http://app-server.example/client//about", "关于我们");
                break;
            case R.id.mine_tcdl_crv:
                // Logout runs even when nobody is logged in, and still opens the login screen.
                logout();
                break;
        }
    }
}
