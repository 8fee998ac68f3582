/*
 * Supplies the shared list screen with the fragment returned by StudyListFragment.newInstance(1)
 * and a fixed title.
 */
package com.zentavio.show.main;

import com.zentavio.base.BaseFragment;
import com.zentavio.show.common.ListCommonActivity;
import com.zentavio.show.main.fragment.StudyListFragment;

public class MyStudyListActivity extends ListCommonActivity {

    @Override
    protected BaseFragment buildFragment() {
        return StudyListFragment.newInstance(1);
    }

    @Override
    protected String setTitle() {
        return "我的学习";
    }
}
