/*
 * Stand-in for the DJ channel-aggregation library (com.dj.tools, served by no registry): toasts.
 */
package com.dj.tools.utils.message;

import android.app.Activity;
import android.widget.Toast;

public class DJ_ToastUtils {

    public static void show(Activity activity, String message) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}
