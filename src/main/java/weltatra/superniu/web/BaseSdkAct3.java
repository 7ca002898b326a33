/*
 * Wraps an X5 WebView-hosted H5 game in an Activity and bridges it to the WeltatraSuper SDK for
 * init, login, role reporting, payment and lifecycle forwarding. Subclasses supply the WebView,
 * progress bar, login view, app info and game URL, then call init(), which starts SDK init and
 * wires the WebView. Control flows in a fixed order: the SDK listener receives INITCOMPLETE and
 * loads the game page, the page calls the "nngame_obj" bridge, and login and role results go back
 * to the page as javascript: URLs. Most bridge calls are relayed through the shared `handler`, and
 * results are written into shared fields that the handler then reads.
 */
package weltatra.superniu.web;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.text.SimpleDateFormat;
import java.util.Date;

import app.sdk.UrlCodec;
import weltatra.superniu.android.sdk.open.NiuSuperActionType;
import weltatra.superniu.android.sdk.open.NiuSuperPayParams;
import weltatra.superniu.android.sdk.open.NiuSuperSDKCode;
import weltatra.superniu.android.sdk.open.NiuSuperSDKListener;
import weltatra.superniu.android.sdk.open.NiuSuperUpLoadData;
import weltatra.superniu.android.sdk.open.NiuSuperUserInfo;
import weltatra.superniu.android.sdk.open.WeltatraSuper;
import weltatra.superniu.web.bean.AppInfoBean;
import weltatra.superniu.web.dialog.TestUrlDialog;
import weltatra.superniu.web.dialog.WebAlertDialog;
import weltatra.superniu.web.js.DemoH5GamJavascriptLocalObj;
import weltatra.superniu.web.utils.ChannelUtil;
import weltatra.superniu.web.utils.LogUtil;
import weltatra.superniu.web.utils.SDKBackInterface;
import weltatra.superniu.web.utils.ScreenShotListenManager;
import weltatra.superniu.web.utils.permiss.PermissionHelper;
import weltatra.superniu.web.utils.permiss.PermissionInterface;

/**
 * Implements PermissionInterface so PermissionHelper can ask it for the permission list and report
 * results. Nothing loads until a subclass calls init() after its views exist, because every
 * abstract getter is used there.
 */
public abstract class BaseSdkAct3 extends Activity implements PermissionInterface {

    /**
     * Optional listener told of SDK init, login and pay outcomes; every call site checks it for
     * null first.
     */
    public SDKBackInterface sdkBackItr;
    public Context ctx = this;
    public boolean isInit;
    /**
     * Role fields are written by the bridge's sdkRoleInfo overloads and read by setInfo when
     * ROLE_POST is handled; an empty roleCTime makes setInfo use the current time in seconds as
     * the creation time.
     */
    public  String roleCTime = "",roleId,roleName,zoneId,zoneName,preUserId="";
    /**
     * roleLevelCode is 0 until the first non-zero role report after a login result, and
     * doLoginResult resets it to 0, so setInfo can tell a role login from a level-up.
     */
    public  int roleLevelCode =0,roleLevel;
    public  long power;
    private PermissionHelper mPermissionHelper;
    /**
     * Filled only when SDK init completes on one specific channel; doPostFromGC then picks the '1'
     * or '0' variant of its script from it.
     */
    public boolean isFromGameCenter = false;
    /**
     * Cleared by the first doPostFromGC that runs its script, so that script is sent at most once
     * per activity instance.
     */
    public  boolean isPostRoleFirstTime = true;
    private TestUrlDialog dialog;
    private ScreenShotListenManager screenShotListenManager;
    /**
     * Guards start and stop so repeated onResume or onPause calls never register the screenshot
     * listener twice or stop it twice.
     */
    private boolean isHasScreenShotListener = false;
    private int initRetries = 0;
    private boolean isOpenScreenShotListen = true;
    /**
     * Wall-clock time of the last screenshot copy, used by saveScreenShot to allow at most one
     * copy per two seconds.
     */
    private long lastSavePicTime = 0L;
    /**
     * Set by onReceivedError, cleared at the start of loadWeb, and read in onPageFinished to
     * decide whether to show the retry dialog.
     */
    private boolean isLoadErr = false;
    private String gameUrl = "";

    /**
     * When false, setLoginViewState always hides the login view whatever state it is given.
     */
    private Boolean showLogin = false;
    /**
     * In test mode resolveGameUrl returns testUrl, which the test dialog fills in, instead of
     * getGameUrl().
     */
    private Boolean isTestMode = false;
    private String testUrl  = "";

    public Boolean isAutoLogin = true;
    public Boolean firstLogin = false;

    /**
     * 替换screenshot 监听里面的保存截图
     *
     * @param imagePath
     */
    private void saveScreenShot(final String imagePath) {
        // Waits one second before reading the new screenshot, then copies it next to the original
        // under a time-stamped name.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    //两秒保存一次截图
                    if (System.currentTimeMillis() - lastSavePicTime > 2000L) {
                        lastSavePicTime = System.currentTimeMillis();
                        //bitmap
                        Bitmap bitmap = screenShotListenManager.createScreenShotBitmap(BaseSdkAct3.this, imagePath);

                        //保存一份最新截图
                        String newImgPath = "";
                        try {
                            // For "/a/b/shot.png" this keeps "/a/b" and appends "/" plus the
                            // yyyyMMdd-HHmmss time; if the path has no "/", substring throws, the
                            // catch logs it, and newImgPath stays empty.
                            newImgPath = imagePath.substring(0, imagePath.lastIndexOf("/"));
                            Long timestamp = System.currentTimeMillis();
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd-HHmmss");
                            String day = simpleDateFormat.format(new Date(timestamp));

                            newImgPath += "/" + day;

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Any exception from creating or saving the bitmap is caught by the outer
                        // try, so a failed copy never reaches the listener.
                        screenShotListenManager.saveBitmap(BaseSdkAct3.this, bitmap, newImgPath);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 1000);
    }

    /**
     * 关闭截图检测监听
     */
    public void stopScreenShotListen() {
        // A no-op unless startScreenShotListen succeeded earlier; the flag is cleared only when a
        // manager exists to stop.
        if (isHasScreenShotListener) {
            if (screenShotListenManager != null) {
                screenShotListenManager.stopListen();
                isHasScreenShotListener = false;
            }
        }
    }

    /**
     * 设置是否打开截图检测监听
     *
     * @param isOpen
     */
    public void setOpenScreenShotListen(boolean isOpen) {
        // Only read in onPause and onResume, so a change takes effect at the next pause or resume,
        // not at once.
        isOpenScreenShotListen = isOpen;
    }

    /**
     * Created during field initialisation on the thread that builds the activity, so every message
     * below runs on the main looper; the bridge and SDK callbacks post here instead of touching
     * the WebView directly.
     */
    @SuppressLint("HandlerLeak")
    public final Handler handler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            switch (msg.what) {
                // LOGOUT only asks the SDK to log out; the page is reloaded later, when the SDK
                // reports LOGOUTSUCCESS.
                case LOGOUT:
                    WeltatraSuper.getInstance().logout(ctx);
                    break;
                case DO_LOGIN://登录
                    doLogin();
                    break;
                // Passes false so that missing credentials send a failure result to the page
                // instead of opening the SDK login again.
                case LOGIN_RESULT://登录结果
                    doLoginResult(false);
                    break;
                case ROLE_POST://上报角色
                    // ROLE_POST carries no payload: setInfo reads whatever the role fields hold
                    // when the message is handled, not when it was sent.
                    setInfo(roleId,roleName,roleLevel,zoneId,zoneName, power);
                    break;
                case LOAD_URL://加载页面
                    // The page is made visible before the javascript: URL in msg.obj is run, so
                    // the login result becomes visible as soon as the page handles it.
                    setWebViewState(true);
                    getWebView().loadUrl((String) msg.obj);

                    // Called after every LOAD_URL, but doPostFromGC acts only on the first call
                    // and only on one channel.
                    doPostFromGC();

                    break;
            }
        }
    };

    public void doPostFromGC() {
        // Runs once per activity and only when the SDK channel equals one fixed value; otherwise
        // it logs and does nothing.
        if(isPostRoleFirstTime&& new NiuSuperUserInfo().getChannel().equals("oppo")) {
            //游戏中心角色上报
            LogUtil.getInstance().log("doPostFromGC:"+new NiuSuperUserInfo().getChannel());
            String timestamp = getTimestamp();
            // The signature is md5Lower of userId + channel + timestamp in seconds, the same three
            // values that are passed in clear to the page function.
            String mysign = UrlCodec.md5Lower(new NiuSuperUserInfo().getUserId() + new NiuSuperUserInfo().getChannel() + timestamp);
            LogUtil.getInstance().log("isPostRoleFirstTime");


            String js;
            if (isFromGameCenter) {
                LogUtil.getInstance().log("isFromGameCenter");
                js = "javascript:oppoGamecenterEnter('1','游戏中心进入游戏','" + new NiuSuperUserInfo().getChannel() + "','" + new NiuSuperUserInfo().getUserId() + "','" + timestamp + "','" + mysign + "')";
            } else {
                LogUtil.getInstance().log("！isFromGameCenter");
                js = "javascript:oppoGamecenterEnter('0','非游戏中心进入游戏','" + new NiuSuperUserInfo().getChannel() + "','" + new NiuSuperUserInfo().getUserId() + "','" + timestamp + "','" + mysign + "')";
            }

            // Runs the built script in the current page through a javascript: URL; the game page
            // must define oppoGamecenterEnter for it to have any effect.
            getWebView().loadUrl(js);

            isPostRoleFirstTime = false;
        } else {
            LogUtil.getInstance().log("!isPostRoleFirstTime");
        }
    }

    /**
     * Builds pay parameters from the bridge arguments plus the last role report kept in
     * mNiuSuperUpLoadData, so it needs that field to be non-null; initSDK or setInfo must have run
     * first.
     */
    private void doSdkPay(String goodCode, String payCPOrder, int payAmount, int goodMultiple, String serverId
            , String payExpandData, int goodCount, String currencyName, String orderDesc) {
        final NiuSuperPayParams params = new NiuSuperPayParams();
        params.setUserId(new NiuSuperUserInfo().getUserId());
        params.setGameName(getAppName(this));
        params.setRoleId(mNiuSuperUpLoadData.getRoleId());
        params.setRoleName(mNiuSuperUpLoadData.getRoleName());
        params.setRoleLevel(mNiuSuperUpLoadData.getRoleLevel());
        params.setRestCoinNum(0);

        params.setServerId(mNiuSuperUpLoadData.getServerID());
        params.setServerName(mNiuSuperUpLoadData.getServerName());
        params.setGoodCode(goodCode);
        // The bridge amount is multiplied by 100 before it reaches the SDK: PA=6 gives 600, and
        // int overflow applies above Integer.MAX_VALUE / 100.
        params.setPayAmount(payAmount * 100);
        params.setGoodMultiple(goodMultiple);
        params.setPayCPOrder(payCPOrder);
        params.setPayExpandData(payExpandData);
        params.setGoodCount(goodCount);
        // An empty currency name falls back to the app label from getAppName, and an empty order
        // description to that label followed by "充值".
        if (TextUtils.isEmpty(currencyName)) {
            params.setCurrencyName(getAppName(this));
        } else {
            params.setCurrencyName(currencyName);
        }
        if (TextUtils.isEmpty(orderDesc)) {
            params.setOrderDesc(getAppName(this) + "充值");
        } else {
            params.setOrderDesc(orderDesc);
        }

        WeltatraSuper.getInstance().pay(BaseSdkAct3.this, params);
    }

    /**
     * Message codes for `handler`; each value picks one case in handleMessage and must stay
     * unique.
     */
    public static final int LOGOUT = 1;
    public static final int DO_LOGIN = 2;
    public static final int LOGIN_RESULT = 3;

    public static final int ROLE_POST = 4;
    public static final int LOAD_URL = 5;

    /**
     * The WebView that hosts the game; most methods call it without a null check, so it must exist
     * before init().
     */
    public abstract X5WebView getWebView();

    public abstract ProgressBar getProgressBar();

    public abstract View getLoginView();

    public abstract AppInfoBean getAppInfo();

    public abstract String getGameUrl();

    /**
     * Set by doLogin from SystemClock.uptimeMillis, so time spent in deep sleep does not count
     * toward the one-second debounce.
     */
    public long lastClickTime = 0;
    /**
     * Holds the last submitted role report; it starts as an empty object from initSDK and is
     * replaced after each successful setInfo, and doSdkPay reads role and server fields from it.
     */
    public  NiuSuperUpLoadData mNiuSuperUpLoadData;

    /**
     * Looks up the application label resource through PackageManager; any exception is printed and
     * null is returned.
     */
    public synchronized static String getAppName(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            int labelRes = packageInfo.applicationInfo.labelRes;

            return context.getResources().getString(labelRes);

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Test mode takes precedence; otherwise the subclass URL is used.
     */
    private String resolveGameUrl(){

        if(getTestMode()){
            return testUrl;
        }

        return getGameUrl();
    }

    /**
     * Does nothing unless both roleId and roleName are non-empty; otherwise it chooses an upload
     * type, submits the data and keeps it for payments.
     */
    private void setInfo(String roleId,String roleName,int roleLevel,String zoneId,String zoneName,long power) {
        if (!TextUtils.isEmpty(roleId)&&!TextUtils.isEmpty(roleName)) {
            final NiuSuperUpLoadData niuSuperUpLoadData = new NiuSuperUpLoadData();
            // Level 0 means CREATE_ROLE and leaves roleLevelCode alone; a first non-zero level
            // after login means ROLE_LOGIN and stores it; any later one means LEVEL_UP. For
            // example, after login level 5 gives ROLE_LOGIN, then 6 gives LEVEL_UP.
            if (roleLevel==0) {
                niuSuperUpLoadData.setUploadType(NiuSuperSDKCode.UPLAODDATA.CREATE_ROLE);

            }else if (roleLevelCode==0) { //第一次
                niuSuperUpLoadData.setUploadType(NiuSuperSDKCode.UPLAODDATA.ROLE_LOGIN);
                roleLevelCode = roleLevel;
            }else{
                niuSuperUpLoadData.setUploadType(NiuSuperSDKCode.UPLAODDATA.LEVEL_UP);
            }
            niuSuperUpLoadData.setUserID(new NiuSuperUserInfo().getUserId());
            niuSuperUpLoadData.setRoleId(roleId);
            niuSuperUpLoadData.setRoleName(roleName);
            niuSuperUpLoadData.setRoleLevel(roleLevel);
            // The level time, like the fallback creation time below, is in whole Unix seconds.
            niuSuperUpLoadData.setRoleLevelMTime("" + System.currentTimeMillis() / 1000);
            niuSuperUpLoadData.setServerID(zoneId);
            niuSuperUpLoadData.setServerName(zoneName);
            niuSuperUpLoadData.setPower(power);

            String createTime;
            if(TextUtils.isEmpty(roleCTime)){
                LogUtil.getInstance().log("角色创建时间roleCTime为空");
                createTime = ""+System.currentTimeMillis() / 1000;
            }else{
                createTime = roleCTime;
            }

            niuSuperUpLoadData.setRoleCTime(createTime);


            WeltatraSuper.getInstance().submitExtendData(ctx, niuSuperUpLoadData);
            mNiuSuperUpLoadData = niuSuperUpLoadData;
        }else{
            LogUtil.getInstance().log("角色为空不进行报道");
        }
    }

    /**
     * Debounces login: a call at 5000 ms is accepted, one at 5600 ms is dropped and logged, and
     * one at 6100 ms is accepted again.
     */
    public void doLogin() {
        final long now = SystemClock.uptimeMillis();
        if (now - lastClickTime > 1000L) {
            lastClickTime = now;
            doLoginResult(true);
        }else{
            LogUtil.getInstance().log("请不要重复点击调用登录！！！");
        }
    }

    /**
     * Reads credentials from NiuSuperUserInfo and reports them to the page through sdkLoginResult;
     * isLogin true means the user asked to log in, so missing credentials open the SDK login
     * instead of reporting failure.
     */
    public void doLoginResult( final Boolean isLogin) {
        // Resets the role-login marker so the next non-zero role report after this result counts
        // as ROLE_LOGIN in setInfo.
        roleLevelCode = 0;

        // Before INITCOMPLETE sets isInit the call returns at once and the page hears nothing; a
        // login attempted that early is lost.
        if(!isInit){
            LogUtil.getInstance().log("!还未初始化");
            return;
        }

        // State 3 hides the login view; it is shown again with setLoginViewState(1) below when no
        // credentials exist.
        setLoginViewState(3);

        if(getWebView()!=null){

            NiuSuperUserInfo niuSuperUserInfo = new NiuSuperUserInfo();
            String userId = niuSuperUserInfo.getUserId();
            String userToken = niuSuperUserInfo.getUserToken();
            String nickName = niuSuperUserInfo.getNickName();

            // A null or empty nickname is replaced by the user id, so the page always receives
            // some display name when a user id exists.
            if( nickName==null || nickName.equals("")){
                nickName = userId;
            }

            String channel = niuSuperUserInfo.getChannel();
            // contentId is the extended channel when ChannelUtil provides one, otherwise the SDK
            // channel.
            String contentId = getChannel2();
            int age = niuSuperUserInfo.getUserAge();
            Boolean isAdult = niuSuperUserInfo.isIdVerify();

            int appId = getAppInfo().getAppId();

            String code = "0";
            String message = "登录失败";

            // Success needs both a user id and a token; either one empty reports code "0" with the
            // failure message.
            if(!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(userToken)){
                code = "1";
                message = "登录成功";
            }

            // All ten values go into single-quoted JS string arguments; only the nickname goes
            // through escapeJs, and null values appear as the text "null".
            String msg =    String.format("javascript:sdkLoginResult('%s','%s','%s','%s','%s','%s','%s','%s','%s','%s')",code,message,userId,userToken,escapeJs(nickName),isAdult,age,channel,contentId,appId);
            // 日志中不输出登录令牌
            String logMsg = TextUtils.isEmpty(userToken) ? msg : msg.replace(userToken, "***");


            if(!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(userToken)){
                // Remembers the id of the last user reported as logged in.
                preUserId = userId;

                LogUtil.getInstance().log("doLoginResult1:"+logMsg);
                Message msg2 = new Message();
                msg2.what = LOAD_URL;
                msg2.obj = msg;
                handler.sendMessage(msg2);
            }else{

                // With no credentials, a user-started login opens the SDK login UI and the result
                // comes back later through the listener as LOGIN_RESULT.
                if(isLogin){
                    WeltatraSuper.getInstance().login(ctx);
                }else{
                    LogUtil.getInstance().log("doLoginResult2:"+logMsg);
                    Message msg2 = new Message();
                    msg2.what = LOAD_URL;
                    msg2.obj = msg;
                    handler.sendMessage(msg2);
                }

                setLoginViewState(1);
            }



        }else{
            LogUtil.getInstance().log("getWebView() == null");
        }
    }

    /**
     * 转义放入JS单引号字符串中的内容
     */
    private static String escapeJs(String value) {
        if (value == null) {
            return null;
        }
        return value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
    }


    /**
     * Must run after the subclass views exist: it starts SDK init, installs the WebView clients
     * and settings, registers the bridge, then hides the page and shows the loading login view
     * until INITCOMPLETE calls loadWeb.
     */
    public void init(){
        initSDK();
        getWebView().setWebViewClient(new WebViewClient() {

            /**
             * 处理各种通知 & 请求事件
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {


                // Returning false lets the WebView load every navigation itself instead of handing
                // it to the app.
                return false;
            }
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                // Returning null lets every resource load normally from the network or cache.
                return null;
            }
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // The flag stays set until loadWeb clears it, so any error during a load marks the
                // whole load as failed in onPageFinished.
                isLoadErr = true;
                super.onReceivedError(view, errorCode, description, failingUrl);

                LogUtil.getInstance().log( "网页加载错误:"+isLoadErr);
            }


            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                /*
                 * 这里判断网页加载是否成功
                 * 页面title  view.getTitle();
                 */
                if(TextUtils.isEmpty(view.getTitle())||isLoadErr){
                    setWebViewState(false);
                    new WebAlertDialog(BaseSdkAct3.this).showDialog("", "游戏加载出错啦,请重试", "重新加载", new WebAlertDialog.DialogListen() {
                        @Override
                        public void click() {
                            // Retry goes through loadWeb, which clears isLoadErr, so a later
                            // successful load is not marked failed.
                            loadWeb();
                        }
                    });
                }else{
                    LogUtil.getInstance().log( "网页加载完成:"+view.getTitle());
                    setWebViewState(true);
                }



            }

        });
        getWebView().setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The progress bar is hidden at 100 and nothing here shows it again for later
                // loads.
                getProgressBar().setProgress(newProgress);
                if (newProgress == 100) {
                    getProgressBar().setVisibility(View.GONE);
                }
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(null, url, message, result);
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                return super.onJsConfirm(view, url, message, result);
            }



        });
        // Turns on JavaScript, DOM storage, databases, app cache and file access, which the H5
        // game relies on; the cache, database and geolocation paths are private app directories.
        WebSettings webSettings = getWebView().getSettings();
        webSettings.setAllowFileAccess(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportMultipleWindows(false);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setGeolocationEnabled(true);
        // Long.MAX_VALUE puts no size limit on the app cache from this setting.
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
        webSettings.setAppCachePath(getDir("appcache", Context.MODE_PRIVATE).getPath());
        webSettings.setDatabasePath(getDir("databases", Context.MODE_PRIVATE).getPath());
        webSettings.setGeolocationDatabasePath(getDir("geolocation", Context.MODE_PRIVATE).getPath());
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

        // Registers the bridge under the name "nngame_obj"; page script calls these callbacks, and
        // most of them either post to `handler`, use runOnUiThread, or forward to jsBackItr when
        // it is set.
        getWebView().addJavascriptInterface(
                new DemoH5GamJavascriptLocalObj(new DemoH5GamJavascriptLocalObj.DemoH5GameJavascriptCallback() {
                    @Override
                    public void onUserAgree(String type) {
                        LogUtil.getInstance().log( "用户同意隐私政策:" + type);

                        // Only "1" counts as agreement; every other value is sent to the SDK as
                        // disagreement.
                        switch (type) {
                            case "1"://同意
                                WeltatraSuper.getInstance().onUserAgree(true);
                                break;
                            default://不同意
                                WeltatraSuper.getInstance().onUserAgree(false);
                                break;
                        }
                    }

                    @Override
                    public String getNetHeadInfo() {
                        String netHeadInfo = WeltatraSuper.getInstance().getNetHeadInfo();

                        LogUtil.getInstance().log( "getNetHeadInfo:" + netHeadInfo);
                        return netHeadInfo;
                    }

                    @Override
                    public void sdkRoleInfo(String ID, String NM, String LV, String SI, String SN) {
                        LogUtil.getInstance().log( "调用角色报道ID："+ID);
                        LogUtil.getInstance().log( "调用角色报道NM："+NM);
                        LogUtil.getInstance().log( "调用角色报道LV："+LV);
                        LogUtil.getInstance().log( "调用角色报道SI："+SI);
                        LogUtil.getInstance().log( "调用角色报道SN："+SN);

                        roleId = ID;
                        roleName = NM;
                        // LV must be a decimal integer; a non-numeric value throws
                        // NumberFormatException here, after roleId and roleName were already
                        // assigned and before ROLE_POST is sent.
                        roleLevel =Integer.parseInt(LV);
                        zoneId = SI;
                        zoneName= SN;
                        // This overload has no power argument, so power is set to 0 rather than
                        // kept from the previous report.
                        power =0;
                        handler.sendEmptyMessage(ROLE_POST);

                        if (jsBackItr != null) {
                            jsBackItr.sdkRoleInfo(ID, NM, LV,SI,SN);
                        }

                    }

                    @Override
                    public void sdkRoleInfo(String ID, String NM, String LV, String SI, String SN, String PW) {
                        LogUtil.getInstance().log( "调用角色报道ID："+ID);
                        LogUtil.getInstance().log( "调用角色报道NM："+NM);
                        LogUtil.getInstance().log( "调用角色报道LV："+LV);
                        LogUtil.getInstance().log( "调用角色报道SI："+SI);
                        LogUtil.getInstance().log( "调用角色报道SN："+SN);
                        LogUtil.getInstance().log( "调用角色报道PW："+PW);

                        roleId = ID;
                        roleName = NM;
                        roleLevel =Integer.parseInt(LV);
                        zoneId = SI;
                        zoneName= SN;
                        // PW must parse as a long, or NumberFormatException is thrown before
                        // ROLE_POST is sent.
                        power =Long.parseLong(PW);
                        handler.sendEmptyMessage(ROLE_POST);

                        if (jsBackItr != null) {
                            jsBackItr.sdkRoleInfo(ID, NM, LV,SI,SN,PW);
                        }
                    }

                    @Override
                    public void sdkRoleInfo(String ID, String NM, String LV, String SI, String SN,
                                            String CT, long PW) {

                        LogUtil.getInstance().log( "调用角色报道ID："+ID);
                        LogUtil.getInstance().log( "调用角色报道NM："+NM);
                        LogUtil.getInstance().log( "调用角色报道LV："+LV);
                        LogUtil.getInstance().log( "调用角色报道SI："+SI);
                        LogUtil.getInstance().log( "调用角色报道SN："+SN);
                        LogUtil.getInstance().log( "调用角色报道CT："+CT);
                        LogUtil.getInstance().log( "调用角色报道PW："+PW);

                        // Only this overload sets roleCTime; the other two leave the last value in
                        // place for setInfo to reuse.
                        roleCTime = CT;
                        roleId = ID;
                        roleName = NM;
                        roleLevel =Integer.parseInt(LV);
                        zoneId = SI;
                        zoneName= SN;
                        power =PW;
                        handler.sendEmptyMessage(ROLE_POST);

                        if (jsBackItr != null) {
                            jsBackItr.sdkRoleInfo(ID, NM, LV,SI,SN,CT,PW);
                        }
                    }

                    @Override
                    public void sdkPay(String GC, String EX, int PA, int PM, String desc) {
                        LogUtil.getInstance().log( "调用充值："+GC);
                        LogUtil.getInstance().log( "调用充值："+EX);
                        LogUtil.getInstance().log( "调用充值："+PA);
                        LogUtil.getInstance().log( "调用充值："+PM);
                        LogUtil.getInstance().log( "调用充值："+desc);

                        if (jsBackItr != null) {
                            jsBackItr.sdkPay(GC, EX, PA,PM,desc);
                        }
                    }

                    @Override
                    public void sdkPay(String GC, String EX, int PA, int PM, String desc,
                                       String PE, int GNum, String currencyName, String orderDesc) {

                        LogUtil.getInstance().log( "调用充值2："+GC);
                        LogUtil.getInstance().log( "调用充值2："+EX);
                        LogUtil.getInstance().log( "调用充值2："+PA);
                        LogUtil.getInstance().log( "调用充值2："+PM);
                        LogUtil.getInstance().log( "调用充值2："+PE);

                        LogUtil.getInstance().log( "调用充值2 goodCount："+GNum);
                        LogUtil.getInstance().log( "调用充值2 currencyName"+currencyName);
                        LogUtil.getInstance().log( "调用充值2 orderDesc："+orderDesc);

                        // Argument mapping: GC is the goods code, EX the CP order, PA the amount
                        // in units multiplied by 100 later, PM the multiple and PE the expand
                        // data; role and server come from the last role report.
                        doSdkPay( GC,  EX,  PA,  PM,  desc
                                ,  PE,  GNum,  currencyName,  orderDesc);

                    }

                    @Override
                    public void sdkLogin() {
                        Log.w("DemoH5GameMainAct", "调用登录");
                        handler.sendEmptyMessage(DO_LOGIN);
                    }

                    @Override
                    public void sdkLogout() {
                        // The SDK logout runs on the main thread through `handler`, while
                        // jsBackItr is told at once on the calling thread.
                        Message msg = new Message();
                        msg.what = LOGOUT;
                        handler.sendMessage(msg);

                        if (jsBackItr != null) {
                            jsBackItr.sdkLogout();
                        }

                    }
                    @Override
                    public void sdkExit() {
                        LogUtil.getInstance().log( "调用退出" );

                        if (jsBackItr != null) {
                            jsBackItr.sdkExit();
                        }

                    }

                    @Override
                    public void showUserAgree() {
                        LogUtil.getInstance().log( "显示用户协议");
                        // The SDK's agreement, privacy and third-party pages show UI, so each
                        // request is posted to the UI thread.
                        runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                WeltatraSuper.getInstance().showUserAgree();

                            }
                        });

                    }

                    @Override
                    public void showPrivatePolicy() {
                        LogUtil.getInstance().log( "显示隐私政策" );
                        runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                WeltatraSuper.getInstance().showPrivatePolicy();

                            }
                        });

                    }

                    @Override
                    public void showThirdSdk() {
                        LogUtil.getInstance().log( "显示第三方SDK说明");

                        runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                WeltatraSuper.getInstance().showThirdSdk();

                            }
                        });

                    }

                    @Override
                    public void reportAction(String type) {
                        LogUtil.getInstance().log( "上报自定义行为type:" + type);

                        // Stays null for any type outside "1" to "10", and that null is passed on
                        // to reportAction.
                        NiuSuperActionType actionType = null;

                        switch (type) {
                            case "1":
                                actionType = NiuSuperActionType.ACTION_1;
                                break;
                            case "2":
                                actionType = NiuSuperActionType.ACTION_2;
                                break;
                            case "3":
                                actionType = NiuSuperActionType.ACTION_3;
                                break;
                            case "4":
                                actionType = NiuSuperActionType.ACTION_4;
                                break;
                            case "5":
                                actionType = NiuSuperActionType.ACTION_5;
                                break;
                            case "6":
                                actionType = NiuSuperActionType.ACTION_6;
                                break;
                            case "7":
                                actionType = NiuSuperActionType.ACTION_7;
                                break;
                            case "8":
                                actionType = NiuSuperActionType.ACTION_8;
                                break;
                            case "9":
                                actionType = NiuSuperActionType.ACTION_9;
                                break;
                            case "10":
                                actionType = NiuSuperActionType.ACTION_10;
                                break;
                            default:
                                break;
                        }

                        WeltatraSuper.getInstance().reportAction(actionType);
                    }

                    @Override
                    public void sendLog(String log) {
                        LogUtil.getInstance().log( "调用发送LOG：" + log);

                        // A non-empty log is sent to Bugly as a caught exception whose message is
                        // the log text.
                        if (!TextUtils.isEmpty(log)) {
                            CrashReport.postCatchedException(new Throwable(log));
                        }

                        if (jsBackItr != null) {
                            jsBackItr.sendLog(log);
                        }
                    }
                }), "nngame_obj");


        //cookies
        CookieSyncManager.createInstance(BaseSdkAct3.this);
        // Creates the cookie sync manager before the first page load and syncs once.
        CookieSyncManager.getInstance().sync();
        // The page is hidden (alpha 0) and the loading text shown until a login result or a
        // successful page finish makes it visible.
        setWebViewState(false);
        setLoginViewState(2);


    }

    /**
     * Type 1 shows the login button, type 2 shows the loading text, and type 3 marks the tag then
     * falls through to hide the view; any other type returns without change. With showLogin false
     * the view is always hidden.
     */
    public void setLoginViewState(int type){
        if(getShowLogin()){
            if(type==1){
                getLoginView().setVisibility(View.VISIBLE);
                if (getLoginView() instanceof Button) {
                    getLoginView().setTag(1);
                    ((Button) getLoginView()).setText("登录");
                }
                return;
            }else if(type==2){
                getLoginView().setVisibility(View.VISIBLE);
                if (getLoginView() instanceof Button) {
                    getLoginView().setTag(2);
                    ((Button) getLoginView()).setText("游戏加载中,请稍后");
                }
                return;
            }else if(type==3){
                if (getLoginView() instanceof Button) {
                    getLoginView().setTag(3);
                }
            }else{
                return;
            }
        }
        getLoginView().setVisibility(View.GONE);
    }

    /**
     * Current Unix time in whole seconds as a string; doPostFromGC signs it and sends it to the
     * page.
     */
    public  String getTimestamp() {
        return "" + System.currentTimeMillis() / 1000;
    }

    /**
     * A non-empty extended channel from ChannelUtil wins over the SDK channel.
     */
    public String getChannel2() {
        String channel = new NiuSuperUserInfo().getChannel();
        String extendChannel = ChannelUtil.getInstance().getExtendChannel(this);
        return !TextUtils.isEmpty(extendChannel) ? extendChannel : channel;
    }

    /**
     * Without a network only the exit dialog appears: the SDK is not initialised, isInit stays
     * false and mNiuSuperUpLoadData stays null.
     */
    public void initSDK() {
        if (isConnectNet(this)) {

            WeltatraSuper.getInstance().reportInit(this, getAppInfo().getAppId(),  getAppInfo().getAppKey());

            // Init results arrive asynchronously in mNiuSuperSDKListener as INITCOMPLETE or
            // INITFAILED.
            WeltatraSuper.getInstance().init(this, getAppInfo().getAppId(), getAppInfo().getAppKey(), getAppInfo().getAppScreen(), mNiuSuperSDKListener);
            WeltatraSuper.getInstance().isDebug(true);

            mNiuSuperUpLoadData = new NiuSuperUpLoadData();

        }
    }

    /**
     * On no network it shows a dialog whose only button ends the process, and returns false so the
     * caller skips its work.
     */
    public Boolean isConnectNet(final Context context) {
        if (!isNetworkConnected(context)) {
            new WebAlertDialog(BaseSdkAct3.this).showDialog("", "当前网络不可用，请确定是否连接可用的网络，并重新启动游戏", "确定", new WebAlertDialog.DialogListen() {
                @Override
                public void click() {
                    // System.exit ends the whole process, not just this activity.
                    System.exit(0);
                }
            });

            return false;
        }

        return true;
    }

    /**
     * Returns true only when an active network reports available, and false for a null context or
     * no active network; an exception is treated as connected.
     */
    public boolean isNetworkConnected(Context context) {
        try {
            if (context != null) {
                ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Activity.CONNECTIVITY_SERVICE);
                NetworkInfo mNetworkInfo = cm.getActiveNetworkInfo();
                if (mNetworkInfo != null) {
                    return mNetworkInfo.isAvailable();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
        return false;
    }

    /**
     * Clears the error flag before resolving the URL so that errors from earlier loads do not fail
     * this one; it loads nothing without a WebView or a network.
     */
    public void loadWeb() {
        isLoadErr = false;
        if(getWebView()==null)  return;

        gameUrl = resolveGameUrl();

        LogUtil.getInstance().log( "游戏地址:"+gameUrl);

        if (isConnectNet(this)) {
            getWebView().loadUrl(gameUrl);
        }
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mPermissionHelper = new PermissionHelper(this, this);
        mPermissionHelper.requestPermissions();
        screenShotListenManager = ScreenShotListenManager.newInstance(this);

        WeltatraSuper.getInstance().onCreate(this);

        // An instance started with FLAG_ACTIVITY_BROUGHT_TO_FRONT finishes at once and skips the
        // window setup.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            // 防止重新打开
            LogUtil.getInstance().log( "Activity is reOnCreate");
            finish();
            return;
        }

        LogUtil.getInstance().log( "Activity is new");
        //透明效果
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        //防锁屏
        try {
            // Build.VERSION.SDK is the API level as a string; parsing is wrapped in try so a
            // failure only skips hardware acceleration and keep-screen-on.
            if (Integer.parseInt(Build.VERSION.SDK) >= Build.VERSION_CODES.HONEYCOMB) {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        WindowManager.LayoutParams params = getWindow().getAttributes();
        // On API 28 and above the window extends into short-edge display cutouts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        getWindow().setAttributes(params);


    }

    /**
     * 开启截图检测监听
     */
    private void startScreenShotListen() {
        // Registers saveScreenShot as the shot callback and starts listening once; the flag makes
        // further calls no-ops until stopScreenShotListen.
        if (!isHasScreenShotListener) {
            if (screenShotListenManager != null) {
                screenShotListenManager.setListener(new ScreenShotListenManager.OnScreenShotListener() {
                    @Override
                    public void onShot(String imagePath) {
                        saveScreenShot(imagePath);
                    }
                });
                screenShotListenManager.startListen();
                isHasScreenShotListener = true;
            }
        }
    }

    @Override
    public void onPause() {
        LogUtil.getInstance().log( "onPause");
        //减少webview循环耗电
        try {
            if (getWebView() != null) {
                getWebView().onPause();
                getWebView().pauseTimers();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Listening stops on pause and restarts on resume, so screenshots are caught only while
        // the activity is in the foreground.
        if (isOpenScreenShotListen) {
            stopScreenShotListen();
        }
        super.onPause();
        WeltatraSuper.getInstance().onPause(this);

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
    @Override
    public void onResume() {
        LogUtil.getInstance().log( "onResume");
        try {
            if (getWebView() != null) {
                getWebView().resumeTimers();
                getWebView().onResume();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (isOpenScreenShotListen) {
            startScreenShotListen();
        }

        super.onResume();

       WeltatraSuper.getInstance().onResume(this);

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Forwards the configuration change to the SDK after the platform has handled it.
        WeltatraSuper.getInstance().onConfigurationChanged(newConfig);

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // Applied on every focus gain, because the system can clear these immersive flags
            // after dialogs or other windows take focus.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }
    @Override
    public void onBackPressed() {
        // super is not called, so back does nothing by itself here; the SDK decides what back
        // does.
        WeltatraSuper.getInstance().onBackPressed(this);
    }

    @Override
    public void onRestart() {
        LogUtil.getInstance().log( "onRestart");
        super.onRestart();
        WeltatraSuper.getInstance().onRestart(this);

    }

    @Override
    public void onStart() {
        super.onStart();
        WeltatraSuper.getInstance().onStart(this);

    }

    @Override
    public void onStop() {
        LogUtil.getInstance().log( "onStop");
        super.onStop();
        WeltatraSuper.getInstance().onStop(this);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are passed only to the SDK; super is not called.
        WeltatraSuper.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The helper sees the result before the SDK does.
        mPermissionHelper.requestPermissionsResult(requestCode, permissions, grantResults);
        WeltatraSuper.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    //SDK回调
    public NiuSuperSDKListener mNiuSuperSDKListener = new NiuSuperSDKListener() {

        // SDK results arrive here; UI and page updates either run directly or go through
        // `handler`, and the test-mode branch returns without loading the normal game URL.
        @Override
        public void finishProcess(int status, Bundle bundle) {
            // bundle must be non-null; every branch that shows a message uses this "supersdkmsg"
            // value.
            String supersdkmsg = bundle.getString("supersdkmsg");

            switch (status) {
                case NiuSuperSDKCode.LOGINSUCCESS:
                    LogUtil.getInstance().log("登录成功" );
                    // Login success is relayed as LOGIN_RESULT, so doLoginResult(false) reads the
                    // new credentials on the main thread.
                    handler.sendEmptyMessage(LOGIN_RESULT);
                    if (sdkBackItr != null) {
                        sdkBackItr.loginSuc("登录成功");
                    }
                    break;

                case NiuSuperSDKCode.LOGOUTSUCCESS:
                    LogUtil.getInstance().log("注销成功："+supersdkmsg);
                    // After logout the page is hidden only when the login view is in use, then the
                    // game page is reloaded from scratch.
                    if(getShowLogin()){
                        setWebViewState(false);
                    }
                    loadWeb();
                    setLoginViewState(2);
                    break;

                case NiuSuperSDKCode.INITCOMPLETE:
                    LogUtil.getInstance().log("初始化成功");
                    // isInit must be set before any doLoginResult call, because that method
                    // returns early while it is false.
                    isInit = true;

                    // Game-centre detection runs only on one channel; on other channels
                    // isFromGameCenter keeps its false default.
                    if(NiuSuperUserInfo.getInstance().getChannel().equals("oppo")) {
                        isFromGameCenter = WeltatraSuper.getInstance().isFromGameCenter(ctx);
                    }
                    if (sdkBackItr != null) {
                        sdkBackItr.initCompete();
                    }

                    if(getTestMode()) {
                        if (dialog == null) {
                            // The test dialog is built once with the default URL and reused; the
                            // URL it returns goes to loadTestUrl.
                            dialog = new TestUrlDialog(ctx, getGameUrl(), s -> loadTestUrl(s));
                        }
                        dialog.show();
                        return;
                    }

                    loadWeb();

                    break;

                case NiuSuperSDKCode.INITFAILED:
                    LogUtil.getInstance().log("初始化失败");
                    // A failed init is tried again at most 3 times, so a lasting failure ends.
                    if (initRetries++ < 3) {
                        initSDK();
                    }
                    Toast.makeText(ctx, supersdkmsg, Toast.LENGTH_SHORT).show();
                    if (sdkBackItr != null) {
                        sdkBackItr.initFailure();
                    }
                    break;

                case NiuSuperSDKCode.LOGINFAILED:
                    LogUtil.getInstance().log("登录失败："+supersdkmsg);
                    setLoginViewState(1);
                    // A failed login also sends a LOGIN_RESULT, so the page receives
                    // sdkLoginResult with code "0".
                    handler.sendEmptyMessage(LOGIN_RESULT);
                    if (sdkBackItr != null) {
                        sdkBackItr.loginFailure(supersdkmsg);
                    }
                    break;

                case NiuSuperSDKCode.SWITCHACCOUNTSUCCESS:
                    Toast.makeText(ctx, bundle.getString("supersdkmsg"), Toast.LENGTH_SHORT).show();
                    break;

                // These four codes only toast the SDK message.
                case NiuSuperSDKCode.SWITCHACCOUNTFAILED:
                case NiuSuperSDKCode.UPDATEVERSION_FORCE_DOWNING:
                case NiuSuperSDKCode.ERROR:
                case NiuSuperSDKCode.EXITAPPSUCCESS:
                    Toast.makeText(ctx, bundle.getString("supersdkmsg"), Toast.LENGTH_SHORT).show();
                    break;
                // EXITAPPFAILED makes the SDK run its own game exit.
                case NiuSuperSDKCode.EXITAPPFAILED: //调用退出游戏
                    WeltatraSuper.getInstance().doExitGame(ctx);
                    break;
                case NiuSuperSDKCode.PAYFAILED: //支付失败
                    LogUtil.getInstance().log("支付失败"+supersdkmsg);
                    if (sdkBackItr != null) {
                        sdkBackItr.payFailure(supersdkmsg);
                    }
                    // The SDK message is escaped before it goes into the single-quoted JS argument
                    // of sdkPayResult.
                    getWebView().loadUrl("javascript:sdkPayResult('failure','" + escapeJs(supersdkmsg) + "','')");
                    break;

                case NiuSuperSDKCode.PAYSUCCESS: //支付成功
                    LogUtil.getInstance().log("支付成功"+supersdkmsg);
                    if (sdkBackItr != null) {
                        sdkBackItr.paySuc(supersdkmsg);
                    }
                    getWebView().loadUrl("javascript:sdkPayResult('success','" + escapeJs(supersdkmsg) + "','')");
                    break;
            }


        }

        /**
         * 加载测试页面
         * @param url
         */
        private void loadTestUrl(String url){
            // Stores the URL before loadWeb so resolveGameUrl returns it while test mode is on.
            testUrl = url;
            loadWeb();
        }


    };

    public  Boolean getShowLogin() {
        return showLogin;
    }

    public void setShowLogin(Boolean showLogin) {
        this.showLogin = showLogin;
    }

    /**
     * Only changes alpha: a hidden page is still laid out and still receives touches.
     */
    public void setWebViewState(Boolean show){
        getWebView().setAlpha(show?1:0);
    }

    public Boolean getTestMode() {
        return isTestMode;
    }

    public void setTestMode(Boolean testMode) {
        isTestMode = testMode;
    }




    /**
     * Optional callback that receives the page's bridge calls after this class's own handling;
     * null means no forwarding.
     */
    public DemoH5GamJavascriptLocalObj.DemoH5GameJavascriptCallback jsBackItr;

    public void setJavaCallBackInterface( DemoH5GamJavascriptLocalObj.DemoH5GameJavascriptCallback itr){
        jsBackItr = itr;
    }

    public void setSdkBackItr( SDKBackInterface sdkBackItr){
        this.sdkBackItr = sdkBackItr;
    }

    /**
     * 处理结果回调
     */
    @Override
    public void requestPermissionsSuccess() {

    }

    @Override
    public void requestPermissionsFail() {

    }

    /**
     * The list depends on substrings of the package name: one match asks for four permissions,
     * another for none, and every other package asks for phone state and external storage read.
     */
    @Override
    public String[] getPermissions() {
        //根据包名申请权限

        String packageName = getPackageName();
        if (packageName.toLowerCase().contains("samsung")) {
            return new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                    Manifest.permission.READ_CONTACTS
            };
        } else if (packageName.toLowerCase().contains("vivo")) {
            return new String[]{};
        } else {
            return new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE
            };
        }
    }

    @Override
    public int getPermissionsRequestCode() {
        return 0;
    }

}
