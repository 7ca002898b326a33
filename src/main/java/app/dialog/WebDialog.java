/*
 * Dialog that shows a title and a WebView loading the given URL, with its style, layout and view
 * IDs resolved by name. initViews configures the WebView (no cache, no zoom, wide viewport) and
 * loads the URL. The WebViewClient reveals a back image on every navigation it intercepts and
 * hands links ending in ".apk" to the system through ACTION_VIEW. The back image reloads the
 * starting URL and hides itself, and the close button dismisses.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class WebDialog extends Dialog {

    public String title;
    public String url;
    public WebView webView;
    public TextView titleText;
    public Button closeButton;
    public ImageView backButton;
    /**
     * Boxed, so it stays null until the WebViewClient intercepts a navigation and sets it to true.
     */
    public Boolean navigated;
    public Context context;

    public WebDialog(Context context, String title, String url) {
        super(context, context.getResources().getIdentifier("NiuSuperstyle_dialog", "style", context.getPackageName()));
        this.context = context;
        this.title = title;
        this.url = url;
        Log.e("url=", url);
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflate first, because initViews looks up every view inside this layout.
        setContentView(context.getResources().getIdentifier("nngame_web_dialog", "layout", context.getPackageName()));
        initViews();
    }


    public void initViews() {

        titleText = (TextView) findViewById(context.getResources().getIdentifier("niu_title", "id", context.getPackageName()));
        titleText.setText(title);
        //设置关闭按钮，返回游戏
        closeButton = (Button) findViewById(context.getResources().getIdentifier("niu_tongyi", "id", context.getPackageName()));
        //获取webView
        webView = (WebView) findViewById(context.getResources().getIdentifier("niu_web", "id", context.getPackageName()));
        backButton = (ImageView) findViewById(context.getResources().getIdentifier("niu_img_web_back", "id", context.getPackageName()));

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        webView.requestFocus();

            //设置webview对背景色
            try {
                // Color.parseColor throws IllegalArgumentException on a malformed string, which
                // the catch absorbs.
                webView.setBackgroundColor(Color.parseColor("#ffffff"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            webView.getSettings().setUseWideViewPort(true);
            // LOAD_NO_CACHE makes every load, including the reload from the back image, skip the
            // cache.
            webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            webView.getSettings().setSupportZoom(false);
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
            webView.getSettings().setBuiltInZoomControls(false);
            // The client is installed before loadUrl, so links tapped on the first page already
            // pass through it.
            webView.setWebViewClient(createWebViewClient());
            webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
            webView.setWebChromeClient(chromeClient);
            webView.loadUrl(url);

            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Returns to the starting page by reloading it rather than using WebView
                    // history, so any depth of navigation goes straight back to the start.
                    webView.loadUrl(url);
                    backButton.setVisibility(View.GONE);
                }
            });
    }

    public WebViewClient createWebViewClient() {
        return new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
            }
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                navigated = true;
                Log.i("网址","shouldOverrideUrlLoading"+webView.canGoBack());
                // Shown for any intercepted navigation, including an .apk link that is handed off
                // and never loads in the WebView.
                backButton.setVisibility(View.VISIBLE);
                // The match is case-sensitive and checks only the end of the string, so "a/b.apk"
                // is handed off but "a/b.apk?v=1" or "a/b.APK" loads in the WebView.
                if (url.endsWith(".apk")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    context.startActivity(intent);
                    return true;
                }
                // The default WebViewClient returns false here, so the WebView loads the URL
                // itself.
                return super.shouldOverrideUrlLoading(view, url);
            }
        };
    }

    /**
     * Forwards only to super, so the page title never replaces titleText.
     */
    public WebChromeClient chromeClient = new WebChromeClient() {
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }
    };
}
