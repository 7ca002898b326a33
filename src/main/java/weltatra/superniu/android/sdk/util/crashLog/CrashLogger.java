/*
 * init installs this as the process-wide handler, wrapping whatever handler was there before. On
 * an uncaught exception it builds the cause-chain text, writes it to crash.log in the files
 * directory and uploads it. It then passes the exception on to the previous handler.
 */
package weltatra.superniu.android.sdk.util.crashLog;

import android.app.Application;

import app.sdk.AppUtil;
import app.sdk.FileUtil;
import app.sdk.Logger;
import app.trace.StackTraces;
import weltatra.superniu.android.sdk.data.SdkRequests;

/**
 * 崩溃记录：未捕获的异常写成原因链，存到应用目录并上报，再交给原来的处理器
 */
public class CrashLogger implements Thread.UncaughtExceptionHandler {

    public static final String CRASH_FILE = "crash.log";

    public Thread.UncaughtExceptionHandler previousHandler;

    public CrashLogger(Thread.UncaughtExceptionHandler previousHandler) {
        this.previousHandler = previousHandler;
    }

    public static void init(Application application) {
        AppUtil.setContext(application);
        Thread.setDefaultUncaughtExceptionHandler(new CrashLogger(Thread.getDefaultUncaughtExceptionHandler()));
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        try {
            String trace = StackTraces.buildChainTrace(throwable);
            FileUtil.saveText(trace, FileUtil.getFilesDirPath(), CRASH_FILE);
            SdkRequests.uploadCrashInfo(trace);
        } catch (Throwable e) {
            Logger.logError("CrashLogger", e.toString());
        } finally {
            // With no earlier handler, nothing more happens here after the report.
            if (previousHandler != null) {
                previousHandler.uncaughtException(thread, throwable);
            }
        }
    }
}
