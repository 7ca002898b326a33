/*
 * Thin wrappers over android.util.Log at the debug, error, info and warn levels. Each one writes
 * only while ConfigManager reports debug mode and otherwise drops the message. classSimpleName is
 * used as the log tag.
 */
package app.sdk;

import android.util.Log;

import app.sdk.channel.core.config.ConfigManager;

/** 
 * 日志<br>
 * 通用日志工具类<br>
 */
public class Logger {

    /**
     * 打印日志<br>
     *
     * @param classSimpleName 类名
     * @param msg             消息/异常/trace
     */
    public static void logDebug(String classSimpleName, String msg) {
        if (ConfigManager.getInstance().isDebug()) {
            Log.d(classSimpleName, msg);
        }
    }

    /**
     * 打印日志<br>
     *
     * @param classSimpleName 类名
     * @param msg             消息/异常/trace
     */
    public static void logError(String classSimpleName, String msg) {
        if (ConfigManager.getInstance().isDebug()) {
            Log.e(classSimpleName, msg);
        }
    }
    
    
    /**
     * 打印日志<br>
     *
     * @param classSimpleName 类名
     * @param msg             消息/异常/trace
     */
    public static void logInfo(String classSimpleName, String msg) {
        if (ConfigManager.getInstance().isDebug()) {
            Log.i(classSimpleName, msg);
        }
    }
    
    /**
     * 打印日志<br>
     *
     * @param classSimpleName 类名
     * @param msg             消息/异常/trace
     */
    public static void logWarn(String classSimpleName, String msg) {
        if (ConfigManager.getInstance().isDebug()) {
            Log.w(classSimpleName, msg);
        }
    }

}
