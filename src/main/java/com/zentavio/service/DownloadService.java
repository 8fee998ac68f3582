/*
 * Android service that downloads an APK through the system DownloadManager and opens the package
 * installer once that download succeeds. Each start command with an Intent reads the "apkUrl"
 * extra and queues a new download. The completion receiver is registered on the first download,
 * and onDestroy unregisters it, using the same downloadManager null check for both. When any
 * download finishes, checkDownloadStatus looks up only the last queued task, and on success it
 * builds an install Intent whose URI form depends on the SDK level.
 */
package com.zentavio.service;

import android.app.DownloadManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.support.v4.content.FileProvider;
import android.webkit.MimeTypeMap;

import com.my.libcore.utils.L;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;

public class DownloadService extends Service {

    private DownloadManager downloadManager;
    /**
     * Id returned by the latest enqueue; each new start command overwrites it, so the receiver
     * only ever checks the most recent download.
     */
    private long mTaskId;
    private String apkURL;
    public DownloadService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // With no Intent there is no URL to download, so the service asks to stop itself instead.
        if (intent == null)
            stopSelf();
        else {
            apkURL = intent.getStringExtra("apkUrl");
            // The file name is fixed, so every download targets the same name in the public
            // Downloads directory.
            downloadAPK(apkURL,"uess.apk");
        }
        return super.onStartCommand(intent, flags, startId);
    }


    /**
     * 使用系统下载器下载
     */
    private void downloadAPK(String url, String name) {
        //创建下载任务
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        // Applies to every request built here, whatever the URL.
        request.setAllowedOverRoaming(false);
        //移动网络情况下是否允许漫游
        request.setMimeType(MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(url)));
        //在通知栏中显示，默认就是显示的
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        request.setVisibleInDownloadsUi(true);

        //设置下载的路径
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, name);

        //注册broadcast receiver，每个服务只注册一次，onDestroy 时注销
        if (downloadManager == null)
            this.registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        //获取DownloadManager
        downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        //将下载请求加入下载队列，加入下载队列后会给该任务返回一个long型的id
        mTaskId = downloadManager.enqueue(request);
    }

    @Override
    public void onDestroy() {
        // Uses the same null check as the registration, so it only unregisters a receiver that was
        // registered.
        if (downloadManager != null) unregisterReceiver(receiver);
        super.onDestroy();
    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // ACTION_DOWNLOAD_COMPLETE is broadcast for any finished download, so the status is
            // re-read for our own task id rather than trusting the broadcast.
            checkDownloadStatus();
        }
    };

    /**
     * 检查下载状态
     */
    private void checkDownloadStatus() {
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(mTaskId);
        // An empty cursor means the task id is unknown, and nothing happens then; the cursor is
        // closed in both cases.
        Cursor c = downloadManager.query(query);
        if (c.moveToFirst()) {
            int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
            switch (status) {
                case DownloadManager.STATUS_PAUSED:
                    L.i(">>>下载暂停");
                    break;
                case DownloadManager.STATUS_PENDING:
                    L.i(">>>下载延迟");
                    break;
                case DownloadManager.STATUS_RUNNING:
                    L.i(">>>正在下载");
                    break;
                case DownloadManager.STATUS_SUCCESSFUL:
                    L.i(">>>下载完成");
                    // COLUMN_LOCAL_URI holds the downloaded file's location as a URI string.
                    Intent install = buildInstallIntent(c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI)));
                    startActivity(install);
                    break;
                case DownloadManager.STATUS_FAILED:
                    L.i(">>>下载失败");
                    break;
            }
        }
        c.close();
    }

    private Intent buildInstallIntent(String path) {
        Intent i = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK is required because the installer activity is started from a Service context,
        // which has no task of its own.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri = null;
        try {
            uri = createPermissionUri(this, path);
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        // Read permission lets the installer open the content URI that FileProvider returns on
        // newer platforms.
        i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        i.setDataAndType(uri, "application/vnd.android.package-archive");
        return i;
    }

    public Uri createPermissionUri(Context context, String path) throws URISyntaxException {
        // From API 24 on, a file URI is converted to a File and exposed through the app's
        // FileProvider authority; older platforms use the local URI string as is.
        if (Build.VERSION.SDK_INT >= 24) {
            return FileProvider.getUriForFile(context, "com.zentavio.fileProvider", new File(new URI(path)));
        } else {
            return Uri.parse(path);
        }
    }
}
