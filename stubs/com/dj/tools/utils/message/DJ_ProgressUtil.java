/*
 * Stand-in for the DJ channel-aggregation library (com.dj.tools, served by no registry): the progress dialog shown while the DJ server is asked.
 */
package com.dj.tools.utils.message;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;

public class DJ_ProgressUtil {

    public static ProgressDialog showByString(Activity activity, String message, DialogInterface.OnCancelListener cancelListener) {
        return ProgressDialog.show(activity, "", message, true, true, cancelListener);
    }

    public static void dismiss(ProgressDialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
