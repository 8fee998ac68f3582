/*
 * Tests the version check that MainActivity's home tab runs on start, after offerVersion2 has made
 * the running server offer version 2. With storage permission refused, cancelling the dialog keeps
 * the activity alive, and on a second launch the dialog's settings button starts the system app
 * details screen for this package. With permission granted, an update dialog starts
 * DownloadService with the APK URL. The service is then run by hand to queue a DownloadManager
 * request, and a completion broadcast for that request starts the package installer. offerVersion2
 * must run before MainActivity is built, or the check would find no newer version.
 */
package com.zentavio.show.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.database.Cursor;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;

import com.alibaba.fastjson.JSONObject;
import com.zentavio.AppTestBase;
import com.zentavio.service.DownloadService;
import com.zentavio.show.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.lang.reflect.Field;

import server.AppServer;

public class UserFragmentTest extends AppTestBase {

    /**
     * The URL offered by the seed. It is checked in the service intent and again in the download
     * request.
     */
    private static final String APK = "http://api.service.example/download/app-1.1.apk";

    /** Test-only override of the running server's seed: it now offers version 2 (the app is 1). */
    private void offerVersion2() throws Exception {
        // Reflection reaches AppServer's private seed, and the version object inside it is changed
        // in place. versionCode 2 is above the app's version 1, so the check finds an update.
        Field seed = AppServer.class.getDeclaredField("seed");
        seed.setAccessible(true);
        JSONObject version = ((JSONObject) seed.get(server)).getJSONObject("version");
        version.put("versionCode", 2);
        version.put("url", APK);
    }

    @Test
    public void refusedStoragePermissionKeepsTheMainScreenAndItsSettingsButtonOpensTheAppDetails() throws Exception {
        offerVersion2();
        // This device's settings app shows app details for the action, not under the older class name.
        ResolveInfo details = new ResolveInfo();
        details.activityInfo = new ActivityInfo();
        details.activityInfo.packageName = "com.android.settings";
        details.activityInfo.name = "com.android.settings.AppDetails";
        // Robolectric's package manager resolves only intents registered with it. This
        // registration matches both the action and the package:com.zentavio data, so only that
        // exact app details intent resolves.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:com.zentavio")), details);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> ShadowDialog.getLatestDialog() != null);
        // On the first launch the permission dialog is cancelled. Idling the looper runs whatever
        // the cancel posted before isFinishing is read.
        ShadowDialog.getLatestDialog().cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(main.isFinishing());

        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> ShadowDialog.getLatestDialog().isShowing());
        // Clearing the queued permission request makes nextStarted(again) return the settings
        // intent.
        shadowOf(again).clearNextStartedActivities(); // the permission request
        shadowOf(app).checkActivities(true); // from here, only activities present can start
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // 设置
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = nextStarted(again);
        // Action and data are joined into one string, so a single assertion checks both.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS + " package:com.zentavio",
                settings.getAction() + " " + settings.getData());
    }

    @Test
    public void newerServerVersionOffersAnUpdateThatDownloadsAndOpensTheInstaller() throws Exception {
        offerVersion2();
        // With both storage permissions granted, the update path runs without a permission dialog.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);

        // The home tab checks the version when it starts.
        Robolectric.buildActivity(MainActivity.class).setup();
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("有新版本,是否更新", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // 更新
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("下载中...", latestToast());
        // Robolectric only records startService, so the intent is taken from the recorded queue
        // and the service is run by hand below.
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(DownloadService.class.getName(), start.getComponent().getClassName());
        assertEquals(APK, start.getStringExtra("apkUrl"));

        // The service hands the file to the system download manager. As on a device, the public
        // Download folder lies inside external storage (Robolectric keeps them apart).
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // The service is created and then given the recorded intent with flags 0 and startId 1.
        Robolectric.buildService(DownloadService.class, start).create().startCommand(0, 1);
        DownloadManager downloads = app.getSystemService(DownloadManager.class);
        // A query without filters returns every request, and exactly one must be queued.
        Cursor c = downloads.query(new DownloadManager.Query());
        assertEquals(1, c.getCount());
        c.moveToFirst();
        long id = c.getLong(c.getColumnIndex(DownloadManager.COLUMN_ID));
        assertEquals(APK, c.getString(c.getColumnIndex(DownloadManager.COLUMN_URI)));

        // When it completes, the installer opens the file through the app's own FileProvider.
        shadowOf(shadowOf(downloads).getRequest(id)).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        // Idling the main looper delivers the broadcast to the registered receiver, which starts
        // the installer.
        shadowOf(Looper.getMainLooper()).idle();
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW + " application/vnd.android.package-archive",
                install.getAction() + " " + install.getType());
        assertEquals("content://com.zentavio.fileProvider/", install.getData().toString().substring(0, 36));
    }
}
