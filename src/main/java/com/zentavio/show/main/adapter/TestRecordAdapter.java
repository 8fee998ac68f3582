/*
 * Holds Knowledge items in a BaseQuickAdapter list with the caller's row layout; convert sets no
 * views, so each row shows its layout unchanged.
 */
package com.zentavio.show.main.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zentavio.entity.Knowledge;

import java.util.List;

public class TestRecordAdapter extends BaseQuickAdapter<Knowledge, BaseViewHolder> {

    public TestRecordAdapter(int layoutResId, @Nullable List<Knowledge> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Knowledge item) {

    }
}
