/*
 * Keeps a list of items for a RecyclerView and binds each position that is in range through the
 * subclass's three-argument onBindViewHolder. It also attaches a row click handler that reports
 * the holder's current adapter position to a settable listener. refresh and deleteItem change the
 * list and notify the view.
 */
package com.zentavio.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.zentavio.listener.RVItemClickListener;
import com.zentavio.listener.RVItemLongClickListener;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRVAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    protected Context mContext;
    protected LayoutInflater mInflater;
    protected List<T> mDatas=new ArrayList<>();
    protected RVItemClickListener mRvItemClickListener;
    protected RVItemLongClickListener mRvItemLongClickListener;

    public BaseRVAdapter(Context mContext,List<T> datas){
        this.mContext=mContext;
        mDatas=datas;
        mInflater=LayoutInflater.from(mContext);
    }

    @Override
    public void onBindViewHolder(final VH holder, int position) {
        // Binding is skipped when the list is null or has no item at this position.
        if (mDatas!=null&&mDatas.size()>position) {
            onBindViewHolder(holder, position, mDatas.get(position));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so one set after binding still gets
                    // clicks; getAdapterPosition gives the row's position at the moment of the
                    // click, not the one it was bound at.
                    if (mRvItemClickListener!=null){
                        mRvItemClickListener.onItemClick(holder.getAdapterPosition());
                    }
                }
            });
        }
    }

    protected abstract void onBindViewHolder(VH holder, int position, T t);

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public void setRvItemClickListener(RVItemClickListener mRvItemClickListener) {
        this.mRvItemClickListener = mRvItemClickListener;
    }

    public void setRvItemLongClickListener(RVItemLongClickListener mRvItemLongClickListener) {
        this.mRvItemLongClickListener = mRvItemLongClickListener;
    }

    /**
     * position must be a valid index; removing before notifyItemRemoved keeps the list and the
     * view's count in step.
     */
    public void deleteItem(int position){
        mDatas.remove(position);
        notifyItemRemoved(position);
    }

    public List<T> getmDatas() {
        return mDatas;
    }

    public void refresh(List<T> mDatas) {
        this.mDatas = mDatas;
        notifyDataSetChanged();
    }
}
