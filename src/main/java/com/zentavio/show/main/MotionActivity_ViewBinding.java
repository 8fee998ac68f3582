/*
 * Connects MotionActivity's annotated fields to views in its layout and routes clicks on the
 * "more" and record views to onViewClicked, then releases all of it in unbind. The single-argument
 * constructor searches the activity's window decor view. Every lookup is required, so a layout
 * missing one of these ids, or holding the wrong view type, fails while binding instead of later.
 * unbind may run only once.
 */
package com.zentavio.show.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentavio.R;

public class MotionActivity_ViewBinding implements Unbinder {
    private MotionActivity target;

    /**
     * The views holding click listeners are kept so unbind can detach the listeners after the
     * target's fields are cleared.
     */
    private View moreTvView;
    private View recordTvView;

    @UiThread
    public MotionActivity_ViewBinding(MotionActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MotionActivity_ViewBinding(final MotionActivity target, View source) {
        this.target = target;

        View view;
        target.noDataTv = Utils.findRequiredViewAsType(source, R.id.no_data_tv, "field 'noDataTv'", TextView.class);
        target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.more_tv, "field 'moreTv' and method 'onViewClicked'");
        target.moreTv = Utils.castView(view, R.id.more_tv, "field 'moreTv'", TextView.class);
        moreTvView = view;
        // The debouncing listener ignores a second click that arrives before the first has been
        // handled on the main thread, so a fast double tap does not request two pages.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ydTv = Utils.findRequiredViewAsType(source, R.id.yd_tv, "field 'ydTv'", TextView.class);
        target.ydIv = Utils.findRequiredViewAsType(source, R.id.yd_iv, "field 'ydIv'", ImageView.class);
        target.ydLayout = Utils.findRequiredViewAsType(source, R.id.yd_layout, "field 'ydLayout'", LinearLayout.class);
        // The record view has no field in the activity, only a click handler, so it is found
        // without a cast.
        view = Utils.findRequiredView(source, R.id.record_tv, "method 'onViewClicked'");
        recordTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MotionActivity target = this.target;
        // A second unbind finds target already null and throws here instead of touching cleared
        // views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.noDataTv = null;
        target.contentLayout = null;
        target.moreTv = null;
        target.ydTv = null;
        target.ydIv = null;
        target.ydLayout = null;

        moreTvView.setOnClickListener(null);
        moreTvView = null;
        recordTvView.setOnClickListener(null);
        recordTvView = null;
    }
}
