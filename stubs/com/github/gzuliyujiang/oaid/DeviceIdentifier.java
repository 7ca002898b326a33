/*
 * Stand-in for Android_CN_OAID's DeviceIdentifier (served by no registry here): only the members
 * this project calls. The OAID comes from a phone maker's identifier service; the devices this
 * project runs on here have none, so there is no OAID.
 */
package com.github.gzuliyujiang.oaid;

import android.app.Application;
import android.content.Context;

public final class DeviceIdentifier {

    private static Application application;

    private DeviceIdentifier() {
    }

    /** Must be called once, with the application, before the identifiers are read. */
    public static void register(Application app) {
        application = app;
    }

    /** The device's OAID, or "" when the device has no OAID service. */
    public static String getOAID(Context context) {
        // Always "", context ignored; the library returns the OAID where the device supplies one.
        return "";
    }
}
