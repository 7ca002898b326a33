/*
 * General static helpers: a time-based seed, random alphanumeric strings, null-tolerant string
 * comparison, resource-ID lookup by name and type, manifest meta-data reading, a seconds
 * timestamp, and a type-aware emptiness test. Every get*Resource method funnels into getResourceId
 * with one of the ID_TYPE_* type names. getMetaDataString relies on isEmpty and Logger to settle
 * and report its result.
 */
package app.sdk;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.SystemClock;

import java.util.Date;
import java.util.Iterator;
import java.util.Random;

import org.json.JSONObject;

/** 
 * 工具类<br>
 * 通用方法<br>
 */
public class CommonUtil {


    /**
     * 获取用于生成随机数的种子
     *
     * @return timeSeed
     */
    public static int getTimeSeed() {
        // -1 is returned only if reading the clock throws.
        int timeSeed = -1;
        try {
          // currentThreadTimeMillis is the CPU time of the calling thread. Taking it modulo
          // Integer.MAX_VALUE keeps it within int range, e.g. 2147483650 % 2147483647 = 3.
          timeSeed = Long.valueOf(SystemClock.currentThreadTimeMillis() % Integer.MAX_VALUE).intValue();
 
        } catch (Exception e) {
        }

        return timeSeed;
    }

    /**
     * 取得指定长度的随机字符串
     *
     * @param len 长度
     * @return 随机字符串
     */
    public static String randomString(int len) {
        StringBuffer sb = new StringBuffer();
        if (len > 0) {
            Random rand = new Random();
            // 62 = 26 lowercase + 26 uppercase + 10 digits, the length of the alphabet below, so
            // nextInt(62) always gives a valid index from 0 to 61. A len of zero or less returns
            // "".
            int range = 26 * 2 + 10;
            for (int i = 0; i < len; i++) {
                sb.append("abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789".charAt(rand.nextInt(range)));
            }
        }

        return sb.toString();
    }

    /**
     * 比较两个字符串（区分大小写）<br>
     *
     * @param str1
     * @param str2
     * @param trimSpaces  是否删除字符串两端的空格
     * @return true : 两个字符串内容相同
     */
    public static boolean equalsTrimmed(String str1, String str2, boolean trimSpaces) {
        // Always compares case-sensitively.
        return  stringEquals(str1, str2, trimSpaces, false);
    }
    
    /**
     * 比较两个字符串<br>
     *
     * @param str1
     * @param str2
     * @param trimSpaces  是否删除字符串两端的空格
     * @param ignoreCase  忽略大小写
     * @return true : 两个字符串内容相同
     */
    public static boolean stringEquals(String str1, String str2, boolean trimSpaces, boolean ignoreCase){
        
        // Two nulls count as equal and exactly one null as unequal, so the trim and lowercase
        // steps below never see a null.
        if (isNull(str1) && isNull(str2)){
            return true;
        }
        else if (!isNull(str1) && isNull(str2)
                || isNull(str1) && !isNull(str2)){
            return false;
        }
 
        // Example: " Abc" and "abc " with both flags give "abc" and "abc", so true; with only
        // trimSpaces they give "Abc" and "abc", so false.
        if (trimSpaces) {
            str1 = str1.trim();
            if (ignoreCase) {
                str1 = str1.toLowerCase();
                str2 = str2.trim();
                str2 = str2.toLowerCase();            
            } else {
                str2 = str2.trim();
            }
        } else if (ignoreCase) {
            str1 = str1.toLowerCase();
            str2 = str2.toLowerCase();
        } else {
            return str1.equals(str2);
        }
        
         return str1.equals(str2);
        
    }

    /**
     * 根据资源名字，取得ID_TYPE_ID的ID<br>
     *
     * @param context 上下文
     * @param packageName 包名
     * @param resourceName 名字
     * @return R 中 ID_TYPE_ID 的ID
     */
    public static int getIdResource(Context context, String packageName, String resourceName) {
        return getResourceId(context, packageName, resourceName, ID_TYPE_ID);
    }

    /**
     * 根据资源名字，取得ID_TYPE_DRAWABLE的ID<br>
     *
     * @param context 上下文
     * @param packageName 包名
     * @param resourceName 名字
     * @return R 中 ID_TYPE_DRAWABLE 的ID
     */
    public static int getDrawableResource(Context context, String packageName, String resourceName) {
        return getResourceId(context, packageName, resourceName, ID_TYPE_DRAWABLE);
    }
 
    /**
     * 根据资源名字，取得ID_TYPE_LAYOUT的ID<br>
     *
     * @param context 上下文
     * @param packageName 包名
     * @param resourceName 名字
     * @return R 中 ID_TYPE_LAYOUT 的ID
     */
    public static int getLayoutResource(Context context, String packageName, String resourceName) {
        return getResourceId(context, packageName, resourceName, ID_TYPE_LAYOUT);
    }
 
    /**
     * 获取指定键名的元数据值<br>
     * @param key
     * @return
     */
    public static String getMetaDataString(Context context, String key){

        // Only the first occurrence of this marker is cut out of the value, e.g. "NNWL_12345"
        // becomes "12345" and "abNNWL_cd" becomes "abcd".
        String regex = "NNWL_";
        String value = "";
        String packageName = context.getApplicationContext().getPackageName();
        ApplicationInfo appInfo = null;

        try {
            // GET_META_DATA is needed for appInfo.metaData to be filled in.
            appInfo = context.getApplicationContext().getPackageManager()
                    .getApplicationInfo(packageName, PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        
        try {
            // A missing key makes get return null, and toString then throws. The exception is
            // caught and logged and value stays "". Non-string meta-data such as numbers becomes
            // its toString form.
            value = appInfo.metaData.get(key).toString().trim();
            
            if (value.contains(regex)) {
                int startIndex = value.indexOf(regex);
                int endIndex = value.length();
                value = value.substring(0, startIndex)
                        + value.substring(startIndex + regex.length(), endIndex);
            }
        } catch (Exception e) {
            Logger.logWarn("get " + key, "No " + key + " in Manifest.xml:\n" + e.toString());
        }
        // isEmpty on a String only matches "", so a value that was only whitespace has already
        // become "" through trim.
        if (isEmpty(value)) {
            value = "";
            Logger.logInfo("get " + key, "This " + key + " is:");
        } else {
            Logger.logInfo("get " + key, "This " + key + " is:" + value);
        }

        return value;
    }
    
    /**
     * 根据资源名字，取得指定类型的ID<br>
     *
     * @param context 上下文
     * @param packageName   包名
     * @param resourceName 名字
     * @param type 资源名字类别（ID_TYPE_*）
     * @return R 中的 ID
     */
    public static int getResourceId(Context context,  String packageName, String resourceName, String type) {
        // getIdentifier returns 0 when nothing matches.
        return context.getResources().getIdentifier(resourceName, type, packageName);
    }

    /**
     * 根据字符串名字，取得ID_TYPE_STRING的ID<br>
     *
     * @param context 上下文
     * @param packageName 包名
     * @param resourceName 名字
     * @return R 中 ID_TYPE_STRING 的ID
     */
    public static int getStringResource(Context context, String packageName, String resourceName) {
        return getResourceId(context, packageName, resourceName, ID_TYPE_STRING);
    }

    /**
     * 根据字符串名字，取得ID_TYPE_STYLE的ID<br>
     *
     * @param context 上下文
     * @param packageName 包名
     * @param resourceName 名字
     * @return R 中 ID_TYPE_STYLE 的ID
     */
    public static int getStyleResource(Context context, String packageName, String resourceName) {
        return getResourceId(context, packageName, resourceName, ID_TYPE_STYLE);
    }

    /**
     * 取得时间戳
     *
     * @return 时间戳
     */
    public static String getTimestamp() {
        long nowTime = System.currentTimeMillis(); // 获取一个时间戳
        // Integer division truncates to whole seconds, e.g. 12345678 ms gives "12345".
        long resultTime = nowTime / 1000; // 也可以直接写成：System.currentTimeMillis()/1000;
        String retStr = resultTime + "";

        return retStr;
    }

    /**
     * 判断是否为空<br>
     * Object 为 null<br>
     * String 的 "" 这种情况<br>
     * Date 的 getTime 等于 0<br>
     * Long 的值等于 Long.MIN_VALUE<br>
     * Integer 的值等于 Integer.MIN_VALUE<br>
     * java.util.Collection 的 size 等于 0<br>
     * java.util.Map 的 size 等于 0<br>
     * org.json.JSONObject 的 keys().hasNext() 的值等于为 false<br>
     * 其他对象 toString 为 ""<br>
     *
     * @param o obj
     * @return true : 为空
     */
    public static boolean isEmpty(Object o) {
        // Starting at true makes null count as empty.
        boolean empty = true;
        if (o != null) {
            if (o instanceof String) {
                // Only the exact empty string counts; " " is not empty.
                empty = o.equals("");
            } else if (o instanceof Date) {
                long def = ((Date) o).getTime();
                if (def != 0) {
                    empty = false;
                }
            } else if (o instanceof Long) {
                long def = (Long) o;
                // The sentinels Long.MIN_VALUE and Integer.MIN_VALUE count as empty, but zero does
                // not.
                if (def != Long.MIN_VALUE) {
                    empty = false;
                }
            } else if (o instanceof Integer) {
                int def = (Integer) o;
                if (def != Integer.MIN_VALUE) {
                    empty = false;
                }
            } else if (o instanceof java.util.Collection<?>) {
                int size = ((java.util.Collection<?>) o).size();
                if (size != 0) {
                    empty = false;
                }
            } else if (o instanceof java.util.Map<?, ?>) {
                int size = ((java.util.Map<?, ?>) o).size();
                if (size != 0) {
                    empty = false;
                }
            } else if (o instanceof JSONObject) {
                Iterator<?> it = ((JSONObject) o).keys();
                // A JSONObject is empty when it has no keys.
                empty = !it.hasNext();

            } else {
                // Any other type is empty only if its toString is "". An array's toString is never
                // "", so arrays always count as non-empty.
                empty = o.toString().equals("");
            }
        }

        return empty;
    }

    /**
     * 判断是否不为空<br>
     * 相当于 isEmpty() 的返回值取反<br>
     *
     * @param o obj
     * @return true : 不为空
     */
    public static boolean isNotEmpty(Object o) {
        return !isEmpty(o);
    }

    /**
     * 测试某对象是否不为 null<br>
     *
     * @param obj 被测试的对象
     * @return true : 不为 null
     */
    public static boolean isNotNull(Object obj) {
        return obj != null;
    }

    /**
     * 测试某对象是否为null<br>
     *
     * @param obj 被测试的对象
     * @return true : 为 null
     */
    public static boolean isNull(Object obj) {
        return obj == null;
    }

    /**
     * 测试字符串是否为 null 或文字 "null"（JSON 中的 null 读成的文字）<br>
     *
     * @param s 被测试的字符串
     * @return true : 为 null 或 "null"
     */
    public static boolean isNullString(String s) {
        return s == null || "null".equals(s);
    }
    
    // ========================================constant var
    // =========================================
    private final static String ID_TYPE_ID = "id";          // android.R.id
    /**
     * These type names, together with ID_TYPE_ID, are what getIdentifier receives as the resource
     * type.
     */
    private final static String ID_TYPE_DRAWABLE = "drawable"; // android.R.drawable
    private final static String ID_TYPE_LAYOUT = "layout";    // android.R.layout
    private final static String ID_TYPE_STRING = "string";    // android.R.string
    private final static String ID_TYPE_STYLE = "style";     // android.R.style

 
}
