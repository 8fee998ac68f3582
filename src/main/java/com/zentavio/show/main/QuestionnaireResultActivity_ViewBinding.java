/*
 * Links QuestionnaireResultActivity's four annotated view fields to the views with matching ids
 * under a source view, and sets them back to null on unbind. The one-argument constructor uses the
 * activity window's decor view as the source, so the content view must already be set when it
 * runs.
 */
package com.zentavio.show.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentavio.R;

public class QuestionnaireResultActivity_ViewBinding implements Unbinder {
  private QuestionnaireResultActivity target;

  @UiThread
  public QuestionnaireResultActivity_ViewBinding(QuestionnaireResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuestionnaireResultActivity_ViewBinding(QuestionnaireResultActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type. The quoted string
    // names the field in that error message.
    target.scoreTv = Utils.findRequiredViewAsType(source, R.id.score_tv, "field 'scoreTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.resultRv = Utils.findRequiredViewAsType(source, R.id.result_rv, "field 'resultRv'", RecyclerView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionnaireResultActivity target = this.target;
    // Unbinding works only once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scoreTv = null;
    target.timeTv = null;
    target.resultRv = null;
    target.contentTv = null;
  }
}
