package com.zentavio.view;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.DigitsKeyListener;

/**
 * 金额输入框对小数点及小数位数的处理
 */
public class MoneyValueFilter extends DigitsKeyListener {

    /**
     * Amount input filter: only digits and one decimal point, no sign, and at most `digits` places
     * after the point.
     */
    private static final String TAG = "MoneyValueFilter";

    // 小数位数
    private int digits = 2;


    public MoneyValueFilter() {
        // false means no sign is accepted, true means a decimal point is accepted.
        super(false, true);
    }

    public MoneyValueFilter setDigits(int d) {
        digits = d;
        return this;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end,
                               Spanned dest, int dstart, int dend) {

        CharSequence out = super.filter(source, start, end, dest, dstart, dend);

        // if changed, replace the source
        // Later checks run on what the digit filter let through, not on the raw input.
        if (out != null) {
            source = out;
            start = 0;
            end = out.length();
        }

        int slen = end - start;

        // if deleting, source is empty
        // and deleting can't break anything
        if (slen == 0) {
            return source;
        }

        // Typing "." at the start gives "0.". If the field is exactly "0", anything but "." is
        // rejected.
        if (source.toString().equals(".") && dstart == 0) {
            return "0.";
        } else if (!source.toString().equals(".") && dest.toString().equals("0")) {
            return "";
        }

        int dlen = dest.length();

        // Find the position of the decimal .
        for (int i = 0; i < dstart; i++) {
            // Example with digits=2: in "12.3", adding "4" at the end counts 4-3+1=2 and is
            // allowed. Adding "5" to "12.34" counts 3 and is rejected.
            if (dest.charAt(i) == '.') {
                // being here means, that a number has
                // been inserted after the dot
                // check if the amount of digits is right
                return (dlen - (i + 1) + slen - (dend - dstart) > digits) ? "" : new SpannableStringBuilder(source,
                        start, end);
            }
        }

        for (int i = start; i < end; ++i) {
            // Example: putting "." after the "1" of "1234" leaves 3 digits after it, so it is
            // rejected.
            if (source.charAt(i) == '.') {

                // being here means, dot has been inserted
                // check if the amount of digits is right
                if ((dlen - dend) + (end - (i + 1)) > digits) return "";
                else break;
            }
        }
        // if the dot is after the inserted part,
        // nothing can break
        return new SpannableStringBuilder(source, start, end);
    }
}
