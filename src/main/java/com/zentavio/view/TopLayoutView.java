/*
 * Builds a title bar by inflating a fixed layout into this RelativeLayout and setting up its left
 * text, title, right text, right icon and close icon from XML attributes. The constructor reads
 * the attributes into fields, then init() finds the child views and runs each init step. The
 * public setters change the same fields and rerun only the matching step, so changes made at
 * runtime follow the same visibility rules as XML. Click handlers read the callback fields when a
 * click happens, so callbacks may be registered at any time after construction. Left and close
 * clicks fall back to finishing the hosting Activity.
 */
package com.zentavio.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentavio.R;

public class TopLayoutView extends RelativeLayout {
    private TextView top_left_tv, top_right_tv, top_title_tv;
    private ImageView top_right_iv, top_close_iv;
    private String title;
    private String rightText;
    /**
     * The value -1 means no icon; initRightImage hides the icon view for it, and -1 is also the
     * attribute default.
     */
    private int rightIcon = -1;
    private Context mContext;
    /**
     * Read once in the constructor; no setter changes it afterwards.
     */
    private boolean topShowClose;

    /**
     * The one- and two-argument constructors delegate here, so attributes are read and init() runs
     * exactly once.
     */
    public TopLayoutView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        TypedArray array = context.obtainStyledAttributes(attrs,
                R.styleable.TopLayoutView);
        title = array.getString(R.styleable.TopLayoutView_tlvTitle);
        rightText = array.getString(R.styleable.TopLayoutView_tlvRightText);
        // getResourceId returns the -1 default when tlvRightIcon is absent, which initRightImage
        // then treats as no icon.
        rightIcon = array.getResourceId(R.styleable.TopLayoutView_tlvRightIcon,
                -1);
        topShowClose = array.getBoolean(R.styleable.TopLayoutView_tlvTopShowClose, false);
        // Recycled only after all four reads, since the TypedArray must not be used once recycled.
        array.recycle();
        init();
    }

    public TopLayoutView(Context context) {
        this(context, null);
    }

    public TopLayoutView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init() {
        // Passing this as the root attaches the inflated children directly to this view, so the
        // findViewById calls below can find them; the inflate must come first.
        LayoutInflater.from(mContext).inflate(R.layout.layout_title, this);
        top_left_tv = (TextView) findViewById(R.id.top_left_tv);
        top_title_tv = (TextView) findViewById(R.id.top_title_tv);
        top_right_tv = (TextView) findViewById(R.id.top_right_tv);
        top_right_iv = (ImageView) findViewById(R.id.top_right_iv);
        top_close_iv = (ImageView) findViewById(R.id.top_close_iv);
        // Each init step reads fields filled in by the constructor, so these calls must run after
        // the attributes are read.
        initLeftText();
        initClose();
        initTitle();
        initRightText();
        initRightImage();
    }

    private void initLeftText() {
        top_left_tv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a registered callback the click finishes the Activity, so the context
                // must be an Activity instance or the cast fails at click time.
                if (mOnLeftTextClick != null) {
                    mOnLeftTextClick.click();
                } else {
                    ((Activity) mContext).finish();
                }
            }
        });
    }

    private void initClose() {
        // When the attribute is false, nothing here touches the close view, so it keeps the
        // visibility the inflated layout gives it and gets no click handler.
        if (topShowClose) {
            top_close_iv.setVisibility(topShowClose ? View.VISIBLE : View.GONE);
            top_close_iv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnCloseClick != null) {
                        mOnCloseClick.click();
                    } else {
                        ((Activity) mContext).finish();
                    }
                }
            });
        }
    }

    private void initRightText() {
        // TextUtils.isEmpty treats null and "" alike, so a missing attribute hides the view with
        // GONE, which frees its space in the layout.
        if (!TextUtils.isEmpty(rightText)) {
            top_right_tv.setVisibility(View.VISIBLE);
            top_right_tv.setText(rightText);
            top_right_tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnRightTextClick != null) {
                        mOnRightTextClick.click();
                    }
                }
            });
        } else {
            top_right_tv.setVisibility(View.GONE);
        }
    }

    private void initTitle() {
        if (!TextUtils.isEmpty(title)) {
            top_title_tv.setVisibility(View.VISIBLE);
            top_title_tv.setText(title);
        } else {
            // INVISIBLE keeps the title's space in the layout, unlike the GONE used for empty
            // right text.
            top_title_tv.setVisibility(View.INVISIBLE);
        }
    }

    private void initRightImage() {
        // Only exactly -1 means no icon; any other value is passed to setImageResource.
        if (rightIcon == -1) {
            top_right_iv.setVisibility(View.INVISIBLE);
        } else {
            top_right_iv.setVisibility(View.VISIBLE);
            top_right_iv.setImageResource(rightIcon);
            // The icon shares the right-text callback, so one listener set through
            // setOnRightTextClick serves both views.
            top_right_iv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnRightTextClick != null) {
                        mOnRightTextClick.click();
                    }
                }
            });
        }
    }

    public void setTitle(String title) {
        this.title = title;
        initTitle();
    }

    public void setRightText(String rightText) {
        this.rightText = rightText;
        // Rerunning initRightText replaces the earlier click listener rather than adding a second
        // one.
        initRightText();
    }

    public void setRightIcon(int rightIcon) {
        this.rightIcon = rightIcon;
        initRightImage();
    }

    private OnRightTextClick mOnRightTextClick;
    private OnLeftTextClick mOnLeftTextClick;
    private OnCloseClick mOnCloseClick;

    public interface OnRightTextClick {
        void click();
    }

    /**
     * Read on each click, so passing null makes right-text and right-icon taps do nothing.
     */
    public void setOnRightTextClick(OnRightTextClick mOnRightTextClick) {
        this.mOnRightTextClick = mOnRightTextClick;
    }

    public interface OnLeftTextClick {
        void click();
    }

    public void setOnLeftTextClick(OnLeftTextClick mOnLeftTextClick) {
        this.mOnLeftTextClick = mOnLeftTextClick;
    }

    public interface OnCloseClick {
        void click();
    }

    public void setOnCloseClick(OnCloseClick mOnCloseClick) {
        this.mOnCloseClick = mOnCloseClick;
    }
}
