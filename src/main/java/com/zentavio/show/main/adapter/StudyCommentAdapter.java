/*
 * Lists StudyComment entries as rows showing the commenter's nickname, the creation date and the
 * comment text, each written by its getter into its own text view.
 */
package com.zentavio.show.main.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zentavio.R;
import com.zentavio.entity.StudyComment;

import java.util.List;

public class StudyCommentAdapter extends BaseQuickAdapter<StudyComment, BaseViewHolder> {

    public StudyCommentAdapter(int layoutResId, @Nullable List<StudyComment> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StudyComment item) {
        helper.setText(R.id.name_tv, item.getNickName())
                .setText(R.id.time_tv, item.getCreateDate())
                .setText(R.id.content_tv, item.getContent());
    }
}
