/*
 * Stand-in for the DJ channel-aggregation library (com.dj.tools, served by no registry): reads the DJ config and the manifest.
 */
package com.dj.tools.manager;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.dj.tools.utils.DJ_DataFromAssets;

import java.io.PrintWriter;
import java.io.StringWriter;

public class DJ_Utils {

    /** a value of the DJ config, or "" */
    public static String getConfig(Context context, String key) {
        return new DJ_DataFromAssets(context).getValue(key);
    }

    /** the game's id at DJ */
    public static String getAppId(Context context) {
        return getConfig(context, "appId");
    }

    /** a meta-data value of the manifest's application, or "" */
    public static String getManifestMeta(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Object value = info.metaData == null ? null : info.metaData.get(key);
            return value == null ? "" : value.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getExceptionAllinformation(Exception e) {
        StringWriter writer = new StringWriter();
        e.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }
}
