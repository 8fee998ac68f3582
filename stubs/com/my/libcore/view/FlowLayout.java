// Stand-in for the maker's library com.my.libcore: texts laid out in wrapping lines, each selectable (multi-pick).
package com.my.libcore.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class FlowLayout extends ViewGroup {
    private List<String> texts = new ArrayList<>();
    private List<Boolean> selected = new ArrayList<>();
    private int textColor;
    private int bgRes;
    private int selectTextColor;
    private int selectBgRes;
    private boolean colorSet;
    private OnClickTextListener onClickTextListener;

    public interface OnClickTextListener {
        void onClick(int position);
    }

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Adds one item per text, inflated from itemLayout (whose root is a TextView).
     */
    public void buildLayout(int itemLayout, List<String> list) {
        removeAllViews();
        texts = new ArrayList<>(list);
        selected = new ArrayList<>();
        for (int i = 0; i < texts.size(); i++) {
            final int position = i;
            TextView textView = (TextView) LayoutInflater.from(getContext()).inflate(itemLayout, this, false);
            textView.setText(texts.get(i));
            textView.setOnClickListener(v -> {
                if (onClickTextListener != null) {
                    onClickTextListener.onClick(position);
                }
            });
            addView(textView);
            selected.add(false);
            applyStyle(i);
        }
    }

    /**
     * Colours are colour ints, backgrounds drawable resource ids.
     */
    public void buildColor(int textColor, int bgRes, int selectTextColor, int selectBgRes) {
        this.textColor = textColor;
        this.bgRes = bgRes;
        this.selectTextColor = selectTextColor;
        this.selectBgRes = selectBgRes;
        colorSet = true;
        for (int i = 0; i < getChildCount(); i++) {
            applyStyle(i);
        }
    }

    public void setOnClickTextListener(OnClickTextListener onClickTextListener) {
        this.onClickTextListener = onClickTextListener;
    }

    /**
     * Toggles the selection of the item at position.
     */
    public void selectPosition(int position) {
        selected.set(position, !selected.get(position));
        applyStyle(position);
    }

    public List<String> getSelectTextList() {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < texts.size(); i++) {
            if (selected.get(i)) {
                list.add(texts.get(i));
            }
        }
        return list;
    }

    private void applyStyle(int position) {
        TextView textView = (TextView) getChildAt(position);
        boolean isSelected = selected.get(position);
        textView.setSelected(isSelected);
        if (colorSet) {
            textView.setTextColor(isSelected ? selectTextColor : textColor);
            textView.setBackgroundResource(isSelected ? selectBgRes : bgRes);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        boolean limited = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED;
        int maxLine = widthSize - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int width = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            if (limited && lineWidth > 0 && lineWidth + childWidth > maxLine) {
                height += lineHeight;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
            width = Math.max(width, lineWidth);
        }
        height += lineHeight;
        width += getPaddingLeft() + getPaddingRight();
        height += getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            if (left > getPaddingLeft() && left + childWidth > maxRight) {
                left = getPaddingLeft();
                top += lineHeight;
                lineHeight = 0;
            }
            int childLeft = left + lp.leftMargin;
            int childTop = top + lp.topMargin;
            child.layout(childLeft, childTop, childLeft + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
            left += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
