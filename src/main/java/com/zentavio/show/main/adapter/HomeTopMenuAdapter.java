/*
 * Shows a menu of ServerItem entries, each as an icon and a label in item_common_menu; the holder
 * finds both views once when it is created, and onBindViewHolder only sets them.
 */
package com.zentavio.show.main.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentavio.R;
import com.zentavio.base.BaseViewHoler;
import com.zentavio.base.MyBaseAdapter;
import com.zentavio.entity.ServerItem;

import java.util.List;

public class HomeTopMenuAdapter extends MyBaseAdapter<HomeTopMenuAdapter.MyViewHolder, ServerItem> {
    public HomeTopMenuAdapter(Context context, List<ServerItem> mList){
        super(context,mList);
    }

    @Override
    protected MyViewHolder onCreateViewHolder(ViewGroup parent) {
        return new MyViewHolder(mContext, R.layout.item_common_menu);
    }

    @Override
    protected void onBindViewHolder(MyViewHolder holder, int position, ServerItem item) {
        // The icon comes from a resource id stored on the item, not from a URL, so no image
        // loading happens here.
        holder.item_iv.setImageResource(item.getIconId());
        holder.item_tv.setText(item.getName());
    }

    class MyViewHolder extends BaseViewHoler {
        ImageView item_iv;
        TextView item_tv;
        public MyViewHolder(Context mContext, int layoutId) {
            super(mContext, layoutId);
            item_iv = mRoot.findViewById(R.id.item_iv);
            item_tv = mRoot.findViewById(R.id.item_tv);
        }
    }
}
