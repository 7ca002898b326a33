/*
 * Application subclass that runs the parent's setup, then exposes itself through a static field
 * and starts crash logging.
 */
package weltatra.superniu.android.sdk.application;

import android.app.Application;

import com.dj.game.handle.DJ_Application;

import weltatra.superniu.android.sdk.util.crashLog.CrashLogger;

public class NiuSuperApplication extends DJ_Application {

    public static Application application;

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        CrashLogger.init(this);
    }

}
