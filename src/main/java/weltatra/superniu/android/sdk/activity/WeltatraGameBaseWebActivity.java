/*
 * Base for WebView screens. initViews finds the niusuper_web_container WebView, turns off caching
 * and zoom, and installs the subclass's client from createWebViewClient.
 */
package weltatra.superniu.android.sdk.activity;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.sdk.CommonParams;
import app.sdk.AppUtil;
import app.sdk.CommonUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * webview的基础activity
 * 
 */
public abstract class WeltatraGameBaseWebActivity extends NiuSuperBaseActivity
		implements View.OnClickListener {

	public Map<String, String> extraHeaders;
	public WebView webView;

	public abstract WebViewClient createWebViewClient();

	/**
	 * Creates the header map on first use and adds the User-Agent1 header once. Later calls reuse
	 * the value computed then instead of recomputing it.
	 */
	public Map<String, String> getHeaders() {
		if (null == extraHeaders) {
			extraHeaders = new HashMap<String, String>();
		}
		if (!extraHeaders.containsKey("User-Agent1")) {
			extraHeaders.put("User-Agent1",
					CommonParams.getEncryptedParams());
		}
		return extraHeaders;
	}

	public WebView getWebView() {
		return webView;
	}

	public void initViews() {
		webView = (WebView) findViewById(AppUtil
				.getIdByName("niusuper_web_container"));
		// If the layout has no such view, webView stays null and getWebView returns null.
		if (CommonUtil.isNotNull(webView)) {
			webView.requestFocus();
			webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
			webView.getSettings().setSupportZoom(false);
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
			webView.getSettings().setBuiltInZoomControls(false);

			webView.setWebViewClient(createWebViewClient());

			webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
		}
	}

	@Override
	public void onClick(View v) {
	}
}
