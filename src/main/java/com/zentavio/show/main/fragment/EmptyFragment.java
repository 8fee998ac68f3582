/*
 * Fragment that shows one fixed layout, inflated without a parent, and does no widget setup;
 * newInstance gives it an empty argument Bundle.
 */
package com.zentavio.show.main.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.zentavio.R;
import com.zentavio.base.BaseFragment;

public class EmptyFragment extends BaseFragment {
    public static EmptyFragment newInstance(){
        EmptyFragment fragment = new EmptyFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    protected View buildMainView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_investigation,null);
    }

    @Override
    protected void initWidget() {

    }
}
