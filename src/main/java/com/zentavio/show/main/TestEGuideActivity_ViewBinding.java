/*
 * Assigns TestEGuideActivity's banner and skip-text fields from the layout by id, searching from
 * the decor view when no root is passed, and nulls them on unbind.
 */
package com.zentavio.show.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.zentavio.R;

public class TestEGuideActivity_ViewBinding implements Unbinder {
  private TestEGuideActivity target;

  @UiThread
  public TestEGuideActivity_ViewBinding(TestEGuideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestEGuideActivity_ViewBinding(TestEGuideActivity target, View source) {
    this.target = target;

    target.contentCb = Utils.findRequiredViewAsType(source, R.id.content_cb, "field 'contentCb'", ConvenientBanner.class);
    target.jumpTv = Utils.findRequiredViewAsType(source, R.id.jump_tv, "field 'jumpTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestEGuideActivity target = this.target;
    // A second unbind throws because target was already cleared. Nulling the fields stops the
    // activity holding the views through them.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentCb = null;
    target.jumpTv = null;
  }
}
