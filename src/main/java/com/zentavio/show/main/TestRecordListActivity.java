/*
 * Supplies the shared list screen with a TestRecordFragment for the student id from the intent (-1
 * when absent) and with a fixed title.
 */
package com.zentavio.show.main;

import com.zentavio.base.BaseFragment;
import com.zentavio.show.common.ListCommonActivity;
import com.zentavio.show.main.fragment.TestRecordFragment;

public class TestRecordListActivity extends ListCommonActivity {
    private int mStudentId;

    @Override
    protected void initInstance() {
        super.initInstance();
        mStudentId = getIntent().getIntExtra("studentId", -1);
    }

    @Override
    protected BaseFragment buildFragment() {
        return TestRecordFragment.newInstance(mStudentId);
    }

    @Override
    protected String setTitle() {
        return "测量记录";
    }
}
