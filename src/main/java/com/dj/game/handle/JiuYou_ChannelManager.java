/*
 * Connects the game's DJ login, payment, role and exit calls to the UC game SDK, and checks each
 * channel login against the DJ server. appInit reads the game id and screen orientation, registers
 * eventReceiver and starts the SDK. SDK events then arrive on eventReceiver: a login sid goes
 * through onGotTokenInfo into DJ_HttpInfoTask, whose server reply returns through onGotUserInfo
 * and updateUserInfoUi to the login or user-switch callback. A payment first creates an order on
 * the DJ server, then startPayAfter opens the SDK pay screen, and closing that screen triggers a
 * result query by order id. All of this shares state in the single instance's fields, so
 * setRoleData must run before doStartPay, because both the order request and the pay call read
 * gameRoleInfo.
 */
package com.dj.game.handle;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;

import cn.gundam.sdk.shell.even.SDKEventReceiver;
import cn.gundam.sdk.shell.even.Subscribe;
import cn.gundam.sdk.shell.exception.AliLackActivityException;
import cn.gundam.sdk.shell.exception.AliNotInitException;
import cn.gundam.sdk.shell.open.OrderInfo;
import cn.gundam.sdk.shell.open.ParamInfo;
import cn.gundam.sdk.shell.open.UCOrientation;
import cn.gundam.sdk.shell.param.SDKParams;
import cn.uc.gamesdk.UCGameSdk;

import com.dj.tools.http.DJ_CheckPay;
import com.dj.tools.http.DJ_CheckPayCallback;
import com.dj.tools.manager.DJ_ExitCallback;
import com.dj.tools.manager.DJ_GameRoleInfo;
import com.dj.tools.manager.DJ_InitCallback;
import com.dj.tools.manager.DJ_LoginCallBack;
import com.dj.tools.manager.DJ_Notice;
import com.dj.tools.manager.DJ_PayCallBack;
import com.dj.tools.manager.DJ_PayParams;
import com.dj.tools.manager.DJ_User;
import com.dj.tools.manager.DJ_UserInfoListener;
import com.dj.tools.manager.DJ_UserManagerBase;
import com.dj.tools.manager.DJ_UserVoListener;
import com.dj.tools.manager.DJ_Utils;
import com.dj.tools.utils.DJ_CallBackResult;
import com.dj.tools.utils.DJ_Constants;
import com.dj.tools.utils.DJ_DataFromAssets;
import com.dj.tools.utils.DJ_HttpUtils;
import com.dj.tools.utils.DJ_Log;
import com.dj.tools.utils.DJ_ResponseResultVO;
import com.dj.tools.utils.DJ_TransType;
import com.dj.tools.utils.DJ_UserInfoParser;
import com.dj.tools.utils.DJ_UserInfoVo;
import com.dj.tools.utils.UrlRequestCallBack;
import com.dj.tools.utils.message.DJ_ProgressUtil;
import com.dj.tools.utils.message.DJ_ToastUtils;

import java.text.DecimalFormat;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One shared instance, obtained through getInstance, handles both the game's calls and the server
 * and SDK callbacks, so every field below lives for the whole process.
 */
public class JiuYou_ChannelManager extends DJ_UserManagerBase implements DJ_UserVoListener, DJ_UserInfoListener {
    private static JiuYou_ChannelManager instance = null;
 
    protected boolean mIsLandscape;
    /**
     * Static, and overwritten by almost every entry method, so SDK calls and callbacks use
     * whichever activity was passed in most recently.
     */
    public static Activity mActivity;

    //token是否有效，默认有效
    protected static boolean isAccessTokenValid = true;
    //是否已登出，默认否
    private boolean isLogout = false;

    private ProgressDialog mProgress;

	private DJ_User loginUser;
	//渠道的用户信息
    private DJ_UserInfoVo mChannelUserInfo = new DJ_UserInfoVo();
	
    private DJ_LoginCallBack mLoginCallBack;
	private DJ_PayCallBack mPayCallBack;

	//渠道的支付接口参数
    private DJ_PayParams mPayParsms;

    //dj服务器的用户信息,登录验证
    private DJ_HttpInfoTask mUserInfoTask;
    
    private DJ_InitCallback dj_InitCallback;
    private DJ_DataFromAssets dataFromAssets;

    //待查询支付结果的订单号
    private String checkOrderId;
    private DJ_GameRoleInfo gameRoleMsg;
    /**
     * Two-decimal string computed from the pay amount, for example "600" becomes "6.00"; written
     * in startWork and read again in startPayAfter.
     */
    private String money;
    /**
     * Set by setRoleData; the order request and the SDK pay call both dereference it.
     */
    private DJ_GameRoleInfo gameRoleInfo;
    /**
     * Taken from the ext JSON of the order reply and passed unchanged to the SDK pay call.
     */
    private String sign;

    //支付结果查询
    private DJ_CheckPay mCheckPay;
    private UCOrientation orientation;
    private int ucgameid;
    /**
     * Set when doLogin arrives before init success, so onInitSucc starts the login instead.
     */
    private boolean hadDoLogined = false;
    /**
     * Reset by appInit and set only by the init success event; doLogin calls the SDK only when it
     * is true.
     */
    private boolean isInit = false;
    //Activity被重复创建的标记
    public boolean mRepeatCreate = false;
	private DJ_ExitCallback mExitCallback;
    /**
     * True only when the reLoginEable config value is exactly "1".
     */
    private boolean reLoginEable = false;
    
    /**
     * Called from onGotError; afterwards doStartPay reports a server connection failure, and
     * onLoginSucc builds a new info object.
     */
    private void clearLoginResult() {
        mChannelUserInfo = null;
    }

    /**
     * Created lazily on the first call and returned unchanged on every later call.
     */
    public static JiuYou_ChannelManager getInstance() {
        if (instance == null) {
            instance = new JiuYou_ChannelManager();
        }
        return instance;
    }
    
    SDKEventReceiver eventReceiver = new SDKEventReceiver() {
		//初始化成功
        @Subscribe(event = 1)
        private void onInitSucc() {
        	isInit = true;
        	
            DJ_Log.i("JiuYouSDK初始化成功");
        	
			// Completes a doLogin that arrived before init finished.
			if(hadDoLogined){
				//初始化完毕会自动登录
				try {
					UCGameSdk.defaultSdk().login(mActivity, null);
				} catch (AliNotInitException e1) {
		        	DJ_Log.e("未初始化或正在初始化，异常处理");
					e1.printStackTrace();
				} catch (AliLackActivityException e) {
		        	DJ_Log.e("activity为空，异常处理");
					e.printStackTrace();
				}
			}

            // For the configured app id "1035", login starts right after init whether or not
            // doLogin was called; if hadDoLogined is also set, login is requested twice.
            if(DJ_Utils.getAppId(mActivity).equals("1035")){
            	try {
        			UCGameSdk.defaultSdk().login(mActivity, null);
        		} catch (AliNotInitException e1) {
        	          DJ_Log.e("未初始化或正在初始化，异常处理");
        			e1.printStackTrace();
        		} catch (AliLackActivityException e) {
        	          DJ_Log.e("activity为空，异常处理");
        			e.printStackTrace();
        		}
            }
        }
        
		//初始化失败
        @Subscribe(event = 2)
        private void onInitFailed(String msg) {
            DJ_Log.i("JiuYouSDK初始化失败");
        	isInit = false;
        }
        
		//登录成功
        @Subscribe(event = 4)
        private void onLoginSucc(String sid) {
            DJ_Log.i("JiuYouSDK登录成功");
            isLogout = false;
            
            // The sid is kept as the channel token. State 0 makes the server result go to
            // onLoginSuccess. After onGotError there is no user info, so a fresh one is made.
            if (mChannelUserInfo == null) {
                mChannelUserInfo = new DJ_UserInfoVo();
            }
            mChannelUserInfo.setChannelToken(sid);
            DJ_Log.d("UCtoken received");
        
            //请求服务器uid
            onGotTokenInfo(mActivity, 0);

        }
        
		//登录失败
        @Subscribe(event = 5)
        private void onLoginFailed(String msg) {
            DJ_Log.i("JiuYouSDK登录失败" + msg);
            
            // Uses the callback stored by the last doLogin, so doLogin must have run before this
            // event.
            mLoginCallBack.onLoginFailed(1, "登录失败");
		}
		
		//注销成功
        @Subscribe(event = 13)
		private void onLogoutSucc() {
            isLogout = true;
			DJ_Log.i("注销成功");
			
			// Reaches the game through the base class's user listener, not through the login
			// callback.
			getUserListener().onLogout(0, "注销成功");
			
		}
		
		//登出失败
        @Subscribe(event = 14)
		private void onLogoutFailed() {
			DJ_Log.i("登出失败");
		}
		
		//切换账号请求：登出当前账号
        @Subscribe(event = 23)
		private void onAccountSwitchRequest(String msg) {
			DJ_Log.e("监听ON_ACCOUNT_SWITCH_REQUEST------------------- ");
			// Marks the account logged out before the SDK confirms; the logout success event then
			// notifies the user listener.
			isLogout = true;
			try {
				UCGameSdk.defaultSdk().logout(mActivity, null);
			} catch (AliNotInitException e) {
				e.printStackTrace();
			} catch (AliLackActivityException e) {
				e.printStackTrace();
			}
		}
		
		//退出游戏回调
        @Subscribe(event = 15)
        private void onExit(String msg) {
            DJ_Log.i("退出游戏成功");
            // mExitCallback comes from doExitQuit; this event is its only caller.
            mExitCallback.onChannelExit();
        }
		
		//取消退出回调
        @Subscribe(event = 16)
        private void onExitCanceled(String msg) {
            DJ_Log.i("取消退出，请继续游戏");
        }
        
        @Subscribe(event = 7)
        private void onCreateOrderSucc(OrderInfo order) {
            if (order != null) {
                // 获取创建成功的订单号
                String orderId = order.getOrderId();
                // 获取订单金额
                float amount = order.getOrderAmount();
                // 用户选择的支付方式
                int payWay = order.getPayWay();
                // 用户选择的支付方式名称
                String name = order.getPayWayName();
                DJ_Log.i("成功提交支付订单，但并不一定支付：" + orderId + "," + amount + ","
                        + payWay + "," + name);
                //code:3表示支付处理中
                mPayCallBack.onPayCallback(3, "支付处理中");
            }
        }

        //支付界面关闭时查询支付结果
        @Subscribe(event = 8)
        private void onPayUserExit(OrderInfo order) {
            DJ_Log.i("支付界面关闭");
            // The query needs an order id from a successful server order reply; with none, closing
            // the pay screen gives no further callback.
            if (null != order && !TextUtils.isEmpty(checkOrderId)) {
                DJ_Log.i("检查支付结果:");
                mCheckPay.checkPayInfo(checkOrderId, new DJ_CheckPayCallback() {

					@Override
					public void onSuccess(String msg) {
						DJ_Log.i("支付成功");
                        mPayCallBack.onPayCallback(0, "支付成功");
						
					}

					@Override
					public void onFail(int code, String msg) {
						// Failure codes other than these three produce no pay callback at all.
						switch(code){
						case 3002://支付失败
							DJ_Log.i("支付失败");
                            mPayCallBack.onPayCallback(1, msg);
							break;
						case 3003://取消支付
							DJ_Log.i("取消支付");
                            mPayCallBack.onPayCallback(2, msg);
							break;
						case 3008://订单异常，不存在
							DJ_Log.i("订单异常，不存在");
                            mPayCallBack.onPayCallback(1, msg);
							break;
							
						}
						
					}
				});
            }
        }
    };

    //必须初始化
    private void initChannel(Activity activity, int gameCode, UCOrientation mUCOrientation) {

        UCGameSdk.defaultSdk().registerSDKEventReceiver(eventReceiver);

        ParamInfo gameParamInfo = new ParamInfo();
        gameParamInfo.setGameId(gameCode);

        String str = DJ_Utils.getConfig(activity,"reLoginEable");
        if(!TextUtils.isEmpty(str)){
	        if(str.equals("1")){
	        	reLoginEable = true;//允许重新登录sdk
	        }
        }
        // The pull-up info is only logged and has no other effect here.
        str = JiuYou_InitActivity.pullupInfo;
        DJ_Log.i("initChannel---str==========" + str);

        
        //Activity被带到前台时为重复创建，直接结束，不再初始化
        if((activity.getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) !=0 ) {
          DJ_Log.d("onCreate with flag FLAG_ACTIVITY_BROUGHT_TO_FRONT");
          mRepeatCreate = true;
          activity.finish();
          return;
        }


        gameParamInfo.setOrientation(mUCOrientation);
        SDKParams sdkParams = new SDKParams();
        sdkParams.put("gameParams", gameParamInfo);
        try {
            DJ_Log.i("initChannel---UCGameSdk.defaultSdk().initSdk====");
            UCGameSdk.defaultSdk().initSdk(activity, sdkParams);
        } catch (AliLackActivityException e) {
            e.printStackTrace();
        }

        // Reports success once initSdk returns or throws the caught exception, without waiting for
        // the SDK's init event.
        if (dj_InitCallback != null) {
            dj_InitCallback.onSuccess("sdk初始化成功");
        }
    }

    /**
     * 读取渠道参数和屏幕方向后初始化SDK
     * @param activity
     */
    private void initChannelData(Activity activity) {
    	DJ_Log.i("initChannelData-->");
    	
        mActivity = activity;
        dataFromAssets = new DJ_DataFromAssets(mActivity);
        mCheckPay = new DJ_CheckPay(mActivity);

        orientation = UCOrientation.LANDSCAPE;
        //游戏ID
        ucgameid = Integer.parseInt(DJ_Utils.getManifestMeta(mActivity, "DJUC_GAMEID"));

        // The try guards only the logging of the asset data.
        try {
            DJ_Log.d("mIsLandscape:" + mIsLandscape);
            DJ_Log.d(dataFromAssets.toString());
        } catch (Exception e) {
        	DJ_Log.d("初始化参数不能为空");
        }
        if (mIsLandscape) {
            orientation = UCOrientation.LANDSCAPE;
            DJ_Log.d("这里是横屏");
        } else {
            orientation = UCOrientation.PORTRAIT;
            DJ_Log.d("这里是竖屏");
        }

        initChannel(mActivity, ucgameid, orientation);

    }

	@Override
	public void appInit(Activity activity, boolean isLandscape,
			DJ_InitCallback initCallback) {
		
		// Stores the callback before initialisation, because initChannel calls it at the end.
		dj_InitCallback = initCallback;
		mIsLandscape = isLandscape;
		mActivity = activity;
		
		DJ_Log.d("ChannelManager-->appInit");
		// Cleared so that a login request waits for the next init success event.
		isInit = false;
		initChannelData(mActivity);
	}
	
	//渠道退出 SDK UI方式
	@Override
	public void doExitQuit(Activity activity, DJ_ExitCallback exitcallback) {

        mActivity = activity;
		mExitCallback = exitcallback;
		DJ_Log.d("已经执行doExitQuit");
		// The outcome arrives through the exit and exit-cancel events; if the SDK throws, this
		// returns without calling the exit callback.
		try {
			mExitCallback = exitcallback;
			UCGameSdk.defaultSdk().exit(mActivity, null);
		} catch (AliNotInitException e) {
			return;
		} catch (AliLackActivityException e) {
			return;
		}
	}
    
	@Override
	public void doLogin(Activity activity, DJ_LoginCallBack loginCallBack) {
        mActivity = activity;
        mLoginCallBack = loginCallBack;
        DJ_Log.i("doLogin-->");
        DJ_Log.i("doLogin-->mIsLandscape="+mIsLandscape);
        DJ_Log.i("doLogin-->isInit="+isInit);
        // Before init success, only the flag is recorded; onInitSucc later performs the login.
        if(isInit){//SDK方式登录
        	try {
        		DJ_Log.i("login------------->");
				UCGameSdk.defaultSdk().login(mActivity, null);
			} catch (AliNotInitException e) {
	          DJ_Log.e("未初始化或正在初始化，异常处理");
				e.printStackTrace();
			} catch (AliLackActivityException e) {
	          DJ_Log.e("activity为空，异常处理");
				e.printStackTrace();
			}
        	
        } else {
        	//初始化完成后再登录
        	hadDoLogined = true;
        }
		
	}

    public void onGotTokenInfo(Activity activity, int state) {

        mActivity = activity;
        // A new task per call means a login request is never blocked by one that is still running.
        mUserInfoTask = new DJ_HttpInfoTask();
        // Cancelling the dialog only sets the field to null; the request already passed to doPost
        // keeps its callback, and urlRequestEnd still runs.
        mProgress = DJ_ProgressUtil.showByString(mActivity, "正在请求服务器，请稍候...", new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
            	if(mUserInfoTask != null){
            		mUserInfoTask = null;
            	}
            }
        });
        if (mUserInfoTask != null) {
        	DJ_Log.d(".....请求应用服务器，用token换取userinfo");
            // startWork does not read the token argument; the login request is built from the
            // whole mChannelUserInfo, which carries the sid as channel token.
            mUserInfoTask.startWork(activity, state, mChannelUserInfo.getToken(), this);
        }

    }
	
	/**
	 * 服务器登录交互 异步
	 */
	class DJ_HttpInfoTask implements UrlRequestCallBack {
		/**
		 * Set by urlRequestStart and cleared by urlRequestEnd or urlRequestException; while true,
		 * startWork only logs and sends nothing.
		 */
		public boolean isRunning = false;

		private Activity mContext;
		private DJ_UserInfoListener userInfo_listener;
		private int state;

        private DJ_HttpUtils mHttpUtils = new DJ_HttpUtils();
		//启动用户请求转移
		public void startWork(Activity activity, int state, String token, DJ_UserInfoListener listener) {

			if (!isRunning) {

				mContext = activity;
				this.state = state;
				this.userInfo_listener = listener;
				
				DJ_UserInfoParser parser = new DJ_UserInfoParser();

				//0、1为登录请求，其余为支付下单请求
				if (state == 0 || state == 1) {
					Map<String, String> request = DJ_HttpUtils.getLoginInfoRequest(mChannelUserInfo);
                    String url = DJ_Constants.URL_LOGIN;
                    mHttpUtils.doPost(mContext, url, request, this, parser);
				} else {
                    DecimalFormat decimalFormat = new DecimalFormat("0.00");
                    // Double.valueOf throws for a non-numeric amount, and this method has no
                    // handler for that.
                    money = decimalFormat.format(Double.valueOf(mPayParsms.getAmount()) / 100);
                    Map<String, String> request = DJ_HttpUtils.getPayInfoRequest(mPayParsms, mChannelUserInfo);

                    // Carries the same role, amount, callback and account values that
                    // startPayAfter later gives the SDK.
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("roleId", gameRoleInfo.getRoleId());
                        jsonObject.put("roleName", gameRoleInfo.getRoleName());
                        jsonObject.put("grade", gameRoleInfo.getRoleLevel());
                        jsonObject.put("amount", money + "");
                        jsonObject.put("callbackInfo", mPayParsms.getProductName());
                        jsonObject.put("serverId", gameRoleInfo.getZoneId());
                        jsonObject.put("notifyUrl", dataFromAssets.getChannelCallbackUrl());
                        jsonObject.put("accountId", mChannelUserInfo.getChannelUserId() + "");
                    } catch (JSONException e) {
                        // If building the JSON fails, an error entry is added and the order
                        // request is still sent.
                        DJ_ToastUtils.show(activity, "支付参数异常，请重新请求");
                        DJ_Log.e("支付参数异常：" + e.toString());
                        try {
                            jsonObject.put("error", e.toString());
                        } catch (JSONException ea) {
                            ea.printStackTrace();
                        }
                        e.printStackTrace();
                    }

                    request.put("Ext", jsonObject.toString());

                    String PayURL = DJ_Constants.URL_PAY;
                    mHttpUtils.doPost(mContext, PayURL, request, this, parser);
				}
				
				
			} else {
				DJ_Log.e("登录重新获取工作正在进行");
			}

		}

		@Override
		public void urlRequestStart(DJ_CallBackResult result) {
			isRunning = true;
		}

		@Override
		public void urlRequestEnd(DJ_CallBackResult result) {
			isRunning = false;
			// The progress dialog is dismissed before the reply is parsed, whatever the reply
			// holds.
			if(mProgress != null){
				DJ_ProgressUtil.dismiss(mProgress);
                mProgress = null;
			}
			try{
				if (null != result && null != result.obj ) {
					DJ_ResponseResultVO mResultVO = (DJ_ResponseResultVO)result.obj;
					
					//返回结果：登录接口
					if (mResultVO.transType.equals(DJ_TransType.CREATE_USER.toString())) {
                        //有公告时打开公告页
                        if (!TextUtils.isEmpty(mResultVO.notice)) {
                            // A notice URL opens the notice page whether or not login succeeded.
                            Intent intent = new Intent();
                            intent.putExtra("url", mResultVO.notice);
                            intent.setClass(mActivity, DJ_Notice.class);
                            mActivity.startActivity(intent);
                        }

						if(mResultVO.code == 0){
							DJ_Log.d("登录接口返回success:"+mResultVO.msg);
                            mChannelUserInfo.setUserId(mResultVO.userId);
                            mChannelUserInfo.setToken(mResultVO.token);
							// ext must contain a data object with accountId and nickName;
							// getString throws JSONException when either key is missing, and the
							// catch then reports a login failure.
							JSONObject jsonObject = new JSONObject(mResultVO.ext);
							JSONObject rspObject = jsonObject.getJSONObject("data");

							String accountId = rspObject.getString("accountId");
							String nickName =rspObject.getString("nickName");
							
							DJ_Log.d("data:"+rspObject.toString());
							DJ_Log.d("channelUserId:"+accountId);
							DJ_Log.d("channelName:"+nickName);
							
							if(!TextUtils.isEmpty(accountId)){
                                mChannelUserInfo.setChannelUserId(accountId);
							}
							if(!TextUtils.isEmpty(nickName)){
                                mChannelUserInfo.setChannelUserName(nickName);
							}
                            // state 0 comes from onLoginSucc; state 1 routes the result to the
                            // user-switch listener instead.
                            if(state == 0){
                                userInfo_listener.onGotUserInfo(mChannelUserInfo, true);
							}else{
                                userInfo_listener.onGotUserInfo(mChannelUserInfo, false);
								
							}
						}else{
							DJ_Log.d("登录接口返回fail:"+mResultVO.msg);
							if(mProgress != null){
								DJ_ProgressUtil.dismiss(mProgress);
                                mProgress = null;
							}
                            mLoginCallBack.onLoginFailed(1, "登录失败" + mResultVO.code + "#" + mResultVO.msg);
						}
						
					} else if (mResultVO.transType.equals(DJ_TransType.CREATE_ORDER.toString())) {
						if(mResultVO.code == 0){
							DJ_Log.d("支付接口返回success:"+mResultVO.msg);
							DJ_Log.d("订单号->"+mResultVO.orderId);
							JSONObject jsonObject = new JSONObject(mResultVO.ext);
							sign = jsonObject.getString("sign");

                            // The order id is stored before the pay call, because startPayAfter
                            // sends it as cpOrderId and the pay-close query uses checkOrderId.
                            mPayParsms.setOrderId(mResultVO.orderId);
                            checkOrderId = mResultVO.orderId;
							startPayAfter(mContext);
						}else{
							DJ_Log.d("支付接口返回fail:"+mResultVO.msg);
							if(mProgress != null){
								DJ_ProgressUtil.dismiss(mProgress);
                                mProgress = null;
							}
                            mPayCallBack.onPayCallback(1, mResultVO.msg);
						}
						
					}else{
						DJ_Log.d("接口传输错误，非登录也非支付"+mResultVO.msg);
						
					}
				}else{
					DJ_Log.e("result or result.obj is null.");
				}
			}catch(Exception e){
				// Any exception, including a malformed ext or a result object of the wrong type,
				// is reported to the login or pay callback according to state.
				DJ_Log.e("网络异常，请稍候重试"+e.toString());
				if (state == 0 || state == 1) {
					mLoginCallBack.onLoginFailed(1, "网络异常，请稍候重试");
				} else {
					mPayCallBack.onPayCallback(1, "网络异常，请稍候重试");
				}
				DJ_ToastUtils.show(mActivity, "网络异常，请稍候重试");
			}

		}

		@Override
		public void urlRequestException(DJ_CallBackResult result) {
			isRunning = false;
			DJ_Log.e("urlRequestException" + result.url + "," + result.param + ","+ result.backString);
			
			
			DJ_ToastUtils.show(mActivity, "网络异常，请稍候重试");

			if (state == 0 || state == 1) {
				mLoginCallBack.onLoginFailed(1, "网络异常，请稍候重试");
			} else {
				mPayCallBack.onPayCallback(1, "网络异常，请稍候重试");
			}
			if(mProgress != null){
				DJ_ProgressUtil.dismiss(mProgress);
                mProgress = null;
			}
		}

	}
    

	@Override
	public void doLogout(Activity activity, Object ext) {
		DJ_Log.d("执行doLogout");
		try {
			UCGameSdk.defaultSdk().logout(activity, null);
		} catch (AliNotInitException e) {
			e.printStackTrace();
		} catch (AliLackActivityException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void doStartPay(Activity mActivity, DJ_PayParams mPayParams,
			DJ_PayCallBack mPayCallBack) {
        this.mActivity = mActivity;
        this.mPayParsms = mPayParams;
        this.mPayCallBack = mPayCallBack;
        if (isLogout) {
            DJ_Log.d("用户已登出");
			return;
        }
		
		DJ_Log.d("...请求应用服务器，开始pay支付..");

        // Null after onGotError; an empty DJ user id means the server login never succeeded; in
        // both cases only a toast is shown and the pay callback is not called.
        if (mChannelUserInfo == null) {

			DJ_Log.d("服务器连接失败");
			DJ_ToastUtils.show(this.mActivity, "服务器连接失败");
		}else if(!TextUtils.isEmpty(mChannelUserInfo.getUserId())){
			//请求预下单接口
			if (mUserInfoTask == null) {
				mUserInfoTask = new DJ_HttpInfoTask();
			}
			// State 2 makes startWork send an order request; the reply calls startPayAfter.
			mUserInfoTask.startWork(mActivity, 2, "", this);
			
		}else{
			DJ_Log.d("dj账号登录失败 ");
			DJ_ToastUtils.show(this.mActivity, "dj账号登录失败 ");
		}

	}

	
	//滞后支付调用处理流程
	private void startPayAfter(Activity activity) {
		DJ_Log.d("调用支付，已获取到参数------------");

        String billNo = mPayParsms.getProductName();
        SDKParams payParams = new SDKParams();
        // Appending "" turns a null value into the text "null" instead of passing null to the SDK.
        payParams.put("callbackInfo", billNo + "");//此参数会在通知地址参数返回，回调地址
        payParams.put("roleId", gameRoleInfo.getRoleId() + "");//角色ID
        payParams.put("roleName", gameRoleInfo.getRoleName() + "");//角色名
        payParams.put("grade", gameRoleInfo.getRoleLevel() + "");//角色等级
        payParams.put("amount", money + "");//转化为带小数点
        payParams.put("serverId", gameRoleInfo.getZoneId() + "");
        payParams.put("notifyUrl", dataFromAssets.getChannelCallbackUrl() + "");

        payParams.put("cpOrderId", mPayParsms.getOrderId() + "");
        payParams.put("accountId", mChannelUserInfo.getChannelUserId() + "");
        payParams.put("signType", "MD5");
        payParams.put("sign", sign + "");
        DJ_Log.d(payParams.toString());
		try {
			UCGameSdk.defaultSdk().pay(activity, payParams);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (AliLackActivityException e) {
			e.printStackTrace();
		} catch (AliNotInitException e) {
			e.printStackTrace();
		}
		
	}

	
	@Override
	public void onGotUserInfo(DJ_UserInfoVo mUserInfoVo, boolean isLoginEvent) {

		// Dismisses the dialog here as well, for callers that reach this method without
		// urlRequestEnd.
		DJ_ProgressUtil.dismiss(mProgress);
		
		// Within this class the server task passes back the same mChannelUserInfo object, so this
		// assignment keeps it.
		mChannelUserInfo = mUserInfoVo;
		if (mChannelUserInfo == null) {
			
			DJ_Log.d("未获取渠道UserInfo");

		}else if (!mChannelUserInfo.isValid()) {

			DJ_Log.e("用户信息获取失败");
		}
		
		updateUserInfoUi(isLoginEvent);
	}

    /**
     * Null or invalid user info ends here silently, and neither the login nor the switch callback
     * is called.
     */
    private void updateUserInfoUi(boolean isLoginEvent) {
		DJ_Log.d("updateUserInfoUi.....");

        if (mChannelUserInfo != null && mChannelUserInfo.isValid()) {
        	loginUser = new DJ_User(mChannelUserInfo.getUserId(), mChannelUserInfo.getToken(), mChannelUserInfo.getChannelUserId(),
                    mChannelUserInfo.getChannelUserName(), mChannelUserInfo.getChannelToken());
            if (isLoginEvent) {
                mLoginCallBack.onLoginSuccess(loginUser);
			}else{
				//在游戏登录状态改变
				getUserListener().onSwitchUser(loginUser, 0);
			}
        }
	}

	@Override
	public void onGotError(int errorStatus) {
		DJ_Log.d("onGotError,..... " );
		clearLoginResult();
		

	}

    @Override
    public void onGotAuthorizationCode(DJ_User user) {
		if (user == null) {
			// 未获取渠道UserInfo
			DJ_Log.i("localXMUser:null");

		} else {
			DJ_Log.i("localXMUser=" + user);
			
			mLoginCallBack.onLoginSuccess(user);
		}
	}

    @Override
    public void setRoleData(Activity activity, DJ_GameRoleInfo gameRoleInfo) {
        mActivity = activity;
        this.gameRoleInfo = gameRoleInfo;
        Long roleCTime;
        try {
            // An empty create time gives 0; a non-numeric one throws, is logged, and also gives 0.
            roleCTime = TextUtils.isEmpty(gameRoleInfo.getCreateTime()) ? 0 : Long.valueOf(gameRoleInfo.getCreateTime());
        } catch (Exception e) {
            DJ_Log.e("roleCreateTime is err:" + DJ_Utils.getExceptionAllinformation(e));
            roleCTime = 0L;
        }
        SDKParams sdkParams = new SDKParams();
        sdkParams.put("roleId", gameRoleInfo.getRoleId());
        sdkParams.put("roleName", gameRoleInfo.getRoleName());
        sdkParams.put("zoneId", gameRoleInfo.getZoneId());
        sdkParams.put("zoneName", gameRoleInfo.getZoneName());
        sdkParams.put("roleCTime", roleCTime);

        // typeId is static; types 0, 1 and 2 all submit the same data, and any other value submits
        // nothing.
        switch (DJ_GameRoleInfo.typeId) {
            case 0:
                DJ_Log.d("roleInfo-enter_server");
                try {
                    UCGameSdk.defaultSdk().submitRoleData(mActivity, sdkParams);
                    DJ_Log.d("数据已提交，查看数据是否正确，请到开放平台接入联调工具查看");
                } catch (AliNotInitException e) {
                    e.printStackTrace();
                } catch (AliLackActivityException e) {
                    e.printStackTrace();
                }
                break;
            case 1:
                try {
                    UCGameSdk.defaultSdk().submitRoleData(mActivity, sdkParams);
                    DJ_Log.d("数据已提交，查看数据是否正确，请到开放平台接入联调工具查看");
                } catch (AliNotInitException e) {
                    e.printStackTrace();
                } catch (AliLackActivityException e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                DJ_Log.d("roleInfo-level_up");
                try {
                    UCGameSdk.defaultSdk().submitRoleData(mActivity, sdkParams);
                    DJ_Log.d("数据已提交，查看数据是否正确，请到开放平台接入联调工具查看");
                } catch (AliNotInitException e) {
                    e.printStackTrace();
                } catch (AliLackActivityException e) {
                    e.printStackTrace();
                }

                break;

        }
        DJ_Log.d("ROLE_CTIME:" + roleCTime);
        DJ_Log.d("ChannelManager-->setExtData:" + gameRoleInfo.toString());
    }

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		DJ_Log.d("ChannelManager-->onConfigurationChanged");
		
	}

	@Override
	public void onRequestPermissionsResult(Activity activity,
			int requestCode, String[] permissions, int[] grantResults) {
		DJ_Log.d("ChannelManager-->onRequestPermissionsResult");
		
	}

	@Override
	public void onCreate(Bundle bundle) {
		DJ_Log.d("ChannelManager-->onCreate");
		
	}

	@Override
	public void onRestart(Activity activity) {
		DJ_Log.d("ChannelManager-->onRestart");
        // The lifecycle methods from here on only log, with an extra line for a repeat activity.
        if (mRepeatCreate) {
            DJ_Log.i("onRestart is repeat activity!");
		}
	}

	@Override
	public void onStart(Activity activity) {
		DJ_Log.d("ChannelManager-->onStart");
		
	}

	@Override
	public void onResume(Activity activity) {
        DJ_Log.d("ChannelManager-->onResume");
        if (mRepeatCreate) {
            DJ_Log.i("is repeat activity!");
        }
	}

	@Override
	public void onPause(Activity activity) {
		DJ_Log.d("ChannelManager-->onPause");
        if (mRepeatCreate) {
            DJ_Log.i("AppActivity:onPause is repeat activity!");
        }
	}

	@Override
	public void onStop(Activity activity) {
		DJ_Log.d("ChannelManager-->onStop");
        if (mRepeatCreate) {
            DJ_Log.i("onStop is repeat activity!");
		}
	}

	
	@Override
	public void onDestroy(Activity activity) {
		DJ_Log.d("ChannelManager-->onDestroy");
        if (mRepeatCreate) {
            DJ_Log.d("onDestroy is repeat activity!");
			return;
		}
		
		UCGameSdk.defaultSdk().unregisterSDKEventReceiver(eventReceiver); 
		android.os.Process.killProcess(android.os.Process.myPid());
		
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		DJ_Log.d("ChannelManager-->onRestoreInstanceState");
		
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		DJ_Log.d("ChannelManager-->onSaveInstanceState");
		
	}

	@Override
	public void onActivityResult(Activity activity, int requestCode,
			int resultCode, Intent data) {
		DJ_Log.d("ChannelManager-->onActivityResult");
        if (mRepeatCreate) {
            DJ_Log.d("onActivityResult is repeat activity!");
        }
	}

	@Override
	public void onNewIntent(Intent data) {
		DJ_Log.d("ChannelManager-->onNewIntent");
		
	}
}
