/*
 * Shows LocalPic items on item_pic_select and marks each one with a selected or unselected icon.
 * The selection is a list of path strings kept apart from the items. setSelectedImagePath swaps
 * that list in and asks for a full rebind, and each bind checks the item's path against it.
 */
package com.zentavio.show.common.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zentavio.R;
import com.zentavio.base.BaseViewHoler;
import com.zentavio.base.MyBaseAdapter;
import com.zentavio.entity.LocalPic;
import com.zentavio.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Pictures of one album, each marked when its path is among the selected paths.
 */
public class PicSelectedAdapter extends MyBaseAdapter<PicSelectedAdapter.MyViewHolder, LocalPic> {
    /**
     * Starts empty, so rows bound before any selection all show the unselected icon.
     */
    private List<String> mSelectedPaths = new ArrayList<>();

    public PicSelectedAdapter(Context context, List<LocalPic> mList) {
        super(context, mList);
    }

    public void setSelectedImagePath(List<String> selectedPaths) {
        // Keeps the caller's list itself, so later changes to that list show up at the next
        // rebind.
        mSelectedPaths = selectedPaths;
        notifyDataSetChanged();
    }

    @Override
    protected MyViewHolder onCreateViewHolder(ViewGroup parent) {
        return new MyViewHolder(mContext, R.layout.item_pic_select);
    }

    @Override
    protected void onBindViewHolder(MyViewHolder holder, int position, LocalPic item) {
        ImageUtils.showFileImage(mContext, item.getPath(), holder.item_iv);
        // Matching compares exact path strings via List.contains, which scans the whole selection
        // for each row.
        holder.select_iv.setImageResource(mSelectedPaths.contains(item.getPath()) ? R.mipmap.selected_icon : R.mipmap.no_selected_icon);
    }

    class MyViewHolder extends BaseViewHoler {
        ImageView item_iv;
        ImageView select_iv;

        public MyViewHolder(Context mContext, int layoutId) {
            super(mContext, layoutId);
            item_iv = findViewById(R.id.item_iv);
            select_iv = findViewById(R.id.select_iv);
        }
    }
}
