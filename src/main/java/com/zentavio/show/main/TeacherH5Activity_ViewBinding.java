/*
 * Connects TeacherH5Activity's mainWv field to the main_wv ProgressWebView in its layout and
 * clears it on unbind. The one-argument constructor searches from the window's decor view, and
 * binding fails if the view is absent.
 */
package com.zentavio.show.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentavio.R;
import com.zentavio.view.ProgressWebView;

public class TeacherH5Activity_ViewBinding implements Unbinder {
  private TeacherH5Activity target;

  @UiThread
  public TeacherH5Activity_ViewBinding(TeacherH5Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeacherH5Activity_ViewBinding(TeacherH5Activity target, View source) {
    this.target = target;

    target.mainWv = Utils.findRequiredViewAsType(source, R.id.main_wv, "field 'mainWv'", ProgressWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherH5Activity target = this.target;
    // Unbinding is one-shot: a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainWv = null;
  }
}
