/*
 * Connects the game-facing Niu Super SDK calls to the DJ_GameProxy channel SDK and reports
 * outcomes back through a single static NiuSuperSDKListener, each as an action code plus a Bundle
 * carrying a message. Activity lifecycle calls pass straight through to DJ_GameProxy. onCreate
 * starts the channel's appInit, and initLoginListener registers the game listener and the channel
 * user callbacks. Init success is reported only once both have happened, in either order, using
 * the shared initSucceeded and userListenerReady flags. Login, pay and role uploads copy game data
 * into ConfigManager or DJ_PayParams and the role map, while logout and account switching both end
 * in clearLoginState, which drops the stored user and clears ConfigManager.
 */
package weltatra.superniu.android.sdk.util.channelhelper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import app.sdk.channel.core.config.ConfigManager;
import c.a.a.a.ui.ChannelManager;
import app.dialog.BaseDialog;
import app.dialog.ExitDialog;
import app.sdk.AppUtil;
import app.sdk.CommonUtil;
import app.sdk.Logger;

import com.dj.tools.manager.DJ_ExitCallback;
import com.dj.tools.manager.DJ_GameProxy;
import com.dj.tools.manager.DJ_InitCallback;
import com.dj.tools.manager.DJ_LoginCallBack;
import com.dj.tools.manager.DJ_PayCallBack;
import com.dj.tools.manager.DJ_PayParams;
import com.dj.tools.manager.DJ_User;
import com.dj.tools.manager.DJ_UserListener;
import com.dj.tools.utils.DJ_Log;

import java.util.HashMap;
import java.util.Map;

import weltatra.superniu.android.sdk.data.SdkRequests;
import weltatra.superniu.android.sdk.floatpermission.FloatWindowManager;
import weltatra.superniu.android.sdk.open.NiuSuperPayParams;
import weltatra.superniu.android.sdk.open.NiuSuperSDKAuthListener;
import weltatra.superniu.android.sdk.open.NiuSuperSDKCode;
import weltatra.superniu.android.sdk.open.NiuSuperSDKListener;
import weltatra.superniu.android.sdk.open.NiuSuperUpLoadData;
import weltatra.superniu.android.sdk.open.WeltatraSuper;

/**
 * The instance holds the channel user, the init flags and the last activity. gameId and
 * sdkListener are static, so they are shared by every instance, including any made through the
 * public constructor instead of getInstance.
 */
public class NiuSuperChannelHelper {

	public static String TAG = "NiuSuperSDKHelper";
	/**
	 * notifyResult is the only shown method that calls it. It stays null until setSDKListener or
	 * initLoginListener assigns it.
	 */
	public static NiuSuperSDKListener sdkListener;

	public static NiuSuperChannelHelper instance;
	/**
	 * Holds the activity most recently passed to onCreate, initLoginListener or login.
	 * submitLoginToken uses it for its toast, and onInitFinished uses it to show the float window.
	 */
	public Context context;

	public static int gameId;



	/**
	 * Holds the channel user from the last login or successful account switch. While it is null,
	 * login opens the channel login UI. Once it is set, login only resubmits this user's token.
	 */
	public DJ_User user;
	/**
	 * The appInit success callback sets initSucceeded, and login checks it before doing anything.
	 * initLoginListener sets userListenerReady. Whichever of the two is set second calls
	 * notifyInitSuccess, so the game hears of init success only after the channel is initialised
	 * and the listener is in place.
	 */
	public boolean initSucceeded = false;
	public boolean userListenerReady = false;

	/**
	 * Creates the instance lazily on the first call. Later calls return the same object.
	 */
	public static NiuSuperChannelHelper getInstance(){
		if (instance == null) {
			instance = new NiuSuperChannelHelper();
		}
		return instance;
	}

	public NiuSuperChannelHelper() {
	}

	public void onAppCreate(Context application){
		Logger.logError(TAG,"onCreate");
	}

	public void onCreate(Context activity) {
		onCreate(activity, null);
	}

	/**
	 * The context is cast to Activity for appInit, so it must be an Activity. On success the
	 * callback records the flag, notifies the game only if initLoginListener has already run, and
	 * starts the update check. On failure the game is told at once, whatever the order of the
	 * other calls.
	 */
	public void onCreate(Context activity, Bundle savedInstanceState) {
		Logger.logError(TAG,"onCreate");
		AppUtil.getAppId(activity);
		AppUtil.getAppKey(activity);
		context = activity;

		DJ_GameProxy.getInstance().appInit((Activity) activity,true, new DJ_InitCallback() {
			@Override
			public void onSuccess(String dingjieid) {
				initSucceeded = true;
				if (userListenerReady) {
					notifyInitSuccess();
				}
				SdkRequests.checkUpdate(activity);
			}

			@Override
			public void onFailed(int errCode, String errMessage) {
				notifyInitFailed();
			}
		});
		// Runs after appInit has been started. The one-argument overload passes null as the saved
		// state.
		DJ_GameProxy.getInstance().onCreate(savedInstanceState);
	}
	/**
	 * This and the following lifecycle methods log, then call the DJ_GameProxy method of the same
	 * name, casting the Context to Activity where one is needed, so callers must pass an Activity.
	 */
	public void onDestroy(Context activity) {
		Logger.logError(TAG,"onDestroy");
		DJ_GameProxy.getInstance().onDestroy((Activity) activity);
	}

	public void onNewIntent(Intent intent) {
		Logger.logError(TAG,"onNewIntent");
		DJ_GameProxy.getInstance().onNewIntent(intent);
	}

	public void onPause(Context activity) {
		Logger.logError(TAG,"onPause");
		DJ_GameProxy.getInstance().onPause((Activity) activity);
	}

	public void onRestart(Context activity) {
		Logger.logError(TAG,"onRestart");
		DJ_GameProxy.getInstance().onRestart((Activity) activity);
	}

	public void onRestoreInstanceState(Bundle savedInstanceState) {
		DJ_GameProxy.getInstance().onRestoreInstanceState(savedInstanceState);
	}

	public void onResume(Context activity) {
		Logger.logError(TAG, "onResume");
		DJ_GameProxy.getInstance().onResume((Activity) activity);
	}

	public void onSaveInstanceState(Bundle outState) {
		DJ_GameProxy.getInstance().onSaveInstanceState(outState);
	}

	public void onStart(Context activity) {
		Logger.logError(TAG,"onStart"+DJ_GameProxy.getInstance());
		DJ_GameProxy.getInstance().onStart((Activity) activity);
	}

	public void onStop(Context activity) {
		Logger.logError(TAG,"onStop");
		DJ_GameProxy.getInstance().onStop((Activity) activity);
	}

	public void onRelease() {

	}

	/**
	 * Posts to the main looper, so startPay or the toast runs on the UI thread whichever thread
	 * calls this. Payment starts only when isActivityFinish is true and the order id is not empty.
	 * For example, isActivityFinish true with an empty order id still only shows toastMessage.
	 */
	public void onPayOrderResult(final Context activity,final NiuSuperPayParams payParams, final boolean  isActivityFinish,final String toastMessage) {//支付，购买
		Handler mainHandler = new Handler(Looper.getMainLooper());
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				if(isActivityFinish && (CommonUtil.isNotEmpty(payParams.getNiuOrderId()))) {
									startPay(activity, payParams);
				} else {
					AppUtil.showShortToast(toastMessage);
				}
			}
		});
	}

	//支付失败
	public void notifyPayFailed(String message) {
		// The game listener is told first, then the same message goes to ChannelManager under the
		// "pay" kind. notifyPaySuccess below follows the same order.
		notifyResult(NiuSuperChannelHelper.ACTION_PAY_FAIL, message);
		ChannelManager.getInstance().handleToast("pay", message);
	}

	//支付成功
	public void notifyPaySuccess(String message) {
		notifyResult(NiuSuperChannelHelper.ACTION_PAY_SUCCESS, message);
		ChannelManager.getInstance().handleToast("pay", message);
	}

	/**
	 * Maps NiuSuperPayParams onto DJ_PayParams. The amount is the pay amount times the goods
	 * multiple, so 6 and 10 give 60. The product name comes from the currency name, and the Niu
	 * order id is passed as the app order id.
	 */
	public final void startPay(final Context activity, final NiuSuperPayParams payParams) {
		DJ_PayParams djPayParams = new DJ_PayParams();
		djPayParams.setAmount(payParams.getPayAmount() * payParams.getGoodMultiple());
		djPayParams.setProductId(payParams.getGoodCode());

		djPayParams.setProductName(payParams.getCurrencyName());
		djPayParams.setBody(payParams.getOrderDesc());
		djPayParams.setCallBackUrl("");
		djPayParams.setAppOrderId(payParams.getNiuOrderId());
		djPayParams.setAppExtInfo(payParams.getPayExpandData());
		DJ_GameProxy.getInstance().startPay((Activity) activity, djPayParams, new DJ_PayCallBack() {
			@Override
			public void onPayCallback(int status, String msg) {
				// 0 成功，2 取消，3 进行中，其余均按失败处理
				switch (status){
					case 0:
						notifyPaySuccess("支付成功");
						break;
					case 2:
						notifyPayFailed("支付取消");
						break;
					case 3:
					Logger.logError(TAG, "支付进行中");
						break;
					default:
						notifyPayFailed("支付失败");
						break;
				}
			}
		});

	}

	/**
	 * The message is put under the key "supersdkmsg". sdkListener must already be set, by
	 * setSDKListener or initLoginListener.
	 */
	public final void notifyResult(int action, String msg) {
		Bundle bundle = new Bundle();
		bundle.putString("supersdkmsg", msg);
		sdkListener.finishProcess(action, bundle);
	}

	/**
	 * Stores the login fields in ConfigManager before notifying, so isLogined already sees the new
	 * token when the game receives login success.
	 */
	public void submitLoginData(String userId, String token, String channelUserName, boolean isLoggedIn,int loginType) {
		Logger.logError("打印参数: ",token+" "+userId);
		ConfigManager.getInstance().setUserId(userId); //用户id
		ConfigManager.getInstance().setToken(token);  //token
		ConfigManager.getInstance().setChannelUserName(channelUserName); //渠道用户名称
		ConfigManager.getInstance().setLoggedIn(isLoggedIn); //是否登录，true为是，false为否
		ConfigManager.getInstance().setLoginType(loginType);
		notifyLoginSuccess();
	}

	/**
	 * Copies role and server into ConfigManager, then turns the upload type into the channel
	 * TypeId: CREATE_ROLE gives 1, ROLE_LOGIN 0, LEVEL_UP 2 and ROLE_LOGOUT 3. Any other upload
	 * type keeps the default 0, the same as a role login.
	 */
	public void submitExtendData(Context context, NiuSuperUpLoadData roleData) {
		ConfigManager.getInstance().setRoleId(roleData.getRoleId());
		ConfigManager.getInstance().setRoleName(roleData.getRoleName());
		ConfigManager.getInstance().setRoleLevel(""+roleData.getRoleLevel());
		ConfigManager.getInstance().setServerId(roleData.getServerID());
		ConfigManager.getInstance().setServerName(roleData.getServerName());

		String dataString = "setRoleInfo:"
				+ "\nroleId:" + roleData.getRoleId()
				+ "\nroleName:" + roleData.getRoleName()
				+ "\nserveId:"+ roleData.getServerID()
				+ "\nserveName:"+roleData.getServerName()
				+ "\n";
		Logger.logInfo(TAG,dataString);
		int typeId = 0; //默认是0，登录是填0,
		if(roleData.getUploadType()==NiuSuperSDKCode.UPLAODDATA.CREATE_ROLE){
			Logger.logInfo(TAG,"用户创建角色接口");
			typeId =1;
		}else if(roleData.getUploadType()==NiuSuperSDKCode.UPLAODDATA.ROLE_LOGIN){
			Logger.logInfo(TAG,"用户角色登录接口");
			typeId =0 ;
		}else if(roleData.getUploadType()==NiuSuperSDKCode.UPLAODDATA.LEVEL_UP){
			Logger.logInfo(TAG,"用户角色升级接口");
			typeId =2 ;
		}else if(roleData.getUploadType()==NiuSuperSDKCode.UPLAODDATA.ROLE_LOGOUT){
			Logger.logInfo(TAG,"用户角色登出接口");
			typeId =3 ;
		}
		// Every value placed in the map is a String, with numbers joined to "" first. Balance,
		// PartyId and PartyName are fixed values that are not read from roleData.
		Map<String, Object> dataMap = new HashMap<String, Object>();
		dataMap.put("TypeId",typeId+"");
		dataMap.put("RoleId",roleData.getRoleId());
		dataMap.put("RoleName",roleData.getRoleName());
		dataMap.put("RoleLevel",roleData.getRoleLevel()+"");
		dataMap.put("ZoneId",roleData.getServerID());
		dataMap.put("ZoneName",roleData.getServerName());
		dataMap.put("Balance","0");
		dataMap.put("Vip",roleData.getVipLevel()+"");
		dataMap.put("PartyId","0");
		dataMap.put("PartyName","无帮派");
		dataMap.put("CreateTime",roleData.getRoleCTime());
		// Uses the context parameter, not the context field, and it must be an Activity. The role
		// map goes to the channel before SdkRequests uploads the role info.
		DJ_GameProxy.getInstance().setRoleData((Activity) context,dataMap);
		SdkRequests.uploadRoleInfo();
	}


	public void setSDKListener(NiuSuperSDKListener listener) {
		sdkListener = listener;
	}

	/**
	 * Answers at once from the stored verification: verified users with their age, others with a
	 * failure.
	 */
	public void authentication(NiuSuperSDKAuthListener authListener) {
		if (ConfigManager.getInstance().isIdVerify()) {
			authListener.onSuccess(ConfigManager.getInstance().getUserAge());
		} else {
			authListener.onFailure(0, "未实名认证");
		}
	}

	/**
	 * Without a user it only shows a toast, so the game gets no login result. Otherwise the token
	 * the game receives is the channel token, the literal "[]", the ConfigManager session key and
	 * the check-token URL joined with no further separator. For example, token T, key K and URL U
	 * give "T[]KU". Login type is fixed at 20 and logged-in at true.
	 */
	public void submitLoginToken() {

		if(user==null){
			Toast.makeText(context, "请先登录", Toast.LENGTH_SHORT).show();
			return;
		}
		//把checkTokenUrl的值也返回回去
		String sdkToken = user.getToken() + "[]" + ConfigManager.getInstance().getSessionKey()
				+ user.getCheckTokenUrl();
		submitLoginData(user.getUserId(),sdkToken,user.getChannelUserName(),true,20);
	}

	//退出游戏
	public void doExitGame(final Context activity) {
		// DJ_GameProxy.exit decides which callback runs. onChannelExit only finishes the activity
		// and sends the game nothing. onGameExit shows ExitDialog, and only its confirm notifies
		// the game and then calls killApp.
		DJ_GameProxy.getInstance().exit((Activity) activity, new DJ_ExitCallback() {
			@Override
			public void onChannelExit() {
				((Activity) activity).finish();
			}

			@Override
			public void onGameExit() {
				ExitDialog exitDialog = new ExitDialog(activity);
				exitDialog.showWithListener(AppUtil.getAppName(), new BaseDialog.OnConfirmListener() {

					@Override
					public void onConfirm() {
						notifyExitToast();
						AppUtil.killApp(activity);
					}
				});
			}
		});

	}

	//主动退出(即接口exit调用之后，用户点击确定）之后SDK通知游戏
	public void notifyExitToast() {
		notifyResult(ACTION_EXIT, AppUtil.getStringById(AppUtil.getStringIdByName("niu_super_toast_exit")));
	}

	public void onPrepare(Context mainActivity) {

	}

	/**
	 * Returns the static value set by initLoginListener. It is 0 until that runs.
	 */
	public int getGameId() {
		return gameId;
	}
	/**
	 * Called by WeltatraSuper.init once the privacy agreement allows it. The game id doubles as the
	 * app id; the orientation was already given to the channel by onCreate.
	 */
	public void init(Context activity, int gameId, String appKey, int orientation, NiuSuperSDKListener listener) {
		// The appKey is passed on, and the orientation is not used here.
		initLoginListener(activity, gameId, appKey, gameId, listener);
	}

	public void setDebug(Boolean isDebug) {
		ConfigManager.getInstance().setDebug(isDebug);
	}

	public void finish(Context activity) {
		((Activity) activity).finish();
	}

	/**
	 * This channel has no game-centre launch.
	 */
	public boolean isFromGameCenter(Context activity) {
		return false;
	}

	/**
	 * Init and the update check are done: the float ball shows on the game's screen.
	 */
	public void onInitFinished() {
		FloatWindowManager.getInstance().show(context);
	}

	/**
	 * The notice shown after the update check was closed: back to the game.
	 */
	public void onNoticeClosed() {
		notifyGoBackGame();
	}

	public void notifyGoBackGame() {
		notifyResult(ACTION_INIT_GO_BACK, AppUtil.getStringById(AppUtil.getStringIdByName("niu_super_toast_gobackgame")));
	}

	/**
	 * Overwrites the listener, gameId and context on every call, and registers a new user listener
	 * with the channel each time.
	 */
	public void initLoginListener(final Context activity, int appId,
								  String appKey, int gameId, NiuSuperSDKListener listener) {
		sdkListener = listener;
		this.gameId = gameId;
		context = activity;
		// Resetting user makes the next login go through the channel login instead of reusing an
		// old user.
		user = null;
		DJ_GameProxy.getInstance().setUserListener((Activity) activity, new DJ_UserListener() {

			@Override
			public void onSwitchUser(DJ_User djUser, int status) {
				switch (status){
					case 0:
						DJ_Log.d("切换账号成功");
						// clearLoginState runs before the new user is stored because it sets user
						// to null. In the other order, the switched-in user would be lost and the
						// next login would open the login UI again. This path also sends the game
						// a logout success. Cancel (2) and failure keep the old user.
						clearLoginState();
						user = djUser;
						break;
					case 2:
						DJ_Log.d("切换账号取消");
						break;
					default:
						DJ_Log.d("切换账号失败");
						break;
				}
			}
			@Override
			public void onLogout(int code, Object msg) {
				// Code 0 goes through clearLoginState, which reports logout success. Any other
				// code only reports logout failure and leaves user and ConfigManager untouched.
				switch (code) {
					case 0:
						DJ_Log.d("注销成功");
						clearLoginState();
						break;
					default:
						DJ_Log.d("注销失败");
						notifyLogoutFailed();
						break;
				}
			}
		});
		// Set only after the channel user listener is registered. An appInit success arriving
		// after this point therefore notifies the game from its own callback.
		userListenerReady = true;
		if (initSucceeded) {
			notifyInitSuccess();
		}
	}

	/**
	 * 通知SDK初始化失败
	 */
	public void notifyInitFailed() {
		notifyResult(ACTION_INIT_FAIL, AppUtil.getStringById(AppUtil.getStringIdByName("niu_super_toast_init_failed")));
	}

	public void notifyInitSuccess() {
		notifyResult(ACTION_INIT_SUCCESS, AppUtil.getStringById(AppUtil.getStringIdByName("niu_super_toast_init_success")));
	}

	//隐私政策状态
	public void setPrivacyFlags(Boolean isActive) {
		//记录隐私政策状态
		ConfigManager.getInstance().setPrivacyAccepted(isActive);
		ConfigManager.getInstance().setPrivacyAcceptedFlag(isActive);
	}
	public boolean isExitSupported(Context activity) {
		return false;
	}

	/**
	 * True only when the stored ConfigManager token is neither null nor empty.
	 */
	public boolean isLogined() {
		return !CommonUtil.isNull(ConfigManager.getInstance().getToken())&&
				!CommonUtil.isEmpty(ConfigManager.getInstance().getToken())  ;
	}

	/**
	 * Before channel init succeeds, login only logs, and the game gets no login result. After init
	 * it stores the activity, then either opens the channel login when no user is held or
	 * resubmits the held user's token.
	 */
	public void login(final Context activity) {
		if(!initSucceeded){
			Logger.logError("DoLogin","can`t dologin berfore inited");
			return;
		}
		context = activity;
		if(user==null){
			DJ_GameProxy.getInstance().login((Activity) activity, new DJ_LoginCallBack() {
				@Override
				@SuppressLint("ShowToast")
				public void onLoginSuccess(DJ_User loginedUser) {
					user=loginedUser;
					submitLoginToken();  //调用submitLoginData，通知调用方用户登录成功
				}
				@Override
				public void onLoginFailed(int status, String msg) {
					// 2 表示用户取消登录
					if (status != 2) {
						// Any status other than 2 appends the channel message, so status 1 with
						// "timeout" gives "登录失败:timeout".
						notifyLoginFailed("登录失败:" + msg);
					} else {
						notifyLoginFailed("取消登录");
					}
				}
			});
		}else{
			submitLoginToken();  //调用submitLoginData，通知调用方用户登录成功
		}

	}

	//登录失败
	public void notifyLoginFailed(String message) {
		notifyResult(ACTION_LOGIN_FAIL, message);
		ChannelManager.getInstance().handleToast("login", message);
	}

	//登录成功
	public void notifyLoginSuccess() {
		// The game hears of the login first. Then SdkRequests uploads the login info and
		// ChannelManager shows the "login" toast.
		notifyResult(ACTION_LOGIN_SUCCESS, AppUtil.getStringById(AppUtil.getStringIdByName("niu_super_toast_login_sucess")));
		SdkRequests.uploadLoginInfo();
		ChannelManager.getInstance().handleToast("login", "登录成功");

	}

	/**
	 * Logout runs only while WeltatraSuper reports logged in. Its outcome arrives through onLogout
	 * in the user listener.
	 */
	public void logout(Context activity) {
		if(WeltatraSuper.getInstance().isLogined()){
			DJ_GameProxy.getInstance().logout((Activity) activity, "注销");
		}else {
			AppUtil.showShortToast("未登录！");
		}


	}

	/**
	 * 通知调用方，登出失败
	 */
	public void notifyLogoutFailed() {
		notifyResult(ACTION_LOGOUT_FAIL, AppUtil.getStringById(AppUtil.getStringIdByName("niu_super_toast_logout_failed")));
	}

	//登出成功，SDK通知游戏客户端，SDK各类信息数据置空
	public void clearLoginState() {
		// Shared by an explicit logout and by an account switch. Nulling user makes the next login
		// open the channel UI. The logout upload starts before ConfigManager.clearConfig, the
		// float window is dismissed, and the game is notified last.
		user = null;
		SdkRequests.uploadLogoutInfo();
		ConfigManager.clearConfig();
		FloatWindowManager.getInstance().dismiss();
		notifyResult(ACTION_LOGOUT_SUCCESS, AppUtil.getStringById(AppUtil.getStringIdByName("niu_super_toast_logout_success")));
	}

/**
 * These are the action codes that notifyResult passes to finishProcess, each equal to one
 * NiuSuperSDKCode constant. The game tells results apart by these values.
 */
public static final int ACTION_INIT_SUCCESS = NiuSuperSDKCode.INITCOMPLETE; // SDK初始化成功
    public static final int ACTION_LOGIN_SUCCESS = NiuSuperSDKCode.LOGINSUCCESS; // SDK登录成功
	public static final int ACTION_LOGIN_FAIL = NiuSuperSDKCode.LOGINFAILED; // SDK登录失败
	public static final int ACTION_LOGOUT_SUCCESS = NiuSuperSDKCode.LOGOUTSUCCESS; // SDK登出成功
	public static final int ACTION_INIT_GO_BACK = NiuSuperSDKCode.GOBACKGAME; // SDK回到游戏
	public static final int ACTION_PAY_SUCCESS = NiuSuperSDKCode.PAYSUCCESS; // SDK支付成功
	public static final int ACTION_PAY_FAIL = NiuSuperSDKCode.PAYFAILED; // SDK支付失败
	public static final int ACTION_INIT_FAIL = NiuSuperSDKCode.INITFAILED; // SDK初始化失败
	public static final int ACTION_LOGOUT_FAIL = NiuSuperSDKCode.LOGOUTFAILED; // SDK登出失败
	public static final int ACTION_EXIT = NiuSuperSDKCode.EXITAPPSUCCESS; // SDK退出



	//SDK调用，activity的回调onActivityResult
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Logger.logError(TAG,"onActivityResult");
		// Uses the stored context, which was last set by onCreate, initLoginListener or login.
		DJ_GameProxy.getInstance().onActivityResult((Activity) context,requestCode,resultCode, data);
	}

	//SDK调用，activity的回调onBackPressed
	public void onBackPressed(Context activity) {
		// A back press does not finish the activity directly. It runs the channel exit flow in
		// doExitGame.
		Logger.logError(TAG,"onBackPressed");
		doExitGame(activity);
	}

	//SDK调用，activity的回调onConfigurationChanged
	public void onConfigurationChanged(android.content.res.Configuration newConfig) {
		// Configuration changes are only logged and are not passed to DJ_GameProxy.
		Logger.logError(TAG,"onConfigurationChanged");
	}
}
