/*
 * Abstract base for user page fragments. It holds a HomeHttp and calls the subclass's refreshUser
 * whenever a refreshMine local broadcast arrives; the receiver is registered in onCreate and
 * unregistered in onDestroy. checkVersion compares the installed version code with the server's
 * value. When the server's is higher, it asks for storage permissions, then shows a confirm
 * dialog, then starts DownloadService with the apk url.
 */
package com.zentavio.show.main.fragment;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.zentavio.base.BaseFragment;
import com.zentavio.model.VersionModel;
import com.zentavio.service.DownloadService;
import com.zentavio.network.HomeHttp;
import com.zentavio.utils.CheckPermissionUtils;
import com.my.libcore.utils.AppUtils;
import com.my.libcore.utils.MyToastUtils;
import com.my.net.OkHttpException;
import com.my.net.okhttp.listener.RequestListener;

public abstract class UserFragment extends BaseFragment {

    protected HomeHttp homeHttp;

    private RefreshRecieve refreshRecieve;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        homeHttp = new HomeHttp(mContext);
        refreshRecieve = new RefreshRecieve();
        LocalBroadcastManager.getInstance(mContext).registerReceiver(refreshRecieve,
                new IntentFilter("refreshMine"));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(refreshRecieve);
    }

    private class RefreshRecieve extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            refreshUser();
        }
    }

    //刷新用户信息
    public abstract void refreshUser();

    /**
     * type 1 marks a check started by the user: only then are the up-to-date and error toasts
     * shown, and other values stay silent apart from the update prompt.
     */
    protected void checkVersion(final int type) {
        homeHttp.checkVersion(new RequestListener<VersionModel>() {
            @Override
            public void onSuccess(VersionModel versionModel) {
                // A null model from the server ends the check without any message.
                if (versionModel != null) {
                    int versionCode = AppUtils.getVersionCode(mContext);
                    // For example, installed code 5 and server code 6 lead to the download path,
                    // while equal or higher installed codes count as up to date.
                    if (versionCode < versionModel.getVersionCode()) {
                        checkDownloadPermission(versionModel.getUrl());
                    } else {
                        if (type == 1) {
                            MyToastUtils.showShort(mContext, "当前已为最新版本");
                        }
                    }
                }
            }

            @Override
            public void onFailure(OkHttpException e) {
                if (type == 1) {
                    MyToastUtils.showShort(mContext, "" + e.getEmsg());
                }
            }
        });
    }

    private void checkDownloadPermission(final String url) {
        CheckPermissionUtils.checkPermission(mContext, new CheckPermissionUtils.CheckListener() {
            @Override
            public void success() {
                downloadApk(url);
            }

            @Override
            public void failed() {

            }
        }, "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
    }

    private void downloadApk(final String url) {
        // Cancel has no listener, so it only closes the dialog and nothing is downloaded.
        new AlertDialog.Builder(mContext)
                .setMessage("有新版本,是否更新")
                .setNegativeButton("取消", null)
                .setPositiveButton("更新", (dialog, which) -> {
                    // 交给下载服务：系统下载器下载，完成后安装
                    Intent intent = new Intent(mContext, DownloadService.class);
                    intent.putExtra("apkUrl", url);
                    mContext.startService(intent);
                    MyToastUtils.showShort(mContext, "下载中...");
                })
                .create().show();
    }
}
