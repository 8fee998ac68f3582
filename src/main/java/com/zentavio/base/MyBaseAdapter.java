/*
 * Backs a ListView-style BaseAdapter with a list and the view-holder pattern. getView creates a
 * holder for each fresh row and stores it as the root's tag, takes it back from recycled rows,
 * then lets the subclass bind the item.
 */
package com.zentavio.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class MyBaseAdapter<VH extends BaseViewHoler, T> extends BaseAdapter {
    protected Context mContext;
    protected LayoutInflater mInflater;
    protected List<T> mDatas = new ArrayList<>();

    public MyBaseAdapter(Context context, List<T> datas) {
        this.mContext = context;
        this.mDatas = datas;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are the positions, so they change whenever items shift.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VH holder;
        View v;
        // A recycled convertView already carries its holder from the setTag below, so only new
        // rows create a holder.
        if (convertView == null) {
            holder = onCreateViewHolder(parent);
            v = holder.getmRoot();
            v.setTag(holder);
        } else {
            holder = (VH) convertView.getTag();
            v = convertView;
        }
        onBindViewHolder(holder, position, mDatas.get(position));
        return v;
    }

    protected abstract void onBindViewHolder(VH holder, int position, T t);

    protected abstract VH onCreateViewHolder(ViewGroup parent);

    /**
     * Stores the given list itself instead of a copy, then redraws all rows.
     */
    public void refresh(List<T> mDatas) {
        this.mDatas = mDatas;
        notifyDataSetChanged();
    }

}
