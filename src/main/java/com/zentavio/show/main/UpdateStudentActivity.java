/*
 * Shows the activity_update_student layout without binding views or reading the intent, since
 * initWidget only calls super and initInstance is empty.
 */
package com.zentavio.show.main;

import android.os.Bundle;

import com.zentavio.R;
import com.zentavio.base.BaseActivity;

public class UpdateStudentActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_student);
        initWidget();
    }

    @Override
    protected void initWidget() {
        super.initWidget();

    }

    @Override
    protected void initInstance() {

    }
}
