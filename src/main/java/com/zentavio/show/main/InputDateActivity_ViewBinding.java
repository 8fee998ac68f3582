/*
 * Binds InputDateActivity's content and date views when constructed and clears them in unbind. The
 * date view is both a field and a click source, so it is found once and then cast to TextView; the
 * save button is only a click source. Both clicks pass the tapped view to onViewClicked, which
 * switches on its id.
 */
package com.zentavio.show.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentavio.R;

/**
 * Binds InputDateActivity's text and date views and routes the date and save clicks to
 * onViewClicked(View).
 */
public class InputDateActivity_ViewBinding implements Unbinder {
  private InputDateActivity target;

  /**
   * Kept so unbind can remove the listener from the same view it was set on.
   */
  private View dateTvView;

  private View submitSbView;

  @UiThread
  public InputDateActivity_ViewBinding(InputDateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InputDateActivity_ViewBinding(final InputDateActivity target, View source) {
    this.target = target;

    View view;
    target.contentEt = Utils.findRequiredViewAsType(source, R.id.content_et, "field 'contentEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.date_tv, "field 'dateTv' and method 'onViewClicked'");
    target.dateTv = Utils.castView(view, R.id.date_tv, "field 'dateTv'", TextView.class);
    dateTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the date view itself, so onViewClicked can tell it apart from the save button by
        // id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_sb, "method 'onViewClicked'");
    submitSbView = view;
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
    InputDateActivity target = this.target;
    // Guards against a second unbind after target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentEt = null;
    target.dateTv = null;

    dateTvView.setOnClickListener(null);
    dateTvView = null;
    submitSbView.setOnClickListener(null);
    submitSbView = null;
  }
}
