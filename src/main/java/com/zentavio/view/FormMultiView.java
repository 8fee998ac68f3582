/*
 * Builds a labelled input row from layout_multi_line, configured from XML attributes and then from
 * setters. It has an optional left label and an optional unit text after the field. Each text
 * change in the field is passed on as a string to EditTextChangeListener. getTextContent returns
 * the trimmed field text.
 */
package com.zentavio.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentavio.R;

public class FormMultiView extends LinearLayout {

    private TextView left_tv, unit_tv;
    private EditText right_et;
    private Context mContext;
    private String leftText, hintText, unitText;
    private EditTextChangeListener mEditTextChangeListener;

    public FormMultiView(Context context) {
        this(context, null);
    }

    public FormMultiView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FormMultiView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // Attributes are read and recycled before init, which decides from them whether the label
        // and unit are shown.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FormMultiView);
        leftText = typedArray.getString(R.styleable.FormMultiView_fmvLeftText);
        hintText = typedArray.getString(R.styleable.FormMultiView_fmvHint);
        unitText = typedArray.getString(R.styleable.FormMultiView_fmvUnitText);
        typedArray.recycle();
        init();
    }

    private void init() {
        LayoutInflater.from(mContext).inflate(R.layout.layout_multi_line, this);
        left_tv = findViewById(R.id.left_tv);
        unit_tv = findViewById(R.id.unit_tv);
        right_et = findViewById(R.id.right_et);
        // Also fires for setTextContent, since setText changes the text; nothing is sent until a
        // listener is set.
        right_et.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (mEditTextChangeListener != null) {
                    mEditTextChangeListener.change(charSequence.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        if (TextUtils.isEmpty(leftText)) {
            left_tv.setVisibility(View.GONE);
        } else {
            left_tv.setVisibility(View.VISIBLE);
            left_tv.setText(leftText + "");
        }
        right_et.setHint(hintText);
        // The unit view shows only for a non-empty unit, and no setter changes it afterwards.
        if (TextUtils.isEmpty(unitText)) {
            unit_tv.setVisibility(View.GONE);
        } else {
            unit_tv.setVisibility(View.VISIBLE);
            unit_tv.setText(unitText);
        }
    }

    /**
     * Unlike at construction, the label is made visible even for empty text; a null text shows as
     * the word null.
     */
    public void setLeftText(String text) {
        leftText = text;
        left_tv.setVisibility(View.VISIBLE);
        left_tv.setText("" + text);
    }

    public void setHintText(String hint) {
        hintText = hint;
        right_et.setHint(hint);
    }

    /**
     * Leading and trailing spaces are stripped before returning.
     */
    public String getTextContent() {
        return right_et.getText().toString().trim();
    }

    /**
     * Null or empty content clears the field.
     */
    public void setTextContent(String content) {
        if (TextUtils.isEmpty(content)) {
            right_et.setText("");
        } else {
            right_et.setText("" + content);
        }
    }

    public EditText getRight_et() {
        return right_et;
    }

    public void setEditTextChangeListener(EditTextChangeListener editTextChangeListener) {
        mEditTextChangeListener = editTextChangeListener;
    }

    public interface EditTextChangeListener {
        void change(String content);
    }
}
