/*
 * Static helpers for an Android SDK that share one application Context, stored by setContext and
 * read through getContext by nearly every other method here, so setContext must run before any of
 * them. Progress dialogs and toasts each live in one cached instance (progressDialog, toast) that
 * is reused, built lazily on first use and dropped after a failure or dismissal. Other methods
 * read manifest meta-data through CommonUtil and look up resource IDs by name. isEmulator and
 * hasNoLightSensor feed getDeviceFlag. killApp ends the app by finishing the Activity, killing its
 * processes and then exiting the VM.
 */
package app.sdk;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Process;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.sdk.channel.core.config.ConfigManager;
import c.a.a.a.ui.UserAgreementManager;

/**
 * 业务相关工具类<br>
 */
public class AppUtil {
    /**
     * Log tag for this class; getMacAddress writes its warning under it.
     */
    public static final String tag = AppUtil.class.getSimpleName();
    /**
     * 应用上下文
     */
    public static Context appContext = null;

    /** sdk toast 最新的instance */
    public static Toast toast;

    /**
     * 进度对话框实例，使用同一个实例
     */
    public static ProgressDialog progressDialog;

    static {
        CommonUtil.getTimeSeed();
    }


    /**
     * 当前设备是否疑似模拟器（或不能拨号）
     *
     * @return true : 疑似模拟器
     */
    public static boolean isEmulator() {
        // The dial intent is only probed, never started: resolveActivity returns null when no
        // installed activity handles ACTION_DIAL, and that counts as an emulator sign below.
        Intent dialIntent = new Intent();
        dialIntent.setData(Uri.parse("tel:" + "123456"));
        dialIntent.setAction(Intent.ACTION_DIAL);
        // Needs the shared Context, so calling this before setContext fails on a null Context.
        boolean dialPhoneAbility = (null != dialIntent.resolveActivity(AppUtil.getContext().getPackageManager()));

        // Any single match makes the result true. Because of !dialPhoneAbility, a real device that
        // has no dialer app is also reported as an emulator.
        boolean emulator =
                Build.FINGERPRINT.startsWith("generic")
                        || Build.FINGERPRINT.toLowerCase().contains("vbox")
                        || Build.FINGERPRINT.toLowerCase().contains("test-keys")
                        || Build.MODEL.contains("google_sdk")
                        || Build.MODEL.contains("Emulator")
                        || (Build.SERIAL.equalsIgnoreCase("unknown") || Build.SERIAL.equalsIgnoreCase("android"))
                        || Build.MODEL.contains("Android SDK built for x86")
                        || Build.MANUFACTURER.contains("Genymotion")
                        || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
                        || "google_sdk".equals(Build.PRODUCT)
                        || !dialPhoneAbility;

        return emulator;
    }

    /**
     * 判断设备是否没有光感
     *
     * @return true : 没有光感
     */
    public static Boolean hasNoLightSensor() {
        // getDefaultSensor returns null when the device has no light sensor, which this method
        // turns into true.
        SensorManager manager = (SensorManager) getContext().getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor = manager.getDefaultSensor(Sensor.TYPE_LIGHT);
        return sensor == null;
    }

    /**
     * 获取设备标记值
     * @return 没有光感且疑似模拟器时为 1，否则为 0
     */
    public static String getDeviceFlag() {
        // Both conditions must hold. For example, a device with no dialer but with a light sensor
        // gives "0", while one with no light sensor and a "generic" fingerprint gives "1". Because
        // && short-circuits, isEmulator only runs when no light sensor is found.
        return (hasNoLightSensor() && isEmulator()) ? "1" : "0";
    }

    /**
     * 返回当前运行的所有进程<br>
     *
     * @param context 上下文
     * @return
     */
    public static Iterator<RunningAppProcessInfo> getRunningProcesses(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        // Returns null rather than an empty iterator when the list is null or empty, so callers
        // must null-check, as killApp does.
        return processes != null && !processes.isEmpty() ? processes.iterator() : null;
    }

    /**
     * 显示进度对话框<br>
     *
     * @param context
     * @param resId      要显示消息的资源ID
     */
    public static void showProgressMessage(Context context, int resId) {
        // Uses an empty title, a determinate style (indeterminate false) and a cancelable dialog.
        showProgress(context, "", context.getString(resId), false, true);
    }

    /**
     * 显示进度对话框<br>
     *
     * @param context
     * @param title         显示标题
     * @param message       要显示消息
     * @param indeterminate 是否为不确定进度（true:不确定 false:确定）
     * @param cancelable    是否可以取消（true:可取消 false:不可取消）
     */
    public static void showProgress(Context context, String title, String message, boolean indeterminate, boolean cancelable) {
        showProgressSafely(context, title, message, indeterminate, cancelable, true);
    }

    /**
     * 安全模式显示进度对话框<br>
     * 显示出现异常，失败后重新再显示一次<br>
     *
     * @param context
     * @param title
     * @param message
     * @param indeterminate
     * @param cancelable
     * @param canRetry      异常时，是否可以重试
     */
    public static void showProgressSafely(Context context, String title, String message, boolean indeterminate, boolean cancelable,
            boolean canRetry) {
        // A null context makes the call do nothing at all.
        if (CommonUtil.isNotNull(context)) {
            try {
                // Every getProgressDialog call returns the same cached dialog. The first call
                // creates it and already shows it, so it is dismissed first, reconfigured, and
                // shown again.
                getProgressDialog(context).dismiss();
                getProgressDialog(context).setTitle(title);
                getProgressDialog(context).setMessage(message);
                getProgressDialog(context).setIndeterminate(indeterminate);
                getProgressDialog(context).setCancelable(cancelable);
                getProgressDialog(context).show();
            } catch (Exception e) {
                e.printStackTrace();
                // On failure the cached dialog is dismissed and cleared, so the next
                // getProgressDialog call builds a fresh one from the given context.
                dismissProgress();
                progressDialog = null;

                // The retry passes canRetry false, which limits the method to two attempts and
                // prevents endless recursion.
                if (canRetry) {
                    showProgressSafely(context, title, message, indeterminate, cancelable, false);
                }
            }
        }
    }

    /**
     * 显示消息<br>
     * 可使用Toast.LENGTH_SHORT/Toast.LENGTH_LONG<br>
     * 可格式化文字<br>
     *
     * @param duration
     * @param resId    字符串的ID
     * @param args     格式化参数
     */
    public static void showToastFormatted(int duration, int resId, Object... args) {
        try {
            // Failures such as a bad resource ID or mismatched format arguments are caught and
            // printed, and no toast is shown.
            showToast(duration, formatStringById(resId, args));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * 显示消息<br>
     * 可使用Toast.LENGTH_SHORT/Toast.LENGTH_LONG<br>
     *
     * @param duration
     * @param message  ：消息
     */
    public static void showToast(int duration, CharSequence message) {
        try {
            // The one cached Toast is reused, so a new message replaces the text of the previous
            // one instead of queueing another toast.
            Toast t = getToast();
            if (CommonUtil.isNotNull(t)) {
                t.setText(message);
                t.setDuration(duration);
                t.show();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 显示消息<br>
     * 可使用Toast.LENGTH_SHORT/Toast.LENGTH_LONG<br>
     * 可格式化文字<br>
     * 默认使用 Toast.LENGTH_SHORT<br>
     *
     * @param resId 字符串的ID
     * @param args  格式化参数
     */
    public static void showToastArgs(int resId, Object... args) {
        // Always uses Toast.LENGTH_SHORT.
        showToastFormatted(Toast.LENGTH_SHORT, resId, args);
    }

    /** 显示toast */
    public static void showShortToast(CharSequence message) {
        // When the configured channel equals "yyb", short toasts are dropped entirely. getChannel
        // must not return null here, or equals throws.
        if(ConfigManager.getInstance().getChannel().equals("yyb")){
            return;
        }
        showToast(Toast.LENGTH_SHORT, message);
    }

    /**
     * 关闭进度对话框<br>
     */
    public static void dismissProgress() {
        try {
            if (CommonUtil.isNotNull(progressDialog)) {
                progressDialog.dismiss();
                // Clearing the reference makes the next show build a new dialog instead of reusing
                // a dismissed one.
                progressDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 关闭应用<br>
     * 先结束活动<br>
     * 再关闭属于本应用的进程<br>
     * 再终止虚拟机
     *
     * @param context 上下文
     */
    public static void killApp(Context context) {
        try {
            // Matching PIDs are gathered before the Activity is finished and any process is
            // killed. Any exception makes the whole method silently do nothing further.
            ArrayList<Integer> pids = new ArrayList<Integer>();
            Iterator<RunningAppProcessInfo> it = getRunningProcesses(context);
            if (it != null) {
                String pkgName = context.getPackageName();
                while (it.hasNext()) {
                    RunningAppProcessInfo info = it.next();
                    // 如果该进程属于该应用程序
                    if (info.processName.equals(pkgName)) {
                        pids.add(info.pid);
                    }
                }
            }

            // 如果是Activity
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                if (!activity.isFinishing()) {
                    activity.finish();
                }
            }

            // 根据PID关闭该应用程序的进程
            for (int pid : pids) {
                // A PID of 0 is skipped.
                if (pid != 0) {
                    Process.killProcess(pid);
                }
            }
            // 终止虚拟机
            System.exit(0);
        } catch (Exception ex) {
        }
    }


    /**
     * 获取应用名称
     *
     * @return
     */
    public static String getAppName() {
        PackageManager pm = null;
        ApplicationInfo applicationInfo = null;
        try {
            pm = getContext().getPackageManager();
            // The lookup uses the package name held by ConfigManager, not the one from the
            // Context.
            applicationInfo = pm.getApplicationInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
        }
        return (String) pm.getApplicationLabel(applicationInfo);
    }

    /**
     * 获取应用版本名
     *
     * @return
     */
    public static String getVersionName() {
        // Stays "" if the package lookup throws.
        String versionName = "";
        try {
            // 获取软件版本号，对应AndroidManifest.xml下android:versionName
            versionName = getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0).versionName;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return versionName;
    }

    /**
     * 获取应用<br>
     * 应用在使用之前要先设置上下文<br>
     * 设置方法为：AppUtil.setContext(getApplicationContext());<br>
     * 一般在 Application 的 onCreate() 有这方法完成。<br>
     *
     * @return
     */
    public static Context getContext() {
        // Returns appContext as stored; it is null until setContext has been called.
        CommonUtil.isNull(appContext);
        return appContext;
    }

    /**
     * 根据资源命取得Id<br>
     *
     * @param name 资源名
     * @return
     */
    public static int getIdByName(String name) {
        // getIdentifier gives 0 when no resource of that name and type exists, so callers must
        // treat 0 as not found.
        return CommonUtil.getIdResource(getContext(), getContext().getPackageName(), name);
    }

    /**
     * 根据布局名字，取得布局ID<br>
     *
     * @param name 名字
     * @return 布局ID
     */
    public static int getLayoutIdByName(String name) {
        return CommonUtil.getLayoutResource(getContext(), getContext().getPackageName(), name);
    }

    /**
     * 取得当前MAC地址<br>
     */
    public static String getMacAddress() {
        // Only reads the MAC when UserAgreementManager reports that no agreement is needed;
        // otherwise it returns "".
        if (UserAgreementManager.getInstance().noAgreementNeeded()) {
            String macSrc = "";
            try {
                WifiManager wifiManager = (WifiManager) AppUtil.getContext().getSystemService(Context.WIFI_SERVICE);
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                macSrc = wifiInfo.getMacAddress();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Both a null MAC from WifiInfo and a failed lookup end up returning "".
            if (CommonUtil.isNull(macSrc)) {
                return "";
            }

            Logger.logWarn(tag, "wifi mac: " + macSrc);

            return macSrc;
        } else {
            return "";
        }
    }

    /**
     * 取得应用Id<br>
     * 方便接入时使用<br>
     *
     * @return 应用Id
     */
    public static String getAppId(Context context) {
        // Like the other meta-data getters, this goes through getMetaDataString, so a missing key
        // yields "" and the first "NNWL_" in the value is removed.
        return CommonUtil.getMetaDataString(context, "NNCHANNEL_APPID");
    }

    /**
     * 取得应用AppKey<br>
     * 方便接入时使用<br>
     *
     * @return 应用Key
     */
    public static String getAppKey(Context context) {
        return CommonUtil.getMetaDataString(context, "NNCHANNEL_APPKEY");
    }

    /**
     * 取得INS渠道<br>
     * 方便接入时使用<br>
     *
     * @return ins渠道
     */
    public static String getInsChannel(Context context) {
        return CommonUtil.getMetaDataString(context, "NNCHANNEL_INS");
    }

    /**
     * 取得指定的元数据<br>
     * 方便接入时使用<br>
     *
     * @param key 元数据的key
     * @return 值
     */
    public static String getMetaDataValue(Context context, String key) {
        return CommonUtil.getMetaDataString(context, key);
    }

    /**
     * 取得元数据的 NNCHANNEL_SDKR 值 <br>
     * 方便接入时使用<br>
     *
     * @return 值
     */
    public static String getSdkrChannel(Context context) {
        return CommonUtil.getMetaDataString(context, "NNCHANNEL_SDKR");
    }

    /**
     * 取得元数据的 NNCHANNEL_SDK 值 <br>
     * 方便接入时使用<br>
     * 取得SDK名称<br>
     *
     * @return 值
     */
    public static String getSdkChannel(Context context) {
        return CommonUtil.getMetaDataString(context, "NNCHANNEL_SDK");
    }

    /**
     * 取得元数据的 WELTATRA_CHANNEL 值 <br>
     * 方便接入时使用<br>
     * 取得渠道号<br>
     *
     * @return 值
     */
    public static String getChannel(Context context) {
        return CommonUtil.getMetaDataString(context, "WELTATRA_CHANNEL");
    }

    /**
     * 取得配置管理器中保存的包名（用作取应用信息）<br>
     *
     * @return 包名
     */
    public static String getPackageName() {
        return ConfigManager.getInstance().getPackageName();
    }

    /**
     * The first call creates the dialog with ProgressDialog.show, which displays it at once with
     * empty text. The context of that first call is kept until the dialog is cleared.
     */
    public static ProgressDialog getProgressDialog(Context context) {
        if (progressDialog == null) {
            progressDialog = ProgressDialog.show(context, "", "", false, true);
        }

        return progressDialog;
    }

    /**
     * 根据字符串ID，取得字符串内容<br>
     *
     * @param resId 字符串ID
     * @return 字符串
     */
    public static String getStringById(int resId) {
        return getContext().getString(resId);
    }

    /**
     * 根据字符串ID，取得格式化后的字符串<br>
     *
     * @param resId
     * @param args
     * @return
     */
    public static String formatStringById(int resId, Object... args) {
        // The args fill the format specifiers in the string resource, e.g. "%1$s" replaced by
        // args[0].
        return getContext().getString(resId, args);
    }

    /**
     * 根据字符串名字，取得字符串内容<br>
     *
     * @param name 名字
     * @return 字符串内容
     */
    public static String getStringByName(String name) {
        // An unknown name resolves to ID 0, and getString(0) then throws
        // Resources.NotFoundException.
        return getContext().getString(getStringIdByName(name));
    }

    /**
     * 根据字符串名字，取得字符串ID<br>
     *
     * @param name 名字
     * @return 字符串 ID
     */
    public static int getStringIdByName(String name) {
        return CommonUtil.getStringResource(getContext(), getContext().getPackageName(), name);
    }

    /**
     * 根据样式名字，取得样式ID<br>
     *
     * @param name 名字
     * @return 样式ID
     */
    public static int getStyleIdByName(String name) {
        return CommonUtil.getStyleResource(getContext(), getContext().getPackageName(), name);
    }

    public static Toast getToast() {
        if (toast == null) {
            // The toast is built from the shared application Context, so it can be shown without
            // an Activity.
            toast = Toast.makeText(getContext(), "", Toast.LENGTH_SHORT);
        }

        return toast;
    }

    /**
     * 设置应用上下文<br>
     * 应用在使用之前要先设置上下文<br>
     * 设置方法为：<br>
     * AppUtil.setContext(getApplicationContext());<br>
     * 一般在 Application 的 onCreate() 有设置本方法调用。<br>
     *
     * @param context 上下文
     */
    public static void setContext(Context context) {
        // The stored Context is used by every helper here and by the other SDK utility classes.
        appContext = context;
    }

}
