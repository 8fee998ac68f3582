/*
 * Started service that downloads an APK, mirrors the progress in a notification, and opens the
 * installer when the download completes. onCreate sets the default target to the app name plus
 * ".apk" in the public Downloads directory. onStartCommand may replace that with a name from the
 * "name" extra, then hands the URL, the path and a listener to UpdateManager.startDownloads. The
 * listener callbacks update one notification, id 0, and stop the service on finish or failure. The
 * install intent points at the saved file through a FileProvider URI on API 24 and up, or a plain
 * file URI below that.
 */
package com.zentavio.utils.update;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.zentavio.R;

import java.io.File;

/**
 * 下载服务类
 */

public class UpdateService extends Service {
    private String apkURL;//apk地址
    private String filePath;//文件保存的目录
    private NotificationManager notificationManager;//通知管理
    private Notification mNotification;//通知
    private String parentPath;//总查询目录
    //用于自定义apk名称：
    private String name;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Ends with a separator so a file name can be appended directly, e.g. the Downloads path
        // plus "/" plus the app name and ".apk".
        parentPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                + File.separator;

        filePath = parentPath +
                getString(R.string.app_name) + ".apk";
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The system can deliver a null intent when it restarts the service; that case is shown as
        // a failed download.
        if (null == intent) {
            notifyUser("失败", "下载失败", 0);
            stopSelf();
        } else {
            apkURL = intent.getStringExtra("apkUrl");
            name = intent.getStringExtra("name");
            if (!TextUtils.isEmpty(name)) {
                // Only the last path segment of name is kept, so a value like dir/app gives
                // app.apk in the Downloads directory.
                filePath = parentPath + new File(name).getName() + ".apk";
            } else {
                // Without a name, the app name becomes the notification title and filePath keeps
                // the default set in onCreate.
                name = getString(R.string.app_name);
            }
            notifyUser("开始", "下载开始", 0);
            startDownload();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    private void startDownload() {
        UpdateManager.getInstance().startDownloads(apkURL, filePath, new UpdateDownloadListener() {
            @Override
            public void onStarted() {

            }

            @Override
            public void onProgressChanged(int progress, String downloadUrl) {
                // Each new percentage rebuilds and reposts the same notification.
                notifyUser("下载中", "正在下载...", progress);
            }

            @Override
            public void onFinished(int progress, String downloadUrl) {
                notifyUser("完成", "下载完成", 100);
                stopSelf();
            }

            @Override
            public void onFailure() {
                notifyUser("失败", "下载失败", 0);
                stopSelf();
            }
        });
    }

    /**
     * 发送通知：可更改progress，下载完成时启动安装
     */
    private void notifyUser(String result, String ticker, int progress) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(UpdateService.this);
        builder.setSmallIcon(R.mipmap.app_icon)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.app_icon))
                .setContentTitle(name);
        // Only values strictly between 0 and 100 show a bar, e.g. 45 shows 45 of 100; 0 and 100
        // clear it.
        if (progress > 0 && progress < 100) {
            builder.setProgress(100, progress, false);
        } else {
            builder.setProgress(0, 0, false);
        }
        builder.setAutoCancel(true);
        builder.setWhen(System.currentTimeMillis());
        builder.setTicker(result);
        // At 100 the install is offered two ways: by tapping the notification and by an install
        // screen started right away.
        if (progress >= 100) {
            builder.setContentIntent(getContentIntent());
            startActivity(buildInstallIntent());
        } else {
            // Before completion the content intent wraps an empty Intent instead of the installer.
            builder.setContentIntent(PendingIntent.getActivity(this, 0, new Intent(), PendingIntent.FLAG_UPDATE_CURRENT));
        }
        mNotification = builder.build();
        // The fixed id 0 makes each call replace the previous notification instead of adding a new
        // one.
        notificationManager.notify(0, mNotification);
    }

    private Intent buildInstallIntent() {
        Intent installIntent = new Intent();
        // NEW_TASK is required because a Service starts the Activity outside any existing task.
        installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        installIntent.setAction(Intent.ACTION_VIEW);
        Uri uri = createPermissionUri(this, filePath, installIntent);
        installIntent.setDataAndType(uri, "application/vnd.android.package-archive");
        return installIntent;
    }

    /**
     * 点击通知进行直接安装
     */
    public PendingIntent getContentIntent() {
        //安装
        File file = new File(filePath);
        Intent installIntent = new Intent(Intent.ACTION_VIEW);
        installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri = createPermissionUri(this, file.getAbsolutePath(), installIntent);
        installIntent.setDataAndType(uri, "application/vnd.android.package-archive");
        return PendingIntent.getActivity(this, 0, installIntent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    public Uri createPermissionUri(Context context, String path, Intent intent) {
        Uri uri;
        File file = new File(path);
        // From API 24, file URIs shared with other apps are rejected, so a content URI from the
        // FileProvider authority is used, together with read permission on the intent.
        if (Build.VERSION.SDK_INT >= 24) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            uri = FileProvider.getUriForFile(context, "com.zentavio.fileProvider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        return uri;
    }
}
