/*
 * Home screen for the currently linked student. It finds that student from the stored user, or
 * picks one from the server's list, and requests one home-data bundle per student ID. On success
 * it rebuilds every section from that bundle: summary text, trend chart, measurement rows,
 * analysis panels, health report, one knowledge card and one study card. Each load first calls
 * initHome and clears the containers that the builders append to. Click handlers open other
 * screens, and most of them first require a current student through userUtils.hasCurrentStudent.
 * The stored user's parent student is the shared state that decides which ID every request and
 * screen uses.
 */
package com.zentavio.show.main.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineDataSet;
import com.zentavio.R;
import com.zentavio.entity.Knowledge;
import com.zentavio.entity.MeasureRecord;
import com.zentavio.entity.QuestionnaireTheme;
import com.zentavio.entity.Study;
import com.zentavio.entity.TestAnalyze;
import com.zentavio.entity.User;
import com.zentavio.model.HomeDataModel;
import com.zentavio.model.ParentStudent;
import com.zentavio.model.PrescriptionModel;
import com.zentavio.model.QuestionModel;
import com.zentavio.model.TestAnalyzeV2;
import com.zentavio.model.TrendDataModel;
import com.zentavio.model.TrendModel;
import com.zentavio.show.main.KnowledgeVideoActivity;
import com.zentavio.show.main.QuestionnaireActivity;
import com.zentavio.show.main.QuestionnaireResultActivity;
import com.zentavio.show.main.StudentListActivity;
import com.zentavio.show.main.StudyTextInfoActivity;
import com.zentavio.show.main.StudyVideoActivity;
import com.zentavio.show.main.TestEGuideActivity;
import com.zentavio.show.main.TestRecordListActivity;
import com.zentavio.show.main.adapter.HomeSlfxAdapter;
import com.zentavio.utils.CommonStartUtils;
import com.zentavio.utils.ImageUtils;
import com.zentavio.utils.LineChartManager;
import com.zentavio.utils.StudyUtils;
import com.zentavio.view.TitleView;
import com.my.libcore.utils.L;
import com.my.libcore.utils.MyToastUtils;
import com.my.libcore.utils.MyWindowUtils;
import com.my.libcore.view.MyGridView;
import com.my.libcore.view.RoundProgressBar;
import com.my.net.OkHttpException;
import com.my.net.okhttp.listener.RequestListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页
 */
public class HomeFragment extends UserFragment implements SwipeRefreshLayout.OnRefreshListener {


    /**
     * Header showing the current student's photo and name; showRelationStudent and refreshUser
     * fill it, and a click on the layout opens the student list.
     */
    @BindView(R.id.def_student_iv)
    ImageView defStudentIv;
    @BindView(R.id.def_student_name_tv)
    TextView defStudentNameTv;
    @BindView(R.id.def_student_layout)
    LinearLayout defStudentLayout;

    private PopupWindow addStudentPopup;

    //前往手动添加学生
    public static final int TO_ADD_STUDENT = 0;

    /**
     * Trend chart for the right and left eye. initHome hides it on every load, and topLineChart
     * shows it again only when the trend has at least one x-axis point.
     */
    @BindView(R.id.lc_home_top)
    LineChart lcHomeTop;

    /**
     * Container for the measurement table; initDataLayout empties it before buildMeasureRecord
     * appends a header and rows, so rows do not pile up across reloads.
     */
    @BindView(R.id.measure_record_layout)
    LinearLayout measureRecordLayout;
    @BindView(R.id.measure_record_ctv)
    TitleView measureRecordCtv;

    @BindView(R.id.study_layout)
    LinearLayout studyLayout;
    @BindView(R.id.study_ctv)
    TitleView studyCtv;

    /**
     * Receives one panel per non-null analysis from buildTestAnalyzeV2; getHomeData empties it
     * before each load because the builder only appends.
     */
    @BindView(R.id.slfx_layout)
    LinearLayout slfxLayout;
    /**
     * The sl and jz text/icon pairs are written by buildTestAnalyze from the plain and corrected
     * analysis objects respectively.
     */
    @BindView(R.id.sl_analyze_tv)
    TextView slAnalyzeTv;
    @BindView(R.id.sl_bq_iv)
    ImageView slBqIv;
    @BindView(R.id.jz_analyze_tv)
    TextView jzAnalyzeTv;
    @BindView(R.id.jz_bq_iv)
    ImageView jzBqIv;

    @BindView(R.id.dcwj_layout)
    LinearLayout dcwjLayout;

    /**
     * Health report text; it is only overwritten when the server sends a non-empty report, so
     * otherwise the previous text stays.
     */
    @BindView(R.id.sjjkbg_content_tv)
    TextView sjjkbgContentTv;
    @BindView(R.id.knowledge_layout)
    LinearLayout knowledgeLayout;

    /**
     * Summary texts for rank, measurement date and per-eye results; initHome blanks them and
     * buildTopData refills them.
     */
    @BindView(R.id.ranking_tv)
    TextView rankingTv;
    @BindView(R.id.grade_ranking_tv)
    TextView gradeRankingTv;
    @BindView(R.id.ranking_time_tv)
    TextView rankingTimeTv;
    @BindView(R.id.right_ls_tv)
    TextView rightLsTv;
    @BindView(R.id.right_jz_tv)
    TextView rightJzTv;
    @BindView(R.id.left_ls_tv)
    TextView leftLsTv;
    @BindView(R.id.left_jz_tv)
    TextView leftJzTv;


    /**
     * Questionnaire prompt, created on first use in showPopup and reused for every later show.
     */
    private PopupWindow popupWindow;

    public HomeFragment() {
        // Required empty public constructor
    }

    @BindView(R.id.ref_layout)
    SwipeRefreshLayout refreshLayout;

    /**
     * Creates the fragment with an empty arguments bundle; nothing is read from it in this class.
     */
    public static HomeFragment newInstance() {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected View buildMainView(LayoutInflater inflater) {
        // Inflated with no parent view, so root layout attributes that depend on a parent are not
        // applied at inflation time.
        return inflater.inflate(R.layout.fragment_home, null);
    }

    @Override
    protected void initWidget() {
        // Text the chart draws while it holds no data.
        lcHomeTop.setNoDataText("尚未查询到检测结果，请先关联学生信息并进行在线视力检查。");
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(R.color.title_bg, R.color.colorAccent, R.color.colorPrimaryDark);
        // Starts the first load: show and load the stored student, or fetch the student list when
        // none is stored.
        buildRelationStudent();
        checkVersion(0);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * Resets the page before new data is drawn: blanks the summary texts, empties the measurement
     * table, draws an empty chart so old lines vanish, then hides the chart. topLineChart may make
     * it visible again right after.
     */
    private void initHome() {
        rankingTv.setText("");
        gradeRankingTv.setText("");
        rankingTimeTv.setText("");
        rightLsTv.setText("");
        rightJzTv.setText("");

        leftLsTv.setText("");
        leftJzTv.setText("");

        initDataLayout(measureRecordLayout, measureRecordCtv);

        List<Float> right = new ArrayList<>();
        List<Float> left = new ArrayList<>();
        ArrayList<String> dates = new ArrayList<>();
        List<Float> yAxis = new ArrayList<>();
        // The empty yAxis list makes buildLineChart skip the custom axis range.
        buildLineChart(right, left, dates, yAxis);

        lcHomeTop.setVisibility(View.GONE);
    }

    /*******************************************************************************************
     * 页面布局逻辑start
     ******************************************************************************************/
    //初始化homeView建立 获取默认学生
    private void buildRelationStudent() {
        // With no stored user nothing happens. With a cached student the header is shown and data
        // is requested at once. Otherwise the student list is fetched. onActivityResult runs this
        // again after a student is added.
        User user = userUtils.getmUser();
        if (user == null) {
            return;
        } else {
            if (user.getParentStudent() != null) {
                showRelationStudent(user.getParentStudent());
                getHomeData(user.getParentStudent().getId());
            } else {
                getRelationStudents(user);
            }
        }
    }

    //刷新home数据
    private void homeData() {
        // Used by pull-to-refresh; it reloads data only for an already cached student and never
        // fetches the student list.
        User user = userUtils.getmUser();
        if (user != null && user.getParentStudent() != null) {
            getHomeData(user.getParentStudent().getId());
        }
    }


    //清空数据布局
    private void initDataLayout(LinearLayout layout, TitleView comTitleView) {
        // Empties a section and detaches its "more" handler; the builder for that section attaches
        // a new one when it has data.
        layout.removeAllViews();
        comTitleView.setOnMoreClickListener(null);
    }

    //获取页面数据
    private void getHomeData(final int currentStudentId) {
        // Requests the bundle for the given ID. A null result leaves the screen untouched, and a
        // failure is only logged, so the previous content stays visible.
        homeHttp.getHomeData(currentStudentId,
                new RequestListener<HomeDataModel>() {
                    @Override
                    public void onSuccess(HomeDataModel homeDataModel) {
                        if (homeDataModel != null) {
                            // initHome must run before the builders, because buildMeasureRecord
                            // appends to the table and topLineChart relies on the chart being
                            // hidden first.
                            initHome();
                            buildTopData(homeDataModel);
                            topLineChart(homeDataModel);
                            List<MeasureRecord> measureList = homeDataModel.getMeasureList();
                            if (measureList != null) {
                                buildMeasureRecord(currentStudentId, measureList);
                            }
                            // Cleared here because buildTestAnalyzeV2 only appends; without this,
                            // each refresh would add duplicate panels.
                            slfxLayout.removeAllViews();
                            // Panels appear in call order: the naked-eye panel, then the corrected
                            // one; either is skipped when its analysis is null.
                            buildTestAnalyzeV2(homeDataModel.getAnalyzeV2(), "裸视");
                            buildTestAnalyzeV2(homeDataModel.getCorrectedAnalyzeV2(), "矫正");
                            buildTestAnalyze(homeDataModel.getAnalyze(), slAnalyzeTv, slBqIv);
                            buildTestAnalyze(homeDataModel.getCorrectedAnalyze(), jzAnalyzeTv, jzBqIv);

                            if (!TextUtils.isEmpty(homeDataModel.getHealthReports())) {
                                sjjkbgContentTv.setText(homeDataModel.getHealthReports());
                            }
                            Knowledge knowledge = homeDataModel.getKnowledge();
                            // Knowledge and study containers are emptied every time and refilled
                            // only when the bundle has an item, so a missing item leaves the
                            // section empty.
                            knowledgeLayout.removeAllViews();
                            if (knowledge != null) {
                                buildKnowledge(knowledge);
                            }
                            studyLayout.removeAllViews();
                            if (homeDataModel.getOnlineStudy() != null) {
                                buildStudy(homeDataModel.getOnlineStudy(), currentStudentId);
                            }

                        }
                    }

                    @Override
                    public void onFailure(OkHttpException e) {
                        L.e(e.getEmsg());
                    }
                });
    }

    //视力分析布局
    private void buildTestAnalyzeV2(TestAnalyzeV2 analyze, String title) {
        // Builds one panel per call and appends it to slfxLayout. Every prescription entry whose
        // level equals the analysis level gets the analysis result set on it, in place, before the
        // adapter receives the list. A missing analysis builds no panel.
        if (analyze == null) return;
        LinearLayout mainLayout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.layout_slfx, null);
        TextView titleTv = (TextView) mainLayout.findViewById(R.id.title_tv);
        MyGridView rightMgv = (MyGridView) mainLayout.findViewById(R.id.right_mgv);

        titleTv.setText(title);
        List<PrescriptionModel> prescription = analyze.getPrescription();
        // Example: analysis level 2 and prescription levels 1, 2, 3 leave only the second entry
        // with the result set.
        if (prescription != null && prescription.size() > 0) {
            for (int i = 0; i < prescription.size(); i++) {
                PrescriptionModel model = prescription.get(i);
                if (model.getLevel() == analyze.getLevel()) {
                    model.setResult(analyze.getResult());
                }
            }
        }
        // The adapter receives the same list object that the loop above has just modified.
        rightMgv.setAdapter(new HomeSlfxAdapter(mContext, prescription));
        slfxLayout.addView(mainLayout);
    }

    /**
     * The text always takes getV. getS picks the icon: 0 hides it, 1 shows the good icon, 2 shows
     * the other icon. Any other value leaves the icon as it was, and a null analysis changes
     * nothing.
     */
    private void buildTestAnalyze(TestAnalyze analyze, TextView resultTv, ImageView resultIv) {
        if (analyze != null) {
            resultTv.setText(analyze.getV());
            switch (analyze.getS()) {
                case 0:
                    resultIv.setVisibility(View.GONE);
                    break;
                case 1:
                    resultIv.setVisibility(View.VISIBLE);
                    resultIv.setImageResource(R.mipmap.fenxi_good_icon);
                    break;
                case 2:
                    resultIv.setVisibility(View.VISIBLE);
                    resultIv.setImageResource(R.mipmap.fenxi_yiban_icon);
                    break;
            }
        }
    }

    //右上布局
    private void buildTopData(HomeDataModel homeDataModel) {
        // Each value passes through setEmptyText, so a missing value clears the field rather than
        // keeping older text.
        setEmptyText(rankingTv, homeDataModel.getClassRank());
        setEmptyText(gradeRankingTv, homeDataModel.getGradeRank());
        setEmptyText(rankingTimeTv, homeDataModel.getMeasureDate());
//　右上ES
        setEmptyText(rightLsTv, homeDataModel.getNakedRightResult());
        setEmptyText(rightJzTv, homeDataModel.getCorrectedRightResult());
        setEmptyText(leftLsTv, homeDataModel.getNakedLeftResult());
        setEmptyText(leftJzTv, homeDataModel.getCorrectedLeftResult());
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so null is turned into an empty string
     * before setText.
     */
    private void setEmptyText(TextView tv, String es) {
        if (TextUtils.isEmpty(es)) {
            tv.setText("");
        } else {
            tv.setText(es);
        }
    }

    //左上布局
    private void topLineChart(HomeDataModel homeDataModel) {
        // Runs only when the trend has a non-empty x-axis list. Each point is split into three
        // parallel lists by the same index. For example, two points give right [r1, r2], left [l1,
        // l2] and dates [d1, d2]. The y-axis list from the model is passed on unchanged.
        TrendModel trendModel = homeDataModel.getTrend();
        if (trendModel != null) {
            List<TrendDataModel> trendData = trendModel.getXaxis();
            if (trendData != null && trendData.size() > 0) {
                lcHomeTop.setVisibility(View.VISIBLE);
                List<Float> right = new ArrayList<>();
                List<Float> left = new ArrayList<>();
                ArrayList<String> dates = new ArrayList<>();
                for (int i = 0; i < trendData.size(); i++) {
                    right.add(trendData.get(i).getRight());
                    left.add(trendData.get(i).getLeft());
                    dates.add(trendData.get(i).getDate());
                }
                List<Float> yAxis = trendModel.getYaxis();
                buildLineChart(right, left, dates, yAxis);
            }
        }
    }


    //获取关联学生
    private void getRelationStudents(final User currentUser) {
        // The user ID is sent as a string built by concatenation.
        homeHttp.getRelationStudents("" + currentUser.getId(), new RequestListener<List<ParentStudent>>() {
            @Override
            public void onSuccess(List<ParentStudent> parentStudents) {
                ParentStudent student = null;
                // Prefers the first student whose def flag is "1".
                for (ParentStudent s : parentStudents) {
                    if (TextUtils.equals(s.getDef(), "1")) {
                        student = s;
                        break;
                    }
                }
                //如果找不到默认学生 那么拿第一个学生显示
                if (student == null) {
                    // Without a flagged student the first one is used. An empty list creates a
                    // placeholder with ID -1 and shows the add-student popup; the check below then
                    // stops the placeholder from being saved or shown.
                    if (parentStudents.size() > 0) {
                        student = parentStudents.get(0);
                    } else {
                        student = new ParentStudent();
                        student.setId(-1);
                        userUtils.showAddStudentPopup(mContext, mainLayout, TO_ADD_STUDENT);
                    }
                }
                // A real student is shown, stored on the user, persisted, and announced with a
                // local "refreshMine" broadcast. Home data is not requested in this branch.
                if (student.getId() != -1) {
                    showRelationStudent(student);
                    currentUser.setParentStudent(student);
                    userUtils.saveUser(currentUser);
                    LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent("refreshMine"));
                }
            }

            @Override
            public void onFailure(OkHttpException e) {
                // On failure a short toast shows the server's message; no student is stored.
                MyToastUtils.showShort(mContext, "" + e.getEmsg());
            }
        });

    }


    //显示关联学生信息
    private void showRelationStudent(final ParentStudent relationStudent) {
        // Fills the header name and loads the student's head image into the header view.
        defStudentNameTv.setText(relationStudent.getName());
        ImageUtils.showHead(mContext, relationStudent.getImageUrl(), defStudentIv);
    }

    /*******************************************************************************************
     * 页面布局逻辑end
     ******************************************************************************************/
    /*****************************************************************************************
     * 点击事件逻辑 start
     ****************************************************************************************/
    @OnClick({2131296370, 2131296367, 2131296612, 2131296366, 2131296472, 2131296795, 2131296337, 2131296673,
            2131296671, 2131296478})
    public void onViewClicked(View view) {
        // Cases that need a student proceed only when hasCurrentStudent returns true; those calls
        // pass TO_ADD_STUDENT as the request code.
        switch (view.getId()) {
            case R.id.def_student_layout:
                //跳转我的学生
                startActivity(StudentListActivity.class);
                break;
            case R.id.dcwj_top_layout:
                //点击调查问卷
                if (userUtils.hasCurrentStudent(mContext, mainLayout, TO_ADD_STUDENT)) {
                    // Type 1 selects the click flow in getQuestionState, which acts on every state
                    // rather than only on state 1.
                    getQuestionState(userUtils.getmUser().getParentStudent().getId(), 1);
                }
                break;
            case R.id.sjjkbg_layout:
            case R.id.jkbg_tv:
                if (userUtils.hasCurrentStudent(mContext, mainLayout, TO_ADD_STUDENT)) {
                    // The report address ends with the current student's ID and opens in the web
                    // view with a fixed title.
                    String url = "http://eye-health.example/client//prescription/" + userUtils.getmUser().getParentStudent().getId();
                    CommonStartUtils.startX5Webview(mContext, url, "视觉健康报告");
                }
                break;
            case R.id.cl_more_tv:
                if (userUtils.hasCurrentStudent(mContext, mainLayout, TO_ADD_STUDENT)) {
                    Intent intent = new Intent(mContext, TestRecordListActivity.class);
                    intent.putExtra("studentId", userUtils.getmUser().getParentStudent().getId());
                    startActivity(intent);
                }
                break;
            case R.id.kp_more_tv:
                // Asks the host, through the listener, to switch to page position 2.
                mChangePageListener.change(2);
                break;
            case R.id.sjzajc_layout:
            case R.id.zxsljc_tv:
                if (userUtils.hasCurrentStudent(mContext, mainLayout, TO_ADD_STUDENT)) {
                    startActivity(TestEGuideActivity.class);
                }
                break;
        }
    }

    @Override
    public void refreshUser() {
        // Returns early while the header view is not bound, so nothing touches views or starts a
        // request before the layout exists. Otherwise it updates the header and reloads that
        // student's data.
        User user = userUtils.getmUser();
        if (user != null) {
            ParentStudent parentStudent = user.getParentStudent();
            if (parentStudent != null) {
                if (defStudentNameTv==null){
                    return;
                }
                defStudentNameTv.setText(parentStudent.getName());
                ImageUtils.showHead(mContext, parentStudent.getImageUrl(), defStudentIv);
                getHomeData(parentStudent.getId());
            }
        }
    }

    //获取问卷状态
    private void getQuestionState(final int studentId, final int type) {
        // With type 0 only state 1 matters, and it shows the prompt popup. With any other type,
        // state 1 opens the questionnaire, 2 opens the result screen and 3 shows a toast; other
        // states do nothing. A failure is only logged.
        homeHttp.getQuestionState(studentId, new RequestListener<QuestionModel>() {
            @Override
            public void onSuccess(QuestionModel model) {
                if (type == 0) {
                    if (model.getState() == 1) {
                        showPopup(model.getQuestionnaireTheme(), studentId);
                    }
                } else {
                    switch (model.getState()) {
                        case 1:
                            //前往问卷调查
                            toQuestionnaire(model.getQuestionnaireTheme(), studentId);
                            break;
                        case 2:
                            Intent intent = new Intent(mContext, QuestionnaireResultActivity.class);
                            intent.putExtra("studentId", studentId);
                            startActivity(intent);
                            break;
                        case 3:
                            MyToastUtils.showShort(mContext, "您当前无未完成问卷");
                            break;
                    }
                }
            }

            @Override
            public void onFailure(OkHttpException e) {
                L.e(e.getEmsg());
            }
        });
    }

    //显示填写问卷
    private void showPopup(final QuestionnaireTheme questionnaireTheme, final int studentId) {
        // The popup and its button handlers are built once. Dismissing it by either button or any
        // other way brings the window alpha back to 1.0 through the dismiss listener.
        if (popupWindow == null) {
            RelativeLayout mLayout = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.layout_question, null);
            TextView cancelTv = (TextView) mLayout.findViewById(R.id.cancel_tv);
            TextView sureTv = (TextView) mLayout.findViewById(R.id.sure_tv);
            cancelTv.setOnClickListener(v -> popupWindow.dismiss());
            sureTv.setOnClickListener(v -> {
                popupWindow.dismiss();
                //进行问卷调查
                toQuestionnaire(questionnaireTheme, studentId);
            });
            popupWindow = new PopupWindow(mLayout, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            popupWindow.setAnimationStyle(R.style.center_popup_animation);
            popupWindow.setOnDismissListener(() -> MyWindowUtils.changeWindowAlpha(mContext, 1.0f));
        }
        // Shown centered over the main layout, with the window dimmed to 0.6 while it is open.
        popupWindow.showAtLocation(mainLayout, Gravity.CENTER, 0, 0);
        MyWindowUtils.changeWindowAlpha(mContext, 0.6f);

    }

    //去调查问卷
    private void toQuestionnaire(QuestionnaireTheme questionnaireTheme, int mCurrentStudentId) {
        // Passes the theme object and student ID as extras; the theme must be storable in an
        // Intent extra for this putExtra overload to compile.
        Intent intent = new Intent(mContext, QuestionnaireActivity.class);
        intent.putExtra("questionnaireTheme", questionnaireTheme);
        intent.putExtra("studentId", mCurrentStudentId);
        startActivity(intent);
    }

    /*****************************************************************************************
     * 点击事件逻辑 end
     ****************************************************************************************/
    private void buildLineChart(List<Float> dataList1, List<Float> dataList2, ArrayList<String> dates, List<Float> yAxis) {
        // A new manager is made on each call for the same chart, with the dates as x labels. The
        // first y value is treated as the maximum and the last as the minimum, so the list is
        // expected in descending order. For example, [5.3, 5.0, 4.7, 4.4] gives max 5.3, min 4.4
        // and 4 labels.
        LineChartManager lineChartManager1 = new LineChartManager(lcHomeTop, dates);
        if (yAxis != null && yAxis.size() > 0) {
            float max = yAxis.get(0);
            float min = yAxis.get(yAxis.size() - 1);
            lineChartManager1.customYAxis(min, max, yAxis.size());
        }

        int color1 = Color.parseColor("#77D5C8");
        int color2 = Color.parseColor("#F0A486");

        // The first list is drawn as the right eye in the first color and the second as the left
        // eye in the second color, matching the order topLineChart fills them.
        LineDataSet lineDataSet1 = lineChartManager1.generateLineData(dataList1, "右眼", color1);
        LineDataSet lineDataSet2 = lineChartManager1.generateLineData(dataList2, "左眼", color2);

        lineChartManager1.showCricle(lineDataSet1, color1);
        lineChartManager1.showCricle(lineDataSet2, color2);

        lineChartManager1.show();
    }


    //筛查记录布局
    private void buildMeasureRecord(final int studentId, List<MeasureRecord> measureList) {
        // Adds one header row and then one row per record in list order. The row TextViews share
        // names with the fields but only touch the inflated row. The "more" link opens the full
        // record list for this student.
        LinearLayout title = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.item_measure_record_top, null);
        measureRecordLayout.addView(title);
        for (int i = 0; i < measureList.size(); i++) {
            LinearLayout item = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.item_measure_record, null);
            TextView timeTv = (TextView) item.findViewById(R.id.time_tv);
            TextView leftLsTv = (TextView) item.findViewById(R.id.left_nude_tv);
            TextView leftJzTv = (TextView) item.findViewById(R.id.left_correction_tv);
            TextView rightLsTv = (TextView) item.findViewById(R.id.right_nude_tv);
            TextView rightJzTv = (TextView) item.findViewById(R.id.right_correction_tv);
            MeasureRecord record = measureList.get(i);
            timeTv.setText(record.getCreateDate());
            leftLsTv.setText(record.getNakedLeftResult());
            leftJzTv.setText(record.getCorrectedLeftResult());
            rightLsTv.setText(record.getNakedRightResult());
            rightJzTv.setText(record.getCorrectedRightResult());

            measureRecordLayout.addView(item);
        }
        measureRecordCtv.setOnMoreClickListener(() -> {
            Intent intent = new Intent(mContext, TestRecordListActivity.class);
            intent.putExtra("studentId", studentId);
            startActivity(intent);
        });
    }


    /******************************************************************************************
     * study布局
     * @param study
     */
    private void buildStudy(final Study study, final int studentId) {
        // Only type 2 checks the locally stored progress for this student. With no record, or with
        // progress 0 or 100, it shows the play icon; otherwise it shows the cover with the
        // progress, for example 40. Other types show neither the play icon nor a progress change.
        LinearLayout item = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.item_study_online1, null);
        ImageView itemIv = (ImageView) item.findViewById(R.id.item_iv);
        ImageView videoIv = (ImageView) item.findViewById(R.id.video_iv);
        RelativeLayout coverLayout = (RelativeLayout) item.findViewById(R.id.cover_layout);
        RoundProgressBar progress = (RoundProgressBar) item.findViewById(R.id.progress_rpg);
        TextView titleTv = (TextView) item.findViewById(R.id.title_tv);
        TextView contentTv = (TextView) item.findViewById(R.id.content_tv);
        TextView commentTv = (TextView) item.findViewById(R.id.comment_num_tv);
        ImageUtils.showUrlImage(mContext, study.getThumb(), itemIv);
        titleTv.setText(study.getTitle());
        contentTv.setText(study.getDescription());
        commentTv.setText("" + study.getCommentSum());
        StudyUtils studyUtils = new StudyUtils(mContext);
        int type = study.getType();
        videoIv.setVisibility(View.GONE);
        if (type == 2) {
            Study s = studyUtils.getStudyById(studentId, study.getId());
            if (s == null || s.getProgress() == 100 || s.getProgress() == 0) {
                coverLayout.setVisibility(View.GONE);
                videoIv.setVisibility(View.VISIBLE);
            } else {
                coverLayout.setVisibility(View.VISIBLE);
                progress.setProgress(s.getProgress());
            }
        }
        studyLayout.addView(item);
        // Each call sets the section's "more" link to request page position 2, skipping the call
        // when no listener is set.
        studyCtv.setOnMoreClickListener(() -> {
            if (mChangePageListener != null) {
                mChangePageListener.change(2);
            }
        });
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opening the item needs a login and a current student; type 1 goes to the text
                // screen and every other type to the video screen, keyed by study ID.
                if (userUtils.isLogin(mContext)) {
                    if (userUtils.hasCurrentStudent(mContext, mainLayout, TO_ADD_STUDENT)) {
                        Intent intent = null;
                        if (study.getType() == 1) {
                            intent = new Intent(mContext, StudyTextInfoActivity.class);
                        } else {
                            intent = new Intent(mContext, StudyVideoActivity.class);
                        }
                        intent.putExtra("studyId", study.getId());
                        startActivity(intent);
                    }
                }
            }
        });

    }

    /******************************************************************************************
     * knowledge布局
     * @param knowledge
     */
    private void buildKnowledge(final Knowledge knowledge) {
        // Builds a single card; the play icon is visible only for type 2.
        LinearLayout item = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.item_knowledge1, null);
        ImageView itemIv = (ImageView) item.findViewById(R.id.item_iv);
        ImageView videoIv = (ImageView) item.findViewById(R.id.video_iv);
        TextView titleTv = (TextView) item.findViewById(R.id.title_tv);
        TextView contentTv = (TextView) item.findViewById(R.id.content_tv);
        TextView dateTv = (TextView) item.findViewById(R.id.time_tv);
        titleTv.setText(knowledge.getTitle());
        contentTv.setText(knowledge.getDescription());
        dateTv.setText(knowledge.getCreateDate());
        ImageUtils.showUrlImage(mContext, knowledge.getThumb(), itemIv);

        videoIv.setVisibility(knowledge.getType() == 2 ? View.VISIBLE : View.GONE);
        knowledgeLayout.addView(item);

        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Type 1 first fetches the full record to build a web address; any other type
                // opens the video screen directly with the knowledge ID.
                if (knowledge.getType() == 1) {
                    toKnowledgeTextDetail(knowledge.getId());
                } else {
                    Intent intent = new Intent(mContext, KnowledgeVideoActivity.class);
                    intent.putExtra("knowledgeId", knowledge.getId());
                    startActivity(intent);
                }
            }

        });
    }

    //跳转 知识详情页面 h5
    protected void toKnowledgeTextDetail(final int id) {
        // The address combines the returned content path with the ID. A null result or a failed
        // request opens nothing and shows no message.
        homeHttp.getKnowLedgeById(id, new RequestListener<Knowledge>() {

            @Override
            public void onSuccess(Knowledge knowledge1) {
                if (knowledge1 != null) {
                    String content = "http://eye-health.example/client//" + knowledge1.getContent() + "/" + id;
                    CommonStartUtils.startX5Webview(mContext, content, "近视小知识");
                }
            }

            @Override
            public void onFailure(OkHttpException e) {

            }
        });
    }


    @Override
    public void onRefresh() {
        // finally makes sure the refresh spinner is switched off even if homeData throws.
        try {
            homeData();
        } finally {
            refreshLayout.setRefreshing(false);
        }
    }

    /*********************************************************************************************************
     * 自定义接口 切换fragment
     */
    private ChangePageListener mChangePageListener;

    /**
     * Lets the host switch pages by position; this class passes 2 from the study and knowledge
     * "more" actions. The listener field stays null until setChangePageListener is called.
     */
    public interface ChangePageListener {
        void change(int position);
    }

    public void setChangePageListener(ChangePageListener changePageListener) {
        this.mChangePageListener = changePageListener;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the add-student flow triggers a reload, so a newly added
        // student is picked up or chosen from the list.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case TO_ADD_STUDENT:
                    buildRelationStudent();
                    break;
            }
        }
    }

}
