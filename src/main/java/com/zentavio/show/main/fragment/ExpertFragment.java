/*
 * Shows expert advice for the current student in one of two ways: a web page in a web view, or a
 * native list of scheme items under a check-in calendar. The flag field picks the way. In native
 * mode, getExpertSchemeList refreshes both the month's check-in marks and the list, and each item
 * opens a different screen by its config type. The refresh runs on month change, when the fragment
 * is shown again, on a local "refreshExpert" broadcast, after a check-in, and when the page calls
 * the "test" bridge. studentId is read from the user's parent student in onCreate and
 * onHiddenChanged. mSchemeId and flag come from setters.
 */
package com.zentavio.show.main.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.zentavio.R;
import com.zentavio.base.BaseFragment;
import com.zentavio.entity.Study;
import com.zentavio.entity.User;
import com.zentavio.model.ExpertScheme;
import com.zentavio.model.ExpertScheme1;
import com.zentavio.model.SelfExamModel;
import com.zentavio.network.HomeHttp;
import com.zentavio.show.main.ExpertQuestionnaireActivity;
import com.zentavio.show.main.SelfExamActivity;
import com.zentavio.show.main.StudyTextInfoActivity;
import com.zentavio.show.main.StudyVideoActivity;
import com.zentavio.show.main.TestEGuideActivity;
import com.zentavio.utils.CommonStartUtils;
import com.zentavio.view.ProgressWebView;
import com.my.libcore.utils.L;
import com.my.libcore.utils.MyDateUtils;
import com.my.libcore.utils.MyToastUtils;
import com.my.net.OkHttpException;
import com.my.net.okhttp.listener.RequestListener;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 专家建议
 */
public class ExpertFragment extends BaseFragment implements CalendarView.OnCalendarSelectListener {
    @BindView(R.id.main_wv)
    ProgressWebView mainWv;
    @BindView(R.id.content_layout)
    LinearLayout contentLayout;
    @BindView(R.id.main_cv)
    CalendarView mainCv;
    @BindView(R.id.contain_srcollview)
    ScrollView containSrcollview;
    @BindView(R.id.tv_month_day)
    TextView tvMonthDay;
    @BindView(R.id.rl_tool)
    RelativeLayout rlTool;
    @BindView(R.id.cv_parent_layout)
    LinearLayout cvParentLayout;
    @BindView(R.id.rili_daka_layout)
    LinearLayout riliDakaLayout;
    /**
     * Sent as themeId in the web URL and as the scheme id in every request; it stays 0 unless
     * setmSchemeId is called.
     */
    private int mSchemeId = 0;//专家方案id
    /**
     * Year and month of the calendar page on screen; getSchemeRecordList builds its date range and
     * its marked days from them.
     */
    private int mYear;
    private int mMonth;
    private HomeHttp homeHttp;
    /**
     * -1 means there is no parent student; calendar records are then not requested, though the
     * scheme list is still requested with "-1".
     */
    private int studentId = -1;
    private RefreshRecieve refreshRecieve;
    //根据类型加载不同的图标
    public static int[] SCHEME_ICONS = new int[]{
            R.mipmap.icon_daka_zj, R.mipmap.icon_daka_xx, R.mipmap.icon_daka_wj, R.mipmap.icon_daka_zc
    };

    /**
     * Same order as SCHEME_ICONS and as config types 1 to 4 in clickExpertScheme.
     */
    public static String[] SCHEME_NAMES = new String[]{"运动", "在线学习", "问卷", "视力自测"};

    private ExpertScheme currentRiliEs;//当前日历打卡的类型

    private int flag = 0;//0:默认方案 1:H5方案

    /**
     * Arguments stay empty; the scheme id and display mode are set afterwards through setmSchemeId
     * and setFlag.
     */
    public static ExpertFragment newInstance() {
        ExpertFragment fragment = new ExpertFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // homeHttp must exist before initWidget or any callback uses it; the receiver registered
        // here is removed in onDestroy.
        homeHttp = new HomeHttp(mContext);
        refreshRecieve = new RefreshRecieve();
        LocalBroadcastManager.getInstance(mContext).registerReceiver(refreshRecieve, new IntentFilter("refreshExpert"));
        // With no user or no parent student, studentId keeps -1.
        User user = userUtils.getmUser();
        if (user != null && user.getParentStudent() != null) {
            studentId = user.getParentStudent().getId();
        }
    }

    @Override
    protected View buildMainView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_expert, null);
    }

    @Override
    protected void initWidget() {
        mainWv.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("weixin://") || url.startsWith("alipays://")) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        // The page gets the student and scheme ids as query parameters; it is loaded even in
        // native mode, where the web view is then hidden.
        mainWv.loadUrl("http://f.vision.example/?studentId=" + studentId + "&themeId=" + mSchemeId);
        // Page script can call ExpertJs through the object name "test".
        mainWv.addJavascriptInterface(new ExpertJs(), "test");
        mainCv.setOnCalendarSelectListener(this);
        // Paging the calendar updates the header and reloads both the check-in marks and the
        // scheme list for the new month.
        mainCv.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {
                mYear = year;
                mMonth = month;
                tvMonthDay.setText(year + "年" + month + "月");
                getExpertSchemeList();
            }
        });
        mainCv.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(Calendar calendar) {

            }

            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {

            }
        });
        // Start on the calendar's current month so the first record query covers it.
        mYear = mainCv.getCurYear();
        mMonth = mainCv.getCurMonth();
        tvMonthDay.setText(mYear + "年" + mMonth + "月");
        // Only native mode fetches data here; web mode relies on the URL loaded above.
        if (flag == 1) {
            containSrcollview.setVisibility(View.GONE);
            mainWv.setVisibility(View.VISIBLE);
        } else {
            mainWv.setVisibility(View.GONE);
            containSrcollview.setVisibility(View.VISIBLE);
            getExpertSchemeList();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The student is re-read on every visibility change, so a student chosen while the
        // fragment was hidden is used in the next load.
        User user = userUtils.getmUser();
        if (user != null && user.getParentStudent() != null) {
            studentId = user.getParentStudent().getId();
        }
        if (!hidden) {
            // Web mode reloads the URL because studentId may have changed; native mode fetches
            // again instead.
            if (flag == 1) {
                mainWv.loadUrl("http://f.vision.example/?studentId=" + studentId + "&themeId=" + mSchemeId);
                containSrcollview.setVisibility(View.GONE);
                mainWv.setVisibility(View.VISIBLE);
            } else {
                mainWv.setVisibility(View.GONE);
                containSrcollview.setVisibility(View.VISIBLE);
                getExpertSchemeList();
            }
        }
    }

    /**
     * 获取方案列表
     */
    private void getExpertSchemeList() {
        // Marks and list are requested separately and may finish in either order.
        getSchemeRecordList();
        homeHttp.getSchemeList1(mSchemeId + "", studentId + "", new RequestListener<List<ExpertScheme1>>() {
            @Override
            public void onSuccess(List<ExpertScheme1> expertSchemes) {
                // Clearing first keeps items from piling up across reloads; a null or empty result
                // leaves the list empty.
                contentLayout.removeAllViews();
                if (expertSchemes != null && expertSchemes.size() > 0) {
                    for (final ExpertScheme1 expertScheme : expertSchemes) {
                        buildExpertProject(expertScheme);
                    }
                }
            }

            @Override
            public void onFailure(OkHttpException e) {
                MyToastUtils.showShort(mContext, "" + e.getEmsg());
            }
        });
    }

    /**
     * 获取日历打卡记录
     */
    private void getSchemeRecordList() {
        // Without a student no request is made, so the calendar keeps whatever marks it already
        // had.
        if (studentId != -1) {
            // The range runs from the first to the last day of the month on screen.
            String startDate = MyDateUtils.getFirstDay(mYear, mMonth);
            String endDate = MyDateUtils.getLastDay(mYear, mMonth);
            homeHttp.getSchemeRecordList1(mSchemeId + "", startDate, endDate, studentId + "", new RequestListener<List<String>>() {
                @Override
                public void onSuccess(List<String> datas) {
                    if (datas != null && datas.size() > 0) {
                        Map<String, Calendar> map = new HashMap<>();
                        for (String s : datas) {
                            // Only the day of month is taken from each returned date; year and
                            // month come from mYear and mMonth.
                            Date date = MyDateUtils.strToDate(s);
                            //如果要使用背景透明色，就要记得加上alpha，否则看不见
                            Calendar calendarS = getSchemeCalendar(mYear, mMonth, date.getDate(), 0xFF73E1D2, "");
                            // Marks are keyed by the Calendar's string, so a date returned twice
                            // gives one entry.
                            map.put(calendarS.toString(), calendarS);
                            // The calendar gets the growing map on each pass, so after the loop it
                            // holds every returned day; a null or empty result leaves earlier
                            // marks in place.
                            mainCv.setSchemeDate(map);
                        }
                    }
                }

                @Override
                public void onFailure(OkHttpException e) {
                    L.e(e.getEmsg());
                }
            });
        }
    }

    /**
     * 生成专家建议项目
     *
     * @param expertScheme
     */
    private void buildExpertProject(ExpertScheme1 expertScheme) {
        // Each item is inflated without a parent and appended in the order the list arrived.
        RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.item_expert_project, null);
        ImageView iconIv = (ImageView) relativeLayout.findViewById(R.id.item_iv);
        TextView titleTv = (TextView) relativeLayout.findViewById(R.id.title_tv);
        ImageView rightIv = (ImageView) relativeLayout.findViewById(R.id.right_iv);
        // Icons are indexed by configType minus one, so types 1 to 4 map to the four icons (type 3
        // gives index 2); any other type keeps whatever image the layout sets.
        if (expertScheme.getConfigType() - 1 > -1 && expertScheme.getConfigType() - 1 < SCHEME_ICONS.length) {
            iconIv.setImageResource(SCHEME_ICONS[expertScheme.getConfigType() - 1]);
        }
        titleTv.setText(expertScheme.getTitle());
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickExpertScheme(expertScheme);
            }
        });
        contentLayout.addView(relativeLayout);
    }

    /**
     * 点击专家方案
     */
    private void clickExpertScheme(final ExpertScheme1 expertScheme) {
        // Every screen gets the scheme as EXPERT_SCHEME; config types other than 1 to 4 do
        // nothing.
        switch (expertScheme.getConfigType()) {
            case 1://运动
                Intent intent = new Intent(mContext, TestEGuideActivity.class);
                intent.putExtra("EXPERT_SCHEME", expertScheme);
                // Types 1 to 3 use request code 15; the self-exam screen uses 52.
                startActivityForResult(intent, 15);
                break;
            case 2://在线学习
                // The study's own type decides the screen: 1 opens the text page, any other value
                // the video page.
                homeHttp.getExpertStudyById(expertScheme.getId(), new RequestListener<Study>() {
                    @Override
                    public void onSuccess(Study data) {
                        Intent intent1;
                        if (data.getType() == 1) {
                            intent1 = new Intent(mContext, StudyTextInfoActivity.class);
                        } else {
                            intent1 = new Intent(mContext, StudyVideoActivity.class);
                        }
                        intent1.putExtra("EXPERT_SCHEME", expertScheme);
                        intent1.putExtra("studyId", data.getId());
                        startActivityForResult(intent1, 15);
                    }

                    @Override
                    public void onFailure(OkHttpException e) {
                        L.e(e.getEmsg());
                    }
                });
                break;
            case 3://问卷调查
                Intent intent2 = new Intent(mContext, ExpertQuestionnaireActivity.class);
                intent2.putExtra("EXPERT_SCHEME", expertScheme);
                startActivityForResult(intent2, 15);
                break;
            case 4://视力自测
                homeHttp.getExpertSelfExamState(expertScheme.getId(), new RequestListener<SelfExamModel>() {
                    @Override
                    public void onSuccess(SelfExamModel data) {
                        // Only state 1 opens the self-exam screen; state 2 shows a toast, and
                        // other states do nothing.
                        switch (data.getState()) {
                            case 1://自测未完成
                                Intent intent3 = new Intent(mContext, SelfExamActivity.class);
                                intent3.putExtra("inspectionTheme", data.getInspectionTheme());
                                intent3.putExtra("studentId", studentId);
                                intent3.putExtra("EXPERT_SCHEME", expertScheme);
                                startActivityForResult(intent3, 52);
                                break;
                            case 2://本轮自测已完成
                                MyToastUtils.showShort(mContext, "本轮自测已完成");
                                break;
                        }
                    }

                    @Override
                    public void onFailure(OkHttpException e) {
                        L.e(e.getEmsg());
                    }
                });
                break;
        }
    }

    @OnClick({R.id.look_fanan_tv, R.id.rili_daka_layout,R.id.pre_month_iv,R.id.next_month_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.look_fanan_tv:
                // Opens the same URL as the embedded web view, but in a separate web view screen.
                CommonStartUtils.startX5Webview(mContext, "http://f.vision.example/?studentId=" + studentId + "&themeId=" + mSchemeId, "");
                break;
            case R.id.rili_daka_layout:
                toDaka();
                break;
            case R.id.pre_month_iv:
                // The arrows move the calendar one month back or forward.
                mainCv.scrollToPre();
                break;
            case R.id.next_month_iv:
                mainCv.scrollToNext();
                break;
        }
    }

    /**
     * 执行打卡
     */
    private void toDaka() {
        // Stops here when there is no current student.
        if (!userUtils.hasCurrentStudent(mContext, mainLayout, 0)) return;
        int schemeId = 0;
        if (currentRiliEs != null) {
            schemeId = currentRiliEs.getId();
        }
        // Uses the parent student's id read fresh from the user rather than studentId, and scheme
        // id 0 while currentRiliEs is null; getExpertSchemeList is passed as the callback to
        // reload list and marks.
        CommonStartUtils.toDaka(homeHttp, userUtils.getmUser().getParentStudent().getId(), schemeId, "", () -> getExpertSchemeList());
    }

    @Override
    public void onCalendarOutOfRange(Calendar calendar) {
    }

    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        // Selecting a day shows that day's year and month in the header.
        tvMonthDay.setText(calendar.getYear() + "年" + calendar.getMonth() + "月");
    }

    /**
     * Builds the marker for one day; check-in marks pass empty text.
     */
    private Calendar getSchemeCalendar(int year, int month, int day, int color, String text) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);//如果单独标记颜色、则会使用这个颜色
        calendar.setScheme(text);
        return calendar;
    }

    /**
     * Takes effect at the next load; it does not reload on its own.
     */
    public void setmSchemeId(int schemeId) {
        this.mSchemeId = schemeId;
    }

    /**
     * Bridge calls from page script do not arrive on the UI thread, so view changes are posted to
     * it.
     */
    class ExpertJs {
        @JavascriptInterface
        public void fangan() {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mainWv.setVisibility(View.GONE);
                    containSrcollview.setVisibility(View.VISIBLE);
                    getExpertSchemeList();
                }
            });
        }
    }

    /**
     * Read by initWidget and on every later show, so it must be set before the view is first built
     * to affect the first load.
     */
    public void setFlag(int flag) {
        this.flag = flag;
    }

    /**
     * Any "refreshExpert" local broadcast reloads the list and the month's marks.
     */
    private class RefreshRecieve extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            getExpertSchemeList();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so the broadcast manager no longer holds this
        // fragment.
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(refreshRecieve);
    }
}
