/*
 * Shows the static investigation layout with no widget setup: newInstance attaches an empty
 * arguments Bundle and initWidget does nothing.
 */
package com.zentavio.show.main.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.zentavio.R;
import com.zentavio.base.BaseFragment;

public class InvestigationFragment extends BaseFragment {

    public static InvestigationFragment newInstance(){
        InvestigationFragment investigationFragment = new InvestigationFragment();
        Bundle bundle = new Bundle();
        investigationFragment.setArguments(bundle);
        return investigationFragment;
    }

    @Override
    protected View buildMainView(LayoutInflater inflater) {
        // With a null parent, the layout's root attributes have no parent to be resolved against
        // when the view is inflated.
        return inflater.inflate(R.layout.fragment_investigation,null);
    }

    @Override
    protected void initWidget() {

    }
}
