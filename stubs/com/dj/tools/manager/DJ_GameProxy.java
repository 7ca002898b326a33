/*
 * Stand-in for the DJ channel-aggregation library (com.dj.tools, served by no registry): the game's entry. The first call with an activity loads the DJ config and the channel manager
 * that it names (a DJ_UserManagerBase with a static getInstance()); every call is forwarded to it.
 */
package com.dj.tools.manager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dj.tools.utils.DJ_Constants;

import java.util.Map;

public class DJ_GameProxy {

    private static DJ_GameProxy instance;
    private DJ_UserManagerBase channel;

    public static DJ_GameProxy getInstance() {
        if (instance == null) {
            instance = new DJ_GameProxy();
        }
        return instance;
    }

    private DJ_UserManagerBase channel(Activity activity) {
        if (channel == null) {
            DJ_Constants.load(activity);
            String name = DJ_Utils.getConfig(activity, "channelManager");
            try {
                channel = (DJ_UserManagerBase) Class.forName(name).getMethod("getInstance").invoke(null);
            } catch (Exception e) {
                throw new IllegalStateException("channel manager " + name + " can not be loaded", e);
            }
        }
        return channel;
    }

    public void appInit(Activity activity, boolean isLandscape, DJ_InitCallback initCallback) {
        channel(activity).appInit(activity, isLandscape, initCallback);
    }

    public void setUserListener(Activity activity, DJ_UserListener userListener) {
        channel(activity).setUserListener(userListener);
    }

    public void login(Activity activity, DJ_LoginCallBack loginCallBack) {
        channel(activity).doLogin(activity, loginCallBack);
    }

    public void logout(Activity activity, Object ext) {
        channel(activity).doLogout(activity, ext);
    }

    public void startPay(Activity activity, DJ_PayParams payParams, DJ_PayCallBack payCallBack) {
        channel(activity).doStartPay(activity, payParams, payCallBack);
    }

    public void setRoleData(Activity activity, Map<String, Object> roleData) {
        channel(activity).setRoleData(activity, new DJ_GameRoleInfo(roleData));
    }

    public void exit(Activity activity, DJ_ExitCallback exitCallback) {
        channel(activity).doExitQuit(activity, exitCallback);
    }

    public void onCreate(Bundle savedInstanceState) {
        if (channel != null) {
            channel.onCreate(savedInstanceState);
        }
    }

    public void onStart(Activity activity) {
        channel(activity).onStart(activity);
    }

    public void onRestart(Activity activity) {
        channel(activity).onRestart(activity);
    }

    public void onResume(Activity activity) {
        channel(activity).onResume(activity);
    }

    public void onPause(Activity activity) {
        channel(activity).onPause(activity);
    }

    public void onStop(Activity activity) {
        channel(activity).onStop(activity);
    }

    public void onDestroy(Activity activity) {
        channel(activity).onDestroy(activity);
    }

    public void onNewIntent(Intent intent) {
        if (channel != null) {
            channel.onNewIntent(intent);
        }
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
        if (channel != null) {
            channel.onRestoreInstanceState(savedInstanceState);
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        if (channel != null) {
            channel.onSaveInstanceState(outState);
        }
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        channel(activity).onActivityResult(activity, requestCode, resultCode, data);
    }
}
