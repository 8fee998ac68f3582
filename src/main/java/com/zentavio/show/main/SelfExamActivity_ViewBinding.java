/*
 * Links SelfExamActivity's three view fields to the views under a source view and routes the
 * submit button's clicks to onViewClicked. Unbinding undoes both. The click handler is a
 * debouncing listener, which guards against rapid repeated taps starting several submissions.
 */
package com.zentavio.show.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentavio.R;

public class SelfExamActivity_ViewBinding implements Unbinder {
  private SelfExamActivity target;

  /**
   * Kept so that unbind can remove the click listener again.
   */
  private View submitTvView;

  @UiThread
  public SelfExamActivity_ViewBinding(SelfExamActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelfExamActivity_ViewBinding(SelfExamActivity target, View source) {
    this.target = target;

    target.completeNumTv = Utils.findRequiredViewAsType(source, R.id.complete_num_tv, "field 'completeNumTv'", TextView.class);
    target.sumNumTv = Utils.findRequiredViewAsType(source, R.id.sum_num_tv, "field 'sumNumTv'", TextView.class);
    target.selfExamRv = Utils.findRequiredViewAsType(source, R.id.self_exam_rv, "field 'selfExamRv'", RecyclerView.class);
    View view;
    // In the error message for a missing view, the quoted text names the method rather than a
    // field.
    view = Utils.findRequiredView(source, R.id.submit_tv, "method 'onViewClicked'");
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
    SelfExamActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.completeNumTv = null;
    target.sumNumTv = null;
    target.selfExamRv = null;

    // Clearing the listener drops the anonymous listener's reference to the activity.
    submitTvView.setOnClickListener(null);
    submitTvView = null;
  }
}
