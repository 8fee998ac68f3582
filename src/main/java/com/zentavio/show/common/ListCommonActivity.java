/*
 * Base activity that hosts one subclass-supplied fragment in contain_layout under a TopLayoutView
 * title bar. onCreate sets the shared layout and runs initWidget, which first places the fragment
 * and then sets the title from the subclass. Subclasses only implement buildFragment and setTitle.
 */
package com.zentavio.show.common;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.zentavio.R;
import com.zentavio.base.BaseActivity;
import com.zentavio.base.BaseFragment;
import com.zentavio.view.TopLayoutView;

public abstract class ListCommonActivity extends BaseActivity {

    protected TopLayoutView top_tlv;
    protected BaseFragment mBaseFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_common_list);

        // initWidget runs before initInstance, so subclass setup in initInstance can rely on
        // mBaseFragment and top_tlv already being set.
        initWidget();
        initInstance();
    }

    @Override
    protected void initInstance() {

    }

    @Override
    protected void initWidget() {
        super.initWidget();

        initFragment();

        top_tlv = (TopLayoutView) findViewById(R.id.top_tlv);
        // This is the subclass's no-argument setTitle, not Activity.setTitle; a null or empty
        // result leaves the bar's title untouched.
        String title = setTitle();
        if (!TextUtils.isEmpty(title)) {
            top_tlv.setTitle(title);
        }
    }

    private void initFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // After a recreation the restored fragment is kept instead of adding a second one.
        mBaseFragment = (BaseFragment) fragmentManager.findFragmentById(R.id.contain_layout);
        if (mBaseFragment != null) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        mBaseFragment = buildFragment();
        transaction.add(R.id.contain_layout, mBaseFragment);
        transaction.commit();
    }

    /**
     * Only called when no fragment was restored in contain_layout.
     */
    protected abstract BaseFragment buildFragment();

    protected abstract String setTitle();
}
