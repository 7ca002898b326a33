/*
 * Acts as the single facade a game's main activity calls into. Almost every lifecycle, account and
 * listener call is forwarded to the helper that ChannelHelperProvider returns, and most of the
 * calls that take a Context first store it in the shared context field. init registers the channel
 * SDK and shows the agreement; only after the user agrees, or when no dialog is shown, does it run
 * device registration and the helper's init. pay and submitExtendData show debug summaries on the
 * "nnsuper" channel, and pay routes to a voucher screen or to order submission according to
 * ConfigManager flags. One Handler created with the instance receives both OAID results and the
 * anti-addiction heartbeat, which repeats only while the user is logged in.
 */
package weltatra.superniu.android.sdk.open;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.Toast;

import app.sdk.channel.core.config.ConfigManager;
import c.a.a.a.ui.ChannelManager;
import c.a.a.a.ui.UserAgreementManager;
import app.dialog.WebDialog;
import app.sdk.AppUtil;
import app.sdk.CommonParams;
import app.sdk.CommonUtil;
import app.sdk.Logger;
import app.sdk.OaidHelper;
import app.sdk.PreferenceStore;

import com.github.gzuliyujiang.oaid.DeviceIdentifier;

import java.util.Timer;
import java.util.TimerTask;

import weltatra.superniu.android.sdk.activity.NiuSuperVoucherActivity;
import weltatra.superniu.android.sdk.application.NiuSuperApplication;
import weltatra.superniu.android.sdk.data.SdkRequests;
import weltatra.superniu.android.sdk.util.channelhelper.ChannelHelperProvider;

/**
 * cp调用类
 */
public class WeltatraSuper {
    /**
     * Stays null until the first getInstance call, then holds the one instance every later call
     * returns.
     */
    public static WeltatraSuper sharedInstance = null;

    /**
     * 获取 WeltatraSuper 单例对象
     */
    public static WeltatraSuper getInstance() {
        if (null == sharedInstance) {
            // Constructing the instance also builds heartbeatHandler, so the thread making this
            // first call must have a Looper.
            sharedInstance = new WeltatraSuper();
        }
        return sharedInstance;
    }

    /**
     * Holds the Context from the most recent call that sets it. The agreement callbacks and the
     * heartbeat read it later, so they use whatever the last call stored, not
     * necessarily the Context given to init.
     */
    public Context context;

    /**
     * 通知CP本启动器SDK版本号
     *
     * @return SDK版本号
     */
    public String getSdkVersion() {
        // Returns a fixed literal that does not depend on channel or configuration.
        return "1.2020.04.12";
    }

    /**
     * 启动CP游戏的主activity的onActivityResult方法中调用此方法
     *
     * @param requestCode 请求码
     * @param resultCode  结果码
     * @param data        数据
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each forwarder asks ChannelHelperProvider for the helper at call time, so whichever
        // helper it currently returns handles the call.
        ChannelHelperProvider.getHelper().onActivityResult(requestCode, resultCode, data);
    }

    /**
     * This method MUST be called in Cp game main activity onConfigurationChanged
     */
    public void onConfigurationChanged(Configuration newConfig) {
        ChannelHelperProvider.getHelper().onConfigurationChanged(newConfig);
    }

    /**
     * This method MUST be called in Cp game main activity onCreate
     */
    public void onCreate(Context context) {
        // Lifecycle calls that take a Context store it before forwarding, so the agreement
        // callbacks and the heartbeat upload later use the most recent one.
        this.context = context;
        ChannelHelperProvider.getHelper().onCreate(context);
    }


    public void onCreate(Context context, Bundle savedInstanceState) {
        this.context = context;
        ChannelHelperProvider.getHelper().onCreate(context, savedInstanceState);
    }

    /**
     * This method MUST be called in Cp game main activity onDestroy
     */
    public void onDestroy(Context context) {
        this.context = context;
        ChannelHelperProvider.getHelper().onDestroy(context);
    }

    /**
     * SDK监听方法(没做任何的处理)
     */
    public void onKeyDown(int keyCode, KeyEvent event) {
    }

    /**
     * This method MUST be called in Cp game main activity onNewIntent
     */
    public void onNewIntent(Intent intent) {
        ChannelHelperProvider.getHelper().onNewIntent(intent);
    }

    /**
     * This method MUST be called in Cp game main activity onPause
     */
    public void onPause(Context context) {
        this.context = context;
        ChannelHelperProvider.getHelper().onPause(context);
    }

    /**
     * SDK监听方法(没做任何的处理)
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    /**
     * This method MUST be called in Cp game main activity onRestart
     */
    public void onRestart(Context context) {
        this.context = context;
        ChannelHelperProvider.getHelper().onRestart(context);
    }

    /**
     * This method MUST be called in Cp game main activity onRestoreInstanceState
     */
    public void onRestoreInstanceState(Context context, Bundle savedInstanceState) {
        // Unlike most lifecycle methods, this one neither stores the Context nor forwards it; only
        // the Bundle reaches the helper.
        ChannelHelperProvider.getHelper().onRestoreInstanceState(savedInstanceState);
    }

    /**
     * This method MUST be called in Cp game main activity onResume
     */
    public void onResume(Context context) {
        this.context = context;
        ChannelHelperProvider.getHelper().onResume(context);
    }


    /**
     * This method MUST be called in Cp game main activity onSaveInstanceState
     */
    public void onSaveInstanceState(Context context, Bundle outState) {
        // Like onRestoreInstanceState, the Context argument is dropped and the context field is
        // left unchanged.
        ChannelHelperProvider.getHelper().onSaveInstanceState(outState);
    }


    /**
     * This method MUST be called in Cp game main activity onStart
     */
    public void onStart(Context context) {
        this.context = context;
        ChannelHelperProvider.getHelper().onStart(context);
    }

    /**
     * This method MUST be called in Cp game main activity onStop
     */
    public void onStop(Context context) {
        this.context = context;
        ChannelHelperProvider.getHelper().onStop(context);

    }


    /**
     * 用户同意隐私政策和用户协议
     * true 用户同意
     * false 用户不同意
     */
    public void onUserAgree(Boolean isAgree) {
        // Only records the choice in UserAgreementManager; it does not itself start the deferred
        // initialization in init.
        UserAgreementManager.getInstance().setPolicyAccepted(isAgree);

    }

    /**
     * 通知初始化结果（当前未做处理）
     */
    public void reportInit(Context context, final int appID, final String appKey) {
    }

    /**
     * 渠道初始化
     */
    public void init(Context context, final int gameId, final String appKey, int orientation,
                     final NiuSuperSDKListener sdkListener) {
        this.context = context;

        // The channel passed to ChannelManager is a fixed literal, not a parameter.
        String channel = "sjxt";
        // Runs before the agreement dialog, so ChannelManager is set up even if the user later
        // declines.
        ChannelManager.getInstance().initSdk(context, gameId, appKey, channel);

        // Device registration and helper init run only in agree or notShow, so the channel is not
        // initialized until one of them fires.
        UserAgreementManager.getInstance().showAgreement(context, new UserAgreementManager.AgreementListener() {
            @Override
            public void agree() {
                // The context field is read when the callback fires, so a lifecycle call made while
                // the agreement dialog is open changes the Context used.
                trueInit(WeltatraSuper.this.context);
                ChannelHelperProvider.getHelper().init(WeltatraSuper.this.context, gameId, appKey, orientation, sdkListener);
            }

            // Declining runs nothing, so neither trueInit nor the helper's init is called.
            @Override
            public void notAgree() {

            }

            @Override
            public void notShow() {
                // When no dialog is shown, this follows the same path as agree, so both cases end
                // in the same initialized state.
                trueInit(WeltatraSuper.this.context);
                ChannelHelperProvider.getHelper().init(WeltatraSuper.this.context, gameId, appKey, orientation, sdkListener);

            }
        });

    }

    /**
     * 渠道初始化并请求设备信息和兑换数据
     */
    public void requestData(Context context, int gameId, String appKey, int orientation,
                            NiuSuperSDKListener sdkListener) {
        this.context = context;
        // Unlike init, this initializes the helper right away with no agreement step and no
        // trueInit, so no OAID lookup is started here.
        ChannelHelperProvider.getHelper().init(context, gameId, appKey, orientation, sdkListener);
        String packageName = context.getApplicationContext().getPackageName();
        // The package name is stored before the posted requests run, so they run with it already
        // set.
        ConfigManager.getInstance().setPackageName(packageName);
        // Posting to the main looper defers the uploads until the current main-thread work
        // finishes, even when requestData is called on the main thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                SdkRequests.uploadDeviceInfo();
                SdkRequests.requestVoucher();
            }
        });
    }

    /**
     * This method MUST be called in Cp game main activity onBackPressed
     */
    public void onBackPressed(Context context) {
        this.context = context;
        ChannelHelperProvider.getHelper().onBackPressed(context);
    }

    /**
     * 通知CP游戏是否是从游戏中心启动的
     *
     * @param context
     * @return 如果是从游戏中心启动的，返回true；
     * 否则，返回false。
     */
    public boolean isFromGameCenter(Context context) {
        this.context = context;
        // Stores the Context as a side effect, although this method only queries the helper.
        return ChannelHelperProvider.getHelper().isFromGameCenter(context);
    }

    /**
     * 获取网络请求头信息
     */
    public String getNetHeadInfo() {

        return CommonParams.getEncryptedParams();
    }

    /*
     * 用户是否登录。
     */
    public boolean isLogined() {
        // The heartbeat handler calls this each time it fires to decide whether to schedule the
        // next report.
        return ChannelHelperProvider.getHelper().isLogined();
    }

    /*
     * 玩家登录
     */
    public void login(Context context) {
        this.context = context;
        ChannelHelperProvider.getHelper().login(context);
    }

    /**
     * 认证
     */
    public void authentication(NiuSuperSDKAuthListener listener) {
        // Takes no Context, so the context field keeps its last value.
        ChannelHelperProvider.getHelper().authentication(listener);
    }

    /**
     * 充值
     */
    public void pay(Context context, NiuSuperPayParams entry) {
        this.context = context;

        // Built for every channel but shown only on "nnsuper". The amount is divided by 100 for
        // display, so a pay amount of 600 prints as 6.0.
        String showPayInfo =
                "游戏名称：" + entry.getGameName() +
                        "\n用户ID:" + entry.getUserId() +
                        "\n角色ID:" + entry.getRoleId() +
                        "\n角色名称:" + entry.getRoleName() +
                        "\n角色等级:" + entry.getRoleLevel() +
                        "\n角色剩余金币:" + entry.getRestCoinNum() +
                        "\n区服ID:" + entry.getServerId() +
                        "\n区服名称:" + entry.getServerName() +
                        "\n虚拟币名称:" + entry.getCurrencyName() +
                        "\n星辰商品代码:" + entry.getGoodCode() +
                        "\n充值金额单价:" + entry.getPayAmount() * 1.0 / 100 + "元" +
                        "\n购买数量(单份):" + entry.getGoodCount() +
                        "\n购买份数:" + entry.getGoodMultiple() + " 份" +
                        "\nCP订单号:" + entry.getPayCPOrder() +
                        "\n订单描述:" + entry.getOrderDesc() +
                        "\n额外参数:" + entry.getPayExpandData();
        // Only the "nnsuper" channel checks the goods code and shows this summary; other channels
        // go straight to the pay switch below.
        if (ConfigManager.getInstance().getChannelName().equals("nnsuper")) {
            // A null or empty goods code ends pay here with a toast, before any order or voucher
            // screen is started.
            if (CommonUtil.isNull(entry.getGoodCode()) || CommonUtil.isEmpty(entry.getGoodCode())) {
                Toast.makeText(context, "星辰商品ID不能为空！请传入正确的商品ID", Toast.LENGTH_LONG).show();
                return;
            }
            // One Toast is reused for every show, so the repeated shows display the same text
            // rather than stacking new toasts.
            final Toast toast = Toast.makeText(context, showPayInfo, Toast.LENGTH_LONG);
            final Timer timer = new Timer();
            TimerTask task = new TimerTask() { // 设置计时器
                @Override
                public void run() {
                    toast.show();
                }
            };
            // Shows the toast right away and then every 3000 ms; with the 10000 ms stop below,
            // that gives shows at about 0, 3, 6 and 9 seconds.
            timer.schedule(task, 0, 3000);
            final Timer stopTimer = new Timer();
            stopTimer.schedule(new TimerTask() { // 设置定时器，取消timer定时器
                public void run() {
                    // Cancelling both timers from inside the stop task ends the repeating shows
                    // and lets this one-shot timer's thread end too.
                    toast.cancel();
                    timer.cancel();
                    stopTimer.cancel();
                }
            }, 10000);
        }
        // ConfigManager decides the route: payment disabled, voucher-based payment, or direct
        // order submission.
        if (ConfigManager.getInstance().isPayOpen()) {
            if (ConfigManager.getInstance().isVoucherPay()) {
                // Both routes store the expand data in ConfigManager before continuing.
                ConfigManager.getInstance().setPayExpandData(entry.getPayExpandData());
                // Opens the voucher screen instead of submitting an order; the order itself
                // travels as the entry.
                startVoucherActivity(context,entry.getGoodCode(), entry.getPayCPOrder(),entry);
            } else {
                ConfigManager.getInstance().setPayExpandData(entry.getPayExpandData());
                // Direct order submission gets the Context passed to pay, not the stored field.
                SdkRequests.submitPayOrder(context, entry);
            }
        } else {
            // When payment is off nothing is submitted and the caller gets no callback from here,
            // only a short toast.
            AppUtil.showShortToast("支付未开启，快快联系客服~~");
        }
    }

    /**
     * 启动兑换码界面
     * @param context
     */
    public final void startVoucherActivity(Context context, String goodId, String cpTradeNo, NiuSuperPayParams entry) {
        Intent sendIntent = new Intent(context, NiuSuperVoucherActivity.class);
        Bundle bundle = new Bundle();
        // putSerializable takes the whole entry, so NiuSuperPayParams must be Serializable; the
        // screen receives it under the key "VOUCHER_ORDER_DATA".
        bundle.putSerializable("VOUCHER_ORDER_DATA", entry);
        sendIntent.putExtras(bundle);
        context.startActivity(sendIntent);
    }

    /**
     * 通知SDK退出游戏
     *
     * @param context
     */
    public void doExitGame(Context context) {
        this.context = context;
        ChannelHelperProvider.getHelper().doExitGame(context);
    }

    /**
     * 退出游戏。
     */
    public void finish(Context context) {
        this.context = context;
        ChannelHelperProvider.getHelper().finish(context);
    }

    /**
     * 设置SDK回调监听
     */
    public void setSDKListener(NiuSuperSDKListener sdkListener) {
        ChannelHelperProvider.getHelper().setSDKListener(sdkListener);
    }

    /*
     * 注销账号
     */
    public void logout(Context context) {
        this.context = context;
        ChannelHelperProvider.getHelper().logout(context);
    }

    /**
     * 上报用户行为数据，当前未做处理
     *
     * @param type 上报类型
     */
    public void reportAction(NiuSuperActionType type) {

    }


    /**
     * 上报用户数据
     */
    public void submitExtendData(Context c, NiuSuperUpLoadData data) {
        this.context = c;
        // A role id of "0" or empty only logs; the voucher request, summary and upload below still
        // run.
        if (data.getRoleId().equals("0") || data.getRoleId().isEmpty()) {
            Logger.logError("submitExtendData", "角色ID不符合，不进行报道参数");
        }
        // Every data submission also queues a voucher request on the main looper.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                SdkRequests.requestVoucher();
            }
        });
        // Same debug summary pattern as pay, on the same channel check.
        if (ConfigManager.getInstance().getChannelName().equals("nnsuper")) {
            String showUploadData =

                    "采集类型：" + data.getUploadType() +
                            "\n用户ID:" + data.getUserID() +
                            "\n角色ID:" + data.getRoleId() +
                            "\n角色名称:" + data.getRoleName() +
                            "\n角色等级:" + data.getRoleLevel() +
                            "\n角色创建时间:" + data.getRoleCTime() +
                            "\n角色等级变化时间:" + data.getRoleLevelMTime() +
                            "\n角色战力值:" + data.getPower() +
                            "\n区服ID:" + data.getServerID() +
                            "\n区服名称:" + data.getServerName() +
                            "\n公会社团:" + data.getPartyName() +
                            "\n公会ID:" + data.getGuildId() +
                            "\n公会名称:" + data.getGuildName() +
                            "\n公会等级:" + data.getGuildLevel() +
                            "\n公会会长ID:" + data.getGuildLeader() + "\n";
            final Toast toast = Toast.makeText(c, showUploadData, Toast.LENGTH_LONG);
            final Timer timer = new Timer();
            TimerTask task = new TimerTask() { // 设置计时器
                @Override
                public void run() {
                    toast.show();
                }
            };
            // With the 5000 ms stop below, the toast is shown at about 0 and 3 seconds.
            timer.schedule(task, 0, 3000);
            final Timer stopTimer = new Timer();
            stopTimer.schedule(new TimerTask() { // 设置定时器，取消timer定时器
                public void run() {
                    toast.cancel();
                    timer.cancel();
                    stopTimer.cancel();
                }
            }, 5000);
        }
        // The helper receives the data after the voucher request has been queued and any debug
        // toast scheduled.
        ChannelHelperProvider.getHelper().submitExtendData(c, data);

    }

    /**
     * 注册设备标识，获取OAID并上报设备信息
     *
     * @param context context实例
     */
    public void trueInit(Context context) {
        try{
            // Registration uses the application object rather than the given context; any
            // exception is printed and ignored, so the OAID lookup and uploads below still run.
            DeviceIdentifier.register(NiuSuperApplication.application);}catch (Exception e){
            e.printStackTrace();
        }
        //OIAD
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // The OAID lookup is attempted only on API 28 (P) and above; on older versions only
            // the immediate upload below runs.
            try {
                // The listener passes the id to heartbeatHandler as what 1000, so storing and
                // re-uploading happen on the handler's thread rather than the lookup's callback
                // thread.
                OaidHelper helper = new OaidHelper(new OaidHelper.OaidListener() {
                    @Override
                    public void OnIdsAvalid(String s) {
                        android.os.Message message = new android.os.Message();
                        message.what = 1000;
                        message.obj = s;
                        heartbeatHandler.sendMessage(message);
                    }
                });
                helper.fetchOaid(context);
            } catch (Exception ex) {
                // A failure to start the lookup is only logged, so initialization continues
                // without an OAID.
                Logger.logError("getDeviceIds", ex.toString());
            }
        }
        // Runs regardless of the OAID outcome, so device info is uploaded once now and again from
        // the handler once an OAID arrives.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                SdkRequests.uploadDeviceInfo();
                SdkRequests.requestVoucher();
            }
        });

    }

    /**
     * 防沉迷心跳消息的 what
     */
    public static int heartbeatWhat = 6617301;

    /**
     * Delay in milliseconds between heartbeats after the first: 300000 ms is 5 minutes. It is read
     * each time a heartbeat is rescheduled.
     */
    public int heartbeatIntervalMs = 300000;

    /**
     * startFangcengmi and the handler both match on this value, so changing the static field while
     * a heartbeat is pending leaves that message unhandled. It must also differ from 1000, which
     * the handler checks first.
     */
    public static int getHeartbeatWhat() {
        return heartbeatWhat;
    }

    /**
     * 开启防沉迷心跳上报
     */
    public void startFangcengmi() {
        // Removing any pending heartbeat first keeps at most one queued, so repeated calls restart
        // the 30 s countdown instead of adding reports.
        heartbeatHandler.removeMessages(getHeartbeatWhat());
        // The first report comes 30 s later; if the user is not logged in by then, the loop stops
        // until this is called again.
        heartbeatHandler.sendEmptyMessageDelayed(getHeartbeatWhat(), 30 * 1000);
    }

    /**
     * The no-argument Handler binds to the Looper of the thread constructing the instance, so OAID
     * results and heartbeats run on that thread.
     */
    public Handler heartbeatHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            int what = msg.what;
            if (what == 1000) {// OAID 获取结果
                Logger.logError("getDeviceIds", (String) msg.obj);
                // The OAID is saved under this key before device info is uploaded again.
                PreferenceStore.getInstance().putString("NNGAME_MIIT_MDID", (String) msg.obj);
                SdkRequests.uploadDeviceInfo();
            } else if (what == heartbeatWhat) {
                // When not logged in nothing is rescheduled, so logging out ends the heartbeat
                // until startFangcengmi runs again.
                if (WeltatraSuper.getInstance().isLogined()) {
                    // Uses the most recent stored Context, which any later lifecycle call may have
                    // replaced.
                    SdkRequests.uploadGameTime(WeltatraSuper.this.context);
                    // Clearing before re-posting keeps a single pending heartbeat even if
                    // startFangcengmi was called in between.
                    heartbeatHandler.removeMessages(getHeartbeatWhat());
                    heartbeatHandler.sendEmptyMessageDelayed(getHeartbeatWhat(), heartbeatIntervalMs);
                }
            }
        }
    };

    /**
     * 显示用户协议
     */
    public void showUserAgree() {
        // The dialog is built on the main looper and uses AppUtil's Context rather than the stored
        // field; when that is null, nothing is shown.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Context context = AppUtil.getContext();
                if (context != null) {
                    // The URL is read from UserAgreementManager when the posted task runs, not
                    // when the method is called.
                    WebDialog dialog = new WebDialog(context, "用户协议", getUserAgreeUrl());
                    dialog.show();
                }
            }
        });
    }

    /**
     * 获取用户协议地址
     *
     * @return url 用户协议地址
     */
    public String getUserAgreeUrl() {
        return UserAgreementManager.getInstance().getAgreementUrl();
    }

    /**
     * 显示隐私政策
     */
    public void showPrivatePolicy() {
        // Same pattern as showUserAgree, differing only in title and URL source.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Context context = AppUtil.getContext();
                if (context != null) {
                    WebDialog dialog = new WebDialog(context, "隐私政策", getPrivatePolicyUrl());
                    dialog.show();
                }
            }
        });
    }

    /**
     * 获取隐私政策地址
     *
     * @return url 隐私政策地址
     */
    public String getPrivatePolicyUrl() {
        return UserAgreementManager.getInstance().getPrivacyUrl();
    }

    /**
     * 显示第三方SDK说明
     */
    public void showThirdSdk() {
        // Same pattern as showUserAgree, differing only in title and URL source.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Context context = AppUtil.getContext();
                if (context != null) {
                    WebDialog dialog = new WebDialog(context, "第三方SDK说明", getThirdSdkUrl());
                    dialog.show();
                }
            }
        });
    }

    /**
     * 获取第三方SDK说明地址
     *
     * @return url 第三方SDK说明地址
     */
    public String getThirdSdkUrl() {
        return UserAgreementManager.getInstance().getThirdSdkUrl();
    }

    /**
     * 设置log日志
     *
     * @param isLog
     */
    public void isDebug(Boolean isLog) {
        // Debug logging is set on the helper only; nothing in this class changes.
        ChannelHelperProvider.getHelper().setDebug(isLog);
    }
}
