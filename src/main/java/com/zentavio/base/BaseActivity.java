package com.zentavio.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.zentavio.utils.UserUtils;
import com.my.libcore.utils.SPUtils;

/**
 * Base of every screen. onCreate prepares userUtils and spUtils, then calls initInstance();
 * subclasses set their content view and call initWidget()/initData() themselves.
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected UserUtils userUtils;
    protected SPUtils spUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userUtils = UserUtils.getInstance(this);
        spUtils = SPUtils.getInstance(this);
        initInstance();
    }

    protected abstract void initInstance();

    protected void initWidget() {
    }

    protected void initData() {
    }

    protected void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }
}
