/*
 * Butter Knife binding for ExpertQuestionnaireActivity: it finds the RecyclerView and the two
 * counter TextViews under the decor view, assigns them to the activity and routes debounced clicks
 * on submit_tv to onViewClicked. A missing id or a wrong view type throws during construction.
 * unbind may run only once; it sets the fields to null and removes the click listener.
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

public class ExpertQuestionnaireActivity_ViewBinding implements Unbinder {
  private ExpertQuestionnaireActivity target;

  /**
   * Kept only so unbind can detach the listener; the submit view is not a field of the activity.
   */
  private View submitTvView;

  @UiThread
  public ExpertQuestionnaireActivity_ViewBinding(ExpertQuestionnaireActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExpertQuestionnaireActivity_ViewBinding(final ExpertQuestionnaireActivity target,
      View source) {
    this.target = target;

    View view;
    target.questionRv = Utils.findRequiredViewAsType(source, R.id.question_rv, "field 'questionRv'", RecyclerView.class);
    target.completeNumTv = Utils.findRequiredViewAsType(source, R.id.complete_num_tv, "field 'completeNumTv'", TextView.class);
    target.sumNumTv = Utils.findRequiredViewAsType(source, R.id.sum_num_tv, "field 'sumNumTv'", TextView.class);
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
    ExpertQuestionnaireActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.questionRv = null;
    target.completeNumTv = null;
    target.sumNumTv = null;

    submitTvView.setOnClickListener(null);
    submitTvView = null;
  }
}
