package com.zentavio.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zentavio.utils.UserUtils;

import butterknife.ButterKnife;

/**
 * Base of every fragment. The main view is built once by buildMainView, bound with ButterKnife and
 * set up by initWidget; when the fragment's view is created again the built view is reused and
 * init is set.
 */
public abstract class BaseFragment extends Fragment {
    protected Context mContext;
    protected UserUtils userUtils;
    protected View mainLayout;
    protected boolean init;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userUtils = UserUtils.getInstance(mContext);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mainLayout == null) {
            mainLayout = buildMainView(inflater);
            ButterKnife.bind(this, mainLayout);
            initWidget();
        } else {
            init = true;
            ViewGroup parent = (ViewGroup) mainLayout.getParent();
            if (parent != null) {
                parent.removeView(mainLayout);
            }
        }
        return mainLayout;
    }

    protected abstract View buildMainView(LayoutInflater inflater);

    protected abstract void initWidget();

    public View findViewById(int id) {
        return mainLayout.findViewById(id);
    }

    protected void startActivity(Class<?> cls) {
        startActivity(new Intent(mContext, cls));
    }
}
