/*
 * Binds Study items into rows with a type label, study level, title, comment count and thumbnail.
 * For type 2 items it chooses between a play badge and a progress ring: when mType is 0 the
 * progress comes from StudyUtils for the given student id, otherwise from the item itself. mType 1
 * also hides the comment icon and count.
 */
package com.zentavio.show.main.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zentavio.R;
import com.zentavio.entity.Study;
import com.zentavio.utils.ImageUtils;
import com.zentavio.utils.StudyUtils;
import com.my.libcore.view.RoundProgressBar;

import java.util.List;

public class StudyAdapter extends BaseQuickAdapter<Study, BaseViewHolder> {
    /**
     * Indexed by type minus one: type 1 takes the first label and type 2 the second.
     */
    private String[] types = new String[]{"图文", "视频"};
    private int mStudentId;
    private int mType;

    private StudyUtils mStudyUtils;
    public StudyAdapter(int layoutResId, @Nullable List<Study> data, StudyUtils studyUtils, int studentId, int type) {
        super(layoutResId, data);
        mStudyUtils = studyUtils;
        mStudentId = studentId;
        mType = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, Study item) {
        int type = item.getType();
        // Types other than 1 and 2 skip setText, so type_tv keeps whatever text the view already
        // had.
        if(type - 1 >= 0 && type - 1 < types.length){
            helper.setText(R.id.type_tv, "种类：" + types[type - 1]);
        }

        // An empty or null level still rewrites the label with nothing after the prefix, so a
        // recycled row never shows the previous item's level.
        if(!TextUtils.isEmpty(item.getLevel())){
            helper.setText(R.id.level_tv, "学习级别：" + item.getLevel());
        }else{
            helper.setText(R.id.level_tv, "学习级别：");
        }

        helper.setText(R.id.title_tv, item.getTitle())
                .setText(R.id.comment_num_tv, "" + item.getCommentSum());
        ImageUtils.showUrlImage(mContext, item.getThumb(), (ImageView) helper.getView(R.id.item_iv));

        helper.getView(R.id.comment_iv).setVisibility(mType ==1 ? View.GONE : View.VISIBLE);
        helper.getView(R.id.comment_num_tv).setVisibility(mType ==1 ? View.GONE : View.VISIBLE);
        // The badge and the progress cover are hidden first and shown again below only for videos.
        helper.getView(R.id.video_iv).setVisibility(View.GONE);
        helper.getView(R.id.cover_layout).setVisibility(View.GONE);

        if(type == 2){//* 类型 1图文 2视频
            Study study = item;
            if(mType ==0){
                study = mStudyUtils.getStudyById(mStudentId, item.getId());
            }
            // No stored record, 0 or 100 shows the play badge; any value in between, say 40, shows
            // the cover with the ring set to 40.
            if(null == study || study.getProgress() == 100 || study.getProgress() == 0){
                helper.getView(R.id.video_iv).setVisibility(View.VISIBLE);
                helper.getView(R.id.cover_layout).setVisibility(View.GONE);

            }else{
                helper.getView(R.id.cover_layout).setVisibility(View.VISIBLE);
                ((RoundProgressBar) helper.getView(R.id.progress_rpg)).setProgress(study.getProgress());
            }
        }

    }
}
