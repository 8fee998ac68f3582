/*
 * Lists one student's measure records in the shared refreshable list, using a student id passed in
 * through the arguments bundle. A single server call returns the whole list, so the page size is
 * set very high and the records are treated as one page. On page 1 a header layout is added to the
 * adapter once, and addTop stops it from being added again on later refreshes. Row clicks do
 * nothing.
 */
package com.zentavio.show.main.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zentavio.R;
import com.zentavio.base.MyRefreshFragment;
import com.zentavio.entity.MeasureRecord;
import com.zentavio.network.HomeHttp;
import com.zentavio.show.main.adapter.MeasureRecordAdapter;
import com.my.net.OkHttpException;
import com.my.net.okhttp.listener.RequestListener;

import java.util.List;

public class TestRecordFragment extends MyRefreshFragment {


    private int mStudentId;
    private HomeHttp homeHttp;
    /**
     * Set by initTop, so a pull-to-refresh that goes back to page 1 does not stack a second
     * header.
     */
    private boolean addTop;

    public static TestRecordFragment newInstance(int studentId) {
        TestRecordFragment fragment = new TestRecordFragment();
        Bundle args = new Bundle();
        args.putInt("studentId", studentId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            mStudentId = getArguments().getInt("studentId");
        }
        // The server returns every record at once, so this size makes the first page also the last
        // one.
        EVERY_PAGE_NUM = 1000000;
        homeHttp = new HomeHttp(mContext);
    }

    @Override
    protected void realLoadData() {
        homeHttp.getMeasureRecordList(mStudentId, new RequestListener<List<MeasureRecord>>() {
            @Override
            public void onSuccess(List<MeasureRecord> measureRecords) {
                buildWhenSuccess(measureRecords);
            }

            @Override
            public void onFailure(OkHttpException e) {
                loadfailed(1);
            }
        });
        if (mPage == 1) {
            if (!addTop) initTop();
        }
    }

    private void initTop() {
        LinearLayout topView = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.item_measure_record_top, null);
        adapter.addHeaderView(topView);
        // Tells the base class that the adapter now holds one header row, in addition to the list
        // items.
        HEAD_VIEW_COUNT = 1;
        addTop = true;
    }

    @Override
    protected BaseQuickAdapter buildAdapter(List aList) {
        return new MeasureRecordAdapter(R.layout.item_measure_record, aList);
    }

    /**
     * Left empty: selecting a record has no action.
     */
    @Override
    protected void clickItem(int position) {

    }

}
