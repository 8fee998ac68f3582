/*
 * Static helpers that open shared screens through intents with named extras, and one that submits
 * a check-in record. toDaka sends a DakaRecord for the student and plan through HomeHttp. On
 * success it calls the listener and then broadcasts refreshExpert locally so listening screens
 * reload. On failure it logs the error and shows it as a toast without calling the listener.
 */
package com.zentavio.utils;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.zentavio.model.DakaRecord;
import com.zentavio.network.HomeHttp;
import com.zentavio.show.common.MyWebActivity;
import com.zentavio.show.common.PictureActivity;
import com.my.libcore.utils.L;
import com.my.libcore.utils.MyToastUtils;
import com.my.net.OkHttpException;
import com.my.net.okhttp.listener.RequestListener;

import java.util.ArrayList;
import java.util.List;

public class CommonStartUtils {
    //打开查看大图
    public static void startPathPicture(Context context, int pictureType, List<String> picPaths, int currentPic) {
        Intent intent = new Intent(context, PictureActivity.class);
        // The cast needs picPaths to be an ArrayList; any other List implementation throws
        // ClassCastException here.
        intent.putStringArrayListExtra("pic_paths", (ArrayList<String>) picPaths);
        intent.putExtra("pic_type", pictureType);
        // currentPic is the index of the picture shown first.
        intent.putExtra("current_pic", currentPic);
        context.startActivity(intent);
    }

    //跳转到网页
    public static void startX5Webview(Context context, String url, String title) {
        Intent intent = new Intent(context, MyWebActivity.class);
        intent.putExtra("loadUrl", url);
        intent.putExtra("webTitle", title);
        context.startActivity(intent);
    }

    //跳转到网页，不显示标题
    public static void startX5Webview(Context context, String url, String title, boolean hideTitle) {
        Intent intent = new Intent(context, MyWebActivity.class);
        intent.putExtra("loadUrl", url);
        intent.putExtra("webTitle", title);
        // Same as the three-argument version, but adds the hideTitle flag to the intent.
        intent.putExtra("hideTitle", hideTitle);
        context.startActivity(intent);
    }

    //打卡方法
    public static void toDaka(final HomeHttp homeHttp, int studentId, int planId, String receiver, final DaKaListener daKaListener) {
        DakaRecord dakaRecord = new DakaRecord();
        dakaRecord.setStudentId(studentId);
        dakaRecord.setPlanId(planId);
        homeHttp.saveDakaRecord(dakaRecord, new RequestListener<String>() {
            @Override
            public void onSuccess(String s) {
                // daKaListener must not be null on success; it is called before the refresh
                // broadcast is sent.
                daKaListener.success();
                //打卡成功更新
                LocalBroadcastManager.getInstance(homeHttp.getmContext()).
                        sendBroadcast(new Intent("refreshExpert"));
            }

            @Override
            public void onFailure(OkHttpException e) {
                L.e(e.getEmsg());
                MyToastUtils.showShort(homeHttp.getmContext(), "" + e.getEmsg());
            }
        });
    }


    //监听接口
    public interface DaKaListener {
        void success();
    }

}
