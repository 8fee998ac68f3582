/*
 * Lists the students a parent follows inside the shared list screen, with a StudentFragment as its
 * content. The top bar's "添加" action opens AddStudentActivity with request code 1. When that
 * activity returns RESULT_OK, the fragment reloads its list.
 */
package com.zentavio.show.main;

import android.content.Intent;

import com.zentavio.base.BaseFragment;
import com.zentavio.show.common.ListCommonActivity;
import com.zentavio.show.main.fragment.StudentFragment;

/*
 * 孩子列表界面
 */
public class StudentListActivity extends ListCommonActivity {


    @Override
    protected void initWidget() {
        super.initWidget();
        top_tlv.setRightText("添加");
        top_tlv.setOnRightTextClick(()->{
            startActivityForResult(new Intent(this,AddStudentActivity.class),1);
        });
    }

    @Override
    protected BaseFragment buildFragment() {
        return StudentFragment.newInstance();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both checks are needed: other request codes and cancelled results skip the reload. The
        // cast relies on mBaseFragment being the StudentFragment returned by buildFragment.
        if(resultCode==RESULT_OK&&requestCode==1){
            ((StudentFragment) mBaseFragment).refresh();
        }
    }

    @Override
    protected String setTitle() {
        return "关注学生列表";
    }
}
