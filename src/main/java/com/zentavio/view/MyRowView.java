/*
 * A row with a left icon, a title and a content text, all read from XML attributes before init
 * inflates the layout and fills the views once. The three setters then update both the stored
 * field and the matching view.
 */
package com.zentavio.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentavio.R;

public class MyRowView extends LinearLayout {

    private String myTitleText;
    private String myContentText;
    private int myLeftImage;
    private Context mContext;
    private ImageView left_icon_iv;
    private TextView title_tv;
    private TextView content_tv;

    public MyRowView(Context context) {
        this(context, null);
    }

    public MyRowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyRowView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MyRowView);
        // Without the attribute, a color resource is used as the default, and setImageResource in
        // init draws it as the icon.
        myLeftImage = a.getResourceId(R.styleable.MyRowView_mrvLeftImage, R.color.green_bg);
        myTitleText = a.getString(R.styleable.MyRowView_mrvTitleText);
        myContentText = a.getString(R.styleable.MyRowView_mrvContentText);
        a.recycle();
        init();
    }

    private void init() {
        LayoutInflater.from(mContext).inflate(R.layout.layout_my_row, this);
        left_icon_iv = (ImageView) findViewById(R.id.left_icon_iv);
        title_tv = (TextView) findViewById(R.id.title_tv);
        content_tv = (TextView) findViewById(R.id.content_tv);
        left_icon_iv.setImageResource(myLeftImage);
        // An empty or missing attribute leaves whatever text the layout itself put in the view.
        if (!TextUtils.isEmpty(myTitleText)) {
            title_tv.setText(myTitleText + "");
        }
        if (!TextUtils.isEmpty(myContentText)) {
            content_tv.setText(myContentText + "");
        }
    }

    public void setLeftImage(int resId) {
        myLeftImage = resId;
        left_icon_iv.setImageResource(myLeftImage);
    }

    public void setTitleText(String titleText) {
        myTitleText = titleText;
        // Unlike setContentText below, a null title is shown as "null" because of the
        // concatenation.
        title_tv.setText(myTitleText + "");
    }

    public void setContentText(String contentText) {
        myContentText = contentText;
        // Null is shown as an empty text.
        content_tv.setText(myContentText == null ? "" : myContentText);
    }
}
