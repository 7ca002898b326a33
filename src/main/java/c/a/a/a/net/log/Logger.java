/*
 * Shared logging point that holds the tag used by the network classes and a helper that stamps log
 * lines with the time.
 */
package c.a.a.a.net.log;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;

public class Logger {
    public static Logger instance;

    public static String TAG = "SdkRequest";

    public String dateFormatPattern = "yyyy-MM-dd HH:mm:ss";

    @SuppressLint("SimpleDateFormat")
    public SimpleDateFormat dateFormat = new SimpleDateFormat(dateFormatPattern);

    public static Logger getInstance() {
        if (instance == null) {
            synchronized (Logger.class) {
                instance = new Logger();
            }
        }
        return instance;
    }

    public void log(String tag, String message) {
    }

    /**
     * Formats the current time with dateFormatPattern (year-month-day, then 24-hour time); any
     * formatting exception gives "".
     */
    public String currentTime() {
        try {
            return dateFormat.format(System.currentTimeMillis());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
