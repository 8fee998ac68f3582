/*
 * Connects TableSuggestActivity to its layout. The constructor finds the height field, the two
 * result text views and the submit view, throwing if one is missing or of the wrong type, and
 * routes submit clicks to onViewClicked. unbind nulls those fields, removes the listener, and
 * throws if the bindings were already cleared.
 */
package com.zentavio.show.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentavio.R;

public class TableSuggestActivity_ViewBinding implements Unbinder{
  private TableSuggestActivity target;

  private View submitSbView;

  @UiThread
  public TableSuggestActivity_ViewBinding(TableSuggestActivity target) {
    // Looks the views up under the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TableSuggestActivity_ViewBinding(final TableSuggestActivity target, View source) {
    this.target = target;

    View view;
    target.heightEt = Utils.findRequiredViewAsType(source, R.id.height_et, "field 'heightEt'", EditText.class);
    target.tableTv = Utils.findRequiredViewAsType(source, R.id.table_tv, "field 'tableTv'", TextView.class);
    target.chairTv = Utils.findRequiredViewAsType(source, R.id.chair_tv, "field 'chairTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submit_sb, "method 'onViewClicked'");
    submitSbView = view;
    // Debouncing ignores a click that follows another too quickly, so a double tap starts only one
    // request.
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
    TableSuggestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.heightEt = null;
    target.tableTv = null;
    target.chairTv = null;

    submitSbView.setOnClickListener(null);
    submitSbView = null;
  }
}
