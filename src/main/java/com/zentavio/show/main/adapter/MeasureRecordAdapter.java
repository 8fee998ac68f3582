/*
 * Lists MeasureRecord entries, one row each, showing the creation date and four results: naked and
 * corrected values for the left side and for the right side.
 */
package com.zentavio.show.main.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zentavio.R;
import com.zentavio.entity.MeasureRecord;

import java.util.List;

public class MeasureRecordAdapter extends BaseQuickAdapter<MeasureRecord, BaseViewHolder> {
    public MeasureRecordAdapter(int layoutResId, @Nullable List<MeasureRecord> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MeasureRecord item) {
        // Each getter's value goes straight into setText with no formatting, so the row shows
        // whatever string the record holds.
        helper.setText(R.id.time_tv, item.getCreateDate())
                .setText(R.id.left_nude_tv, item.getNakedLeftResult())
                .setText(R.id.left_correction_tv, item.getCorrectedLeftResult())
                .setText(R.id.right_nude_tv, item.getNakedRightResult())
                .setText(R.id.right_correction_tv, item.getCorrectedRightResult());
    }
}
