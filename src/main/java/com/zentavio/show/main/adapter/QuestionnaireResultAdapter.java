/*
 * Adapts QuestionnaireResult items for a BaseQuickAdapter list using the given row layout; convert
 * writes nothing, so every row stays as the layout inflates it.
 */
package com.zentavio.show.main.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zentavio.entity.QuestionnaireResult;

import java.util.List;

public class QuestionnaireResultAdapter extends BaseQuickAdapter<QuestionnaireResult, BaseViewHolder> {

    public QuestionnaireResultAdapter(int layoutResId, @Nullable List<QuestionnaireResult> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, QuestionnaireResult item) {

    }
}
