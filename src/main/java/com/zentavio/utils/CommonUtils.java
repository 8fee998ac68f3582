/*
 * Small static helpers for building screens. They add a label and value row to a LinearLayout,
 * copy string arrays into new lists, map an integer type to a two-digit code, and set up a
 * vertical RecyclerView with a divider.
 */
package com.zentavio.utils;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import com.zentavio.R;
import com.zentavio.view.CommonItemDecoration;
import com.zentavio.view.FormRowView;

import java.util.ArrayList;
import java.util.List;

public class CommonUtils {

    public static final String[] carTypeArray = {"01", "02", "51", "52"};

    public static void buildDetailView(Context context, LinearLayout rootView, String left, String right) {
        FormRowView detailRow = new FormRowView(context);
        detailRow.setLeftText(left);
        detailRow.setTextContent(right);
        rootView.addView(detailRow);
    }

    /**
     * Returns a new modifiable ArrayList on each call, so callers may add or remove items freely.
     */
    public static List<String> getDataList(Context context, int idString) {
        List<String> iniData = new ArrayList<>();
        String[] data = context.getResources().getStringArray(idString);
        for (int i = 0; i < data.length; i++) {
            iniData.add(data[i]);
        }
        return iniData;
    }

    public static List<String> arrayToList(String[] array) {
        List<String> iniData = new ArrayList<>();
        for (int i = 0; i < array.length; i++) {
            iniData.add(array[i]);
        }
        return iniData;
    }

    /**
     * Types 0 to 3 index the fixed table; type 4 and above give type minus one as text,
     * zero-padded below 10. For example, 5 gives "04" and 12 gives "11". Negative types throw
     * ArrayIndexOutOfBoundsException.
     */
    public static String getWzCarType(int type) {
        if (type < 4) {
            return carTypeArray[type];
        } else {
            int index = type - 1;
            // Only one leading zero is added, so an index of 100 or more comes out with three or
            // more digits.
            return index < 10 ? "0" + index : "" + index;
        }
    }

    public static void buildVerticalRV(Context context, RecyclerView mRecyclerView) {
        //垂直布局线性布局
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context,
                LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // addItemDecoration appends, so calling this twice on the same RecyclerView draws the
        // divider twice.
        mRecyclerView.addItemDecoration(new CommonItemDecoration(context, R.color.gray_line_bg));
    }
}
