/*
 * Stand-in for the DJ channel-aggregation library (com.dj.tools, served by no registry): the base of a channel plug-in, which DJ_GameProxy loads and calls; it holds the game's user listener.
 */
package com.dj.tools.manager;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

public abstract class DJ_UserManagerBase {

    private DJ_UserListener userListener;

    public DJ_UserListener getUserListener() {
        return userListener;
    }

    public void setUserListener(DJ_UserListener userListener) {
        this.userListener = userListener;
    }

    public abstract void appInit(Activity activity, boolean isLandscape, DJ_InitCallback initCallback);

    public abstract void doLogin(Activity activity, DJ_LoginCallBack loginCallBack);

    public abstract void doLogout(Activity activity, Object ext);

    public abstract void doStartPay(Activity activity, DJ_PayParams payParams, DJ_PayCallBack payCallBack);

    public abstract void doExitQuit(Activity activity, DJ_ExitCallback exitCallback);

    public abstract void setRoleData(Activity activity, DJ_GameRoleInfo gameRoleInfo);

    public abstract void onConfigurationChanged(Configuration newConfig);

    public abstract void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);

    public abstract void onCreate(Bundle bundle);

    public abstract void onRestart(Activity activity);

    public abstract void onStart(Activity activity);

    public abstract void onResume(Activity activity);

    public abstract void onPause(Activity activity);

    public abstract void onStop(Activity activity);

    public abstract void onDestroy(Activity activity);

    public abstract void onRestoreInstanceState(Bundle savedInstanceState);

    public abstract void onSaveInstanceState(Bundle outState);

    public abstract void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    public abstract void onNewIntent(Intent intent);
}
