/*
 * A labelled form row that reads its label, hint, unit, mode and input kind from XML attributes,
 * inflates a fixed layout into itself and shows either a read-only text or an editable field on
 * the right. The constructor must read every attribute before init runs, because init uses those
 * fields once to set visibilities, hints and input limits. After that, the setters and
 * getTextContent choose between the text view and the edit field with the same rightType test.
 * Every text change in the edit field is passed as a String to the optional
 * EditTextChangeListener.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentavio.R;

public class FormRowView extends LinearLayout {

    private String hintText;
    private String leftText;
    private String unitText;
    private int rightType; // 输入框右侧类型
    private int formInputType; // 输入框可输入的类型
    private boolean lineShow; // 底部是否显示
    private boolean formBottomArrowShow; // Form类型显示的时候底部箭头是否显示

    private ImageView right_arrow_iv;
    private Context mContext;
    private TextView left_tv;
    private TextView right_tv;
    private TextView unit_tv;
    private EditText right_et;
    private View bottom_line;

    public FormRowView(Context context) {
        this(context, null);
    }

    public FormRowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FormRowView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FormRowView);
        leftText = a.getString(R.styleable.FormRowView_frvLeftText);
        hintText = a.getString(R.styleable.FormRowView_frvHint);
        unitText = a.getString(R.styleable.FormRowView_frvUnitText);
        // Without the attribute the row defaults to 1, the editable field. Only 0 selects the
        // read-only text view, so any other number also means editable.
        rightType = a.getInt(R.styleable.FormRowView_frvRightType, 1);
        // Defaults to 0, which leaves the edit field's input type and filters as the layout
        // defines them.
        formInputType = a.getInt(R.styleable.FormRowView_frvInputType, 0);
        lineShow = a.getBoolean(R.styleable.FormRowView_frvLineShow, true);
        formBottomArrowShow = a.getBoolean(R.styleable.FormRowView_frvArrowShow, false);
        a.recycle();
        init();
    }

    private void init() {
        LayoutInflater.from(mContext).inflate(R.layout.layout_form_row, this);
        left_tv = (TextView) findViewById(R.id.left_tv);
        right_tv = (TextView) findViewById(R.id.right_tv);
        unit_tv = (TextView) findViewById(R.id.unit_tv);
        right_et = (EditText) findViewById(R.id.right_et);
        bottom_line = findViewById(R.id.bottom_line);
        right_arrow_iv = (ImageView) findViewById(R.id.right_arrow_iv);
        right_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // This also fires when setTextContent writes the edit field, not only on typing,
                // so a listener sees changes made by code. Changes made before a listener is set
                // are not reported later.
                if (null != mEditTextChangeListener) {
                    mEditTextChangeListener.change(charSequence.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        if (TextUtils.isEmpty(leftText)) {
            left_tv.setVisibility(GONE);
        } else {
            left_tv.setVisibility(VISIBLE);
            left_tv.setText(leftText);
        }
        right_arrow_iv.setVisibility(formBottomArrowShow ? VISIBLE : GONE);
        // Only one of the two right-hand views is visible. The hint goes to whichever one is
        // shown, and setHintText, getTextContent and setTextContent repeat this same test.
        if (rightType == 0) {
            right_tv.setVisibility(VISIBLE);
            right_et.setVisibility(GONE);
            right_tv.setHint(hintText);
        } else {
            right_tv.setVisibility(GONE);
            right_et.setVisibility(VISIBLE);
            right_et.setHint(hintText);
        }
        if (TextUtils.isEmpty(unitText)) {
            unit_tv.setVisibility(GONE);
        } else {
            unit_tv.setVisibility(VISIBLE);
            unit_tv.setText(unitText);
        }
        switch (formInputType) {
            case 1:
                // This is the number class without the signed or decimal flags, so the keyboard
                // offers digits only.
                right_et.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            case 2:
                // This replaces any filters from the layout with MoneyValueFilter, which admits
                // digits and one point with at most two decimals. A point typed at the start
                // becomes "0.", and after a lone "0" only a point is accepted. The input type is
                // left unchanged.
                right_et.setFilters(new InputFilter[]{new MoneyValueFilter()});
                break;
            default:
                break;
        }
        bottom_line.setVisibility(lineShow ? VISIBLE : GONE);
    }

    public void setLeftText(String leftText) {
        this.leftText = leftText;
        // This shows the label even if init hid it for an empty attribute. A null argument becomes
        // the text "null" through the concatenation.
        left_tv.setVisibility(View.VISIBLE);
        left_tv.setText(leftText + "");
    }

    public void setHintText(String hintText) {
        this.hintText = hintText;
        if (rightType == 0) {
            right_tv.setHint(hintText);
        } else {
            right_et.setHint(hintText);
        }
    }

    public String getTextContent() {
        if (rightType == 0) {
            // The value is trimmed, so text made only of spaces reads back as an empty string.
            return right_tv.getText().toString().trim();
        } else {
            return right_et.getText().toString().trim();
        }
    }

    public void setTextContent(String textContent) {
        if (rightType == 0) {
            // Null and empty both clear the view, so a null argument is never shown as "null".
            if (TextUtils.isEmpty(textContent)) {
                right_tv.setText("");
            } else {
                right_tv.setText(textContent + "");
            }
        } else {
            if (TextUtils.isEmpty(textContent)) {
                right_et.setText("");
            } else {
                right_et.setText(textContent + "");
            }
        }
    }

    /**
     * Gives callers direct access to the edit field, for example to add filters or listeners. The
     * field exists even when rightType 0 hides it.
     */
    public EditText getRight_et() {
        return right_et;
    }

    private EditTextChangeListener mEditTextChangeListener;

    public void setEditTextChangeListener(EditTextChangeListener editTextChangeListener) {
        mEditTextChangeListener = editTextChangeListener;
    }

    public interface EditTextChangeListener {
        void change(String text);
    }

}
