/*
 * Butter Knife binding for DataEntryActivity: it binds the two container layouts and sends
 * debounced submit-button clicks to onViewClicked. unbind may run only once; it clears both fields
 * and removes the listener.
 */
package com.zentavio.show.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentavio.R;

public class DataEntryActivity_ViewBinding implements Unbinder {
  private DataEntryActivity target;

  /**
   * Held only so unbind can detach the submit listener.
   */
  private View submitSbView;

  @UiThread
  public DataEntryActivity_ViewBinding(DataEntryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DataEntryActivity_ViewBinding(final DataEntryActivity target, View source) {
    this.target = target;

    View view;
    target.questionsLayout = Utils.findRequiredViewAsType(source, R.id.questions_layout, "field 'questionsLayout'", LinearLayout.class);
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mainLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.submit_sb, "method 'onViewClicked'");
    submitSbView = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, which limits double submits.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DataEntryActivity target = this.target;
    // Calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.questionsLayout = null;
    target.mainLayout = null;

    submitSbView.setOnClickListener(null);
    submitSbView = null;
  }
}
