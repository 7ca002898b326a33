/*
 * Singleton over SharedPreferences. getNamedInstance points the one shared instance at either the
 * default preferences file or a named private file, and records the current name in the static
 * prefsName. Because all callers share the instance, switching files also changes what earlier
 * holders read and write. The get and put methods act on whichever file was selected last, and
 * puts commit synchronously.
 */
package app.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * SharedPreferences 存取工具类
 */
public class PreferenceStore {

    /**
     * Name of the file currently selected; null means the default preferences.
     */
    public static String prefsName;

    public static PreferenceStore instance = new PreferenceStore();
    public SharedPreferences preferences = null;

    public static Context getContext() {
        return AppUtil.getContext();
    }

    public static PreferenceStore getInstance() {
        // Passing null always reloads the default preferences, because reuse below requires at
        // least one non-empty name.
        return getNamedInstance(null);
    }



    public static PreferenceStore getNamedInstance(String prefsName)

    {
        if (instance == null) {
            instance = new PreferenceStore();
        }
        // The current file is reused only when it is already loaded, at least one name is
        // non-empty, and the names match after trimming; e.g. asking for " a" while "a" is
        // selected reuses it.
        if (!CommonUtil.isNull(instance.preferences)) {
            // 两个名称都为空时不复用，重新取默认配置
            if ((!CommonUtil.isEmpty(prefsName) || !CommonUtil.isEmpty(PreferenceStore.prefsName))
                    && CommonUtil.equalsTrimmed(prefsName, PreferenceStore.prefsName, true)) {
                return instance;
            }
        }

        if (CommonUtil.isEmpty(prefsName)) {
            instance.preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
            // Normalises "" to null so the default file is recorded as null.
            prefsName = null;
        } else {
            // MODE_PRIVATE keeps the named file readable only by this app.
            instance.preferences = getContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        }

        PreferenceStore.prefsName = prefsName;

        return instance;
    }

    /**
     * 取得指定名称的参数值<br>
     *
     * @param name 参数名称
     * @return 参数值
     */
    public boolean getBoolean(String name, boolean defValue) {
        return preferences.getBoolean(name, defValue);
    }

    /**
     * 取得指定名称的参数值<br>
     *
     * @param name 参数名称
     * @return 参数值
     */
    public String getString(String name, String defValue) {
        return preferences.getString(name, defValue);
    }

    /**
     * 设置指定名称参数的值（自动保存）<br>
     *
     * @param name  参数名称
     * @param value 参数值
     */
    public void putBoolean(String name, boolean value) {

        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(name, value);
        // commit writes to disk synchronously on the calling thread; its boolean result is
        // ignored.
        editor.commit();
    }

    /**
     * 设置指定名称参数的值（自动保存）<br>
     *
     * @param name  参数名称
     * @param value 参数值
     */
    public void putString(String name, String value) {

        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(name, value);
        editor.commit();
    }
}
