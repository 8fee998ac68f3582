/*
 * A header with an icon, a title, a subtitle and an optional "more" link, styled from XML. The
 * icon, the title color and the title size each have a default, are read in the constructor and
 * are applied once by init. The setters change the stored value and the view together, and a click
 * on the link goes to the OnMoreClickListener if one is set.
 */
package com.zentavio.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentavio.R;
import com.my.libcore.utils.DensityUtils;

public class TitleView extends LinearLayout {

    private String titleText;
    private String subTitleText;
    private boolean showRight;
    private Context mContext;
    private TextView title_tv;
    private TextView sub_title_tv;
    private TextView more_tv;
    private ImageView icon_iv;
    /**
     * This holds a drawable resource id, and titleViewTextColor holds a color resource id, not a
     * resolved color. Both are resolved when they are applied.
     */
    private int titleViewIconId = 0;
    private int titleViewTextColor = 0;
    private int titleTextSize;

    public TitleView(Context context) {
        this(context, null);
    }

    public TitleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleView);
        titleText = a.getString(R.styleable.TitleView_ttvTitle);
        subTitleText = a.getString(R.styleable.TitleView_ttvSubTitle);
        showRight = a.getBoolean(R.styleable.TitleView_ttvShowRight, false);
        titleViewIconId = a.getResourceId(R.styleable.TitleView_ttvTitleViewIcon, R.drawable.title_view_common);
        titleViewTextColor = a.getResourceId(R.styleable.TitleView_ttvTitleViewTextColor, R.color.common_title_view_color);
        // The default size is 16sp converted to pixels through DensityUtils, so the value is in
        // pixels either way.
        titleTextSize = a.getDimensionPixelSize(R.styleable.TitleView_ttvTitleSize, DensityUtils.sp2px(mContext, 16.0F));
        a.recycle();
        init();
    }

    private void init() {
        LayoutInflater.from(mContext).inflate(R.layout.layout_titleview, this);
        icon_iv = (ImageView) findViewById(R.id.icon_iv);
        title_tv = (TextView) findViewById(R.id.title_tv);
        sub_title_tv = (TextView) findViewById(R.id.sub_title_tv);
        more_tv = (TextView) findViewById(R.id.more_tv);
        if (!TextUtils.isEmpty(titleText)) {
            title_tv.setText(titleText);
        }
        if (!TextUtils.isEmpty(subTitleText)) {
            sub_title_tv.setText(subTitleText);
        }
        // COMPLEX_UNIT_PX is needed because titleTextSize is already in pixels. The default sp
        // unit would scale it a second time.
        title_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
        more_tv.setVisibility(showRight ? VISIBLE : GONE);
        icon_iv.setImageResource(titleViewIconId);
        // Only the title gets this color in init. The more link keeps its layout color until
        // setTitleViewTextColor is called.
        title_tv.setTextColor(mContext.getResources().getColor(titleViewTextColor));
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

    public void setTitleViewIconId(int titleViewIconId) {
        this.titleViewIconId = titleViewIconId;
        icon_iv.setImageResource(titleViewIconId);
    }

    /**
     * This expects a color resource id, not a color value, and getColor resolves it for both the
     * title and the link.
     */
    public void setTitleViewTextColor(int titleViewTextColor) {
        this.titleViewTextColor = titleViewTextColor;
        title_tv.setTextColor(mContext.getResources().getColor(titleViewTextColor));
        more_tv.setTextColor(mContext.getResources().getColor(titleViewTextColor));
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
        // Unlike init, this writes the text even when it is empty or null.
        title_tv.setText(titleText);
    }

    public void setShowRight(boolean showRight) {
        this.showRight = showRight;
        more_tv.setVisibility(showRight ? VISIBLE : GONE);
    }

    private OnMoreClickListener mOnMoreClickListener;

    public void setOnMoreClickListener(OnMoreClickListener onMoreClickListener) {
        mOnMoreClickListener = onMoreClickListener;
    }

    public interface OnMoreClickListener {
        void moreClick();
    }
}
