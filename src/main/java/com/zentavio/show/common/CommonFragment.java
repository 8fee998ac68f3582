/*
 * Fragment that inflates the fragment_study layout and does no widget setup of its own.
 */
package com.zentavio.show.common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.zentavio.R;
import com.zentavio.base.BaseFragment;

public class CommonFragment extends BaseFragment {
    public static CommonFragment newInstance() {
        CommonFragment commonFragment = new CommonFragment();
        // An empty Bundle is attached so that getArguments returns a Bundle, not null.
        Bundle bundle = new Bundle();
        commonFragment.setArguments(bundle);

        return commonFragment;
    }

    @Override
    protected View buildMainView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_study, null);
    }

    @Override
    protected void initWidget() {

    }
}
