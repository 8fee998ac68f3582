/*
 * Adapts LocalAlbum items to rows of item_pic_folder through MyBaseAdapter's create and bind
 * hooks. The holder finds its three views once. Each bind then reads the album's picture list to
 * pick the cover and the count.
 */
package com.zentavio.show.common.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentavio.R;
import com.zentavio.base.BaseViewHoler;
import com.zentavio.base.MyBaseAdapter;
import com.zentavio.entity.LocalAlbum;
import com.zentavio.utils.ImageUtils;

import java.util.List;

/**
 * Phone albums: the first picture as cover, the album name and its number of pictures.
 */
public class PicFolderAdapter extends MyBaseAdapter<PicFolderAdapter.MyViewHolder, LocalAlbum> {
    public PicFolderAdapter(Context context, List<LocalAlbum> mList) {
        super(context, mList);
    }

    @Override
    protected MyViewHolder onCreateViewHolder(ViewGroup parent) {
        return new MyViewHolder(mContext, R.layout.item_pic_folder);
    }

    @Override
    protected void onBindViewHolder(MyViewHolder holder, int position, LocalAlbum item) {
        // The list is checked for null and for emptiness before get(0), which would otherwise
        // throw. For example, an album with 12 pictures shows its first picture and "(12)".
        if (item.getLocalPicList() != null && item.getLocalPicList().size() > 0) {
            ImageUtils.showFileImage(mContext, item.getLocalPicList().get(0).getPath(), holder.item_iv);
            holder.num_tv.setText("(" + item.getLocalPicList().size() + ")");
        } else {
            // A null or empty album shows "(0)", and no cover image is loaded for it.
            holder.num_tv.setText("(0)");
        }
        holder.name_tv.setText(item.getName());
    }

    class MyViewHolder extends BaseViewHoler {
        ImageView item_iv;
        TextView name_tv;
        TextView num_tv;

        public MyViewHolder(Context mContext, int layoutId) {
            super(mContext, layoutId);
            item_iv = findViewById(R.id.item_iv);
            name_tv = findViewById(R.id.name_tv);
            num_tv = findViewById(R.id.num_tv);
        }
    }
}
