/*
 * Inflates one item layout on construction and keeps its root so subclasses can look up child
 * views in it.
 */
package com.zentavio.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

public abstract class BaseViewHoler {
    protected View mRoot;
    protected LayoutInflater mInflater;
    protected Context mContext;

    public BaseViewHoler(Context context,int itemLayout){
        mContext=context;
        mInflater=LayoutInflater.from(mContext);
        mRoot=mInflater.inflate(itemLayout,null);
    }

    public View getmRoot() {
        return mRoot;
    }

    /**
     * The unchecked cast lets callers assign to any View subtype; a wrong type fails at the
     * assignment.
     */
    protected <T extends View> T findViewById(int id){
        return (T) mRoot.findViewById(id);
    }

}
