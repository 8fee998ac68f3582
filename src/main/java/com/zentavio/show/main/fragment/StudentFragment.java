/*
 * Lists the students related to the logged-in user on a refreshable page and tracks which one is
 * the default. Each load requests the list and picks the current student: the first with def "1"
 * is saved into the stored user; otherwise the first row is made default on the server; an empty
 * list yields -1. The adapter's select listener and the no-default case both go through
 * selectDefStudent. On success it saves the matching row from allList, broadcasts "refreshMine"
 * and moves the adapter's highlight.
 */
package com.zentavio.show.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zentavio.R;
import com.zentavio.base.MyRefreshFragment;
import com.zentavio.entity.User;
import com.zentavio.model.ParentStudent;
import com.zentavio.network.HomeHttp;
import com.zentavio.show.main.adapter.StudentAdapter;
import com.my.libcore.utils.MyToastUtils;
import com.my.net.OkHttpException;
import com.my.net.okhttp.listener.RequestListener;

import java.util.List;

public class StudentFragment extends MyRefreshFragment {

    private HomeHttp homeHttp;

    public StudentFragment() {

    }

    public static StudentFragment newInstance() {
        StudentFragment fragment = new StudentFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate so it is in place before the first load.
        nodataShowStr = "暂无关联的学生";
        homeHttp = new HomeHttp(mContext);
        EVERY_PAGE_NUM = 10000;
    }

    @Override
    protected void realLoadData() {
        User user = userUtils.getmUser();
        // The user id is turned into a string for the request.
        homeHttp.getRelationStudents(user.getId() + "", new RequestListener<List<ParentStudent>>() {
            @Override
            public void onSuccess(List<ParentStudent> result) {
                // Computed from the fresh result; it may save a default or start a
                // selectDefStudent request before the list is handed to the base class.
                int mStudentId = getCurrentStudentId(result);
                //请求接口成功时，处理数据页面数据
                buildWhenSuccess(result);
                ((StudentAdapter) adapter).setmStudentId(mStudentId);
            }

            @Override
            public void onFailure(OkHttpException e) {
                // Failure is handed to the base class's loadfailed with 1; no toast is shown.
                loadfailed(1);
            }
        });
    }

    @Override
    protected BaseQuickAdapter buildAdapter(List list) {
        // The adapter is stored in the shared adapter field, which the callbacks cast back to
        // StudentAdapter.
        adapter = new StudentAdapter(R.layout.item_student, list);
        ((StudentAdapter) adapter).setSelectListener((relationId, studentId) -> {
            selectDefStudent(relationId, studentId);
        });
        return adapter;
    }

    //获取当前选择的学生
    private int getCurrentStudentId(List<ParentStudent> listBeans) {
        // Examples: [A def "0", B def "1"] saves B and returns B's id; [A def "0"] asks the server
        // to make A the default and returns A's id; [] returns -1.
        ParentStudent currentItem = null;
        //查询默认的学生
        for(ParentStudent item : listBeans) {
            if (TextUtils.equals(item.getDef(), "1")) {
                currentItem = item;
                //将默认的学生保存到用户信息中
                saveParentStudent(currentItem);
                break;
            }
        }
        //没有默认学生，则取第一个并当成默认
        if (currentItem == null) {
            if (listBeans.size() > 0) {
                currentItem = listBeans.get(0);
                // The row is saved only later, in selectDefStudent's success callback, by looking
                // up the same id in allList.
                selectDefStudent(currentItem.getRelationId(), currentItem.getId());
            } else {
                currentItem = new ParentStudent();
                currentItem.setId(-1);
            }
        }
        return currentItem.getId();
    }

    //保存默认选择的学生
    private void saveParentStudent(ParentStudent parentStudent) {
        // def is set to "1" locally so the saved copy matches the new server state.
        parentStudent.setDef("1");
        User user = userUtils.getmUser();
        user.setParentStudent(parentStudent);
        userUtils.saveUser(user);
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent("refreshMine"));
    }

    //选择默认学生
    private void selectDefStudent(int relationId, int studentId) {
        // Only relationId is sent; studentId is used locally to find the row to save and to
        // highlight it.
        homeHttp.selectDefStudent(relationId, new RequestListener<String>() {

            @Override
            public void onSuccess(String result) {
                //重新设定默认学生
                for (ParentStudent item : (List<ParentStudent>) allList) {
                    // getId is unboxed with intValue, so ids are compared by value rather than
                    // Integer identity.
                    if (item.getId().intValue() == studentId) {
                        saveParentStudent(item);
                        break;
                    }
                }

                //更新选中的学生
                ((StudentAdapter) adapter).setmStudentId(studentId);
            }

            @Override
            public void onFailure(OkHttpException e) {
                MyToastUtils.showShort(mContext, "" + e.getEmsg());
            }
        });
    }

    /**
     * Row taps do nothing; selection is handled only by the adapter's select listener.
     */
    @Override
    protected void clickItem(int position) {

    }
}
