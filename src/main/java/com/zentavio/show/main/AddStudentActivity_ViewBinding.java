/*
 * Wires AddStudentActivity's layout to its fields and click handler with Butter Knife. The
 * constructor looks up each required view in the source view, casts it and assigns it to the
 * activity's package-visible fields. It also attaches debouncing click listeners to the relation
 * drop-down and the submit button, and both forward the clicked view to onViewClicked. unbind may
 * run only once; it clears the activity's fields and detaches both listeners, so the views stop
 * calling into the activity.
 */
package com.zentavio.show.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentavio.R;
import com.zentavio.view.DropDownView;
import com.zentavio.view.EditRowView;

public class AddStudentActivity_ViewBinding implements Unbinder {
  private AddStudentActivity target;

  /**
   * Kept so unbind can remove its click listener, because the relation drop-down is both a bound
   * field and a click source.
   */
  private View relationDdvView;

  private View submitSbView;

  @UiThread
  public AddStudentActivity_ViewBinding(AddStudentActivity target) {
    // Uses the window's decor view as the search root, so every bound id must already be in the
    // content set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddStudentActivity_ViewBinding(final AddStudentActivity target, View source) {
    this.target = target;

    View view;
    target.nameErv = Utils.findRequiredViewAsType(source, R.id.name_erv, "field 'nameErv'", EditRowView.class);
    target.idCardErv = Utils.findRequiredViewAsType(source, R.id.id_card_erv, "field 'idCardErv'", EditRowView.class);
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.relation_ddv, "field 'relationDdv' and method 'onViewClicked'");
    target.relationDdv = Utils.castView(view, R.id.relation_ddv, "field 'relationDdv'", DropDownView.class);
    relationDdvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.schoolErv = Utils.findRequiredViewAsType(source, R.id.school_erv, "field 'schoolErv'", EditRowView.class);
    target.gradeErv = Utils.findRequiredViewAsType(source, R.id.grade_erv, "field 'gradeErv'", EditRowView.class);
    target.classErv = Utils.findRequiredViewAsType(source, R.id.class_erv, "field 'classErv'", EditRowView.class);
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mainLayout'", LinearLayout.class);
    // Submit is only a click target and not a field, so it is looked up but never stored on the
    // activity.
    view = Utils.findRequiredView(source, R.id.submit_sb, "method 'onViewClicked'");
    submitSbView = view;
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
    AddStudentActivity target = this.target;
    // A second call fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameErv = null;
    target.idCardErv = null;
    target.relationDdv = null;
    target.schoolErv = null;
    target.gradeErv = null;
    target.classErv = null;
    target.mainLayout = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    relationDdvView.setOnClickListener(null);
    relationDdvView = null;
    submitSbView.setOnClickListener(null);
    submitSbView = null;
  }
}
