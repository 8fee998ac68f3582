/*
 * Shows SelfExam items as numbered rows whose option lists are rebuilt on each bind, one inflated
 * layout_option per string from getOptionList.
 */
package com.zentavio.show.main.adapter;

import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zentavio.R;
import com.zentavio.entity.SelfExam;

import java.util.List;

public class SelfExamAdapter extends BaseQuickAdapter<SelfExam, BaseViewHolder> {
    public SelfExamAdapter(int layoutResId, @Nullable List<SelfExam> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelfExam item) {
        helper.setText(R.id.num_tv, "" + (helper.getAdapterPosition() + 1));

        final List<String> questionOptions = item.getOptionList();

        final LinearLayout layout = helper.getView(R.id.option_layout);
        // Clearing first keeps a recycled row from showing the previous item's options next to the
        // new ones.
        layout.removeAllViews();
        for(int i = 0; i < questionOptions.size(); i ++){
            // Only the option text is filled in; the letter, the icon and any click handling in
            // the option layout are left untouched here.
            LinearLayout ll = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.layout_option, null);
            TextView optionContentTv = ll.findViewById(R.id.option_content_tv);
            optionContentTv.setText(questionOptions.get(i));
            layout.addView(ll);
        }

    }
}
