/*
 * Sets the page title and, on a fresh view, adds StudyListFragment.newInstance(0) as a child
 * fragment in contain_layout, so the list sits under the shared common-list header. Because the
 * child is managed by getChildFragmentManager, it lives and is restored with this fragment's view.
 */
package com.zentavio.show.main.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.zentavio.R;
import com.zentavio.base.BaseFragment;

public class StudyFragment extends BaseFragment {

    @BindView(R.id.top_tv)
    TextView topTv;

    public StudyFragment() {

    }

    public static StudyFragment newInstance() {
        StudyFragment fragment = new StudyFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    protected View buildMainView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_common_list, null);
    }

    @Override
    protected void initWidget() {
        topTv.setText("在线学习");

        FragmentManager childFragmentManager = getChildFragmentManager();
        // A list restored with the view is kept, not added a second time.
        if (childFragmentManager.findFragmentById(R.id.contain_layout) != null) return;
        FragmentTransaction fragmentTransaction = childFragmentManager.beginTransaction();
        // The commit is asynchronous, so the child fragment is attached after initWidget returns.
        fragmentTransaction.add(R.id.contain_layout, StudyListFragment.newInstance(0));
        fragmentTransaction.commit();
    }
}
