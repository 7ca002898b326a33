/*
 * Runs the SDK's HTTP calls and the startup dialogs that follow them. Each request is started and
 * left running: it is built from ConfigManager's shared session values (app id, app key, channel
 * ids, user id, token) plus CommonParams, and its outcome comes back through an anonymous
 * ResponseCallback. Payment and startup results go back to ChannelHelperProvider's helper through
 * onPayOrderResult and onInitFinished, and dialog work is posted to the main looper. buildSign,
 * md5 and randomString supply the signatures and random prefixes that submitPayOrder puts into its
 * query string and encrypted body.
 */
package weltatra.superniu.android.sdk.data;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import app.sdk.channel.core.config.ApiUrls;
import app.sdk.channel.core.config.ConfigManager;
import core.sdk.common.lib.net.JsonRequest;
import core.sdk.common.lib.net.FormRequest;
import core.sdk.common.lib.net.BaseRequest.ResponseCallback;
import app.model.BaseResult;
import app.model.PayResult;
import app.model.Notice;
import app.model.UpdateInfo;
import app.sdk.AppUtil;
import app.sdk.CommonParams;
import app.sdk.CommonUtil;
import app.sdk.Logger;
import app.sdk.NetworkUtil;
import app.sdk.UrlCodec;

import java.util.ArrayList;
import java.util.List;

import weltatra.superniu.android.sdk.open.NiuSuperPayParams;
import weltatra.superniu.android.sdk.util.channelhelper.ChannelHelperProvider;
import weltatra.superniu.android.sdk.util.dialog.NoticeDialog;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * web请求类
 *
 */
public class SdkRequests {

    /**
     * 获取券
     */
    public static void requestVoucher() {
        // Sends the encrypted common parameters and records the outcome in ConfigManager as two
        // flags: whether a voucher is available and whether to retry.
        new JsonRequest(ApiUrls.getInstance().getVoucherUrl(), CommonParams.getEncryptedParams(), new ResponseCallback() {
            @Override
            public void onFailure() {
                ConfigManager.getInstance().setVoucherAvailable(false);
            }

            @Override
            public void onSuccess(JSONObject response) {
                Logger.logDebug("NiuSuperRequest.RequestVourcher", "Result: " + response.toString());
                BaseResult result = new BaseResult(response);
                if (result.isSuccess()) {
                    ConfigManager.getInstance().setVoucherAvailable(true);
                } else if (result.getCode() == 2) {
                    ConfigManager.getInstance().setVoucherRetry(false);
                } else {
                    ConfigManager.getInstance().setVoucherAvailable(false);
                    ConfigManager.getInstance().setVoucherRetry(true);
                }
            }
        });
    }

    /**
     * 提交渠道支付订单号
     */
    public static void submitPayOrder(final Context context, final NiuSuperPayParams orderParams) {
        final List<NameValuePair> inputs = new ArrayList<>();
        // The query string carries sdkparam1, which is ten random characters followed by the
        // encoded join of channel id, channel user id, user id, token, a '|__|' separator, good
        // code, user id and CP order id.
        String url = String.format("%s?v=%s&timestamp=%s&app_id=%d&goodid=%s&sdkparam1=%s", ApiUrls.getInstance().getPayOrderUrl(),
                "3", CommonUtil.getTimestamp(), ConfigManager.getInstance().getAppId(), orderParams.getGoodCode(),
                randomString(false, 10) + UrlCodec.encodeText(ConfigManager.getInstance().getChannelId() + ConfigManager.getInstance().getChannelUserId() + ConfigManager.getInstance().getUserId() + ConfigManager.getInstance().getToken() + "|__|" +
                        orderParams.getGoodCode() + ConfigManager.getInstance().getUserId() + orderParams.getPayCPOrder()));

        // All body fields are formatted into one string, which is then encrypted whole into the
        // single 'ua' form field. md5 is buildSign's session signature, md52 hashes app id + good
        // code + user id + CP order id + app key, and sdkparam1 and sdkparam2 each get a
        // five-character random prefix before a shuffled encoded string. The pay amount is divided
        // by 100 before formatting, and CommonParams.buildParams() is appended as the last
        // segment.
        String postStr = String.format("gamename=%s&payamount=%s&currencycount=%s&goodmultiple=%s&currencyname=%s&goodid=%s&app_id=%d&orderdesc=%s" +
                        "&cporderid=%s&payexpanddata=%s&md5=%s&md52=%s&sdkver=%s&sdkparam1=%s&sdkparam2=%s&%s",
                orderParams.getGameName(), orderParams.getPayAmount() / 100, orderParams.getGoodCount(), orderParams.getGoodMultiple(),
                orderParams.getCurrencyName(), orderParams.getGoodCode(), ConfigManager.getInstance().getAppId(), orderParams.getOrderDesc(),
                orderParams.getPayCPOrder(), orderParams.getPayExpandData(), buildSign(), md5(ConfigManager.getInstance().getAppId() + orderParams.getGoodCode() + ConfigManager.getInstance().getUserId() + orderParams.getPayCPOrder() + ConfigManager.getInstance().getAppKey()), "1.2020.04.12",
                randomString(false, 5) + UrlCodec.shuffle(UrlCodec.encodeText(orderParams.getGoodCode() + ConfigManager.getInstance().getUserId() + orderParams.getPayCPOrder())),
                randomString(false, 5) + UrlCodec.shuffle(UrlCodec.encodeText(ConfigManager.getInstance().getChannelId() + ConfigManager.getInstance().getChannelUserId() + ConfigManager.getInstance().getUserId() + ConfigManager.getInstance().getToken())),
                CommonParams.buildParams());
        inputs.add(new BasicNameValuePair("ua", UrlCodec.encrypt(postStr)));


        // On a network failure only a toast is shown and onPayOrderResult is not called, so the
        // channel helper gets no result for that order.
        new FormRequest(url, inputs, CommonParams.getEncryptedParams(), new ResponseCallback() {
            @Override
            public void onFailure() {
                AppUtil.showShortToast(AppUtil.getStringByName("niu_super_toast_order_failed"));
            }

            @Override
            public void onSuccess(JSONObject response) {
                PayResult result = new PayResult(response);
                String message = result.getDesc();
                boolean success = false;

                // The checks run in order: error code '1' uses the server's message, a missing
                // order id gives the generic failure text, and otherwise the response signature
                // must match before the order counts as successful. Every one of these outcomes
                // reaches onPayOrderResult.
                if ("1".equals(result.getErrorCode())) {
                    message = result.getMessage();
                } else if (CommonUtil.isNullString(result.getOrderId())) {
                    message = AppUtil.getStringByName("niu_super_toast_order_failed");
                } else {
                    // The expected signature is the lower-case MD5 of good code + returned order
                    // id + app key, compared by exact string equality.
                    String sign = UrlCodec.md5Lower(orderParams.getGoodCode() + result.getOrderId() + ConfigManager.getInstance().getAppKey());
                    if (!sign.equals(result.getSign())) {
                        message = AppUtil.getStringByName("niu_super_toast_order_data_failed");
                    } else {
                        // The SDK order id, goods name and description are written back into the
                        // caller's orderParams only after the signature check passes, so the
                        // helper receives the completed object.
                        success = true;
                        orderParams.setNiuOrderId(result.getOrderId());
                        //补充对象信息
                        orderParams.setCurrencyName(result.getGoodsName());
                        orderParams.setOrderDesc(result.getGoodsDesc());

                    }

                }

                ChannelHelperProvider.getHelper().onPayOrderResult(context, orderParams, success, message);
            }
        });


    }


    /**
     * 崩溃上报
     */
    public static void uploadCrashInfo(String crash_msg) {

        Logger.logInfo("NiuSuperRequest.UpLoadCrashInfo", "崩溃报道");
        List<NameValuePair> inputs = new ArrayList<>();
        // The crash text goes into the 'crash' form field. Both callbacks are empty, so a failed
        // upload is dropped and not retried.
        inputs.add(new BasicNameValuePair("crash", crash_msg));

        new FormRequest(ApiUrls.getInstance().getCrashUrl(), inputs, CommonParams.getEncryptedParams(), new ResponseCallback() {
            @Override
            public void onFailure() {
            }

            @Override
            public void onSuccess(JSONObject response) {
            }
        });
    }

    /**
     * 设备信息上报
     */
    public static void uploadDeviceInfo() {
        Logger.logInfo("NiuSuperRequest.UpLoadDeviceInfo", "信息报道");

        // The device, login and role reports share one pattern: they send only the encrypted
        // common parameters, and the response is logged but never acted on.
        new JsonRequest(ApiUrls.getInstance().getDeviceInfoUrl(), CommonParams.getEncryptedParams(), new ResponseCallback() {
            @Override
            public void onFailure() {
            }

            @Override
            public void onSuccess(JSONObject response) {
                Logger.logDebug("NiuSuperRequest.UpLoadDeviceInfo", "Result: " + response.toString());
            }
        });
    }


    /**
     * 登录信息上报
     */
    public static void uploadLoginInfo() {

        Logger.logInfo("NiuSuperRequest.UpLoadLoginInfo", "信息报道");

        new JsonRequest(ApiUrls.getInstance().getLoginInfoUrl(), CommonParams.getEncryptedParams(), new ResponseCallback() {
            @Override
            public void onFailure() {
            }

            @Override
            public void onSuccess(JSONObject response) {
                Logger.logDebug("NiuSuperRequest.UpLoadLoginInfo", "Result: " + response.toString());
            }
        });
    }


    /**
     * 角色信息上报
     */
    public static void uploadRoleInfo() {
        Logger.logInfo("NiuSuperRequest.UpLoadRoleInfo", "角色信息报道");

        new JsonRequest(ApiUrls.getInstance().getRoleInfoUrl(), CommonParams.getEncryptedParams(), new ResponseCallback() {
            @Override
            public void onFailure() {
            }

            @Override
            public void onSuccess(JSONObject response) {
                Logger.logDebug("NiuSuperRequest.UpLoadRoleInfo", "Result: " + response.toString());
            }
        });

    }

    /**
     * 登出信息上报
     */

    public static void uploadLogoutInfo() {
        // The report is skipped when the user id fails either CommonUtil check, so nothing is sent
        // and the session state is left unchanged.
        if(CommonUtil.isEmpty(ConfigManager.getInstance().getUserId()) || CommonUtil.isNullString(ConfigManager.getInstance().getUserId()))
            return;

        Logger.logInfo("NiuSuperRequest.UpLoadLogoutInfo", "角色信息报道");

        new JsonRequest(ApiUrls.getInstance().getLogoutInfoUrl(), CommonParams.getEncryptedParams(), new ResponseCallback() {
            @Override
            public void onFailure() {
            }

            @Override
            public void onSuccess(JSONObject response) {
                Logger.logDebug("NiuSuperRequest.UpLoadLogoutInfo", "Result: " + response.toString());
            }
        });
        // The user info is reset right after the request is created, not inside a callback, so the
        // session is cleared whatever the server answers. The encrypted parameters passed to the
        // request were computed before this reset.
        ConfigManager.resetUserInfo();

    }


    /**
     * 游戏时长上报（仅打印日志）
     */
    public static void uploadGameTime(Context context) {
        Logger.logDebug("NiuSuperRequest", "UpLoadGameTime 报道时长");
    }

    /**
     * 显示强制更新弹窗
     */
    public static void showForceUpdate(Context context, UpdateInfo info) {
        // These are thin wrappers: showUpdateDialog and showDialog build the dialogs on the main
        // thread.
        showUpdateDialog(context, info);
    }

    /**
     * 显示公告
     */
    public static void showNotice(Context context, String noticeUrl) {
        showDialog(context, noticeUrl);
    }

    /**
     * 检测是否有渠道更新
     */
    public static void checkUpdate(final Context context) {
        // Every branch that shows no dialog ends in onInitFinished, so initialization continues
        // when there is no network, the request fails, the response is empty, or there is neither
        // an update nor a notice. The force-update and notice branches do not call it here.
        if (NetworkUtil.isNetworkAvailable(AppUtil.getContext())) {

            new JsonRequest(ApiUrls.getInstance().getCheckUpdateUrl(),CommonParams.getEncryptedParams(), new ResponseCallback() {
                @Override
                public void onFailure() {
                    Logger.logDebug("checkUpdateVersion", "检测结果失败，进入游戏！！");
                    ChannelHelperProvider.getHelper().onInitFinished();
                }

                @Override
                public void onSuccess(JSONObject object) {
                    Logger.logDebug("checkUpdateVersion", "更新结果： " + object);
                    if (CommonUtil.isNotEmpty(object)) {
                        Notice data = new Notice(object);
                        // Type '2' means a forced update and takes precedence. isNotice '1' is
                        // checked only when the type is not '2'. Example: type '2' with isNotice
                        // '1' shows only the update dialog.
                        if ("2".equals(data.getType())) {//强更
                            Logger.logDebug("checkUpdateVersion", "强更");
                            UpdateInfo info = data.getData();

                            showForceUpdate(context, info);
                        } else { //无强更 去判断公告
                            if ("1".equals(data.getIsNotice())) {
                                Logger.logDebug("checkUpdateVersion", "公告");
                                showNotice(context, data.getNoticeUrl());
                            } else {
                                Logger.logDebug("checkUpdateVersion", "初始化成功");
                                // Posted to the main looper so the helper's init callback runs on
                                // the UI thread.
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        ChannelHelperProvider.getHelper().onInitFinished();
                                    }
                                });
                            }
                        }
                    } else {
                        Logger.logDebug("checkUpdateVersion", "检测结果失败，进入游戏！");
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                ChannelHelperProvider.getHelper().onInitFinished();
                            }
                        });
                    }
                }
            });
        } else {
            Logger.logDebug("checkUpdateVersion", "失败2");
            ChannelHelperProvider.getHelper().onInitFinished();
        }
    }


    public static String buildSign() {
        // Joins app id (formatted with %d), channel id, channel user id, user id, token and app
        // key, with empty values replaced by an empty string, then takes the lower-case MD5.
        // Example: app id 12, channel id 'c', the other ids and the token empty, and key 'k' give
        // the MD5 of '12ck'.
        return UrlCodec.md5Lower(String.format("%d%s%s%s%s%s",
                ConfigManager.getInstance().getAppId(),
                (CommonUtil.isEmpty(ConfigManager.getInstance().getChannelId()) ? "" : ConfigManager.getInstance().getChannelId()),
                (CommonUtil.isEmpty(ConfigManager.getInstance().getChannelUserId()) ? "" : ConfigManager.getInstance().getChannelUserId()),
                (CommonUtil.isEmpty(ConfigManager.getInstance().getUserId()) ? "" : ConfigManager.getInstance().getUserId()),
                (CommonUtil.isEmpty(ConfigManager.getInstance().getToken()) ? "" : ConfigManager.getInstance().getToken()),
                ConfigManager.getInstance().getAppKey()
        ));
    }

    /**
     * Lower-case MD5 through UrlCodec. submitPayOrder uses it for the md52 body field.
     */
    public static String md5(String str) {
        return UrlCodec.md5Lower(str);
    }

    /**
     * 生成随机串，结果中至少包含两个数字
     *
     * @param numericOnly 是否只使用数字
     * @param length       需要随机的长度
     */
    public static String randomString(boolean numericOnly, int length) {
        String strStr = "";
        // Chooses the alphabet: digits only, or letters plus digits. The mixed alphabet leaves out
        // 'l' and 'o'.
        if (numericOnly) {
            strStr = "1234567890";
        } else {
            strStr = "abcdefghijkmnpqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890";
        }
        int strLen = strStr.length();
        boolean isHasNumber = false;
        do {
            char b;
            String str = "";
            int times = 0;
            // Draws length characters uniformly at random and counts those in the ASCII range
            // 48–57, which are the digits '0'–'9'.
            for (int i = 0; i < length; i++) {
                int tmp = (int) Math.floor(Math.random() * strLen);
                b = strStr.charAt(tmp);
                if (b >= 48 && b <= 57) times++;
                str += strStr.charAt(tmp);
            }
            // A draw with at least two digits is returned; otherwise the whole string is drawn
            // again. Example: with length 5, 'aB3x7' has two digits and is returned, while 'aBc3x'
            // is thrown away.
            if (times >= 2) isHasNumber = false;
            else isHasNumber = true;
            if (!isHasNumber) return str;
        } while (isHasNumber);
        return "";
    }


    public static void showDialog(final Context context, final String noticeUrl) {
        // Posted to the main looper so the notice dialog is created on the UI thread, whichever
        // thread calls this method.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                NoticeDialog dialog = new NoticeDialog(context, noticeUrl);
                dialog.show();
            }
        });
    }

    public static void showUpdateDialog(final Context context, final UpdateInfo info) {
        // An empty update URL leaves nowhere to send the user, so the update step is skipped and
        // initialization continues.
        if (info.getUrl().isEmpty()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    ChannelHelperProvider.getHelper().onInitFinished();
                }
            });
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                String title = info.getTitle();
                String message = info.getContent();
                // A title or message that is blank or a null string falls back to the default
                // texts.
                if (CommonUtil.isEmpty(title) || CommonUtil.isNullString(title)) {
                    title = "版本更新";
                }
                if (CommonUtil.isEmpty(message) || CommonUtil.isNullString(message)) {
                    message = "发现新版本啦~快快前往更新吧！";
                }
                //强制更新弹窗不能关闭，点击确定按钮打开更新地址
                final AlertDialog dialog = new AlertDialog.Builder(context).setTitle(title).setCancelable(false).setMessage(message).setPositiveButton("确定", null).create();
                // The positive button exists only after show(), so getButton must come after it.
                dialog.show();
                Button positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                // Setting the button's own click listener replaces AlertDialog's handler that
                // would dismiss the dialog on tap. With setCancelable(false), the dialog therefore
                // stays open and each tap opens the URL again.
                positiveButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent;
                        try {
                            // The URL is trimmed before parsing. If no activity can handle it, the
                            // exception text is shown as a toast and the dialog stays open.
                            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(info.getUrl().trim()));
                            context.startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                            AppUtil.showShortToast(e.toString());
                        }

                    }
                });
            }
        });
    }
}
