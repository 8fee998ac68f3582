/*
 * Fills TestEActivity's view fields from the layout and routes clicks on test_tv, cover_iv and
 * back to its onViewClicked. Lookups start at the decor view when no root is given, and they fail
 * if a required id is absent. Clicks pass through ButterKnife's DebouncingOnClickListener, which
 * drops rapid repeats. unbind must run once to null the fields and detach the listeners.
 */
package com.zentavio.show.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentavio.R;
import com.zentavio.view.EView;

public class TestEActivity_ViewBinding implements Unbinder {
  private TestEActivity target;

  /**
   * These views are kept only so unbind can remove their listeners. back has no field on the
   * activity, so this is its only reference.
   */
  private View testTvClick;
  private View coverIvClick;
  private View backClick;

  @UiThread
  public TestEActivity_ViewBinding(TestEActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestEActivity_ViewBinding(final TestEActivity target, View source) {
    this.target = target;

    View view;
    target.infoTv = Utils.findRequiredViewAsType(source, R.id.info_tv, "field 'infoTv'", TextView.class);
    target.mainEview = Utils.findRequiredViewAsType(source, R.id.main_eview, "field 'mainEview'", EView.class);
    // test_tv is both a field and a click target, so it is found once, cast for the field, then
    // given the listener.
    view = Utils.findRequiredView(source, R.id.test_tv, "field 'testTv' and method 'onViewClicked'");
    target.testTv = Utils.castView(view, R.id.test_tv, "field 'testTv'", TextView.class);
    testTvClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mainLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.cover_iv, "field 'coverIv' and method 'onViewClicked'");
    target.coverIv = Utils.castView(view, R.id.cover_iv, "field 'coverIv'", ImageView.class);
    coverIvClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backClick = view;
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
    TestEActivity target = this.target;
    // Clearing target first makes a repeat unbind throw instead of touching references that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.infoTv = null;
    target.mainEview = null;
    target.testTv = null;
    target.mainLayout = null;
    target.coverIv = null;

    testTvClick.setOnClickListener(null);
    testTvClick = null;
    coverIvClick.setOnClickListener(null);
    coverIvClick = null;
    backClick.setOnClickListener(null);
    backClick = null;
  }
}
