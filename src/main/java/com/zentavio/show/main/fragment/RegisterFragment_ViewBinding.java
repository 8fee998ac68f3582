/*
 * Binds RegisterFragment's views for Butter Knife. The constructor assigns the seven typed fields
 * and gives five views (relation_ddv, agreement_iv, submit_sb, yhxy_tv, yszc_tv) a debouncing
 * listener that calls target.onViewClicked. It keeps references to those five views so unbind can
 * detach them. unbind clears the fragment's fields and listeners once; a second call throws.
 */
package com.zentavio.show.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentavio.R;
import com.zentavio.view.DropDownView;
import com.zentavio.view.EditRowView;

public class RegisterFragment_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind, which uses null to detect a repeated call.
   */
  private RegisterFragment target;

  /**
   * Kept only so unbind can remove the click listener from each of these views.
   */
  private View relationDdv;

  private View agreementIv;

  private View submitSb;

  private View yhxyTv;

  private View yszcTv;

  /**
   * Every id must exist in the inflated layout, or the required lookup throws with the quoted
   * field or method in the message.
   */
  @UiThread
  public RegisterFragment_ViewBinding(final RegisterFragment target, View source) {
    this.target = target;

    View view;
    target.studentNameErv = Utils.findRequiredViewAsType(source, R.id.student_name_erv, "field 'studentNameErv'", EditRowView.class);
    target.studentIdErv = Utils.findRequiredViewAsType(source, R.id.student_id_erv, "field 'studentIdErv'", EditRowView.class);
    // relation_ddv is both a typed field and a click target, so it is found once, cast to
    // DropDownView and also kept for unbind.
    view = Utils.findRequiredView(source, R.id.relation_ddv, "field 'relationDdv' and method 'onViewClicked'");
    target.relationDdv = Utils.castView(view, R.id.relation_ddv, "field 'relationDdv'", DropDownView.class);
    relationDdv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.phoneErv = Utils.findRequiredViewAsType(source, R.id.phone_erv, "field 'phoneErv'", EditRowView.class);
    view = Utils.findRequiredView(source, R.id.agreement_iv, "field 'agreementIv' and method 'onViewClicked'");
    target.agreementIv = Utils.castView(view, R.id.agreement_iv, "field 'agreementIv'", ImageView.class);
    agreementIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.passwordErv = Utils.findRequiredViewAsType(source, R.id.password_erv, "field 'passwordErv'", EditRowView.class);
    target.passwordAgainErv = Utils.findRequiredViewAsType(source, R.id.password_again_erv, "field 'passwordAgainErv'", EditRowView.class);
    // submit_sb, yhxy_tv and yszc_tv have no fragment field; only this binding holds them, for
    // listener removal.
    view = Utils.findRequiredView(source, R.id.submit_sb, "method 'onViewClicked'");
    submitSb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yhxy_tv, "method 'onViewClicked'");
    yhxyTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yszc_tv, "method 'onViewClicked'");
    yszcTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * The target is nulled before anything else, so a repeated call throws at the check.
   */
  @Override
  @CallSuper
  public void unbind() {
    RegisterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.studentNameErv = null;
    target.studentIdErv = null;
    target.relationDdv = null;
    target.phoneErv = null;
    target.agreementIv = null;
    target.passwordErv = null;
    target.passwordAgainErv = null;

    // Each listener captures target, so clearing it releases the fragment from the views.
    relationDdv.setOnClickListener(null);
    relationDdv = null;
    agreementIv.setOnClickListener(null);
    agreementIv = null;
    submitSb.setOnClickListener(null);
    submitSb = null;
    yhxyTv.setOnClickListener(null);
    yhxyTv = null;
    yszcTv.setOnClickListener(null);
    yszcTv = null;
  }
}
