/*
 * Binds MineFragment's views and click handling for Butter Knife. The constructor looks up each
 * required view in the inflated source and stores the typed ones into the fragment's fields. It
 * gives every clickable view a debouncing listener that forwards to target.onViewClicked, and it
 * keeps its own reference to each of those views. unbind later uses those references to detach the
 * listeners and clear the fragment's fields. It must be called once, after construction; a second
 * call throws IllegalStateException.
 */
package com.zentavio.show.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentavio.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It stays set until unbind runs, and null means the bindings were
   * already cleared.
   */
  private MineFragment target;

  /**
   * Untyped references to each view that got a click listener, kept only so unbind can remove the
   * listeners. headIv and nameTv are also stored as typed fields on the fragment.
   */
  private View headIv;

  private View nameTv;

  private View changeTv;

  private View mineWdxxCrv;

  private View mineDcwjCrv;

  private View mineSlsjlrCrv;

  private View mineSlcjCrv;

  private View mineZytjCrv;

  private View mineJtzcCrv;

  private View mineXgmmCrv;

  private View mineBbjcCrv;

  private View mineJyfkCrv;

  private View mineGywmCrv;

  private View mineTcdlCrv;

  /**
   * Runs on the UI thread once the fragment's view exists. Every lookup is required:
   * findRequiredView throws if an id is missing from the layout, and the description string names
   * the field or method in that error.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // head_iv is both a fragment field and a click target, so it is found once, cast to ImageView
    // for the field, and also kept here for unbind.
    view = Utils.findRequiredView(source, R.id.head_iv, "field 'headIv' and method 'onViewClicked'");
    target.headIv = Utils.castView(view, R.id.head_iv, "field 'headIv'", ImageView.class);
    headIv = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a double tap reaches onViewClicked once. All clicks share that one handler, which has to
    // tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.name_tv, "field 'nameTv' and method 'onViewClicked'");
    target.nameTv = Utils.castView(view, R.id.name_tv, "field 'nameTv'", TextView.class);
    nameTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The follow views are display-only fields. findRequiredViewAsType finds and casts them in one
    // step, and since they have no listener the binding keeps no reference to them.
    target.followHeadIv = Utils.findRequiredViewAsType(source, R.id.follow_head_iv, "field 'followHeadIv'", ImageView.class);
    target.followNameTv = Utils.findRequiredViewAsType(source, R.id.follow_name_tv, "field 'followNameTv'", TextView.class);
    target.followRelationTv = Utils.findRequiredViewAsType(source, R.id.follow_relation_tv, "field 'followRelationTv'", TextView.class);
    target.followSchoolTv = Utils.findRequiredViewAsType(source, R.id.follow_school_tv, "field 'followSchoolTv'", TextView.class);
    target.followGradeTv = Utils.findRequiredViewAsType(source, R.id.follow_grade_tv, "field 'followGradeTv'", TextView.class);
    // change_tv has no fragment field, only a click handler, so its description names just the
    // method and the reference lives only in this binding.
    view = Utils.findRequiredView(source, R.id.change_tv, "method 'onViewClicked'");
    changeTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The mine_*_crv rows all follow the change_tv pattern: each is a click target only, routed to
    // the same onViewClicked.
    view = Utils.findRequiredView(source, R.id.mine_wdxx_crv, "method 'onViewClicked'");
    mineWdxxCrv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_dcwj_crv, "method 'onViewClicked'");
    mineDcwjCrv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_slsjlr_crv, "method 'onViewClicked'");
    mineSlsjlrCrv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_slcj_crv, "method 'onViewClicked'");
    mineSlcjCrv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_zytj_crv, "method 'onViewClicked'");
    mineZytjCrv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_jtzc_crv, "method 'onViewClicked'");
    mineJtzcCrv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_xgmm_crv, "method 'onViewClicked'");
    mineXgmmCrv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_bbjc_crv, "method 'onViewClicked'");
    mineBbjcCrv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_jyfk_crv, "method 'onViewClicked'");
    mineJyfkCrv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_gywm_crv, "method 'onViewClicked'");
    mineGywmCrv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_tcdl_crv, "method 'onViewClicked'");
    mineTcdlCrv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * The target is copied to a local and the field is nulled first, so a repeated call fails at the
   * check instead of touching views twice. The fragment's typed fields are cleared next, and then
   * each stored view loses its listener and reference.
   */
  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headIv = null;
    target.nameTv = null;
    target.followHeadIv = null;
    target.followNameTv = null;
    target.followRelationTv = null;
    target.followSchoolTv = null;
    target.followGradeTv = null;

    // Each anonymous listener captures the final target, so removing it stops the view from
    // keeping the fragment reachable after unbind.
    headIv.setOnClickListener(null);
    headIv = null;
    nameTv.setOnClickListener(null);
    nameTv = null;
    changeTv.setOnClickListener(null);
    changeTv = null;
    mineWdxxCrv.setOnClickListener(null);
    mineWdxxCrv = null;
    mineDcwjCrv.setOnClickListener(null);
    mineDcwjCrv = null;
    mineSlsjlrCrv.setOnClickListener(null);
    mineSlsjlrCrv = null;
    mineSlcjCrv.setOnClickListener(null);
    mineSlcjCrv = null;
    mineZytjCrv.setOnClickListener(null);
    mineZytjCrv = null;
    mineJtzcCrv.setOnClickListener(null);
    mineJtzcCrv = null;
    mineXgmmCrv.setOnClickListener(null);
    mineXgmmCrv = null;
    mineBbjcCrv.setOnClickListener(null);
    mineBbjcCrv = null;
    mineJyfkCrv.setOnClickListener(null);
    mineJyfkCrv = null;
    mineGywmCrv.setOnClickListener(null);
    mineGywmCrv = null;
    mineTcdlCrv.setOnClickListener(null);
    mineTcdlCrv = null;
  }
}
