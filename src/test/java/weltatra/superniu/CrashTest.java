/*
 * Checks the crash logger and the chain trace it writes. An uncaught exception is written to the
 * crash file and posted to /ins/crash as the form field "crash". It is then handed to the previous
 * handler. buildChainTrace puts the deepest cause first and the outermost exception last.
 */
package weltatra.superniu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import app.sdk.FileUtil;
import app.trace.StackTraces;
import weltatra.superniu.android.sdk.util.crashLog.CrashLogger;

public class CrashTest extends SdkTest {

    @Test
    public void uncaughtExceptionIsSavedAndUploadedThenPassedOn() {
        startGame();
        CrashLogger logger = (CrashLogger) Thread.getDefaultUncaughtExceptionHandler();
        List<Throwable> passedOn = new ArrayList<>();
        // Swapping in a recorder as the previous handler keeps the test process alive and captures
        // what is passed on.
        logger.previousHandler = (thread, e) -> passedOn.add(e);
        RuntimeException crash = new RuntimeException("outer", new IllegalStateException("inner"));

        logger.uncaughtException(Thread.currentThread(), crash);

        assertSame(crash, passedOn.get(0));
        String saved = FileUtil.readFile(FileUtil.getFilesDirPath() + CrashLogger.CRASH_FILE);
        // The saved text starts with the inner cause, matching the deepest-first order checked
        // below.
        assertTrue(saved, saved.startsWith("java.lang.IllegalStateException: inner"));
        waitFor("crash report", () -> !server.requests("/ins/crash").isEmpty());
        // The uploaded form field must equal the saved file byte for byte.
        assertEquals(saved, server.requests("/ins/crash").get(0).form.get("crash"));
    }

    @Test
    public void chainTraceListsTheDeepestCauseFirst() {
        Exception root = new IllegalArgumentException("root");
        Exception middle = new IllegalStateException("middle", root);
        String trace = StackTraces.buildChainTrace(new RuntimeException("top", middle));
        int rootAt = trace.indexOf("java.lang.IllegalArgumentException: root");
        int middleAt = trace.indexOf(" Caused by: java.lang.IllegalStateException: middle");
        int topAt = trace.indexOf(" Caused by: java.lang.RuntimeException: top");
        // Root at index 0, then each wrapper follows under " Caused by: ", so the order reads
        // root, middle, top.
        assertEquals(0, rootAt);
        assertTrue(trace, rootAt < middleAt && middleAt < topAt);
        // frames shared with the wrapper are printed once, under the outermost
        assertTrue(trace.indexOf("\tat org.junit.runners") > topAt);
    }
}
