/*
 * Reads the channel name from the WELTATRA_CHANNEL manifest meta-data entry. It removes the first
 * NNWL_ marker from the value and returns an empty string when nothing usable is found.
 */
package weltatra.superniu.web.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

/**
 * 
 * 渠道工具类
 * 
 */
public class ChannelUtil {

	private static ChannelUtil instance;

	private ChannelUtil() {
	}

	//懒汉式单例的写法：
	public static ChannelUtil getInstance() {
		if (instance == null) {
			instance = new ChannelUtil();
		}
		return instance;
	}


	/**
	 * 渠道包扩展字段
	 * 
	 * @param ctx
	 * @return
	 */
	public String getExtendChannel(Context ctx) {
		String metaData = getMetaData(ctx, "WELTATRA_CHANNEL");
		return metaData;
	}

	
	/**
	 * 读取MainFest的Meta
	 *
	 * @return meta
	 */
	public String getMetaData(Context context, String key) {
		ApplicationInfo ai = null;
		String packageName = context.getApplicationContext().getPackageName();
		try {
			ai = context.getApplicationContext().getPackageManager().getApplicationInfo(packageName, PackageManager.GET_META_DATA);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		String meta = "";
		try {
			// A missing package leaves ai null, and a missing key makes get return null; either
			// way the exception is swallowed and meta stays empty.
			meta = ai.metaData.get(key).toString().trim();
			if (meta.contains("NNWL_")) {
				int index = meta.indexOf("NNWL_");
				int length = meta.length();
				// Cuts out the five-character marker at its first position: "abNNWL_cd" has index
				// 2 and becomes "ab" + "cd" = "abcd". Any later occurrence stays.
				meta = meta.substring(0, index) + meta.substring(index + 5, length);
			}
		} catch (Exception ex) {
		}
		return !TextUtils.isEmpty(meta) ? meta : "";
	}
}
