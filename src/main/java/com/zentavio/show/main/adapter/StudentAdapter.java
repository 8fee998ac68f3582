/*
 * Lists ParentStudent entries with name, avatar and a selection tick. mStudentId, set through
 * setmStudentId, decides which row is ticked; a click on another row calls notifyDataSetChanged
 * and passes that row's relation id and student id to the SelectListener, while the tick moves
 * only when the caller sets the new id.
 */
package com.zentavio.show.main.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zentavio.R;
import com.zentavio.model.ParentStudent;
import com.zentavio.utils.ImageUtils;

import java.util.List;

public class StudentAdapter extends BaseQuickAdapter<ParentStudent, BaseViewHolder> {
    /**
     * Starts at 0, so until setmStudentId runs, only an item whose id is 0 shows as selected.
     */
    private int mStudentId;
    private SelectListener mSelectListener;
    public StudentAdapter(int layoutResId, @Nullable List<ParentStudent> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ParentStudent item) {
        helper.setText(R.id.item_tv, item.getName());
        ImageUtils.showHead(mContext, item.getImageUrl(), (ImageView) helper.getView(R.id.header_iv));

        ((ImageView) helper.getView(R.id.item_iv))
                .setImageResource(mStudentId == item.getId() ? R.mipmap.selected_icon : R.mipmap.no_selected_icon);

        helper.getView(R.id.item_layout).setOnClickListener(v -> {
            // Clicking the row that is already ticked does nothing.
            if(item.getId() != mStudentId){
                notifyDataSetChanged();
                if(null != mSelectListener){
                    mSelectListener.select(item.getRelationId(), item.getId());
                }
            }
        });
    }

    public void setmStudentId(int mStudentId) {
        this.mStudentId = mStudentId;
        notifyDataSetChanged();
    }

    public void setSelectListener(SelectListener selectListener){
        mSelectListener = selectListener;
    }

    public interface SelectListener{
        void select(int parentRelationId, int studentId);
    }
}
