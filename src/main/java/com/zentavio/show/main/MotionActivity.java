/*
 * Shows one expert scheme's check-in records, with the scheme passed in as a Parcelable extra, and
 * loads them from HomeHttp page by page into a plain LinearLayout. initInstance must run before
 * initWidget, because the first load needs both the scheme and the HTTP helper. Each non-empty
 * page appends rows, advances mPage and decides whether the "more" link stays visible; tapping
 * that link loads the next page. Returning from InputDateActivity with RESULT_OK clears the rows
 * and reloads from page 1.
 */
package com.zentavio.show.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zentavio.R;
import com.zentavio.base.BaseActivity;
import com.zentavio.model.ExpertScheme;
import com.zentavio.model.ExpertSchemeRecord;
import com.zentavio.network.HomeHttp;
import com.my.net.OkHttpException;
import com.my.net.okhttp.listener.RequestListener;

import java.util.List;

public class MotionActivity extends BaseActivity {
    @BindView(R.id.yd_layout)
    LinearLayout ydLayout;
    @BindView(R.id.no_data_tv)
    TextView noDataTv;
    @BindView(R.id.content_layout)
    LinearLayout contentLayout;
    @BindView(R.id.more_tv)
    TextView moreTv;
    @BindView(R.id.yd_tv)
    TextView ydTv;
    @BindView(R.id.yd_iv)
    ImageView ydIv;

    private HomeHttp homeHttp;

    private ExpertScheme mExpertScheme;
    /**
     * Next page to request, counted from 1; it advances only after a page with at least one
     * record, so an empty or failed request asks for the same page again next time.
     */
    private int mPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_motion);
        ButterKnife.bind(this);
        initWidget();
    }

    @Override
    protected void initInstance() {
        mExpertScheme = getIntent().getParcelableExtra("EXPERT_SCHEME");
        homeHttp = new HomeHttp(this);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // Without a scheme there is no id to query, so no request is sent and the screen keeps its
        // layout defaults.
        if (mExpertScheme != null) {
            getMotionDakaRecord();
        }
    }

    /**
     * The page number, the scheme id and the parent-student id read through userUtils are all sent
     * as strings.
     */
    private void getMotionDakaRecord() {
        homeHttp.getSchemeRecordList("" + mPage, "" + mExpertScheme.getId(), "" + userUtils.getmUser().getParentStudent().getId(),
                new RequestListener<List<ExpertSchemeRecord>>() {
                    @Override
                    public void onSuccess(List<ExpertSchemeRecord> modelList) {
                        // Any non-empty page marks the check-in as done, with the success
                        // background, text and icon, and hides the no-data hint before rows are
                        // appended.
                        if (modelList != null && modelList.size() > 0) {
                            ydLayout.setBackgroundResource(R.mipmap.bg_daka_yd_yes);
                            ydTv.setText("打卡成功");
                            ydIv.setVisibility(View.VISIBLE);
                            mPage++;
                            noDataTv.setVisibility(View.GONE);
                            for (ExpertSchemeRecord record : modelList) {
                                // Each record gets its own inflated row, appended in arrival
                                // order, so later pages appear below earlier ones.
                                LinearLayout view = (LinearLayout) LayoutInflater.from(MotionActivity.this).inflate(R.layout.item_yd_daka_record, null);
                                TextView contentTv = view.findViewById(R.id.content_tv);
                                TextView timeTv = view.findViewById(R.id.time_tv);
                                contentTv.setText(record.getContent());
                                timeTv.setText(record.getDateTime());

                                contentLayout.addView(view);
                            }

                            // A full page is taken to be 10 records: a page of 10 keeps "more"
                            // visible, while a page of 7 means the list has ended and hides it.
                            if (modelList.size() < 10) {
                                moreTv.setVisibility(View.GONE);
                            } else {
                                moreTv.setVisibility(View.VISIBLE);
                            }
                        }
                        // An empty page also hides "more", for example when the previous page had
                        // exactly 10 records and nothing follows.
                        if (modelList != null && modelList.size() == 0) {
                            moreTv.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(OkHttpException e) {
                    }
                });
    }

    @OnClick({R.id.record_tv, R.id.more_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.record_tv:
                Intent intent = new Intent(this, InputDateActivity.class);
                intent.putExtra("EXPERT_SCHEME", mExpertScheme);
                // Request code 0; onActivityResult checks only the result code, not this code.
                startActivityForResult(intent, 0);
                break;
            case R.id.more_tv:
                getMotionDakaRecord();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A new entry was saved, so the list is rebuilt: page reset to 1, old rows removed, and
        // the no-data hint shown until a non-empty page hides it again.
        if (resultCode == RESULT_OK) {
            noDataTv.setVisibility(View.VISIBLE);
            mPage=1;
            contentLayout.removeAllViews();
            getMotionDakaRecord();
        }
    }
}
