package com.zentavio.show.main;

import com.zentavio.base.BaseFragment;
import com.zentavio.show.common.ListCommonActivity;
import com.zentavio.show.main.fragment.KnowledgeListFragment;

/*
 * 科普知识分类列表界面
 */
public class KnowledgeListActivity extends ListCommonActivity {

    @Override
    protected BaseFragment buildFragment() {
        // The "category" extra is the 1-based grid position sent by KnowledgeFragment.
        return KnowledgeListFragment.newInstance(getIntent().getIntExtra("category", 0));
    }

    @Override
    protected String setTitle() {
        return getIntent().getStringExtra("titleName");
    }
}
