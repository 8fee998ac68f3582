/*
 * Shows a paged list of knowledge items for one category, on top of MyRefreshFragment's paging.
 * realLoadData fetches the page numbered by mPage and hands the records to buildWhenSuccess, which
 * fills the allList that clickItem reads. The category comes from the Bundle written by
 * newInstance and is read in onCreate, before any load. A tapped text item opens a web page, and
 * any other item opens KnowledgeVideoActivity.
 */
package com.zentavio.show.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zentavio.R;
import com.zentavio.base.MyRefreshFragment;
import com.zentavio.entity.Knowledge;
import com.zentavio.model.KnowledgeModel;
import com.zentavio.network.HomeHttp;
import com.zentavio.show.main.KnowledgeVideoActivity;
import com.zentavio.show.main.adapter.KnowledgeAdapter;
import com.zentavio.utils.CommonStartUtils;
import com.my.net.OkHttpException;
import com.my.net.okhttp.listener.RequestListener;

import java.util.List;

public class KnowledgeListFragment extends MyRefreshFragment {
    public static KnowledgeListFragment newInstance(int category){
        KnowledgeListFragment knowledgeListFragment = new KnowledgeListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("category",category);
        knowledgeListFragment.setArguments(bundle);
        return knowledgeListFragment;
    }

    private HomeHttp homeHttp;

    /**
     * Stays 0 when the fragment has no arguments, the same value the parent screen passes
     * explicitly.
     */
    private int mCategory = 0;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        homeHttp = new HomeHttp(mContext);
        if(getArguments()!=null){
            mCategory = getArguments().getInt("category");
        }
    }

    @Override
    protected void realLoadData() {
        // The request takes the page as a string, so mPage is converted to its decimal text,
        // together with the category read in onCreate.
        homeHttp.getKnowLedgeList(mPage+"", mCategory, new RequestListener<KnowledgeModel>() {
            @Override
            public void onSuccess(KnowledgeModel data) {
                buildWhenSuccess(data.getRecords());
            }

            @Override
            public void onFailure(OkHttpException e) {
                loadfailed(1);
            }
        });
    }

    @Override
    protected BaseQuickAdapter buildAdapter(List list) {
        return new KnowledgeAdapter(R.layout.item_knowledge,list);
    }

    /**
     * Fetches the full item by id and, only when the result is non-null, opens a web view whose
     * address joins the item's content and the id. A failure or a null result opens nothing.
     */
    protected void toKnowledgeTextDetail(final int knowledgeId){
        homeHttp.getKnowLedgeById(knowledgeId, new RequestListener<Knowledge>() {
            @Override
            public void onSuccess(Knowledge data) {
                if(data!=null){
                    CommonStartUtils.startX5Webview(mContext, "http://api.example/client//"+data.getContent()+"/"+knowledgeId,"科普知识");
                }
            }

            @Override
            public void onFailure(OkHttpException e) {

            }
        });
    }

    @Override
    protected void clickItem(int i) {
        // Only type 1 is treated as text and goes through a second request. Every other type value
        // opens the video screen directly, with the item id passed as the knowledgeId extra.
        if(((Knowledge) allList.get(i)).getType()==1){
            toKnowledgeTextDetail(((Knowledge) allList.get(i)).getId());
        }else{
            Intent it = new Intent(mContext,KnowledgeVideoActivity.class);
            it.putExtra("knowledgeId",((Knowledge) allList.get(i)).getId());
            startActivity(it);
        }
    }
}
