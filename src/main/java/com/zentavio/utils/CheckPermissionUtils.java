/*
 * Requests runtime permissions through RxPermissions and reports the outcome to a CheckListener.
 * When permission is refused, a dialog sends the user to this app's settings page. The context
 * must be an Activity, because it is cast for RxPermissions and for finish in the dialog buttons.
 */
package com.zentavio.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;

import com.zentavio.R;
import com.tbruyelle.rxpermissions.RxPermissions;

import rx.functions.Action1;

public class CheckPermissionUtils {

    /**
     * RxPermissions emits a single Boolean for the whole group, which is true only when every
     * listed permission is granted.
     */
    public static void checkPermission(final Context context, final CheckListener checkListener, String... permissions) {
        // The cast is outside the try, so a non-Activity context throws ClassCastException to the
        // caller.
        RxPermissions rxPermissions = new RxPermissions((Activity) context);
        try {
            rxPermissions.request(permissions).subscribe(new Action1<Boolean>() {
                @Override
                public void call(Boolean granted) {
                    if (granted) {
                        if (checkListener != null) checkListener.success();
                    } else {
                        // The settings dialog is shown before the listener's failed callback runs,
                        // so the two happen together.
                        dialogPermission(context);
                        if (checkListener != null) checkListener.failed();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void dialogPermission(final Context context) {
        String msg = "请在设置—应用—" + context.getResources().getString(R.string.app_name) + "中开启权限，以便正常使用该功能。";
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(msg);
        builder.setNegativeButton("", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ((Activity) context).finish();

            }
        });
        builder.setPositiveButton("设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //启动应用设置界面
                Intent localIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // Aims first at the stock Settings app-details screen; if no activity resolves it,
                // the component is cleared and the plain details action with the package uri is
                // used instead.
                localIntent.setComponent(new ComponentName("com.android.settings", "com.android.settings.applications.InstalledAppDetails"));
                if (context.getPackageManager().resolveActivity(localIntent, 0) == null) localIntent.setComponent(null);
                localIntent.setData(Uri.parse("package:" + context.getPackageName()));
                // After sending the user to settings, the calling activity is finished, so
                // returning from settings lands on the previous screen.
                context.startActivity(localIntent);
                ((Activity) context).finish();

            }
        });
        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Dismissed without a button: the screen stays and goes on without the permission.
            }
        });
        builder.show();
    }

    public interface CheckListener {
        void success();

        void failed();
    }
}
