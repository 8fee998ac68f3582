/*
 * Finds the player, title and description views by id on construction, failing if any is missing,
 * and assigns them to the activity's fields; unbind sets them back to null. No click listeners are
 * set, so only the target is kept.
 */
package com.zentavio.show.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentavio.R;
import com.zentavio.view.LandLayoutVideo;

/**
 * Binds KnowledgeVideoActivity's player and its title and description views.
 */
public class KnowledgeVideoActivity_ViewBinding implements Unbinder {
  private KnowledgeVideoActivity target;

  @UiThread
  public KnowledgeVideoActivity_ViewBinding(KnowledgeVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KnowledgeVideoActivity_ViewBinding(KnowledgeVideoActivity target, View source) {
    this.target = target;

    target.playerLlv = Utils.findRequiredViewAsType(source, R.id.player_llv, "field 'playerLlv'", LandLayoutVideo.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KnowledgeVideoActivity target = this.target;
    // Calling unbind twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.playerLlv = null;
    target.titleTv = null;
    target.contentTv = null;
  }
}
