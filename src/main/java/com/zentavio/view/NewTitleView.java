/*
 * A section header with a title and an optional "more" link. The constructor reads the title and
 * the link flag from XML, init inflates the layout and applies them, and later calls to
 * setTitleText or setShowRight change the views directly. A click on the link is forwarded to the
 * last OnMoreClickListener set, if there is one.
 */
package com.zentavio.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentavio.R;

public class NewTitleView extends LinearLayout {

    private String titleText;
    private boolean showRight;
    private Context mContext;
    private TextView title_tv;
    private TextView more_tv;

    public NewTitleView(Context context) {
        this(context, null);
    }

    public NewTitleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewTitleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // The "more" link is hidden by default.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NewTitleView);
        titleText = a.getString(R.styleable.NewTitleView_ntvTitleText);
        showRight = a.getBoolean(R.styleable.NewTitleView_ntvShowRight, false);
        a.recycle();
        init();
    }

    private void init() {
        LayoutInflater.from(mContext).inflate(R.layout.layout_new_titleview, this);
        title_tv = (TextView) findViewById(R.id.title_tv);
        more_tv = (TextView) findViewById(R.id.more_tv);
        // A missing title attribute keeps the layout's own text, while setTitleText writes its
        // argument as it is.
        if (!TextUtils.isEmpty(titleText)) {
            title_tv.setText(titleText);
        }
        more_tv.setVisibility(showRight ? VISIBLE : GONE);
        // The listener is set even while the link is hidden. Clicks do nothing until
        // setOnMoreClickListener is called.
        more_tv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mOnMoreClickListener) {
                    mOnMoreClickListener.moreClick();
                }
            }
        });
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
        title_tv.setText(titleText);
    }

    public void setShowRight(boolean showRight) {
        this.showRight = showRight;
        more_tv.setVisibility(showRight ? VISIBLE : GONE);
    }

    private OnMoreClickListener mOnMoreClickListener;

    /**
     * This replaces any earlier listener. Passing null turns clicks on the link back into no-ops.
     */
    public void setOnMoreClickListener(OnMoreClickListener onMoreClickListener) {
        mOnMoreClickListener = onMoreClickListener;
    }

    public interface OnMoreClickListener {
        void moreClick();
    }
}
