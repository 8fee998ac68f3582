/*
 * Builds one form row from layout_edit_row, configured from XML attributes at construction. The
 * row has an optional left label and an optional bottom line. The right value is shown either as
 * plain text, when ervRightType is 1, or as an editable field. Text changes in the editable field
 * are passed on as strings to EditTextChangeListener. getTextContent and setTextContent work on
 * whichever right view the row type chose.
 */
package com.zentavio.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentavio.R;

public class EditRowView extends LinearLayout {

    private TextView left_tv, right_tv;
    private EditText right_et;
    private Context mContext;
    private EditTextChangeListener mEditTextChangeListener;
    private String leftText, rightText, hintText;
    private boolean formBottomArrowShow, lineShow;
    private int formInputType, rightType, formInputLeftSize;
    private View bottom_line;

    public EditRowView(Context context) {
        this(context, null);

    }

    public EditRowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EditRowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // Attributes are read before init inflates the layout, because init uses them to choose
        // which views are shown.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.EditRowView);
        leftText = typedArray.getString(R.styleable.EditRowView_ervLeftText);
        rightText = typedArray.getString(R.styleable.EditRowView_ervRightText);
        hintText = typedArray.getString(R.styleable.EditRowView_ervHint);
        // Input type codes are 1 for numbers, 2 for decimals with MoneyValueFilter and 3 for a
        // password; the default 6, or any other value, falls through and keeps the input type from
        // the layout.
        formInputType = typedArray.getInt(R.styleable.EditRowView_ervInputType, 6);
        rightType = typedArray.getInt(R.styleable.EditRowView_ervRightType, 0);
        formInputLeftSize = typedArray.getInt(R.styleable.EditRowView_ervInputLeftSize, 0);
        lineShow = typedArray.getBoolean(R.styleable.EditRowView_ervLineShow, true);
        typedArray.recycle();
        init();
    }

    private void init() {
        LayoutInflater.from(mContext).inflate(R.layout.layout_edit_row, this);
        left_tv = findViewById(R.id.left_tv);
        right_tv = findViewById(R.id.right_tv);
        right_et = findViewById(R.id.right_et);
        bottom_line = findViewById(R.id.bottom_line);
        // The watcher also fires on setText calls, so setTextContent reports to the listener;
        // nothing is sent until a listener is set.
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
        // Only type 1 shows the text view; any other value shows the editable field, and the hint
        // goes to whichever one is shown.
        if (rightType == 1) {
            right_tv.setVisibility(View.VISIBLE);
            right_et.setVisibility(View.GONE);
            right_tv.setHint(hintText);
            if (!TextUtils.isEmpty(rightText)) {
                right_tv.setText(rightText);
            }
        } else {
            right_tv.setVisibility(View.GONE);
            right_et.setVisibility(View.VISIBLE);
            right_et.setHint(hintText);
            if (!TextUtils.isEmpty(rightText)) {
                right_et.setText(rightText);
            }
        }
        switch (formInputType) {
            case 1:
                right_et.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            case 2:
                right_et.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                right_et.setFilters(new InputFilter[]{new MoneyValueFilter()});
                break;
            case 3:
                right_et.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                break;
            default:
                break;
        }
        bottom_line.setVisibility(lineShow ? View.VISIBLE : View.GONE);
    }

    /**
     * Replaces the input type set from ervInputType; input filters such as MoneyValueFilter stay
     * in place.
     */
    public void setInputType(int inputType) {
        right_et.setInputType(inputType);
    }

    /**
     * Visibility is not changed, so a label hidden at construction because its text was empty
     * stays hidden; a null text shows as the word null.
     */
    public void setLeftText(String text) {
        leftText = text;
        left_tv.setText("" + text);
    }

    /**
     * Trimmed text of the right view chosen by rightType, so leading and trailing spaces never
     * reach callers.
     */
    public String getTextContent() {
        return (rightType == 1 ? right_tv : right_et).getText().toString().trim();
    }

    /**
     * Null or empty content clears the right view of the current type.
     */
    public void setTextContent(String content) {
        if (rightType == 1) {
            if (TextUtils.isEmpty(content)) {
                right_tv.setText("");
            } else {
                right_tv.setText("" + content);
            }
        } else {
            if (TextUtils.isEmpty(content)) {
                right_et.setText("");
            } else {
                right_et.setText("" + content);
            }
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
