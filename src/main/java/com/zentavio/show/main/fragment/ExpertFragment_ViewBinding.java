/*
 * Connects ExpertFragment's annotated fields and its onViewClicked handler to the views under a
 * given root. The constructor looks up each required view, throwing if one is missing or of the
 * wrong type. It then sets the fields and attaches click listeners that forward to onViewClicked.
 * unbind later nulls those fields and detaches the listeners, and it may run only once.
 */
package com.zentavio.show.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.haibin.calendarview.CalendarView;
import com.zentavio.R;
import com.zentavio.view.ProgressWebView;

public class ExpertFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind clears it and uses null to detect a second call.
   */
  private ExpertFragment target;

  /**
   * These clickable views are kept only so unbind can remove their listeners.
   */
  private View riliDakaLayout;
  private View lookFananTv;
  private View preMonthIv;
  private View nextMonthIv;

  @UiThread
  public ExpertFragment_ViewBinding(final ExpertFragment target, View source) {
    this.target = target;

    View view;
    target.mainWv = Utils.findRequiredViewAsType(source, R.id.main_wv, "field 'mainWv'", ProgressWebView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", LinearLayout.class);
    target.mainCv = Utils.findRequiredViewAsType(source, R.id.main_cv, "field 'mainCv'", CalendarView.class);
    target.containSrcollview = Utils.findRequiredViewAsType(source, R.id.contain_srcollview, "field 'containSrcollview'", ScrollView.class);
    target.tvMonthDay = Utils.findRequiredViewAsType(source, R.id.tv_month_day, "field 'tvMonthDay'", TextView.class);
    target.rlTool = Utils.findRequiredViewAsType(source, R.id.rl_tool, "field 'rlTool'", RelativeLayout.class);
    target.cvParentLayout = Utils.findRequiredViewAsType(source, R.id.cv_parent_layout, "field 'cvParentLayout'", LinearLayout.class);
    // This layout is both a bound field and a click target, so it is found once, cast for the
    // field, and kept for unbinding.
    view = Utils.findRequiredView(source, R.id.rili_daka_layout, "field 'riliDakaLayout' and method 'onViewClicked'");
    target.riliDakaLayout = Utils.castView(view, R.id.rili_daka_layout, "field 'riliDakaLayout'", LinearLayout.class);
    riliDakaLayout = view;
    // The debouncing listener keeps quick repeated taps from each reaching onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The other three views are click targets only and have no field in the fragment.
    view = Utils.findRequiredView(source, R.id.look_fanan_tv, "method 'onViewClicked'");
    lookFananTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pre_month_iv, "method 'onViewClicked'");
    preMonthIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.next_month_iv, "method 'onViewClicked'");
    nextMonthIv = view;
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
    ExpertFragment target = this.target;
    // A second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from keeping references to views that are gone.
    target.mainWv = null;
    target.contentLayout = null;
    target.mainCv = null;
    target.containSrcollview = null;
    target.tvMonthDay = null;
    target.rlTool = null;
    target.cvParentLayout = null;
    target.riliDakaLayout = null;

    // Listeners are removed so these views no longer call into the fragment.
    riliDakaLayout.setOnClickListener(null);
    riliDakaLayout = null;
    lookFananTv.setOnClickListener(null);
    lookFananTv = null;
    preMonthIv.setOnClickListener(null);
    preMonthIv = null;
    nextMonthIv.setOnClickListener(null);
    nextMonthIv = null;
  }
}
