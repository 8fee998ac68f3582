/*
 * Draws a 1 px line in the given colour under every visible item of a RecyclerView and reserves a
 * 1 px gap below each item for it.
 */
package com.zentavio.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A 1 px divider in the given colour below every item of a vertical list.
 */
public class CommonItemDecoration extends RecyclerView.ItemDecoration {
    private Paint mPaint;

    public CommonItemDecoration(Context context, int colorRes) {
        mPaint = new Paint();
        mPaint.setColor(ContextCompat.getColor(context, colorRes));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The 1 px bottom offset leaves a gap, so the line drawn at the child's bottom falls in
        // that gap instead of over the next item.
        outRect.set(0, 0, 0, 1);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        // The line spans the list's width inside its padding; for example, a width of 480 with 16
        // px padding on each side draws from 16 to 464.
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int top = child.getBottom();
            c.drawRect(left, top, right, top + 1, mPaint);
        }
    }
}
