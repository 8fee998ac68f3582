/*
 * Shows the vision-collection layout and adds nothing of its own: no bound views, no instance
 * setup and no behavior beyond BaseActivity.
 */
package com.zentavio.show.main;

import android.os.Bundle;

import com.zentavio.R;
import com.zentavio.base.BaseActivity;

public class EmptyActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vision_collection);
        initWidget();
    }

    @Override
    protected void initInstance() {

    }

    @Override
    protected void initWidget() {
        super.initWidget();
    }

}
