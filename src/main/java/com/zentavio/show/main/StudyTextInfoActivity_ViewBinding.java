/*
 * Connects StudyTextInfoActivity to its layout. The constructor looks up topTlv and the submit
 * view under the given root, throwing if an id is absent, and routes submit clicks to
 * onViewClicked. unbind reverses this once and throws on a second call.
 */
package com.zentavio.show.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentavio.R;
import com.zentavio.view.TopLayoutView;

public class StudyTextInfoActivity_ViewBinding implements Unbinder{
  private StudyTextInfoActivity target;

  private View submitTvView;

  @UiThread
  public StudyTextInfoActivity_ViewBinding(StudyTextInfoActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudyTextInfoActivity_ViewBinding(final StudyTextInfoActivity target, View source) {
    this.target = target;

    View view;
    target.topTlv = Utils.findRequiredViewAsType(source, R.id.top_tlv, "field 'topTlv'", TopLayoutView.class);
    view = Utils.findRequiredView(source, R.id.submit_tv, "method 'onViewClicked'");
    submitTvView = view;
    // The debouncing listener drops a click that follows another too quickly, so a double tap
    // reaches onViewClicked once.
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
    StudyTextInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topTlv = null;

    submitTvView.setOnClickListener(null);
    submitTvView = null;
  }
}
