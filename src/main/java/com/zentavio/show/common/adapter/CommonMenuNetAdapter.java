/*
 * Supplies the two hooks MyBaseAdapter uses. One hook builds a holder on the item_common_menu
 * layout, and the other fills that holder for one ItemNetBean. Binding passes the thumb url to
 * ImageUtils.showUrlImage and puts the name into the text view.
 */
package com.zentavio.show.common.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentavio.R;
import com.zentavio.base.BaseViewHoler;
import com.zentavio.base.MyBaseAdapter;
import com.zentavio.model.ItemNetBean;
import com.zentavio.utils.ImageUtils;

import java.util.List;

/**
 * Grid of menu items, each a picture loaded from its url and a name.
 */
public class CommonMenuNetAdapter extends MyBaseAdapter<CommonMenuNetAdapter.MyViewHolder, ItemNetBean> {
    public CommonMenuNetAdapter(Context context, List<ItemNetBean> mList) {
        super(context, mList);
    }

    @Override
    protected MyViewHolder onCreateViewHolder(ViewGroup parent) {
        return new MyViewHolder(mContext, R.layout.item_common_menu);
    }

    @Override
    protected void onBindViewHolder(MyViewHolder holder, int position, ItemNetBean item) {
        ImageUtils.showUrlImage(mContext, item.getThumb(), holder.item_iv);
        holder.item_tv.setText(item.getName());
    }

    /**
     * Finds the picture and text views once, when the holder is built, so each bind only sets
     * their content.
     */
    class MyViewHolder extends BaseViewHoler {
        ImageView item_iv;
        TextView item_tv;

        public MyViewHolder(Context mContext, int layoutId) {
            super(mContext, layoutId);
            item_iv = findViewById(R.id.item_iv);
            item_tv = findViewById(R.id.item_tv);
        }
    }
}
