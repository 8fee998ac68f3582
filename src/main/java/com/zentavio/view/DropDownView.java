package com.zentavio.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentavio.R;

/**
 * A form row showing a label and the picked value; the screen sets the click listener that opens
 * the picker. In XML the label is android:text and the placeholder android:hint.
 */
public class DropDownView extends LinearLayout {

    private TextView left_tv, right_tv;

    public DropDownView(Context context) {
        this(context, null);
    }

    public DropDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text, android.R.attr.hint});
        CharSequence label = a.getText(0);
        CharSequence hint = a.getText(1);
        a.recycle();
        LayoutInflater.from(context).inflate(R.layout.layout_edit_row, this);
        left_tv = findViewById(R.id.left_tv);
        right_tv = findViewById(R.id.right_tv);
        findViewById(R.id.right_et).setVisibility(GONE);
        right_tv.setVisibility(VISIBLE);
        right_tv.setHint(hint);
        left_tv.setVisibility(TextUtils.isEmpty(label) ? GONE : VISIBLE);
        left_tv.setText(label);
    }

    public void setDropText(String text) {
        right_tv.setText(text);
    }
}
