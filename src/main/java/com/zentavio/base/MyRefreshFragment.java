/*
 * Drives a paged, pull-to-refresh list. loadData checks connectivity when needNet is set, records
 * the page in mPage and calls the subclass's realLoadData, whose results come back through
 * buildWhenSuccess or loadfailed. mPage decides whether a result replaces the shown data (first
 * page) or is appended, and whether an empty result shows the no-data panel or only ends
 * load-more. gotoLoading, nodataShow and loadSuccessful switch between the loading dialog, the
 * no-data panel and the list, all using the views found in initWidget.
 */
package com.zentavio.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zentavio.R;
import com.zentavio.utils.CommonUtils;
import com.my.libcore.utils.SoftInputManage;
import com.my.net.utils.MyDialog;
import com.my.net.utils.NetUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class MyRefreshFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * allList collects every loaded page and is handed to buildAdapter; newList holds only the
     * latest page.
     */
    protected List allList = new ArrayList();
    protected List newList = new ArrayList();
    protected SwipeRefreshLayout ref_layout;
    protected RecyclerView my_rv;
    protected RelativeLayout rl_nodata;
    private TextView nodata_tv;
    private MyDialog myDialog;
    /**
     * A page with fewer items than this is taken as the last one.
     */
    protected int EVERY_PAGE_NUM = 10;
    /**
     * When above zero, an empty first page keeps the list visible for its header views instead of
     * showing the no-data panel.
     */
    protected int HEAD_VIEW_COUNT = 0;
    protected int mPage;
    protected BaseQuickAdapter adapter;
    protected static final int FIRST_PAGE = 1;
    public static final int NO_NETWORK = 0;
    public static final int NO_MORE_DATA = 1;
    protected boolean needNet = true;
    protected String nodataShowStr = "暂无数据\n点击重新加载";

    /**
     * Messages 0 and 1 go to loadfailed with the same type; 2 and 3 show a short toast and reload
     * from the first page.
     */
    private Handler myHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case NO_NETWORK:
                    loadfailed(NO_NETWORK);
                    break;
                case NO_MORE_DATA:
                    loadfailed(NO_MORE_DATA);
                    break;
                case 2:
                    Toast.makeText(mContext, "删除成功", Toast.LENGTH_SHORT).show();
                    gotoLoading();
                    loadData(FIRST_PAGE);
                    break;
                case 3:
                    Toast.makeText(mContext, "删除失败", Toast.LENGTH_SHORT).show();
                    gotoLoading();
                    loadData(FIRST_PAGE);
                    break;
            }
            return false;
        }
    });

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPage = FIRST_PAGE;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Returns early when the inherited init flag is set, leaving the adapter and data as they
        // are.
        if (init) return;
        gotoLoading();
        initAdapter();
        loadData(FIRST_PAGE);
    }

    @Override
    protected View buildMainView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_my_recycleview, null);
    }

    @Override
    protected void initWidget() {
        ref_layout = (SwipeRefreshLayout) mainLayout.findViewById(R.id.ref_layout);
        ref_layout.setOnRefreshListener(this);
        my_rv = (RecyclerView) mainLayout.findViewById(R.id.my_rv);
        ref_layout.setColorSchemeResources(R.color.title_bg, R.color.colorAccent, R.color.colorPrimaryDark);
        rl_nodata = (RelativeLayout) mainLayout.findViewById(R.id.nodata_layout);
        myDialog = new MyDialog(mContext);
        nodata_tv = (TextView) mainLayout.findViewById(R.id.nodata_tv);
        CommonUtils.buildVerticalRV(mContext, my_rv);
    }

    private void initAdapter() {
        adapter = buildAdapter(allList);
        my_rv.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this, my_rv);
        adapter.setEnableLoadMore(true);
        listClick();
    }

    protected abstract BaseQuickAdapter buildAdapter(List datas);

    /**
     * @param type NO_NETWORK or NO_MORE_DATA
     */
    protected void loadfailed(int type) {
        ref_layout.setRefreshing(false);
        switch (type) {
            case NO_NETWORK:
                nodataShow("无网络\n请检查网络是否连接");
                adapter.loadMoreFail();
                break;
            case NO_MORE_DATA:
                // A later page that returns nothing only ends load-more; an empty first page
                // either clears the list for headers or shows the retry panel.
                if (mPage != FIRST_PAGE) {
                    adapter.loadMoreEnd();
                } else {
                    if (HEAD_VIEW_COUNT > 0) {
                        loadFailedHasHeader();
                    } else {
                        nodataShow(nodataShowStr);
                    }
                }
                break;
        }
    }

    private void nodataShow(String s) {
        my_rv.setVisibility(View.GONE);
        rl_nodata.setVisibility(View.VISIBLE);
        nodata_tv.setVisibility(View.VISIBLE);
        if (myDialog.isShowing()) {
            myDialog.dismiss();
        }
        nodata_tv.setText(s);
        // Tapping the message closes the soft keyboard and retries from the first page.
        nodata_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SoftInputManage.close(mContext, mainLayout);
                gotoLoading();
                loadData(FIRST_PAGE);
            }
        });
    }

    protected abstract void clickItem(int position);

    protected abstract void realLoadData();

    protected void loadSuccessful() {
        rl_nodata.setVisibility(View.GONE);
        if (myDialog.isShowing()) {
            myDialog.dismiss();
        }
        my_rv.setVisibility(View.VISIBLE);
        // A first-page result replaces what was collected; later pages append.
        if (mPage == FIRST_PAGE) {
            allList.clear();
        }
        ref_layout.setRefreshing(false);
        allList.addAll(newList);
        refreshAdapter();
        // With EVERY_PAGE_NUM 10, a page of 10 items calls loadMoreComplete so more can be
        // requested, and a page of 7 ends load-more, with true passed only when that short page is
        // also the first.
        if (newList == null || newList.size() >= EVERY_PAGE_NUM) {
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd();
            adapter.loadMoreEnd(mPage == FIRST_PAGE ? true : false);
        }
    }

    protected void loadFailedHasHeader() {
        rl_nodata.setVisibility(View.GONE);
        if (myDialog.isShowing()) {
            myDialog.dismiss();
        }
        my_rv.setVisibility(View.VISIBLE);
        // Both lists are emptied so only header views remain, and load-more shows its failure
        // state.
        allList.clear();
        newList.clear();
        refreshAdapter();
        adapter.loadMoreFail();
    }

    protected void buildWhenSuccess(List responseDatas) {
        // Null or empty responses take the no-more-data path; a non-empty one becomes newList
        // before the display is updated.
        if (responseDatas == null || responseDatas.size() == 0) {
            loadfailed(NO_MORE_DATA);
            return;
        }
        newList = responseDatas;
        loadSuccessful();
    }

    private void refreshAdapter() {
        // setNewData replaces the adapter's rows with this page; addData appends it to what is
        // shown.
        if (mPage == FIRST_PAGE) {
            adapter.setNewData(newList);
        } else {
            adapter.addData(newList);
        }

    }

    protected void gotoLoading() {
        my_rv.setVisibility(View.GONE);
        // The no-data container stays visible with its text hidden while the dialog acts as the
        // loading indicator.
        rl_nodata.setVisibility(View.VISIBLE);
        nodata_tv.setVisibility(View.GONE);
        if (!myDialog.isShowing()) {
            myDialog.show();
        }
    }

    protected void loadData(int page) {
        // Without a connection the failure is posted to the handler instead of being handled
        // inline, and mPage is not changed here; the refresh spinner or the load-more state is
        // reset directly.
        if (needNet && !NetUtils.isConnected(mContext)) {
            myHandler.sendEmptyMessage(NO_NETWORK);
            if (page == FIRST_PAGE) {
                ref_layout.setRefreshing(false);
            } else {
                adapter.loadMoreComplete();
            }
        } else {
            // mPage is set before realLoadData so the later result handling knows which page it
            // belongs to.
            mPage = page;
            realLoadData();
        }
    }

    @Override
    public void onRefresh() {
        loadData(FIRST_PAGE);
    }

    @Override
    public void onLoadMoreRequested() {
        // The pre-increment updates mPage before loadData runs, so mPage already holds the
        // requested page even if the network check fails.
        loadData(++mPage);
    }

    private void listClick() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                clickItem(position);
                SoftInputManage.close(mContext, mainLayout);
            }
        });
    }

    public void refresh() {
        gotoLoading();
        loadData(FIRST_PAGE);
    }
}
