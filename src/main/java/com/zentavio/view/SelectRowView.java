/*
 * A yes/no row whose selection is kept in mOption: 1 for yes, 0 for no and -1 for none. Taps on
 * the two areas call change with 1 or 0, and change toggles: picking the current option again
 * clears it, and picking the other one moves the highlight. The constructor runs init before
 * applying the XML option, because change restyles views that exist only after inflation.
 */
package com.zentavio.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentavio.R;

public class SelectRowView extends LinearLayout {

    private String leftText;
    private String yesText;
    private String noText;
    private int mOption = -1;
    private Context mContext;
    private TextView left_tv;
    private RelativeLayout yes_layout;
    private RelativeLayout no_layout;
    private TextView yes_tv;
    private TextView no_tv;

    public SelectRowView(Context context) {
        this(context, null);
    }

    public SelectRowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectRowView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        // Without the option attribute, the row starts with no choice (-1).
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SelectRowView);
        leftText = a.getString(R.styleable.SelectRowView_srvLeftText);
        int option = a.getInt(R.styleable.SelectRowView_srvOption, -1);
        a.recycle();
        init();
        // With no option attribute this calls change(-1). Since mOption is already -1, it takes
        // the clearing branch, which paints both choices gray and keeps -1.
        change(option);
    }

    private void init() {
        LayoutInflater.from(mContext).inflate(R.layout.layout_select_row, this);
        left_tv = (TextView) findViewById(R.id.left_tv);
        yes_layout = (RelativeLayout) findViewById(R.id.yes_layout);
        no_layout = (RelativeLayout) findViewById(R.id.no_layout);
        yes_tv = (TextView) findViewById(R.id.yes_tv);
        no_tv = (TextView) findViewById(R.id.no_tv);
        yes_layout.setOnClickListener(view -> change(1));
        no_layout.setOnClickListener(view -> change(0));
        if (TextUtils.isEmpty(leftText)) {
            left_tv.setVisibility(GONE);
        } else {
            left_tv.setVisibility(VISIBLE);
            left_tv.setText(leftText);
        }
    }

    /**
     * Example: starting from 1, change(1) clears the choice to -1, while change(0) highlights no
     * and grays yes. Values other than 0 and 1 are stored but leave both views unchanged, unless
     * they equal the current option, in which case the choice is cleared to -1.
     */
    public void change(int option) {
        if (mOption == option) {
            mOption = -1;
            yes_tv.setTextColor(mContext.getResources().getColor(R.color.common_text_color));
            yes_tv.setBackgroundResource(R.drawable.gray_fillet_stroke1);
            no_tv.setTextColor(mContext.getResources().getColor(R.color.common_text_color));
            no_tv.setBackgroundResource(R.drawable.gray_fillet_stroke1);
        } else {
            mOption = option;
            if (mOption == 1) {
                yes_tv.setTextColor(mContext.getResources().getColor(R.color.title_text));
                yes_tv.setBackgroundResource(R.drawable.blue_fillet_stroke1);
                no_tv.setTextColor(mContext.getResources().getColor(R.color.common_text_color));
                no_tv.setBackgroundResource(R.drawable.gray_fillet_stroke1);
            } else if (mOption == 0) {
                no_tv.setTextColor(mContext.getResources().getColor(R.color.title_text));
                no_tv.setBackgroundResource(R.drawable.blue_fillet_stroke1);
                yes_tv.setTextColor(mContext.getResources().getColor(R.color.common_text_color));
                yes_tv.setBackgroundResource(R.drawable.gray_fillet_stroke1);
            }
        }
    }

    public void setLeftText(String leftText) {
        this.leftText = leftText;
        left_tv.setVisibility(View.VISIBLE);
        // This shows the label even if init hid it. A null argument is shown as "null" because of
        // the concatenation.
        left_tv.setText(leftText + "");
    }

    public void setYesText(String yesText) {
        this.yesText = yesText;
        // Empty or null leaves the current label on the view, though the field still stores the
        // argument.
        if (!TextUtils.isEmpty(yesText)) {
            yes_tv.setText(yesText);
        }
    }

    public void setNoText(String noText) {
        this.noText = noText;
        if (!TextUtils.isEmpty(noText)) {
            no_tv.setText(noText);
        }
    }

    public int getmOption() {
        return mOption;
    }

    /**
     * True only for yes; both no and no choice give false.
     */
    public boolean getmOptionB() {
        return mOption == 1;
    }

    /**
     * Returns the label currently shown on the chosen option, so it follows setYesText and
     * setNoText. It returns an empty string when nothing is chosen.
     */
    public String getSelectText() {
        String selectText = "";
        switch (mOption) {
            case 0:
                selectText = no_tv.getText().toString();
                break;
            case 1:
                selectText = yes_tv.getText().toString();
                break;
            default:
                break;
        }
        return selectText;
    }

}
