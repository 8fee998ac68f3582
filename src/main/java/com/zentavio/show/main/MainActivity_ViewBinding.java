/*
 * Connects MainActivity's annotated fields to the views in its layout and routes clicks on the
 * five bar buttons to onViewClicked. The constructor resolves each view by id and type and keeps
 * every clickable view so unbind can detach its listener later. unbind clears all fields and
 * listeners and may run only once per binding.
 */
package com.zentavio.show.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentavio.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, which is how a second unbind is detected.
   */
  private MainActivity target;

  /**
   * Views that carry click listeners, kept only so unbind can remove those listeners.
   */
  private View channel1ClickView;
  private View channel2ClickView;
  private View channel3ClickView;
  private View channel4ClickView;
  private View channel5ClickView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set when
    // binding happens.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.mainFragmentLayout = Utils.findRequiredViewAsType(source, R.id.main_fragment_layout, "field 'mainFragmentLayout'", FrameLayout.class);
    target.img01 = Utils.findRequiredViewAsType(source, R.id.img01, "field 'img01'", ImageView.class);
    target.textView1 = Utils.findRequiredViewAsType(source, R.id.textView1, "field 'textView1'", TextView.class);
    // Clickable views are looked up once and cast separately, so the same view serves both the
    // field and the listener.
    view = Utils.findRequiredView(source, R.id.channel1, "field 'channel1' and method 'onViewClicked'");
    target.channel1 = Utils.castView(view, R.id.channel1, "field 'channel1'", LinearLayout.class);
    channel1ClickView = view;
    // The debouncing listener blocks further clicks until the main thread re-enables it, so a
    // rapid double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
    target.img02 = Utils.findRequiredViewAsType(source, R.id.img02, "field 'img02'", ImageView.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.channel2, "field 'channel2' and method 'onViewClicked'");
    target.channel2 = Utils.castView(view, R.id.channel2, "field 'channel2'", LinearLayout.class);
    channel2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.img03 = Utils.findRequiredViewAsType(source, R.id.img03, "field 'img03'", ImageView.class);
    target.textView3 = Utils.findRequiredViewAsType(source, R.id.textView3, "field 'textView3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.channel3, "field 'channel3' and method 'onViewClicked'");
    target.channel3 = Utils.castView(view, R.id.channel3, "field 'channel3'", LinearLayout.class);
    channel3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.img04 = Utils.findRequiredViewAsType(source, R.id.img04, "field 'img04'", ImageView.class);
    target.textView4 = Utils.findRequiredViewAsType(source, R.id.textView4, "field 'textView4'", TextView.class);
    view = Utils.findRequiredView(source, R.id.channel4, "field 'channel4' and method 'onViewClicked'");
    target.channel4 = Utils.castView(view, R.id.channel4, "field 'channel4'", LinearLayout.class);
    channel4ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", LinearLayout.class);
    target.img05 = Utils.findRequiredViewAsType(source, R.id.img05, "field 'img05'", ImageView.class);
    target.textView5 = Utils.findRequiredViewAsType(source, R.id.textView5, "field 'textView5'", TextView.class);
    view = Utils.findRequiredView(source, R.id.channel5, "field 'channel5' and method 'onViewClicked'");
    target.channel5 = Utils.castView(view, R.id.channel5, "field 'channel5'", LinearLayout.class);
    channel5ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mainLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind finds target null and throws instead of touching fields that were already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the activity release its views.
    target.mainFragmentLayout = null;
    target.img01 = null;
    target.textView1 = null;
    target.channel1 = null;
    target.img02 = null;
    target.textView2 = null;
    target.channel2 = null;
    target.img03 = null;
    target.textView3 = null;
    target.channel3 = null;
    target.img04 = null;
    target.textView4 = null;
    target.channel4 = null;
    target.bottomLayout = null;
    target.img05 = null;
    target.textView5 = null;
    target.channel5 = null;
    target.mainLayout = null;

    // Removing the listeners drops their reference to the activity, which each anonymous listener
    // captured.
    channel1ClickView.setOnClickListener(null);
    channel1ClickView = null;
    channel2ClickView.setOnClickListener(null);
    channel2ClickView = null;
    channel3ClickView.setOnClickListener(null);
    channel3ClickView = null;
    channel4ClickView.setOnClickListener(null);
    channel4ClickView = null;
    channel5ClickView.setOnClickListener(null);
    channel5ClickView = null;
  }
}
