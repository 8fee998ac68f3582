/*
 * Connects a LoginActivity to its views. The constructor looks up the phone and password
 * EditRowViews and the login and container layouts into the activity's fields. It also hooks the
 * submit and register views to the activity's onViewClicked and keeps both views so unbind can
 * detach their listeners. unbind works once: it clears target first, so a second call throws.
 */
package com.zentavio.show.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentavio.R;
import com.zentavio.view.EditRowView;

/**
 * Binds LoginActivity's form and container, and routes the login and register clicks to
 * onViewClicked(View).
 */
public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null is how unbind recognises that the bindings
   * are already cleared.
   */
  private LoginActivity target;

  /**
   * Kept only so unbind can remove the click listener; registerTvView below serves the same
   * purpose.
   */
  private View submitSbView;

  private View registerTvView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches the whole window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife's findRequiredViewAsType throws if the id is missing or the view has another
    // type; the quoted string only names the field in that error.
    target.phoneErv = Utils.findRequiredViewAsType(source, R.id.phone_erv, "field 'phoneErv'", EditRowView.class);
    target.passwordErv = Utils.findRequiredViewAsType(source, R.id.password_erv, "field 'passwordErv'", EditRowView.class);
    target.loginLayout = Utils.findRequiredViewAsType(source, R.id.login_layout, "field 'loginLayout'", LinearLayout.class);
    target.containLayout = Utils.findRequiredViewAsType(source, R.id.contain_layout, "field 'containLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.submit_sb, "method 'onViewClicked'");
    submitSbView = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread has run
    // again, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, so onViewClicked tells submit from register by its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_tv, "method 'onViewClicked'");
    registerTvView = view;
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
    LoginActivity target = this.target;
    // The check comes before any field is cleared, so a repeated unbind fails here instead of on
    // the nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneErv = null;
    target.passwordErv = null;
    target.loginLayout = null;
    target.containLayout = null;

    // Removing the listeners stops the views from holding the anonymous listeners that reference
    // the activity.
    submitSbView.setOnClickListener(null);
    submitSbView = null;
    registerTvView.setOnClickListener(null);
    registerTvView = null;
  }
}
