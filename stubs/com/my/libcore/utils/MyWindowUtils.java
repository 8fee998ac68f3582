// Stand-in for the maker's library com.my.libcore: dims or restores an activity's window.
package com.my.libcore.utils;

import android.app.Activity;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

public class MyWindowUtils {

    /**
     * Sets the alpha of the window of the activity given as context (1.0 = opaque).
     */
    public static void changeWindowAlpha(Context context, float alpha) {
        Window window = ((Activity) context).getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.alpha = alpha;
        window.setAttributes(params);
    }
}
