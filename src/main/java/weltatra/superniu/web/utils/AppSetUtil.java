/*
 * Starts crash reporting at app launch. init reads the crash-report app id from the manifest
 * meta-data. When the id is present, it initializes the CrashReport library with the debug flag
 * and with a strategy that allows uploads only from the main process. The main-process test
 * compares the name read from /proc for the current pid with the package name.
 */
package weltatra.superniu.web.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.bugly.crashreport.CrashReport;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class AppSetUtil {
    private static AppSetUtil instance;
    public final static String TAG="AppSetUtil";

    private AppSetUtil() {
    }

    //懒汉式单例的写法：
    public static AppSetUtil getInstance() {
        if (instance == null) {
            instance = new AppSetUtil();
        }
        return instance;
    }

    private String getMeta(Context ctx, String key) {
        String meta = "";

        PackageManager pm = ctx.getPackageManager();
        try {
            ApplicationInfo ai = pm.getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = ai.metaData;
            // Bundle.get returns whatever type the manifest value was parsed to, for example an
            // Integer for a numeric id, and valueOf turns it into text.
            meta = String.valueOf(bundle.get(key));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            meta = "";
        }
        return meta;
    }

    private static String getProcessName(int pid) {
        BufferedReader reader = null;
        try {
            // cmdline holds the process name followed by NUL bytes. Those NULs are below U+0020,
            // so trim strips them.
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String processName = reader.readLine();
            if ((!TextUtils.isEmpty(processName))) {
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        return null;
    }

    public void init(Context ctx,Boolean isDebug) {
        //初始化BUGLY的统计数据
        String packageName = ctx.getPackageName();
        String processName = getProcessName(android.os.Process.myPid());
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(ctx);
        // True for the main process, whose name equals the package name, and also when the name
        // could not be read; a secondary process named like package:remote does not upload.
        strategy.setUploadProcess(processName == null || processName.equals(packageName));
        String buglyStr = getMeta(ctx, "BUGLY_APPID");
        if (!TextUtils.isEmpty(buglyStr)) {
            LogUtil.getInstance().log("BUGLY初始化:" + buglyStr);
            CrashReport.initCrashReport(ctx, buglyStr, isDebug, strategy);
        }
    }

}
