/*
 * Builds and shows a dialog with a title, message, icon and an OK button that only closes it. The
 * returned dialog is already showing, so the caller can dismiss it later.
 */
package com.sdk.core.lib.dialog;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Plain alerts.
 */
public class AlertHelper {

    /**
     * Shows a message with an icon and an OK button.
     */
    public static AlertDialog showAlert(Context context, String title, String message, int iconId) {
        return new AlertDialog.Builder(context).setTitle(title).setMessage(message).setIcon(iconId)
                .setPositiveButton(android.R.string.ok, null).show();
    }
}
