/*
 * Shows a paged, refreshable list of Study items whose source is chosen by mType when the fragment
 * is created. Type 0 requests page mPage from the server through HomeHttp. Any other type reads
 * every study stored locally for the current student through StudyUtils and treats them as one
 * page. Both paths hand their rows to the base class through buildWhenSuccess. A local broadcast
 * named refreshStudyList is registered in onCreate and unregistered in onDestroy, and each
 * broadcast reloads the list through onRefresh.
 */
package com.zentavio.show.main.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zentavio.R;
import com.zentavio.base.MyRefreshFragment;
import com.zentavio.entity.Study;
import com.zentavio.entity.User;
import com.zentavio.model.ParentStudent;
import com.zentavio.model.StudyModel;
import com.zentavio.network.HomeHttp;
import com.zentavio.show.main.StudyTextInfoActivity;
import com.zentavio.show.main.StudyVideoActivity;
import com.zentavio.show.main.adapter.StudyAdapter;
import com.zentavio.utils.StudyUtils;
import com.zentavio.utils.UserUtils;
import com.my.net.OkHttpException;
import com.my.net.okhttp.listener.RequestListener;

import java.util.List;

public class StudyListFragment extends MyRefreshFragment {

    // 0: loaded from the server, otherwise from the local study list
    private int mType;

    private HomeHttp homeHttp;

    private StudyUtils studyUtils;

    private RefreshStudyRecieve refreshStudyRecieve;


    /**
     * The type travels in the arguments bundle so onCreate can read it back; a fragment created
     * without arguments keeps mType at 0 and loads from the server.
     */
    public static StudyListFragment newInstance(int type) {
        StudyListFragment fragment = new StudyListFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mType = getArguments().getInt("type");
        }
        homeHttp = new HomeHttp(mContext);
        studyUtils = new StudyUtils(mContext);
        refreshStudyRecieve = new RefreshStudyRecieve();
        LocalBroadcastManager.getInstance(mContext).registerReceiver(refreshStudyRecieve, new IntentFilter("refreshStudyList"));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(refreshStudyRecieve);
    }

    @Override
    protected void realLoadData() {
        if (mType == 0) {
            homeHttp.getStudyList(mPage + "", new RequestListener<StudyModel>() {
                @Override
                public void onSuccess(StudyModel studyModel) {
                    buildWhenSuccess(studyModel.getRecords());
                }

                @Override
                public void onFailure(OkHttpException e) {
                    loadfailed(1);
                }
            });
        } else {
            // With no current student the local branch returns before buildWhenSuccess, so the
            // list is not updated for this load.
            if (userUtils.getmUser().getParentStudent() == null) return;
            // Raises the base class page size so the whole local list fits in one page; the field
            // keeps this value for later loads of this fragment.
            EVERY_PAGE_NUM = 100000;
            buildWhenSuccess(studyUtils.getStudyList(userUtils.getmUser().getParentStudent().getId()));
        }
    }

    @Override
    protected BaseQuickAdapter buildAdapter(List aList) {
        StudyUtils studyUtils = new StudyUtils(mContext);
        User mUser = UserUtils.getInstance(mContext).getmUser();
        // Falls back to -1 when no user is logged in or the user has no selected student, and
        // passes this to StudyAdapter along with mType.
        int studentId = -1;
        if (mUser != null) {
            ParentStudent currentStudent = mUser.getParentStudent();
            if (currentStudent != null) {
                studentId = currentStudent.getId();
            }
        }
        return new StudyAdapter(R.layout.item_study_online, aList, studyUtils, studentId, mType);
    }

    @Override
    protected void clickItem(int position) {
        // A click only opens a screen when the user is logged in and has a current student;
        // otherwise the click is dropped here.
        if (!userUtils.isLogin(mContext)) return;
        if (!userUtils.hasCurrentStudent(mContext, mainLayout, 0)) return;
        Intent intent;
        // Study type 1 opens the text detail screen and any other type opens the video screen;
        // both receive the study id under studyId.
        if (((Study) allList.get(position)).getType().intValue() == 1) {
            intent = new Intent(mContext, StudyTextInfoActivity.class);
        } else {
            intent = new Intent(mContext, StudyVideoActivity.class);
        }
        intent.putExtra("studyId", ((Study) allList.get(position)).getId());
        startActivity(intent);
    }

    /**
     * Any broadcast matching the refreshStudyList filter restarts loading from the first page
     * through onRefresh.
     */
    private class RefreshStudyRecieve extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            onRefresh();
        }
    }
}
