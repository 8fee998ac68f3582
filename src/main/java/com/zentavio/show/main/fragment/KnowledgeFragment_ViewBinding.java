/*
 * Binds KnowledgeFragment's single grid field from the view tree and clears it on unbind; a second
 * unbind throws because target is nulled by the first.
 */
package com.zentavio.show.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentavio.R;
import com.my.libcore.view.MyGridView;

public class KnowledgeFragment_ViewBinding implements Unbinder {
  private KnowledgeFragment target;

  @UiThread
  public KnowledgeFragment_ViewBinding(KnowledgeFragment target, View source) {
    this.target = target;

    // Throws if top_mgv is missing from source or is not a MyGridView.
    target.topMgv = Utils.findRequiredViewAsType(source, R.id.top_mgv, "field 'topMgv'", MyGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KnowledgeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topMgv = null;
  }
}
