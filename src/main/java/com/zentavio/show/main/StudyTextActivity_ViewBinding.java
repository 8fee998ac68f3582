/*
 * Binds StudyTextActivity's submit button both to the submitTv field and as the click target for
 * onViewClicked, and reverses both on unbind. Only this view is wired here; the activity finds
 * mainRv and commentEt itself with findViewById.
 */
package com.zentavio.show.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentavio.R;

public class StudyTextActivity_ViewBinding implements Unbinder {
  private StudyTextActivity target;

  private View submitTvView;

  @UiThread
  public StudyTextActivity_ViewBinding(StudyTextActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudyTextActivity_ViewBinding(StudyTextActivity target, View source) {
    this.target = target;

    View view;
    // A single lookup serves both the field and the method. The cast below throws if the view is
    // not a TextView.
    view = Utils.findRequiredView(source, R.id.submit_tv, "field 'submitTv' and method 'onViewClicked'");
    target.submitTv = Utils.castView(view, R.id.submit_tv, "field 'submitTv'", TextView.class);
    submitTvView = view;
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
    StudyTextActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Unbinding works only once; the check above throws on a second call.
    target.submitTv = null;

    submitTvView.setOnClickListener(null);
    submitTvView = null;
  }
}
