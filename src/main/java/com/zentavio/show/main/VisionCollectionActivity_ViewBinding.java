/*
 * Connects VisionCollectionActivity's layout to its fields and its click handler. Each of the six
 * clickable views is looked up by id as required; the five that back fields are cast and assigned,
 * and every one gets a debouncing listener that passes the view to onViewClicked. The view
 * references are kept so that unbind can detach each listener and null each field. The
 * one-argument constructor uses the window's decor view as the lookup root, so it has to run after
 * the content view is set, which the activity's setContentView followed by ButterKnife.bind
 * satisfies.
 */
package com.zentavio.show.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentavio.R;
import com.zentavio.view.MyRowView;
import com.my.libcore.view.SubmitButton;

public class VisionCollectionActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private VisionCollectionActivity target;

  /**
   * These view references exist only so unbind can remove the click listeners.
   */
  private View rightLsView;
  private View rightJzView;
  private View leftLsView;
  private View leftJzView;
  private View endTestView;
  private View againTestView;

  @UiThread
  public VisionCollectionActivity_ViewBinding(VisionCollectionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VisionCollectionActivity_ViewBinding(final VisionCollectionActivity target, View source) {
    this.target = target;

    View view;
    // The description text names the field and the method in the error raised when this id is not
    // found in the layout.
    view = Utils.findRequiredView(source, R.id.right_ls_crv, "field 'rightLsCrv' and method 'onViewClicked'");
    target.rightLsCrv = Utils.castView(view, R.id.right_ls_crv, "field 'rightLsCrv'", MyRowView.class);
    rightLsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners pass the clicked view through, and onViewClicked switches on its id to
        // pick the action.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_jz_crv, "field 'rightJzCrv' and method 'onViewClicked'");
    target.rightJzCrv = Utils.castView(view, R.id.right_jz_crv, "field 'rightJzCrv'", MyRowView.class);
    rightJzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.left_ls_crv, "field 'leftLsCrv' and method 'onViewClicked'");
    target.leftLsCrv = Utils.castView(view, R.id.left_ls_crv, "field 'leftLsCrv'", MyRowView.class);
    leftLsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.left_jz_crv, "field 'leftJzCrv' and method 'onViewClicked'");
    target.leftJzCrv = Utils.castView(view, R.id.left_jz_crv, "field 'leftJzCrv'", MyRowView.class);
    leftJzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.end_test_sb, "field 'endTestSb' and method 'onViewClicked'");
    target.endTestSb = Utils.castView(view, R.id.end_test_sb, "field 'endTestSb'", SubmitButton.class);
    endTestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // again_test_sb backs no field, so it is only looked up to attach the click handler and is
    // never cast.
    view = Utils.findRequiredView(source, R.id.again_test_sb, "method 'onViewClicked'");
    againTestView = view;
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
    VisionCollectionActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rightLsCrv = null;
    target.rightJzCrv = null;
    target.leftLsCrv = null;
    target.leftJzCrv = null;
    target.endTestSb = null;

    // Each listener is removed before its view reference is dropped, so the views stop holding the
    // listener that captures the activity.
    rightLsView.setOnClickListener(null);
    rightLsView = null;
    rightJzView.setOnClickListener(null);
    rightJzView = null;
    leftLsView.setOnClickListener(null);
    leftLsView = null;
    leftJzView.setOnClickListener(null);
    leftJzView = null;
    endTestView.setOnClickListener(null);
    endTestView = null;
    againTestView.setOnClickListener(null);
    againTestView = null;
  }
}
