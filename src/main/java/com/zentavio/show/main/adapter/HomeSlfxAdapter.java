/*
 * Fills item_slfx rows from PrescriptionModel items through MyBaseAdapter: onCreateViewHolder
 * builds a MyViewHolder that looks up its three views once, and onBindViewHolder writes the
 * result, a colour bar chosen by position and the description into them.
 */
package com.zentavio.show.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zentavio.R;
import com.zentavio.base.BaseViewHoler;
import com.zentavio.base.MyBaseAdapter;
import com.zentavio.model.PrescriptionModel;

import java.util.List;

public class HomeSlfxAdapter extends MyBaseAdapter<HomeSlfxAdapter.MyViewHolder, PrescriptionModel> {
    public HomeSlfxAdapter(Context context, List<PrescriptionModel> mList){
        super(context,mList);
    }

    @Override
    protected MyViewHolder onCreateViewHolder(ViewGroup parent) {
        return new MyViewHolder(mContext,R.layout.item_slfx);
    }

    @Override
    protected void onBindViewHolder(MyViewHolder holder, int position, PrescriptionModel item) {
        // An empty or null result hides the value with INVISIBLE rather than GONE, so the row
        // keeps the space the text would take.
        if(TextUtils.isEmpty(item.getResult())){
            holder.level_value_tv.setVisibility(View.INVISIBLE);
        }else{
            holder.level_value_tv.setVisibility(View.VISIBLE);
            holder.level_value_tv.setText(item.getResult());
        }

        // Positions 0 to 3 get green, blue, orange and red in that order; position 4 onward skips
        // the call and keeps whatever background the view already has.
        if(position >= 0 && position < bgColors.length){
            holder.level_view.setBackgroundResource(bgColors[position]);
        }

        holder.level_des_tv.setText(item.getDescription());
    }

    class MyViewHolder extends BaseViewHoler{
        TextView level_value_tv;
        View level_view;
        TextView level_des_tv;
        public MyViewHolder(Context mContext, int layoutId) {
            super(mContext, layoutId);
            level_value_tv = findViewById(R.id.level_value_tv);
            level_view = findViewById(R.id.level_view);
            level_des_tv = findViewById(R.id.level_des_tv);
        }
    }

    public static final int[] bgColors = {R.color.home_green, R.color.home_blue, R.color.home_orange, R.color.home_red};
}
