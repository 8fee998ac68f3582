// Stand-in for the maker's library com.my.libcore: short and long Toasts.
package com.my.libcore.utils;

import android.content.Context;
import android.widget.Toast;

public class MyToastUtils {

    public static void showShort(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }
}
