/*
 * Builds the knowledge screen. initWidget requests the category list, shows each category's
 * thumbnail and name in a grid, and opens KnowledgeListActivity for a tapped category. A child
 * KnowledgeListFragment for category 0 is added no matter how the request turns out. homeHttp is
 * created in onCreate and used in initWidget, so initWidget depends on onCreate having run first.
 * The grid gets no adapter if the request fails or returns no categories.
 */
package com.zentavio.show.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;

import com.zentavio.R;
import com.zentavio.base.BaseFragment;
import com.zentavio.model.ItemNetBean;
import com.zentavio.model.KnowledgeCategory;
import com.zentavio.network.HomeHttp;
import com.zentavio.show.common.adapter.CommonMenuNetAdapter;
import com.zentavio.show.main.KnowledgeListActivity;
import com.my.libcore.view.MyGridView;
import com.my.net.OkHttpException;
import com.my.net.okhttp.listener.RequestListener;

import java.util.ArrayList;
import java.util.List;

public class KnowledgeFragment extends BaseFragment {

    public static KnowledgeFragment newInstance(){
        KnowledgeFragment knowledgeFragment = new KnowledgeFragment();
        Bundle bundle = new Bundle();
        knowledgeFragment.setArguments(bundle);
        return knowledgeFragment;
    }

    /**
     * Grid that receives the category entries once the request succeeds; it is bound through
     * KnowledgeFragment_ViewBinding.
     */
    @BindView(R.id.top_mgv)MyGridView topMgv;

    private HomeHttp homeHttp;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        homeHttp = new HomeHttp(mContext);
    }

    @Override
    protected View buildMainView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_common_list,null);
    }

    @Override
    protected void initWidget() {
        homeHttp.getKnowledgeCategoryList(new RequestListener<List<KnowledgeCategory>>() {
            @Override
            public void onSuccess(final List<KnowledgeCategory> knowledgeCategories) {
                // A null or empty result leaves the grid untouched, with no adapter and no click
                // listener.
                if(knowledgeCategories!=null&&knowledgeCategories.size()>0){
                    List<ItemNetBean> list = new ArrayList<>();
                    for(int i=0;i<knowledgeCategories.size();i++){
                        // Items are added in response order, so grid position i maps to
                        // knowledgeCategories.get(i), which the click handler below relies on.
                        list.add(new ItemNetBean(knowledgeCategories.get(i).getThumb(),knowledgeCategories.get(i).getName()));
                    }
                    CommonMenuNetAdapter commonMenuNetAdapter = new CommonMenuNetAdapter(mContext,list);
                    topMgv.setAdapter(commonMenuNetAdapter);
                    topMgv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            Intent it = new Intent(mContext, KnowledgeListActivity.class);
                            // The category sent on is the position plus one. For example, the
                            // first cell (position 0) sends category 1 and the third sends 3,
                            // while the embedded child list below is created with 0.
                            it.putExtra("category",position+1);
                            it.putExtra("titleName",knowledgeCategories.get(position).getName());
                            startActivity(it);
                        }
                    });
                }
            }

            // A failure is dropped silently: the grid stays empty and no message is shown.
            @Override
            public void onFailure(OkHttpException e) {

            }
        });
        // The child list goes through the child fragment manager, so it lives inside this
        // fragment's contain_layout. It is added right away and does not wait for the category
        // request.
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        fragmentTransaction.add(R.id.contain_layout,KnowledgeListFragment.newInstance(0));
        fragmentTransaction.commit();
    }
}
