/*
 * Shows a list of strings as a drop-down popup anchored below a given view and reports which item
 * was picked. The constructors build a ListView inside a focusable PopupWindow once. setmDatas or
 * showPopup(List) then swap in a fresh adapter over a new list, and showPopup dims the host window
 * while the popup is open. Any dismissal restores the window alpha and calls the optional dismiss
 * listener, and a tap on an item also reports both the string and its position.
 */
package com.zentavio.utils;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.zentavio.R;
import com.my.libcore.utils.DensityUtils;
import com.my.libcore.utils.MyWindowUtils;

import java.util.ArrayList;
import java.util.List;

public class DropListPopup {
    private Context mContext;
    private View mainView = null;
    private ListView mListView;
    private PopupWindow listPopup;
    private ArrayAdapter<String> adapter;
    /**
     * Starts empty so initPopup can bind an adapter before any data is set; showPopup later sizes
     * the popup from this list's size.
     */
    private List<String> mDatas = new ArrayList<>();
    private PopupItemClickListener mListener;

    public PopupDismissListener mPopupDismissListener;

    public interface PopupItemClickListener {
        void onClick(String data);

        void onClickPosition(int position);
    }

    public interface PopupDismissListener {
        void dismiss();
    }

    public DropListPopup(Context context, View view) {
        mContext = context;
        mainView = view;
        initPopup();
    }

    public DropListPopup(Context context, View view, PopupItemClickListener mListener) {
        mContext = context;
        mainView = view;
        this.mListener = mListener;
        initPopup();
    }

    public void setPopupItemClick(PopupItemClickListener mListener) {
        this.mListener = mListener;
    }

    public void setPopupDismissListener(PopupDismissListener mPopupDismissListener) {
        this.mPopupDismissListener = mPopupDismissListener;
    }

    /**
     * 设置其他数据
     */
    public void setmDatas(List<String> mDatas) {
        // Replaces the list and binds a new adapter to it instead of refilling the old one; the
        // popup height is worked out later in showPopup from this list.
        this.mDatas = mDatas;
        adapter = new ArrayAdapter<>(mContext, R.layout.item_drop_list_text, R.id.item_tv, this.mDatas);
        mListView.setAdapter(adapter);
    }

    /**
     * 默认的显示
     */
    public void showPopup() {

        // Dims the host window to 85% alpha; the dismiss listener set in initPopup puts it back to
        // 1.
        MyWindowUtils.changeWindowAlpha(mContext, 0.85f);

        // More than five rows get a fixed 256dp height so the list scrolls inside it; for example
        // 8 items give 256dp, while 3 items wrap their content.
        listPopup.setHeight(mDatas.size() > 5 ? DensityUtils.dp2px(mContext, 256) : WindowManager.LayoutParams.WRAP_CONTENT);

        listPopup.showAsDropDown(mainView);
    }

    public void showPopup(List<String> datas) {

        mDatas = datas;
        adapter = new ArrayAdapter<>(mContext, R.layout.item_drop_list_text, R.id.item_tv, mDatas);
        mListView.setAdapter(adapter);
        adapter.notifyDataSetInvalidated();

        showPopup();

    }

    private void initPopup() {

        mListView = new ListView(mContext);
        adapter = new ArrayAdapter<>(mContext, R.layout.item_drop_list_text, R.id.item_tv, mDatas);
        mListView.setAdapter(adapter);

        mListView.setDivider(mContext.getResources().getDrawable(R.mipmap.normal_line_icon));
        mListView.setDividerHeight(1);

        // The width fills the parent; the height given here is replaced on every showPopup call.
        listPopup = new PopupWindow(mListView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        listPopup.setFocusable(true);

        // The colour int has a zero alpha byte, so the popup background draws transparent.
        listPopup.setBackgroundDrawable(new ColorDrawable(0xffffff));

        listPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                MyWindowUtils.changeWindowAlpha(mContext, 1f);

                if (mPopupDismissListener != null) {
                    mPopupDismissListener.dismiss();
                }
            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Closes the popup before reporting the choice; both callbacks get the same tap,
                // first the string and then its position.
                listPopup.dismiss();
                String item = (String) parent.getItemAtPosition(position);

                if (mListener != null) {
                    mListener.onClick(item);
                    mListener.onClickPosition(position);
                }

            }
        });
    }

    /**
     * 显示反馈类型
     */
    public void showFeedbackTypePopup() {
        // Loads the feedback types string array resource and shows it through showPopup(List),
        // which swaps in a new adapter before sizing and showing.
        showPopup(array2List(mContext.getResources().getStringArray(R.array.feedback_types)));
    }

    /**
     * 将String数组转换成列表
     */
    private List<String> array2List(String[] array) {
        // Copies each array element, in order, into a new mutable list.
        List<String> list = new ArrayList<>();
        for (String aData : array) {
            list.add(aData);
        }
        return list;
    }

}
