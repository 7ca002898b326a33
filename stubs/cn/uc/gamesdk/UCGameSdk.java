/*
 * Stand-in for the UC game SDK (a sign-in and billing service, not rebuilt here). It has no UI:
 * login signs in the device's local account at once, and the pay screen closes at once, unpaid.
 * Events reach the registered receivers' @Subscribe methods on the main looper:
 * initSdk -> 1, login -> 4 (the sid), logout -> 13, exit -> 15, pay -> 7 then 8 (the order).
 * Only a test's own call to payNextOrder() makes the next pay pay, by notifying the order's
 * notifyUrl before the pay screen closes.
 */
package cn.uc.gamesdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import cn.gundam.sdk.shell.even.SDKEventReceiver;
import cn.gundam.sdk.shell.even.Subscribe;
import cn.gundam.sdk.shell.exception.AliLackActivityException;
import cn.gundam.sdk.shell.exception.AliNotInitException;
import cn.gundam.sdk.shell.open.OrderInfo;
import cn.gundam.sdk.shell.param.SDKParams;

public class UCGameSdk {

    private static final String TAG = "UCGameSdk";
    /** the device's local UC account */
    public static final String LOCAL_ACCOUNT_ID = "uc10001";

    private static final UCGameSdk SDK = new UCGameSdk();
    private static volatile boolean payNext = false;

    private final List<SDKEventReceiver> receivers = new CopyOnWriteArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean inited = false;
    /** the role data last submitted, which the real SDK sends to its server */
    public SDKParams roleData;

    public static UCGameSdk defaultSdk() {
        return SDK;
    }

    /** Test use only: the next pay is paid. */
    public static void payNextOrder() {
        payNext = true;
    }

    public void registerSDKEventReceiver(SDKEventReceiver receiver) {
        if (!receivers.contains(receiver)) {
            receivers.add(receiver);
        }
    }

    public void unregisterSDKEventReceiver(SDKEventReceiver receiver) {
        receivers.remove(receiver);
    }

    public void initSdk(Activity activity, SDKParams params) throws AliLackActivityException {
        requireActivity(activity);
        inited = true;
        post(1);
    }

    public void login(Activity activity, SDKParams params) throws AliNotInitException, AliLackActivityException {
        check(activity);
        post(4, LOCAL_ACCOUNT_ID + "." + UUID.randomUUID());
    }

    public void logout(Activity activity, SDKParams params) throws AliNotInitException, AliLackActivityException {
        check(activity);
        post(13);
    }

    public void exit(Activity activity, SDKParams params) throws AliNotInitException, AliLackActivityException {
        check(activity);
        post(15, "exit");
    }

    public void submitRoleData(Activity activity, SDKParams params) throws AliNotInitException, AliLackActivityException {
        check(activity);
        roleData = params;
    }

    public void pay(Activity activity, final SDKParams params) throws IllegalArgumentException, AliLackActivityException, AliNotInitException {
        check(activity);
        for (String key : new String[]{"cpOrderId", "amount", "notifyUrl", "accountId", "sign"}) {
            if (params.get(key) == null) {
                throw new IllegalArgumentException(key + " is missing");
            }
        }
        final boolean paid = payNext;
        payNext = false;
        final OrderInfo order = new OrderInfo("uc" + UUID.randomUUID().toString().replace("-", ""),
                Float.parseFloat(params.get("amount").toString()), 1, "UC stand-in");
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (paid) {
                    notifyPaid(params, order);
                }
                post(7, order);
                post(8, order);
            }
        }).start();
    }

    /** Tells the game's server that the order is paid, as UC's server does. */
    private void notifyPaid(SDKParams params, OrderInfo order) {
        try {
            StringBuilder form = new StringBuilder("orderId=" + order.getOrderId() + "&orderStatus=S");
            for (String key : new String[]{"cpOrderId", "amount", "accountId", "callbackInfo", "sign"}) {
                Object value = params.get(key);
                form.append('&').append(key).append('=').append(URLEncoder.encode(value == null ? "" : value.toString(), "UTF-8"));
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(params.get("notifyUrl").toString()).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
            Log.i(TAG, "pay notify: " + connection.getResponseCode());
            connection.disconnect();
        } catch (Exception e) {
            Log.e(TAG, "pay notify failed", e);
        }
    }

    private void requireActivity(Activity activity) throws AliLackActivityException {
        if (activity == null) {
            throw new AliLackActivityException();
        }
    }

    private void check(Activity activity) throws AliNotInitException, AliLackActivityException {
        requireActivity(activity);
        if (!inited) {
            throw new AliNotInitException();
        }
    }

    private void post(final int event, final Object... args) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (SDKEventReceiver receiver : receivers) {
                    deliver(receiver, event, args);
                }
            }
        });
    }

    private static void deliver(SDKEventReceiver receiver, int event, Object[] args) {
        for (Method method : receiver.getClass().getDeclaredMethods()) {
            Subscribe subscribe = method.getAnnotation(Subscribe.class);
            if (subscribe == null || subscribe.event() != event) {
                continue;
            }
            Object[] callArgs = new Object[method.getParameterTypes().length];
            System.arraycopy(args, 0, callArgs, 0, Math.min(args.length, callArgs.length));
            try {
                method.setAccessible(true);
                method.invoke(receiver, callArgs);
            } catch (Exception e) {
                throw new RuntimeException("event " + event + " failed in " + method, e);
            }
        }
    }
}
