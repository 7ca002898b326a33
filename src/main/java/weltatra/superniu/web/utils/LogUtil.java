/*
 * Logging wrapper that writes info-level messages only after setDebug(true), because the debug
 * flag starts false.
 */
package weltatra.superniu.web.utils;

import android.text.TextUtils;
import android.util.Log;

/**
 * 日志工具类
 */
public class LogUtil {

	private static LogUtil instance;

	private LogUtil() {
	}

	//懒汉式单例的写法：
	public static LogUtil getInstance() {
		if (instance == null) {
			instance = new LogUtil();
		}
		return instance;
	}

	private boolean debug = false;
	public static final String TAG = "NiuWebSDK";

	public boolean isDebug() {
		return debug;
	}

	public void setDebug(boolean debug) {
		this.debug = debug;
	}

	public void log(String msg) {
		log(msg, "");
	}

	public void log(String msg, String tag) {
		if (debug) {
			// A null or empty tag falls back to the shared NiuWebSDK tag.
			if (TextUtils.isEmpty(tag)) {
				tag = TAG;
			}
			Log.i(tag, msg);
		}
	}
}
