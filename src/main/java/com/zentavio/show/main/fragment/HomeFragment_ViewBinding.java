/*
 * Connects a HomeFragment to its inflated view tree. The constructor looks up each required view
 * by resource id and stores it in the fragment's fields. It also attaches debounced click
 * listeners to ten views, and every listener forwards to the fragment's single onViewClicked
 * handler. The clicked views are kept in this object's own fields so that unbind can later detach
 * their listeners. Construction runs on the UI thread against an already inflated layout. Unbind
 * works once; a second call throws because target has already been cleared.
 */
package com.zentavio.show.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.zentavio.R;
import com.zentavio.view.TitleView;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. It is set in the constructor and nulled by unbind, which treats a null
   * value as a sign of a repeated unbind.
   */
  private HomeFragment target;

  /**
   * Holds every view that received a click listener. These are kept here, not only in the
   * fragment, because several of them, such as the dcwj top layout, have no fragment field at all,
   * and unbind must still reach them to remove their listeners.
   */
  private View defStudentLayoutClickTarget;
  private View rankingTvClickTarget;
  private View dcwjLayoutClickTarget;
  private View dcwjTopLayoutClickTarget;
  private View jkbgTvClickTarget;
  private View zxsljcTvClickTarget;
  private View clMoreTvClickTarget;
  private View sjzajcLayoutClickTarget;
  private View sjjkbgLayoutClickTarget;
  private View kpMoreTvClickTarget;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view has a different
    // type, and the quoted description names the field in the message. A layout change that drops
    // or retypes any of these ids therefore fails here, when the views are bound, rather than
    // later with a null field.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.ref_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.defStudentIv = Utils.findRequiredViewAsType(source, R.id.def_student_iv, "field 'defStudentIv'", ImageView.class);
    target.defStudentNameTv = Utils.findRequiredViewAsType(source, R.id.def_student_name_tv, "field 'defStudentNameTv'", TextView.class);
    // Views that are both a field and a click target are found once as a plain View and then cast.
    // The same instance is stored in the fragment and kept here for listener removal.
    view = Utils.findRequiredView(source, R.id.def_student_layout, "field 'defStudentLayout' and method 'onViewClicked'");
    target.defStudentLayout = Utils.castView(view, R.id.def_student_layout, "field 'defStudentLayout'", LinearLayout.class);
    defStudentLayoutClickTarget = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a rapid double tap reaches onViewClicked once. The handler receives the
    // clicked view and has to tell the ten sources apart by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ranking_tv, "field 'rankingTv' and method 'onViewClicked'");
    target.rankingTv = Utils.castView(view, R.id.ranking_tv, "field 'rankingTv'", TextView.class);
    rankingTvClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.gradeRankingTv = Utils.findRequiredViewAsType(source, R.id.grade_ranking_tv, "field 'gradeRankingTv'", TextView.class);
    target.rankingTimeTv = Utils.findRequiredViewAsType(source, R.id.ranking_time_tv, "field 'rankingTimeTv'", TextView.class);
    target.rightLsTv = Utils.findRequiredViewAsType(source, R.id.right_ls_tv, "field 'rightLsTv'", TextView.class);
    target.rightJzTv = Utils.findRequiredViewAsType(source, R.id.right_jz_tv, "field 'rightJzTv'", TextView.class);
    target.leftLsTv = Utils.findRequiredViewAsType(source, R.id.left_ls_tv, "field 'leftLsTv'", TextView.class);
    target.leftJzTv = Utils.findRequiredViewAsType(source, R.id.left_jz_tv, "field 'leftJzTv'", TextView.class);
    target.lcHomeTop = Utils.findRequiredViewAsType(source, R.id.lc_home_top, "field 'lcHomeTop'", LineChart.class);
    target.measureRecordCtv = Utils.findRequiredViewAsType(source, R.id.measure_record_ctv, "field 'measureRecordCtv'", TitleView.class);
    target.measureRecordLayout = Utils.findRequiredViewAsType(source, R.id.measure_record_layout, "field 'measureRecordLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.dcwj_layout, "field 'dcwjLayout' and method 'onViewClicked'");
    target.dcwjLayout = Utils.castView(view, R.id.dcwj_layout, "field 'dcwjLayout'", LinearLayout.class);
    dcwjLayoutClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.studyCtv = Utils.findRequiredViewAsType(source, R.id.study_ctv, "field 'studyCtv'", TitleView.class);
    target.studyLayout = Utils.findRequiredViewAsType(source, R.id.study_layout, "field 'studyLayout'", LinearLayout.class);
    target.knowledgeLayout = Utils.findRequiredViewAsType(source, R.id.knowledge_layout, "field 'knowledgeLayout'", LinearLayout.class);
    target.slAnalyzeTv = Utils.findRequiredViewAsType(source, R.id.sl_analyze_tv, "field 'slAnalyzeTv'", TextView.class);
    target.slBqIv = Utils.findRequiredViewAsType(source, R.id.sl_bq_iv, "field 'slBqIv'", ImageView.class);
    target.jzAnalyzeTv = Utils.findRequiredViewAsType(source, R.id.jz_analyze_tv, "field 'jzAnalyzeTv'", TextView.class);
    target.jzBqIv = Utils.findRequiredViewAsType(source, R.id.jz_bq_iv, "field 'jzBqIv'", ImageView.class);
    target.sjjkbgContentTv = Utils.findRequiredViewAsType(source, R.id.sjjkbg_content_tv, "field 'sjjkbgContentTv'", TextView.class);
    target.slfxLayout = Utils.findRequiredViewAsType(source, R.id.slfx_layout, "field 'slfxLayout'", LinearLayout.class);
    // From here on the views are click-only. They are looked up without a cast, and the fragment
    // sees them only through the view passed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.dcwj_top_layout, "method 'onViewClicked'");
    dcwjTopLayoutClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jkbg_tv, "method 'onViewClicked'");
    jkbgTvClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zxsljc_tv, "method 'onViewClicked'");
    zxsljcTvClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_more_tv, "method 'onViewClicked'");
    clMoreTvClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sjzajc_layout, "method 'onViewClicked'");
    sjzajcLayoutClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sjjkbg_layout, "method 'onViewClicked'");
    sjjkbgLayoutClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.kp_more_tv, "method 'onViewClicked'");
    kpMoreTvClickTarget = view;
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
    // Clearing the field before releasing anything makes a second unbind hit the null check and
    // throw.
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the fragment holds no view references, so any of its code that reads
    // these fields after unbind gets null.
    target.refreshLayout = null;
    target.defStudentIv = null;
    target.defStudentNameTv = null;
    target.defStudentLayout = null;
    target.rankingTv = null;
    target.gradeRankingTv = null;
    target.rankingTimeTv = null;
    target.rightLsTv = null;
    target.rightJzTv = null;
    target.leftLsTv = null;
    target.leftJzTv = null;
    target.lcHomeTop = null;
    target.measureRecordCtv = null;
    target.measureRecordLayout = null;
    target.dcwjLayout = null;
    target.studyCtv = null;
    target.studyLayout = null;
    target.knowledgeLayout = null;
    target.slAnalyzeTv = null;
    target.slBqIv = null;
    target.jzAnalyzeTv = null;
    target.jzBqIv = null;
    target.sjjkbgContentTv = null;
    target.slfxLayout = null;

    // Each listener is removed before its reference is dropped, because removal needs the view and
    // each anonymous listener captures the fragment.
    defStudentLayoutClickTarget.setOnClickListener(null);
    defStudentLayoutClickTarget = null;
    rankingTvClickTarget.setOnClickListener(null);
    rankingTvClickTarget = null;
    dcwjLayoutClickTarget.setOnClickListener(null);
    dcwjLayoutClickTarget = null;
    dcwjTopLayoutClickTarget.setOnClickListener(null);
    dcwjTopLayoutClickTarget = null;
    jkbgTvClickTarget.setOnClickListener(null);
    jkbgTvClickTarget = null;
    zxsljcTvClickTarget.setOnClickListener(null);
    zxsljcTvClickTarget = null;
    clMoreTvClickTarget.setOnClickListener(null);
    clMoreTvClickTarget = null;
    sjzajcLayoutClickTarget.setOnClickListener(null);
    sjzajcLayoutClickTarget = null;
    sjjkbgLayoutClickTarget.setOnClickListener(null);
    sjjkbgLayoutClickTarget = null;
    kpMoreTvClickTarget.setOnClickListener(null);
    kpMoreTvClickTarget = null;
  }
}
