/*
 * Binds the three password rows and sends taps on the submit button to onViewClicked; unbind
 * undoes this once.
 */
package com.zentavio.show.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentavio.R;
import com.zentavio.view.EditRowView;

public class ModifyPasswordActivity_ViewBinding implements Unbinder {
  private ModifyPasswordActivity target;

  private View submitClickView;

  @UiThread
  public ModifyPasswordActivity_ViewBinding(ModifyPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyPasswordActivity_ViewBinding(final ModifyPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.oldPwdErv = Utils.findRequiredViewAsType(source, R.id.old_pwd_erv, "field 'oldPwdErv'", EditRowView.class);
    target.newPwdErv = Utils.findRequiredViewAsType(source, R.id.new_pwd_erv, "field 'newPwdErv'", EditRowView.class);
    target.confirmPwdErv = Utils.findRequiredViewAsType(source, R.id.confirm_pwd_erv, "field 'confirmPwdErv'", EditRowView.class);
    // The submit button has no field, so it is looked up only to attach the listener and is kept
    // in submitClickView for unbind.
    view = Utils.findRequiredView(source, R.id.submit_sb, "method 'onViewClicked'");
    submitClickView = view;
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
    ModifyPasswordActivity target = this.target;
    // Throws on a second call because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.oldPwdErv = null;
    target.newPwdErv = null;
    target.confirmPwdErv = null;

    // Detaching the listener drops its reference to the activity.
    submitClickView.setOnClickListener(null);
    submitClickView = null;
  }
}
