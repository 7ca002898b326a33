/*
 * Queues a message to a handler such as MessageHandler, which handles it later on the handler's
 * own thread. sendWhatWithArg sets arg2 to 0.
 */
package com.sdk.core.lib.util;

import android.os.Handler;
import android.os.Message;

/**
 * Sends messages to a handler.
 */
public class MessageUtil {

    public static void sendWhat(Handler handler, int what) {
        handler.sendEmptyMessage(what);
    }

    public static void sendWhatWithObj(Handler handler, int what, Object obj) {
        handler.sendMessage(handler.obtainMessage(what, obj));
    }

    public static void sendWhatWithArg(Handler handler, int what, int arg1, Object obj) {
        handler.sendMessage(handler.obtainMessage(what, arg1, 0, obj));
    }
}
