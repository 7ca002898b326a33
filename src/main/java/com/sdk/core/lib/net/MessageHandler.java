/*
 * Handles messages on the main looper whatever thread sends them, so screens can post UI work here
 * from background threads through MessageUtil. Codes 101 to 104 are consumed here and never reach
 * the callback.
 */
package com.sdk.core.lib.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.sdk.AppUtil;
import app.sdk.CommonUtil;

/**
 * Main-thread handler of a screen's messages. 101 shows its obj as a toast when not empty,
 * 102 and 104 show the progress dialog, 103 hides it; every other message goes to the callback.
 */
public class MessageHandler extends Handler {

    public interface Callback {
        void handleMessage(Message msg);
    }

    public static final int SHOW_TOAST = 101;
    public static final int SHOW_PROGRESS = 102;
    public static final int HIDE_PROGRESS = 103;
    public static final int SHOW_LOADING = 104;

    public Context context;
    public Callback callback;

    public MessageHandler(Context context, Callback callback) {
        // Binding to the main looper rather than the creating thread's looper lets this be built
        // on a worker thread and still touch views.
        super(Looper.getMainLooper());
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case SHOW_TOAST:
                // CommonUtil.isNotEmpty decides whether a toast appears. When it does, obj may be
                // of any type and is shown through toString().
                if (CommonUtil.isNotEmpty(msg.obj)) {
                    AppUtil.showShortToast(msg.obj.toString());
                }
                break;
            case SHOW_PROGRESS:
            case SHOW_LOADING:
                // 102 and 104 behave the same way and show the progress dialog with an empty title
                // and message.
                AppUtil.showProgress(context, "", "", true, true);
                break;
            case HIDE_PROGRESS:
                AppUtil.dismissProgress();
                break;
            default:
                callback.handleMessage(msg);
                break;
        }
    }
}
