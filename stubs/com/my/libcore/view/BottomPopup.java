// Stand-in for the maker's library com.my.libcore: a popup at the bottom of a parent view listing texts to pick one.
package com.my.libcore.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.my.libcore.utils.DensityUtils;

import java.util.List;

public class BottomPopup {
    private Context mContext;
    private View parent;
    private LinearLayout itemsLayout;
    private PopupWindow popupWindow;
    private ItemClickListener itemClickListener;

    public interface ItemClickListener {
        void onItemClick(int position);
    }

    public BottomPopup(Context context, List<String> items, View parent) {
        this.mContext = context;
        this.parent = parent;
        itemsLayout = new LinearLayout(context);
        itemsLayout.setOrientation(LinearLayout.VERTICAL);
        ScrollView scrollView = new ScrollView(context);
        scrollView.addView(itemsLayout);
        popupWindow = new PopupWindow(scrollView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.setOutsideTouchable(true);
        buildPopup(items);
    }

    /**
     * Replaces the listed texts; the position given to the listener indexes this list.
     */
    public void buildPopup(List<String> items) {
        itemsLayout.removeAllViews();
        int padding = DensityUtils.dp2px(mContext, 14);
        for (int i = 0; i < items.size(); i++) {
            final int position = i;
            TextView textView = new TextView(mContext);
            textView.setText(items.get(i));
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(Color.DKGRAY);
            textView.setPadding(padding, padding, padding, padding);
            textView.setOnClickListener(v -> {
                popupWindow.dismiss();
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            });
            itemsLayout.addView(textView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void showPopup() {
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }
}
