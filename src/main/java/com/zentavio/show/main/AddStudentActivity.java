/*
 * On creation the screen loads the relation list from the server. It keeps both the MyRelation
 * objects and their labels, in the same order. Tapping the relation field opens a bottom popup
 * over those labels, and the chosen position is stored and later mapped back to a MyRelation id.
 * Submit checks the name and the relation, then builds a RelationStudentDto from the logged-in
 * user's id and the form fields and sends it through MineHttp.addStudent.
 */
package com.zentavio.show.main;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zentavio.R;
import com.zentavio.base.BaseActivity;
import com.zentavio.entity.MyRelation;
import com.zentavio.model.RelationStudentDto;
import com.zentavio.network.MineHttp;
import com.zentavio.view.DropDownView;
import com.zentavio.view.EditRowView;
import com.my.libcore.utils.MyToastUtils;
import com.my.libcore.utils.SoftInputManage;
import com.my.libcore.view.BottomPopup;
import com.my.net.OkHttpException;
import com.my.net.okhttp.listener.RequestListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Links a child to the logged-in parent. Returns RESULT_OK after the server has saved it, so the
 * caller reloads its students.
 */
public class AddStudentActivity extends BaseActivity {
    @BindView(R.id.name_erv)
    EditRowView nameErv;
    @BindView(R.id.id_card_erv)
    EditRowView idCardErv;
    @BindView(R.id.school_erv)
    EditRowView schoolErv;
    @BindView(R.id.grade_erv)
    EditRowView gradeErv;
    @BindView(R.id.class_erv)
    EditRowView classErv;
    @BindView(R.id.relation_ddv)
    DropDownView relationDdv;
    @BindView(R.id.main_layout)
    LinearLayout mainLayout;

    private MineHttp mineHttp;

    private BottomPopup bottomPopup;
    /**
     * Labels in the same order as myRelationList, so one popup position indexes both lists.
     */
    private List<String> relationLables = new ArrayList<>();
    private List<MyRelation> myRelationList = new ArrayList<>();
    /**
     * Index into myRelationList; -1 until a relation is picked.
     */
    private int mRelation = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_student);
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
        mineHttp.getRelation(new RequestListener<List<MyRelation>>() {
            @Override
            public void onSuccess(List<MyRelation> modelList) {
                // The server's list replaces the empty default, and its order decides which label
                // maps to which relation id.
                myRelationList = modelList;
                for (int i = 0; i < myRelationList.size(); i++) {
                    relationLables.add(myRelationList.get(i).getLabel());
                }
            }

            @Override
            public void onFailure(OkHttpException e) {
            }
        });
    }

    //选择与学生的关系
    private void showRelationPopup() {
        SoftInputManage.close(this, mainLayout);
        // The popup is built on the first opening; later openings rebuild it from the current
        // labels, so labels that arrived in between appear.
        if (bottomPopup == null) {
            bottomPopup = new BottomPopup(this, relationLables, mainLayout);
        } else {
            bottomPopup.buildPopup(relationLables);
        }
        // The listener is set again on every opening. For example, tapping the second label stores
        // 1 and shows that label in the field.
        bottomPopup.setItemClickListener(i -> {
            mRelation = i;
            relationDdv.setDropText(relationLables.get(i));
        });
        bottomPopup.showPopup();
    }

    private void submit() {
        String name = nameErv.getTextContent();
        if (TextUtils.isEmpty(name)) {
            MyToastUtils.showShort(this, "学生姓名不能为空");
            return;
        }
        // Required before the lookup below, because mRelation indexes myRelationList and -1 would
        // throw there.
        if (mRelation == -1) {
            MyToastUtils.showShort(this, "请选择与学生的关系");
            return;
        }
        SoftInputManage.close(this, mainLayout);

        RelationStudentDto dto = new RelationStudentDto();
        // Assumes a logged-in user, since the parent id comes from the stored user.
        dto.setParentId(userUtils.getmUser().getId());
        dto.setName(name);
        // Id card, school, grade and class are optional and are sent as typed, even when empty.
        dto.setIdCard(idCardErv.getTextContent());
        dto.setSchool(schoolErv.getTextContent());
        dto.setGrade(gradeErv.getTextContent());
        dto.setClassName(classErv.getTextContent());
        // Turns the popup position into the relation's server id.
        dto.setRelationId(myRelationList.get(mRelation).getId());
        mineHttp.addStudent(dto, new RequestListener<String>() {
            @Override
            public void onSuccess(String s) {
                MyToastUtils.showShort(AddStudentActivity.this, "添加成功");
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFailure(OkHttpException e) {
                // On failure nothing is set and the screen stays open for another try. The "" +
                // prefix turns a null message into the text "null" instead of passing null.
                MyToastUtils.showShort(AddStudentActivity.this, "" + e.getEmsg());
            }
        });
    }

    @OnClick({R.id.relation_ddv, R.id.submit_sb})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.relation_ddv:
                showRelationPopup();
                break;
            case R.id.submit_sb:
                submit();
                break;
        }
    }
}
