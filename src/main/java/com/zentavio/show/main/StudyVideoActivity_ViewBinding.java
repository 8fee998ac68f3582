/*
 * Connects StudyVideoActivity to its layout. The constructor looks up the player view, the top bar
 * and the submit view under the given root, throwing if an id is absent or a view has the wrong
 * type, and sends submit clicks to onViewClicked. unbind clears the fields and the click listener
 * once; a second call throws.
 */
package com.zentavio.show.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentavio.R;
import com.zentavio.view.LandLayoutVideo;
import com.zentavio.view.TopLayoutView;

public class StudyVideoActivity_ViewBinding implements Unbinder{
  private StudyVideoActivity target;

  private View submitTvView;

  @UiThread
  public StudyVideoActivity_ViewBinding(StudyVideoActivity target) {
    // Searches the window's decor view, so setContentView must have run before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudyVideoActivity_ViewBinding(final StudyVideoActivity target, View source) {
    this.target = target;

    View view;
    target.playerLlv = Utils.findRequiredViewAsType(source, R.id.player_llv, "field 'playerLlv'", LandLayoutVideo.class);
    target.topTlv = Utils.findRequiredViewAsType(source, R.id.top_tlv, "field 'topTlv'", TopLayoutView.class);
    view = Utils.findRequiredView(source, R.id.submit_tv, "method 'onViewClicked'");
    submitTvView = view;
    // Debouncing drops a rapid second click, so a double tap reaches onViewClicked only once.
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
    StudyVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.playerLlv = null;
    target.topTlv = null;

    submitTvView.setOnClickListener(null);
    submitTvView = null;
  }
}
