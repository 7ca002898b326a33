/*
 * Demo screen that drives a game SDK singleton through buttons and receives every result through
 * one listener. bindViews wires the buttons and ends by calling initWeltatraSdk, which registers
 * mNiuSuperSDKListener; onCreate runs this before the SDK's own onCreate hook. finishProcess
 * switches on a result code to update the text view, show toasts, retry init, or show the game's
 * exit dialog. Two fields are shared: roleLevel feeds both the pay and upload payloads, and
 * tokenUrl is built on login success or by the verify-token button and read later by dialogs.
 * Lifecycle callbacks and the back key are forwarded to the same singleton.
 */
package com.vallaren.rhsdk.demo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import demo.app.common.util.config.Constants;

import app.sdk.Logger;
import app.sdk.UrlCodec;

import weltatra.superniu.android.sdk.open.NiuSuperPayParams;
import weltatra.superniu.android.sdk.open.NiuSuperSDKAuthListener;
import weltatra.superniu.android.sdk.open.NiuSuperSDKCode;
import weltatra.superniu.android.sdk.open.NiuSuperSDKListener;
import weltatra.superniu.android.sdk.open.NiuSuperUpLoadData;
import weltatra.superniu.android.sdk.open.NiuSuperUserInfo;
import weltatra.superniu.android.sdk.open.WeltatraSuper;

/**
 * Implements OnClickListener so that one onClick serves every button bound in bindViews, telling
 * them apart by view id.
 */
public class MainAct extends Activity implements View.OnClickListener {
	public Button initButton; //初始化
	public Button loginButton; //登陆按钮
	public Button payButton;  //支付按纽
	public Button rolePostButton; //角色数据提交按钮
	public Button logoutButton; //注销
	public Button exitButton; //退出
	public Button rolePostUpButton; //角色提交升级
	public Button rolePostCreateButton; //角色创建
	public Button rolePostExitButton; //角色退出
	public Button verifyTokenButton; //token验证
	public Button verifyButton;//判断是否实名制
	public  Button verifyIdButton;//实名认证按钮

	public TextView infoTextView;
	/**
	 * The no-argument Handler binds to the looper of the thread that builds the activity, normally
	 * the main thread, so Runnables posted from finishProcess run there.
	 */
	public Handler handler = new Handler();
	/**
	 * Stays null until a login success or the verify-token button assigns it; the confirm button
	 * in uploadRoleData's dialog also parses it, so it is null there unless one of those paths ran
	 * first.
	 */
	public String tokenUrl;//━━━━━━verifyToken────────

	/**
	 * Sent as the role level in both upload and pay payloads. The level-up button increments it
	 * after its upload, so each upload carries the old value: starting at 0, two clicks send 0
	 * then 1 and leave 2. The create-role button resets it to 0.
	 */
	public int roleLevel = 0;
	/**
	 * Game-side exit prompt, shown only for EXITAPPFAILED. The positive button asks the SDK to
	 * finish, toasts, then System.exit(0) ends the whole process, not just this activity; the
	 * negative button has no listener and only dismisses.
	 */
	public final void showExitDialog(){
		AlertDialog.Builder builder = new AlertDialog.Builder(MainAct.this);
		builder.setTitle("游戏自带退出界面");
		builder.setPositiveButton("", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				WeltatraSuper.getInstance().finish(MainAct.this);
				Toast.makeText(MainAct.this, "记得再来玩这个游戏哦~", Toast.LENGTH_SHORT).show();
				System.exit(0);
			}
		});
		builder.setNegativeButton("", null);
		builder.show();
	}

	/**
	 * Single callback for all SDK results: flag picks the case and response carries the message,
	 * read under an empty key. Some cases post their view updates to handler; others call Toast or
	 * setText directly.
	 */
	public NiuSuperSDKListener mNiuSuperSDKListener = new NiuSuperSDKListener() {

		@Override
		public void finishProcess(int flag, Bundle response) {//flag为消息体  reponse数据体

			// Built once for every flag, but only the PAYFAILED case uses it; the other cases
			// rebuild the same text inline.
			String info = response.getString("") + " code:"+ flag;
			switch (flag) {
				// Login success reads the current user, shows the details, rebuilds tokenUrl, and
				// starts a ROLE_LOGIN upload, which shows its dialog only if isLogined is already
				// true.
				case NiuSuperSDKCode.LOGINSUCCESS: {
					handler.post(new Runnable() {
						@Override
						public void run() {
							// 获取用户登陆信息
							NiuSuperUserInfo mUserInfo = new NiuSuperUserInfo();
							String info = ""
									+ mUserInfo.getUserId()
									+ "\nUserNickname:"
									+ mUserInfo.getNickName()
									+ "\nChannel:"
									+ mUserInfo.getChannel()
									+ "\nUserToken:"
									+ mUserInfo.getUserToken()
									+ ""
									+mUserInfo.isIdVerify()
									+ ""
									+mUserInfo.getUserAge()
									+ ""
									+mUserInfo.isAdult();
							infoTextView.setText(info);

							// ━━━━━━verifyToken────────
							String originStr = "" + mUserInfo.getUserToken()
									+ "";
							       tokenUrl = "http://token.example/super/token?app_id=7108&userid="
									+ mUserInfo.getUserId() + "&token="
									+ mUserInfo.getUserToken() + "&sign="
									+ UrlCodec.md5Lower(originStr) + "&channel="
									+  mUserInfo.getChannel();
							Log.e("", "===\n" + tokenUrl + "\n");
							// ━━━━━━verifyToken────────

							// 获取是否游戏中心开启
							Log.e("是否从游戏中心开启",
									"=="
											+ WeltatraSuper.getInstance()
													.isFromGameCenter(
															MainAct.this)
											+ "\n");

							uploadRoleData(NiuSuperSDKCode.UPLAODDATA.ROLE_LOGIN);
						}
					});
				}break;

				case NiuSuperSDKCode.LOGOUTSUCCESS: {
					handler.post(new Runnable() {
						@Override
						public void run() {
						}
					});
					// These run directly in the callback rather than through handler, so they rely
					// on finishProcess being called on the main thread.
					Toast.makeText(MainAct.this, response.getString("") + " code:"+ flag, Toast.LENGTH_SHORT).show();
					infoTextView.setText(response.getString("") + " code:"+ flag);
				}break;

				case NiuSuperSDKCode.SWITCHACCOUNTSUCCESS: {
					handler.post(new Runnable() {
						@Override
						public void run() {
						}
					});
					Toast.makeText(MainAct.this, response.getString("") + " code:"+ flag, Toast.LENGTH_SHORT).show();
				}break;

				case NiuSuperSDKCode.PAYSUCCESS: {
					handler.post(new Runnable() {
						@Override
						public void run() {
						}
					});
					Toast.makeText(MainAct.this, response.getString("") + " code:"+ flag, Toast.LENGTH_SHORT).show();
				}break;

				// Init completion only updates the text view, through handler.
				case NiuSuperSDKCode.INITCOMPLETE: {
					handler.post(new Runnable() {
						@Override
						public void run() {
							infoTextView.setText(response.getString("") + " code:"+ flag);
						}
					});
				}break;

				// Each init failure posts another initWeltatraSdk call with the same listener; no
				// counter or delay limits how often this repeats while failures keep coming.
				case NiuSuperSDKCode.INITFAILED: {
					handler.post(new Runnable() {
						@Override
						public void run(){
							initWeltatraSdk();
							Toast.makeText(MainAct.this, response.getString("") + " code:"+ flag, Toast.LENGTH_SHORT).show();
						}
					});
				}break;

				case NiuSuperSDKCode.UPDATEVERSION_FORCE_DOWNING: {
					Toast.makeText(MainAct.this, response.getString("") + " code:"+ flag, Toast.LENGTH_SHORT).show();
				}break;

				case NiuSuperSDKCode.ERROR: {
					Toast.makeText(MainAct.this, response.getString("") + " code:"+ flag, Toast.LENGTH_SHORT).show();
				}break;

				// Shows whatever user info is available, with the response message in front. The
				// toast carries only the numeric code.
				case NiuSuperSDKCode.LOGINFAILED: {
					handler.post(new Runnable() {
						@Override
						public void run() {
							Log.e("loginFailed", "3");
							// 获取用户登陆信息
							NiuSuperUserInfo mUserInfo = new NiuSuperUserInfo();
							String info = ""
									+ mUserInfo.getUserId()
									+ "\nUserNickname:"
									+ mUserInfo.getNickName()
									+ "\nChannel:"
									+ mUserInfo.getChannel()
									+ "\nUserToken:"
									+ mUserInfo.getUserToken(); // userToken，为cp自己验证用户登陆合法性所需

							Toast.makeText(MainAct.this,
									"" + flag, Toast.LENGTH_SHORT).show();
							infoTextView.setText(response.getString("") + info);
							Log.e("loginFailed", "4");
						}
					});
				}break;

				case NiuSuperSDKCode.EXITAPPSUCCESS: {
					handler.post(new Runnable() {
						@Override
						public void run() {
						}
					});
					Toast.makeText(MainAct.this, response.getString("") + " code:"+ flag, Toast.LENGTH_SHORT).show();
				}break;

				// The game's own dialog from showExitDialog is shown in place of an SDK exit
				// screen.
				case NiuSuperSDKCode.EXITAPPFAILED: {
					handler.post(new Runnable() {
						@Override
						public void run() {
						}
					});
					// 保留游戏原有的退出界面
					showExitDialog();
				}break;

				case NiuSuperSDKCode.GOBACKGAME: {
					handler.post(new Runnable() {
						@Override
						public void run() {
						}
					});
					Toast.makeText(MainAct.this, response.getString("") + " code:"+ flag, Toast.LENGTH_SHORT).show();
				}break;

				case NiuSuperSDKCode.PAYFAILED: {
					handler.post(new Runnable() {
						@Override
						public void run() {
						}
					});
					// The only case that uses the info string built before the switch.
					Toast.makeText(MainAct.this, info, Toast.LENGTH_SHORT).show();
				}break;

				case NiuSuperSDKCode.SWITCHACCOUNTFAILED: {
					handler.post(new Runnable() {
						@Override
						public void run() {
						}
					});
					Toast.makeText(MainAct.this, response.getString("") + " code:"+ flag, Toast.LENGTH_SHORT).show();
				}break;
			default:
				break;
			}
		}

	};

	/**
	 * Consumes every back-key event, down and up, and forwards only the up action, so the SDK sees
	 * one back press per key press. Because true is returned, the framework's key handling does
	 * not reach onBackPressed by this path.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			if (event.getAction() == KeyEvent.ACTION_UP) {
				WeltatraSuper.getInstance().onBackPressed(MainAct.this);
			}
			return true;
		}
		return super.dispatchKeyEvent(event);
	}

	/**
	 * The outcome arrives later as EXITAPPSUCCESS or EXITAPPFAILED; the latter falls back to
	 * showExitDialog.
	 */
	public void exitGame() {
		WeltatraSuper.getInstance().doExitGame(MainAct.this);
	}

	/**
	 * Starts SDK login. The outcome arrives later in finishProcess as LOGINSUCCESS or LOGINFAILED.
	 */
	public final void loginSdk(Context context) {

        WeltatraSuper.getInstance().login(context);

	}


	/**
	 * Views are found by resource name through getIdentifier, so the layout set in onCreate must
	 * define every one of these ids before the setOnClickListener calls. The method ends by
	 * initialising the SDK, so it must run after setContentView.
	 */
	public final void bindViews() {
		initButton = (Button) findViewById(getResources().getIdentifier(
				"weltatra_demo_init_btn", "id", getPackageName()));
        loginButton = (Button) findViewById(getResources().getIdentifier(
				"weltatra_demo_login_btn", "id", getPackageName()));
		rolePostButton = (Button) findViewById(getResources().getIdentifier(
				"weltatra_demo_rolepost_btn", "id", getPackageName()));
		logoutButton = (Button) findViewById(getResources().getIdentifier(
				"weltatra_demo_logout_btn", "id", getPackageName()));
		infoTextView = (TextView) findViewById(getResources().getIdentifier(
				"weltatra_demo_info_textview", "id", getPackageName()));
		verifyButton = (Button) findViewById(getResources().getIdentifier(
				"weltatra_demo_verify_btn", "id", getPackageName()));
        verifyIdButton = (Button) findViewById(getResources().getIdentifier(
                "weltatra_demo_verifyid_btn", "id", getPackageName()));

		initButton.setOnClickListener(this);
		verifyIdButton.setOnClickListener(this);
        verifyButton.setOnClickListener(this);
		loginButton.setOnClickListener(this);
		rolePostButton.setOnClickListener(this);
		logoutButton.setOnClickListener(this);
		payButton = (Button) findViewById(getResources().getIdentifier(
				"weltatra_demo_pay_btn", "id", getPackageName()));
		payButton.setOnClickListener(this);
		exitButton = (Button) findViewById(getResources().getIdentifier(
				"weltatra_demo_exit_btn", "id", getPackageName()));
		rolePostUpButton = (Button) findViewById(getResources().getIdentifier(
				"weltatra_demo_rolepost_up_btn", "id", getPackageName()));
		rolePostCreateButton = (Button) findViewById(getResources().getIdentifier(
				"weltatra_demo_rolepost_creat_btn", "id", getPackageName()));
		rolePostExitButton = (Button) findViewById(getResources().getIdentifier(
				"weltatra_demo_rolepost_exit_btn", "id", getPackageName()));
        exitButton.setOnClickListener(this);
		rolePostUpButton.setOnClickListener(this);
		rolePostCreateButton.setOnClickListener(this);
		rolePostExitButton.setOnClickListener(this);

		verifyTokenButton = (Button) findViewById(getResources().getIdentifier(
				"weltatra_demo_verify_token", "id", getPackageName()));//━━━━━━verifyToken────
		verifyTokenButton.setOnClickListener(this);//━━━━━━verifyToken────────

		initWeltatraSdk();
	}

	/**
	 * Enables SDK debug mode, then inits with the same number the token URL sends as app_id, the
	 * orientation that onCreate also requests, and the shared listener. It is called from
	 * bindViews, from the init button, and after each INITFAILED.
	 */
	public final void initWeltatraSdk() {
		WeltatraSuper.getInstance().isDebug(true);
		WeltatraSuper.getInstance().init(MainAct.this, 7108, "",
				Constants.ORIENTATION, mNiuSuperSDKListener);
	}


	/**
	 * Builds a fixed demo order for the current user id and roleLevel and lists its fields in a
	 * dialog. Only the positive button calls pay, with the result arriving as PAYSUCCESS or
	 * PAYFAILED; dismissing the dialog sends nothing.
	 */
	public final void showPayDialog() {
		final NiuSuperPayParams payParams = new NiuSuperPayParams();
		payParams.setUserId(new NiuSuperUserInfo().getUserId());
		payParams.setGameName("");
		payParams.setRoleId("名字我想了很久");
		payParams.setRoleName("");
		payParams.setRoleLevel(roleLevel);
		payParams.setRestCoinNum(0);
		payParams.setServerId("66173");
		payParams.setServerName("");
		payParams.setCurrencyName("");
		payParams.setGoodCode("212");
		payParams.setPayAmount(1800);      //分为单位
		payParams.setGoodCount(1);
		payParams.setGoodMultiple(1);
		// The CP order number is the current Unix time in seconds, so two orders created within
		// the same second get the same number.
		payParams.setPayCPOrder(""+System.currentTimeMillis()/1000);
		payParams.setOrderDesc("");
		payParams.setPayExpandData("");

		// The amount is shown divided by 100.0 to turn cents into whole units, so 1800 appears as
		// 18.0, while pay receives the integer 1800 unchanged.
		String msg = "" + payParams.getGameName() + "" + payParams.getUserId()
				+ "" + payParams.getRoleId() + "" + payParams.getRoleName()
				+ "" + payParams.getRoleLevel() + ""
				+ payParams.getRestCoinNum() + "" + payParams.getServerId() + ""
				+ payParams.getServerName() + "" + payParams.getCurrencyName()
				+ "" + payParams.getGoodCode() + ""
				+ payParams.getPayAmount()/100.0 + ""
				+ payParams.getGoodCount() + ""
				+ payParams.getGoodMultiple() + ""
				+ payParams.getPayCPOrder() + ""
				+ payParams.getOrderDesc() + ""
				+ payParams.getPayExpandData();

		AlertDialog.Builder builder = new AlertDialog.Builder(MainAct.this);
		builder.setTitle("");
		builder.setMessage(msg);
		builder.setPositiveButton("", new DialogInterface.OnClickListener() {


			@Override
			public void onClick(DialogInterface dialog, int which) {
				WeltatraSuper.getInstance().pay(MainAct.this, payParams);
			}
		});
		builder.create().show();
	}

    /**
     * Reports role data of the given upload type. When isLogined is false it only toasts and
     * returns. Otherwise it fills a demo payload with the live user id and roleLevel, shows it,
     * and submits only when the positive button is pressed.
     */
    public final void uploadRoleData(int postType) {
		if(!WeltatraSuper.getInstance().isLogined()){
			Toast.makeText(this , "", Toast.LENGTH_SHORT).show();
			return;
		}
		final NiuSuperUpLoadData uploadData = new NiuSuperUpLoadData();
		uploadData.setUploadType(postType);
		uploadData.setCreatRole(true);
		uploadData.setUserID(new NiuSuperUserInfo().getUserId());
		uploadData.setVipLevel(3);
		uploadData.setRoleId("123456");
		uploadData.setRoleName("名字我想了很久！！！");
		uploadData.setRoleLevel(roleLevel);
		uploadData.setRoleCTime("");
		// Integer division of milliseconds by 1000 gives whole seconds: 12345678 ms becomes
		// "12345".
		uploadData.setRoleLevelMTime(""+System.currentTimeMillis()/1000);
		uploadData.setPower(150000000L);
		uploadData.setServerID("2222");
		uploadData.setServerName("");
		uploadData.setPartyName("");
		uploadData.setGuildId("122");
		uploadData.setGuildName("");
		uploadData.setGuildLevel(13);
		uploadData.setGuildLeader("");
		uploadData.setRestCoinNum(90);
		uploadData.setAttach("0");
		
		String msg = ""+uploadData.getUploadType() + ""+uploadData.getUserID()+""+uploadData.getRoleId()+""+uploadData.getRoleName()+""+uploadData.getRoleLevel()
				+ "\n角色创建时间:" +uploadData.getRoleCTime() + "\n角色等级变化时间:" + uploadData.getRoleLevelMTime()
				+ ""+uploadData.getPower()+""+uploadData.getServerID()+""+uploadData.getServerName()+""+uploadData.getPartyName()
				+ ""+uploadData.getGuildId()+""+uploadData.getGuildName()+""+uploadData.getGuildLevel()+""+uploadData.getGuildLeader()
				+ "\n";
		
		AlertDialog.Builder builder = new AlertDialog.Builder(MainAct.this);
		builder.setTitle("");
		builder.setMessage(msg);
		builder.setPositiveButton("", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				WeltatraSuper.getInstance().submitExtendData(MainAct.this, uploadData);
				// 构建了打开 token 地址的 Intent，但并未启动
				Intent intent=new Intent();
				intent.setAction("android.intent.action.VIEW");
				intent.setData(Uri.parse(tokenUrl));
			}
		});
		AlertDialog dialog = builder.create();
		// Not cancelable, so back presses and outside touches cannot dismiss it; it closes only
		// through its button, which also submits the data.
		dialog.setCancelable(false);
		dialog.show();
	}
	
	/**
	 * The framework is called first, then the SDK receives every result without any request-code
	 * filtering.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 所有回调都实现
		WeltatraSuper.getInstance().onActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * Hands back handling to the SDK in place of the default finish. The back key is already
	 * consumed in dispatchKeyEvent, so this runs only when invoked some other way.
	 */
	@Override
	public void onBackPressed() {
		WeltatraSuper.getInstance().onBackPressed(MainAct.this);
		Log.e("MainAct", "onBackPressed");
	}
	
	/**
	 * Compares the clicked id against each bound button with separate if statements, not else-if.
	 * The logout, pay, verify and verify-token branches check isLogined first, and the role-post
	 * branches rely on the same check inside uploadRoleData.
	 */
	@Override
	public void onClick(View v) {
		if(v.getId() == initButton.getId()) {
			initWeltatraSdk();
		}
		if(v.getId() == loginButton.getId()){
			loginSdk(MainAct.this);
		}
		if(v.getId() == rolePostButton.getId()) {
			uploadRoleData(NiuSuperSDKCode.UPLAODDATA.ROLE_LOGIN);
		}
		if(v.getId() == logoutButton.getId()) {
			if(WeltatraSuper.getInstance().isLogined()){
				WeltatraSuper.getInstance().logout(MainAct.this);
			}else{
				Toast.makeText(MainAct.this,"你还没有登录！",Toast.LENGTH_SHORT).show();
			}
		}
		if(v.getId() == payButton.getId()) {
			// 进行支付请先判断是否已经进行登陆
			if(WeltatraSuper.getInstance().isLogined()){
				showPayDialog();
			}else{
				Toast.makeText(MainAct.this, "", Toast.LENGTH_SHORT).show();
			}
		}
		if (v.getId() == exitButton.getId()) {
			exitGame();
		}
		if (v.getId() == rolePostUpButton.getId()) {
			// The increment happens even when the upload returns early because nobody is logged
			// in.
			uploadRoleData(NiuSuperSDKCode.UPLAODDATA.LEVEL_UP);
			roleLevel++;
		}
		if (v.getId() == rolePostCreateButton.getId()) {
			uploadRoleData(NiuSuperSDKCode.UPLAODDATA.CREATE_ROLE);
			// The reset happens after the create upload, and also when that upload was skipped.
			roleLevel = 0;
		}
		if (v.getId() == rolePostExitButton.getId()) {
			uploadRoleData(NiuSuperSDKCode.UPLAODDATA.ROLE_LOGOUT);
		}
		if (v.getId() == verifyButton.getId()) {
			// Both branches assign toast, so show always has a Toast to display. When the user is
			// verified, isAdult chooses between the adult and minor messages.
			Toast toast = null;
			if(!WeltatraSuper.getInstance().isLogined()){
				toast = Toast.makeText(MainAct.this, "你还没有登录！", Toast.LENGTH_SHORT);

			}else{
//				根据getisidverify判断实名制
				NiuSuperUserInfo mUserInfo = new NiuSuperUserInfo();
				String msg = mUserInfo.isIdVerify() ? (mUserInfo.isAdult() ? "已实名认证，且已成年" : "已实名认证，尚未成年") : "";
				toast = Toast.makeText(MainAct.this, msg, Toast.LENGTH_SHORT);
			}
			toast.show();
		}
		if(v.getId() == verifyIdButton.getId()){
			// The result comes back asynchronously: onSuccess receives the age, and onFailure
			// receives a state and a message, of which only the message is shown.
			WeltatraSuper.getInstance().authentication(new NiuSuperSDKAuthListener() {

				@Override
				public void onSuccess(int age) {
					Toast.makeText(MainAct.this, "用户已实名成功，且年龄为：" + age,
							Toast.LENGTH_SHORT).show();
				}

				@Override
				public void onFailure(int state, String msg) {
					Toast.makeText(MainAct.this, msg, Toast.LENGTH_SHORT).show();
				}

			});
		}

		// Rebuilds tokenUrl from the current user info, logs it twice, and shows it in a dialog;
		// the URL is opened only if that dialog's button is pressed.
		if(v.getId() == verifyTokenButton.getId()){//━━━━━━verifyToken────────
			if(!WeltatraSuper.getInstance().isLogined()){
				Toast.makeText(MainAct.this, "", Toast.LENGTH_SHORT).show();
				return;
			}

			NiuSuperUserInfo mUserInfo = new NiuSuperUserInfo();
			String originStr = "" + mUserInfo.getUserToken()
					+ "";

			tokenUrl = "http://token.example/super/token?app_id=7108&userid="
					+ mUserInfo.getUserId() + "&token="
					+ mUserInfo.getUserToken() + "&sign="
					+ UrlCodec.md5Lower(originStr) + "&channel="
					+  mUserInfo.getChannel();
			Log.e("", "===\n" + tokenUrl + "\n");
			AlertDialog.Builder builder = new AlertDialog.Builder(
					MainAct.this);
			builder.setTitle("");
			builder.setMessage( tokenUrl);
			Logger.logError("",tokenUrl );
			builder.setPositiveButton("",
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog,
											int which) {
							Uri uri = Uri.parse(tokenUrl);
							Intent intent = new Intent(Intent.ACTION_VIEW, uri);
							// startActivity throws ActivityNotFoundException when no installed app
							// handles ACTION_VIEW for this URI.
							startActivity(intent);
						}
					});
			builder.create().show();
		}
	}
	
	/**
	 * The SDK is notified before the framework applies the new configuration.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// 将进行横竖屏切换时的改变
		WeltatraSuper.getInstance().onConfigurationChanged(newConfig);
		super.onConfigurationChanged(newConfig);
	}
	
	/**
	 * The order matters: orientation, then layout, then bindViews, which needs the layout and also
	 * inits the SDK. Only after that does the SDK's onCreate hook run.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(Constants.ORIENTATION);
		setContentView(getResources().getIdentifier("weltatra_demo_main_act_layout", "layout", getPackageName()));
		Log.e("MainAct", "onCreate");
		bindViews();
		
		WeltatraSuper.getInstance().onCreate(this, savedInstanceState);

	}
	
	/**
	 * The framework runs first and the SDK hook last, the same order used in onPause, onRestart,
	 * onResume and onStop.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		WeltatraSuper.getInstance().onDestroy(MainAct.this);
		Log.e("MainAct", "onDestroy");
	}
	
	/**
	 * The SDK receives the new intent before the framework call.
	 */
	@Override
	public void onNewIntent(Intent intent) {
		WeltatraSuper.getInstance().onNewIntent(intent);
		super.onNewIntent(intent);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		WeltatraSuper.getInstance().onPause(MainAct.this);
		Log.e("MainAct", "onPause");
	}
	
	@Override
	public void onRestart() {
		super.onRestart();
		WeltatraSuper.getInstance().onRestart(MainAct.this);
		Log.e("MainAct", "onRestart");
	}
	
	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		WeltatraSuper.getInstance().onRestoreInstanceState(MainAct.this, savedInstanceState);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		WeltatraSuper.getInstance().onResume(MainAct.this);
		Log.e("MainAct", "onResume");
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		WeltatraSuper.getInstance().onSaveInstanceState(MainAct.this, outState);
	}
	
	/**
	 * Unlike the other forwarded hooks, the SDK's onStart runs before super.onStart.
	 */
	@Override
	public void onStart() {
		WeltatraSuper.getInstance().onStart(MainAct.this);
		super.onStart();
		Log.e("MainAct", "onStart");
	}
	
	@Override
	public void onStop() {
		super.onStop();
		WeltatraSuper.getInstance().onStop(MainAct.this);
		Log.e("MainAct", "onStop");
	}
}
