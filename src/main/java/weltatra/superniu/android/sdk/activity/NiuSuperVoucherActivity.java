/*
 * Runs a web-based voucher payment page. onCreate reads the order parameters from the launching
 * intent, and initViews sets up the WebView and posts an encrypted order form to the pay URL. The
 * WebViewClient sends .apk links to other apps and decides which other URLs it consumes. The
 * JavaScript bridge's pay and close events and the order request's network replies become messages
 * on messageHandler. That handler drives order submission, signature check and the move to
 * NiuSuperVoucherResultActivity. Success, cancel and parsed result texts all end through
 * startResultActivity, which launches the result screen and finishes this page.
 */
package weltatra.superniu.android.sdk.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.sdk.core.lib.dialog.AlertHelper;
import app.sdk.channel.core.config.ApiUrls;
import app.sdk.channel.core.config.ConfigManager;
import c.a.a.a.bridge.JsBridge;
import core.sdk.common.lib.net.FormRequest;
import core.sdk.common.lib.net.BaseRequest.ResponseCallback;
import com.sdk.core.lib.net.MessageHandler;
import c.a.a.a.ui.JsAlertChromeClient;
import app.model.PayResult;
import app.sdk.AppUtil;
import app.sdk.CommonParams;
import app.sdk.CommonUtil;
import app.sdk.Logger;
import com.sdk.core.lib.util.MessageUtil;
import app.sdk.NetworkUtil;
import app.sdk.UrlCodec;

import java.util.ArrayList;
import java.util.Locale;

import weltatra.superniu.android.sdk.open.NiuSuperPayParams;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EncodingUtils;
import org.json.JSONObject;

/**
 * 
 * 类描述：点卡支付Activity
 * 
 */
public class NiuSuperVoucherActivity extends WeltatraGameBaseWebActivity {
	public static final String TAG = NiuSuperVoucherActivity.class
			.getSimpleName();
	/**
	 * Set once in loadPayParams. onCreate stops before any view setup when it is null, so the
	 * later methods read it without checks.
	 */
	public NiuSuperPayParams payParams;
	public TextView titleView;
	public ImageView leftView;
	public Button rightButton;
	/**
	 * dismissProgressDialog resets it to null, so a second dismiss does nothing.
	 */
	public ProgressDialog progressDialog = null;

	/**
	 * Dispatches on msg.what. 108 submits an order, with arg1 as the pay type and obj as the goods
	 * id. 109 finishes a verified order, 10000000 closes the page, and 1 parses a result text.
	 */
	public MessageHandler messageHandler = new MessageHandler(this,
			new MessageHandler.Callback() {

				@Override
				public void handleMessage(Message msg) {
					int what = msg.what;
					if (108 == what) {
						NiuSuperVoucherActivity.this.submitOrder(msg.arg1,
								(String) msg.obj, "", "");
					} else if (109 == what) {
						NiuSuperVoucherActivity.this
								.onOrderVerified((PayResult) msg.obj);
					} else if (10000000 == what) {
						NiuSuperVoucherActivity.this.finish();
					} else if (1 == what) {
						String strResult = (String) msg.obj;
						dismissProgressDialog();
						// Expects text shaped like resultStatus={9000};memo={...}. The start index
						// adds 14, the length of "resultStatus=" plus its opening brace, and the
						// end is the "};memo=" marker, so that example yields 9000. A missing
						// marker makes indexOf return -1 and substring throw, which lands in the
						// catch.
						try {
							// skips "resultStatus={" up to the closing brace
							String resultStatus = strResult.substring(strResult
									.indexOf("resultStatus=")
									+ 14,
									strResult.indexOf("};memo="));

							// Status 9000 is the only success. Any other status becomes a failure
							// whose message is the status, a dash and the memo.
							if (resultStatus.equals("9000")) {
								startResultActivity(1, "");

							} else {
								// Takes the text after "memo={" up to its first closing brace. For
								// memo={no funds} with status 4000, the failure message is 4000-no
								// funds.
								String memo = strResult.substring(strResult
										.indexOf("memo={")
										+ "memo={".length());
								memo = memo
										.substring(0, memo.indexOf("}"));
								startResultActivity(0,
										resultStatus + "-" + memo);
							}
						} catch (Exception e) {
							e.printStackTrace();
							// When parsing fails, the raw result text is shown in an alert
							// instead, unless it is empty.
							if (CommonUtil.isNotEmpty(strResult)) {
								AlertHelper.showAlert(
										NiuSuperVoucherActivity.this,
										"",
										strResult,
										CommonUtil.getDrawableResource(
												NiuSuperVoucherActivity.this,
												AppUtil.getContext()
														.getPackageName(),
												"niusuper_alipay_info"));
							}
						}
					}

				}
			});

	/**
	 * 判断手机是否安装了支付宝或微信客户端
	 */
	private static boolean isHostOf(String url, String domain) {
		// Reports whether the URL's host equals the given domain or is a subdomain of it. Null
		// input, an empty domain or a host that cannot be parsed all give false.
		if (url == null || domain == null || domain.length() == 0)
			return false;
		String host = Uri.parse(url).getHost();
		// The domain may be a full URL, whose host is used, or a bare name. For a bare name, the
		// path, port and leading dots are stripped below, so "host:8080/a" and ".host" both become
		// "host".
		String expected = domain.contains("://") ? Uri.parse(domain).getHost()
				: domain;
		if (host == null || expected == null)
			return false;
		int slash = expected.indexOf('/');
		if (slash >= 0)
			expected = expected.substring(0, slash);
		int colon = expected.indexOf(':');
		if (colon >= 0)
			expected = expected.substring(0, colon);
		while (expected.startsWith("."))
			expected = expected.substring(1);
		if (expected.length() == 0)
			return false;
		host = host.toLowerCase(Locale.US);
		expected = expected.toLowerCase(Locale.US);
		// The dot before the suffix lets pay.host match host while badhost does not. Both sides
		// are lowercased with Locale.US, so the match ignores case whatever the device locale.
		return host.equals(expected) || host.endsWith("." + expected);
	}

	/**
	 * getApplicationInfo throws NameNotFoundException for an unknown package, so the catch gives
	 * the not-installed answer. A null or empty package name is rejected before the lookup.
	 */
	public static boolean isAppInstalled(Context context, String packageName) {
		if (packageName == null || "".equals(packageName))
			return false;
		try {
			context.getPackageManager().getApplicationInfo(packageName,
					PackageManager.GET_UNINSTALLED_PACKAGES);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * Builds a new client on every call. Both the base initViews and this class's initViews
	 * install one, so the second replaces the first.
	 */
	@Override
	public WebViewClient createWebViewClient() {
		return new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				Logger.logDebug(TAG, "onPageFinished:" + url);
				super.onPageFinished(view, url);
				// Hides the progress indicator whenever a page load finishes.
				MessageUtil.sendWhat(messageHandler, MessageHandler.HIDE_PROGRESS);
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				Logger.logDebug(TAG, "onPageStarted:" + url);
			}

			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				Logger.logDebug(
						TAG,
						String.format(
								"onReceivedError:errorCode=%d, description=%s, failingUrl=%s",
								errorCode, description, failingUrl));
				super.onReceivedError(view, errorCode, description, failingUrl);
			}

			// Returning true tells the WebView the URL was handled here and must not be loaded by
			// it. Only the final fall-through leaves the decision to the default client.
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				Logger.logDebug(TAG, "shouldOverrideUrlLoading: " + url);

				// APK links go to whatever app handles ACTION_VIEW, so downloads leave the
				// WebView.
				if (url.endsWith(".apk")) {
					Intent intent = new Intent(Intent.ACTION_VIEW,
							Uri.parse(url));
					startActivity(intent);
					return true;
				}

				if (url.startsWith("")) {
					return true;
				}

				if (url.startsWith("")) {
					return true;
				}

				// A URL that reaches this check and belongs to one of the three configured domains
				// is loaded again with getHeaders, so the request carries the extra header.
				if (isHostOf(url, ApiUrls.getInstance().getPrimaryDomain())
						|| isHostOf(url, ApiUrls.getInstance().getSecondaryDomain())
						|| isHostOf(url, ApiUrls.getInstance().getTertiaryDomain())) {

					getWebView().loadUrl(url, getHeaders());

					return true;
				}
				
				
				// When reached, a WeChat-scheme URL opens the app through ACTION_VIEW only if its
				// package is installed; otherwise a toast is shown. The URL is consumed either
				// way, and the Alipay block below follows the same pattern.
				if (url.startsWith("weixin:")) {
					if (isAppInstalled(NiuSuperVoucherActivity.this,
							"com.tencent.mm")) {
						Intent wx_intent = new Intent(Intent.ACTION_VIEW,
								Uri.parse(url));
						NiuSuperVoucherActivity.this.startActivity(wx_intent);
					} else {
						AppUtil.showShortToast("");
					}

					return true;
				}
				
				
				 if (url.startsWith("alipays:")) {
		                if (isAppInstalled(NiuSuperVoucherActivity.this,
		                        "com.eg.android.AlipayGphone")) {
		                    Intent alipay_intent = new Intent(Intent.ACTION_VIEW,
		                            Uri.parse(url));
		                    NiuSuperVoucherActivity.this.startActivity(alipay_intent);
		                } else {
		                    AppUtil.showShortToast(("若要使用支付宝客户端进行支付\n请先下载并安装支付宝客户端"));
		                }
		 
		                return true;
                 }
		  
				
				return super.shouldOverrideUrlLoading(view, url);
			}
		};
	}

	/**
	 * Runs the base setup first so that getWebView returns the found WebView. It then replaces the
	 * client and adds the title chrome client and the JS bridge. Last, it loads the pay page, but
	 * only when a network is available.
	 */
	@Override
	public void initViews() {
		super.initViews();

		titleView = (TextView) findViewById(AppUtil
				.getIdByName("mTextView_niusuper_view_titlebar"));
		leftView = (ImageView) findViewById(AppUtil
				.getIdByName("mLeftView_niusuper_view_titlebar"));
		rightButton = (Button) findViewById(AppUtil
				.getIdByName("mRightView_niusuper_view_titlebar"));
		rightButton.setVisibility(View.GONE);

		// The back arrow counts as a user cancel. It opens the result screen with state 0, the
		// failure state there.
		leftView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startResultActivity(0, ("用户取消支付"));
			}
		});

		getWebView().getSettings().setJavaScriptEnabled(true);
		getWebView().setWebViewClient(createWebViewClient());
		getWebView().setWebChromeClient(
				new JsAlertChromeClient(NiuSuperVoucherActivity.this) {
					@Override
					public void onReceivedTitle(WebView view, String title) {
						titleView.setText(
								title);
						super.onReceivedTitle(view, title);
					}
				});

		// Bridge events are posted to messageHandler rather than handled here. onPay sends what
		// 108 with pay type 1, the only type submitOrder carries through to verification, and
		// onClose sends the finish code.
		getWebView().addJavascriptInterface(
				new JsBridge(new JsBridge.BridgeListener() {
					@Override
					public void onPay(String param) {
						Logger.logError("param_goodsid", "" + param);
						MessageUtil.sendWhatWithArg(messageHandler,
								108, 1, param);
					}

					@Override
					public void onClose() {
						MessageUtil.sendWhat(messageHandler,
								10000000);
					}
				}), "");
		getWebView().getSettings()
				.setJavaScriptCanOpenWindowsAutomatically(true);


		// Without a network only a hint is shown. The page stays open with nothing loaded.
		if (!NetworkUtil.isNetworkAvailable(this)) {
			AppUtil.showToastArgs(AppUtil
					.getStringIdByName("weltatra_hint_has_not_network"));
		} else {
			postPayRequest();
		}
	}

	/**
	 * Dismisses and forgets the dialog. Any exception from dismissing is printed and swallowed, so
	 * result handling still continues.
	 */
	public void dismissProgressDialog() {
		try {
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Passes app id, role id, area server id, user id, user token and app key to String.format and
	 * hashes the result with UrlCodec.md5Lower. Each null optional field is replaced by an empty
	 * string first. Both request builders send this digest as the md5 field.
	 */
	public final String buildParamString() {

		String signSource = String.format("",
				// appId
				ConfigManager.getInstance().getAppId(),
				// roleId
				CommonUtil.isNull(ConfigManager.getInstance().getRoleId()) ? ""
						: ConfigManager.getInstance().getRoleId(),
				// areaServerId
				CommonUtil.isNull(ConfigManager.getInstance()
						.getAreaServerId()) ? "" : ConfigManager.getInstance()
						.getAreaServerId(),
				// userId
				CommonUtil.isNull(ConfigManager.getInstance().getUserId()) ? ""
						: ConfigManager.getInstance().getUserId(),
				// userToken
				CommonUtil
						.isNull(ConfigManager.getInstance().getUserToken()) ? ""
						: ConfigManager.getInstance().getUserToken(),
				// appKey
				ConfigManager.getInstance().getAppKey());
		return UrlCodec.md5Lower(signSource);
	}

	/**
	 * Both request URLs take their timestamp from here.
	 */
	public final String getTimestamp() {
		return CommonUtil.getTimestamp();
	}

	/**
	 * Reads the serialized order data from the intent's VOUCHER_ORDER_DATA extra. payParams stays
	 * null when there is no intent.
	 */
	public final void loadPayParams() {
		if (CommonUtil.isNotNull(getIntent())) {
			payParams = (NiuSuperPayParams) (getIntent().getExtras()
					.getSerializable("VOUCHER_ORDER_DATA"));
		}
	}

	/**
	 * payState 1 shows success and 0 shows failure on the result screen. errorMes travels under
	 * APPAAME_BACKSENDMESSAGE and is appended to the failure text there. finish() removes this
	 * page from the back stack.
	 */
	public final void startResultActivity(int payState, String errorMes) {
		Intent resultIntent = new Intent(NiuSuperVoucherActivity.this,
				NiuSuperVoucherResultActivity.class);
		Bundle bundle = new Bundle();
		bundle.putInt("", payState);
		bundle.putString("APPAAME_BACKSENDMESSAGE", errorMes);
		resultIntent.putExtras(bundle);
		startActivity(resultIntent);
		finish();
	}
	
	/**
	 * Back is swallowed because super is never called. The page closes only through the title-bar
	 * arrow, the bridge close event or a result.
	 */
	@Override
    public void onBackPressed() {
	    return ;
	 }

	/**
	 * payParams must be loaded before initViews, since initViews posts the pay request from it.
	 * With no params, a toast is shown and the WebView is never set up.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(AppUtil.getLayoutIdByName("niu_super_payment_act"));
		loadPayParams();
		if (CommonUtil.isNull(payParams)) {
			AppUtil.showShortToast("");
			return;
		}
		initViews();
	}

	/**
	 * getWebView is null when onCreate returned early. The WebView is detached from its parent and
	 * its children are removed before destroy(), then the base teardown runs.
	 */
	@Override
	public void onDestroy() {
		if (getWebView() != null) {
			ViewGroup parent = (ViewGroup) getWebView().getParent();
			if (parent != null) {
				parent.removeView(getWebView());
			}
			getWebView().removeAllViews();
			getWebView().destroy();
		}
		super.onDestroy();
	}

	@Override
	public void onRestart() {
		super.onRestart();
	}

	/**
	 * Shows the loading indicator, then POSTs the order. The query string carries version 3, the
	 * timestamp, the app id and the goods code. The body fields are joined into one query-style
	 * string and encrypted with UrlCodec.encryptWithChannelKey before postUrl sends them.
	 */
	public final void postPayRequest() {
		MessageUtil.sendWhat(messageHandler, MessageHandler.SHOW_LOADING);
		String urlPath = String.format(
				"%s?v=%s&timestamp=%s&app_id=%d&goodid=%s",
				ApiUrls.getInstance().getPayUrl(),
				"3",
				getTimestamp(),
				ConfigManager.getInstance().getAppId(),
				payParams.getGoodCode());
		// Optional ConfigManager values are replaced by empty strings, because String.format would
		// print a null as the text null. payAmount is sent divided by 100, and
		// CommonParams.buildParams supplies the trailing shared parameters.
		String params = String.format(
				"gamename=%s&payamount=%s&currencycount=%s&goodmultiple=%s&goodsid=%s&app_id=%d&area_server_id=%s&role_name=%s&role_id=%s&area_server_name=%s&user_id=%s&nickname=%s&mac=%s&usertoken=%s&md5=%s&payexpanddata=%s&sdkver=%s&%s",
				// gameName
				payParams.getGameName(),
				// payAmount
				payParams.getPayAmount() / 100,
				// goodCount
				payParams.getGoodCount(),
				// goodMultiple
				payParams.getGoodMultiple(),
				// goodId
				payParams.getGoodCode(),
				// appId
				ConfigManager.getInstance().getAppId(),
				// areaServerId
				CommonUtil.isNull(ConfigManager.getInstance()
						.getAreaServerId()) ? "" : ConfigManager.getInstance()
						.getAreaServerId(),
				// roleName
				CommonUtil.isNull(ConfigManager.getInstance().getRoleName()) ? ""
						: ConfigManager.getInstance().getRoleName(),
				// roleId
				CommonUtil.isNull(ConfigManager.getInstance().getRoleId()) ? ""
						: ConfigManager.getInstance().getRoleId(),
				// areaServerName
				CommonUtil.isNull(ConfigManager.getInstance()
						.getAreaServerName()) ? "" : ConfigManager.getInstance()
						.getAreaServerName(),
				// UserId
				CommonUtil.isNull(ConfigManager.getInstance().getUserId()) ? ""
						: ConfigManager.getInstance().getUserId(),
				// nickname
				CommonUtil
						.isNull(ConfigManager.getInstance().getNickname()) ? ""
						: ConfigManager.getInstance().getNickname(),
				// macAddress
				AppUtil.getMacAddress(),
				// userToken
				CommonUtil
						.isNull(ConfigManager.getInstance().getUserToken()) ? ""
						: ConfigManager.getInstance().getUserToken(),
				// sign
				buildParamString(),
				// payexpanddata
				CommonUtil.isNull(ConfigManager.getInstance()
						.getPayExpandData()) ? "" : ConfigManager
						.getInstance().getPayExpandData(),
				// ver
				"",
				// url param
				CommonParams.buildParams());

		String postData = String.format("",
				UrlCodec.encryptWithChannelKey(params));
		getWebView().postUrl(urlPath,
				EncodingUtils.getBytes(postData, "BASE64"));
	}

	/**
	 * Rebuilds the signature that an order response must carry. App id, order id, goods fee, user
	 * id, token and app key are concatenated in that order and hashed with md5Lower. Unlike
	 * buildParamString, nulls are not replaced, so a null field adds the text null to the source.
	 */
	public final String buildSign(PayResult orderState) {
		String signSource = ConfigManager.getInstance().getAppId()
				+ orderState.getOrderId() + orderState.getGoodsFee()
				+ ConfigManager.getInstance().getUserId()
				+ ConfigManager.getInstance().getUserToken()
				+ ConfigManager.getInstance().getAppKey();
		return UrlCodec.md5Lower(signSource);
	}

	/**
	 * Posts the order form to the order URL and checks the reply. Each outcome of the reply is
	 * sent to messageHandler as a message instead of being acted on inside the callback.
	 */
	public final void submitOrder(int payType, final String goodsId,
			String cardCode, String cardPassword) {

		MessageUtil.sendWhat(messageHandler, MessageHandler.SHOW_PROGRESS);

		String path = String.format(
				"%s?timestamp=%s&app_id=%d",
				ApiUrls.getInstance().getOrderUrl(),
				// time stamp
				getTimestamp(),
				// appId
				ConfigManager.getInstance().getAppId());
		ArrayList<NameValuePair> data = new ArrayList<NameValuePair>();
		// Uses the same field set as the pay request plus cp_order_id from payParams. The whole
		// string is encrypted into a single form value.
		String params = String
				.format("payamount=%s&currencycount=%s&goodmultiple=%s&goodsid=%s&cp_order_id=%s&app_id=%d&role_id=%s&role_name=%s&area_server_id=%s&area_server_name=%s&user_id=%s&nickname=%s&mac=%s&usertoken=%s&md5=%s&payexpanddata=%s&sdkver=%s&%s",
						// goodAmount
						payParams.getPayAmount() / 100,
						// goodCount
						payParams.getGoodCount(),
						// goodMultiple
						payParams.getGoodMultiple(),
						// goodId
						payParams.getGoodCode(),
						// cpOrder
						payParams.getPayCPOrder(),
						// appId
						ConfigManager.getInstance().getAppId(),
						// roleId
						CommonUtil.isNull(ConfigManager.getInstance()
								.getRoleId()) ? "" : ConfigManager.getInstance()
								.getRoleId(),
						// roleName
						CommonUtil.isNull(ConfigManager.getInstance()
								.getRoleName()) ? "" : ConfigManager.getInstance()
								.getRoleName(),
						// areaServerId
						CommonUtil.isNull(ConfigManager.getInstance()
								.getAreaServerId()) ? "" : ConfigManager
								.getInstance().getAreaServerId(),
						// areaServerName
						CommonUtil.isNull(ConfigManager.getInstance()
								.getAreaServerName()) ? "" : ConfigManager
								.getInstance().getAreaServerName(),
						// userId
						CommonUtil.isNull(ConfigManager.getInstance()
								.getUserId()) ? "" : ConfigManager.getInstance()
								.getUserId(),
						// nickname
						CommonUtil.isNull(ConfigManager.getInstance()
								.getNickname()) ? "" : ConfigManager
								.getInstance().getNickname(),
						// macAddress
						AppUtil.getMacAddress(),
						// userToken
						CommonUtil.isNull(ConfigManager.getInstance()
								.getUserToken()) ? "" : ConfigManager
								.getInstance().getUserToken(),
						// sign
						buildParamString(),
						// payexpanddata
						CommonUtil.isNull(ConfigManager.getInstance()
								.getPayExpandData()) ? "" : ConfigManager
								.getInstance().getPayExpandData(),
						// ver

						"",
						// url params
						CommonParams.buildParams());

		Logger.logError("", params);
		data.add(new BasicNameValuePair("", UrlCodec
				.encryptWithChannelKey(params)));

		new FormRequest(path, data, CommonParams.getEncryptedParams(),
				new ResponseCallback() {
					@Override
					public void onFailure() {
						MessageUtil.sendWhat(messageHandler, MessageHandler.HIDE_PROGRESS);
						MessageUtil.sendWhatWithObj(messageHandler,
								MessageHandler.SHOW_TOAST, "");
					}

					@Override
					public void onSuccess(JSONObject data) {
						MessageUtil.sendWhat(messageHandler, MessageHandler.HIDE_PROGRESS);
						final PayResult order = new PayResult(data);
						Logger.logError("", data.toString());

						// An error code of 1 shows the server's message. Otherwise the order needs
						// a non-empty order id and a sign equal to buildSign's; if either check
						// fails, a toast is shown and nothing proceeds.
						if ("1".equals(order
								.getErrorCode())) {

							MessageUtil.sendWhatWithObj(messageHandler,
									MessageHandler.SHOW_TOAST,
									order.getMessage());

						} else {
							if (CommonUtil.isEmpty(order.getOrderId())) {
								MessageUtil.sendWhatWithObj(messageHandler,
										MessageHandler.SHOW_TOAST, "");
								return;
							} else {
								if (!order.getSign().equals(
										buildSign(order))) {

									MessageUtil
											.sendWhatWithObj(
													messageHandler,
													MessageHandler.SHOW_TOAST,
													"");
									return;
								}
								// Only pay type 1 moves on to what 109. Any other type stops here
								// after passing the checks.
								switch (payType) {
								case 1:

									MessageUtil.sendWhatWithObj(messageHandler,
											109,
											order);

									break;
								default:
									break;
								}
							}
						}
					}
				});

	}

	/**
	 * A verified order goes straight to the success screen; the order itself is not read.
	 */
	public final void onOrderVerified(final PayResult order) {
		startResultActivity(1, "");
	}
	
}
