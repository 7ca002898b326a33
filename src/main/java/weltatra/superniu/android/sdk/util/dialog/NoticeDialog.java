/*
 * Shows a notice web page inside a dialog. onCreate inflates the layout, binds the title, close
 * button and WebView, then calls setupWebView, which configures the WebView and loads the notice
 * URL with a "User-Agent1" header built from CommonParams. The chrome client copies each page
 * title into the title view. Navigation is split three ways: links ending in ".apk" go to an
 * ACTION_VIEW intent, links on any of the three ApiUrls domains are reloaded with the same header,
 * and all other links load normally. The back key is ignored, so only the close button dismisses
 * the dialog and notifies the channel helper.
 */
package weltatra.superniu.android.sdk.util.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.TextView;

import app.sdk.channel.core.config.ApiUrls;
import app.sdk.AppUtil;
import app.sdk.CommonParams;
import app.sdk.CommonUtil;
import app.sdk.NetworkUtil;
import weltatra.superniu.android.sdk.util.channelhelper.ChannelHelperProvider;

import java.util.HashMap;
import java.util.Locale;

public class NoticeDialog extends Dialog {

    public ImageButton closeButton;

    public TextView titleView;

    public String url;

    public WebView webView;

    public Context context;

    /**
     * titleView is assigned in onCreate before setupWebView attaches this client, so it is already
     * bound when titles arrive.
     */
    public WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView webView, String title) {
            super.onReceivedTitle(webView, title);
            titleView.setText(title);
        }
    };

    /**
     * Only stores the context and URL; the views do not exist until onCreate runs.
     */
    public NoticeDialog(Context context, String noticeUrl) {
        super(context, AppUtil.getStyleIdByName("NiuSuperstyle_dialog"));
        this.context = context;
        this.url = noticeUrl;
    }

    private static boolean isOwnHost(String url, String domain) {
        if (url == null || domain == null || domain.isEmpty()) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        if (host == null) {
            return false;
        }
        String own = Uri.parse(domain).getHost();
        if (own == null) {
            own = domain;
            int cut = own.indexOf('/');
            if (cut >= 0) {
                own = own.substring(0, cut);
            }
            cut = own.indexOf(':');
            if (cut >= 0) {
                own = own.substring(0, cut);
            }
        }
        if (own.isEmpty()) {
            return false;
        }
        host = host.toLowerCase(Locale.ROOT);
        own = own.toLowerCase(Locale.ROOT);
        // The leading dot keeps "badexample.com" from matching "example.com".
        return host.equals(own) || host.endsWith("." + own);
    }

    /**
     * Left empty so the back key cannot close the notice.
     */
    @Override
    public void onBackPressed() {
    }

    public WebViewClient createWebViewClient() {
        return new WebViewClient() {
            public void onPageFinished(WebView webView, String url) {
            }

            public boolean shouldOverrideUrlLoading(WebView view, String url) { // load apk
                // The check looks only at the URL suffix. Returning true stops the WebView from
                // trying to render the package.
                if (url.endsWith(".apk")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    context.startActivity(intent);
                    return true;
                }

                // Own hosts are reloaded with the SDK header, others load normally
                if (isOwnHost(url, ApiUrls.getInstance().getPrimaryDomain()) || isOwnHost(url, ApiUrls.getInstance().getSecondaryDomain()) || isOwnHost(url, ApiUrls.getInstance().getTertiaryDomain())) {
                    HashMap<String, String> whiteHeaders = new HashMap<>();
                    whiteHeaders.put("User-Agent1", CommonParams.getEncryptedParams());
                    // Returning true cancels the original navigation, so the page loads once, with
                    // the header attached.
                    webView.loadUrl(url, whiteHeaders);
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        };
    }

    /**
     * Must run after onCreate has bound webView.
     */
    public void setupWebView() {
        if (CommonUtil.isNotNull(this.webView)) {
            this.webView.requestFocus();
            WebSettings settings = this.webView.getSettings();
            settings.setUseWideViewPort(true);
            settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            settings.setSupportZoom(false);
            settings.setPluginState(WebSettings.PluginState.ON);
            settings.setBuiltInZoomControls(false);
            this.webView.setWebViewClient(createWebViewClient());
            this.webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        }
        this.webView.setWebChromeClient(this.chromeClient);
        // Without a network, the dialog shows a short toast and closes without loading anything.
        if (!NetworkUtil.isNetworkAvailable(context)) {
            AppUtil.showShortToast("\u516C\u544A\u65E0\u6CD5\u663E\u793A\uFF0C\u7F51\u7EDC\u6709\u95EE\u9898");
            dismiss();
        } else {
            HashMap<String, String> extra_headers = new HashMap<>();
            extra_headers.put("User-Agent1", CommonParams.getEncryptedParams());
            this.webView.loadUrl(url, extra_headers);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(AppUtil.getLayoutIdByName("niu_super_notice_dialog"));
        this.titleView = (TextView) this.findViewById(AppUtil.getIdByName("niusuper_viewid_mTitleView_view_notice"));
        this.closeButton = (ImageButton) this.findViewById(AppUtil.getIdByName("niusuper_viewid_mCloseView_view_notice"));
        this.webView = (WebView) this.findViewById(AppUtil.getIdByName("niusuper_viewid_web_container"));
        // The dialog is dismissed before the helper is told that the notice was closed.
        this.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NoticeDialog.this.dismiss();
                ChannelHelperProvider.getHelper().onNoticeClosed();
            }
        });

        // Called last because it needs the views bound above.
        setupWebView();
    }
}
