/*
 * Binds Knowledge items into list rows: title, description and creation date as text, a thumbnail
 * loaded from its URL through ImageUtils, and a video badge.
 */
package com.zentavio.show.main.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zentavio.R;
import com.zentavio.entity.Knowledge;
import com.zentavio.utils.ImageUtils;

import java.util.List;

public class KnowledgeAdapter extends BaseQuickAdapter<Knowledge, BaseViewHolder> {

    public KnowledgeAdapter(int layoutResId, @Nullable List<Knowledge> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Knowledge item) {
        helper.setText(R.id.title_tv, item.getTitle())
                .setText(R.id.content_tv, item.getDescription())
                .setText(R.id.time_tv, item.getCreateDate());
        ImageUtils.showUrlImage(mContext, item.getThumb(), (ImageView) helper.getView(R.id.item_iv));

        // Visibility is set on both branches because rows are recycled; only type 2 shows the
        // badge, and every other type hides it.
        helper.getView(R.id.video_iv).setVisibility(item.getType() == 2? View.VISIBLE: View.GONE);
    }
}
