/*
 * WebView subclass that hosts the web game page. The constructors only pass through to WebView,
 * except that the one-argument form also sets a background color and the XML form makes the view
 * clickable. Callers then run initWebViewSettings. It configures this view's own settings for
 * script-driven pages: JavaScript, file access, zoom, wide viewport and multiple windows.
 */
package weltatra.superniu.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class GameWebView extends WebView {



	public GameWebView(Context context) {
		super(context);
		super.setBackgroundColor(85621);
	}

	@SuppressLint("SetJavaScriptEnabled")
	public GameWebView(Context context, AttributeSet attrs) {
		// Only the XML-inflation constructor makes the view clickable; views created in code keep
		// WebView's default.
		super(context, attrs);
		super.setClickable(true);
	}

	public GameWebView(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	public boolean drawChild(Canvas canvas, View child,
			long drawingTime) {
		boolean drawn = super.drawChild(canvas, child, drawingTime);
		canvas.save();
		return drawn;
	}

	@SuppressWarnings("deprecation")
	public void initWebViewSettings(WebView webView, Context context) {
		WebSettings settings = getSettings();
		settings.setAllowFileAccess(true);
		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		settings.setSupportZoom(true);
		settings.setBuiltInZoomControls(true);
		settings.setUseWideViewPort(true);
		settings.setSupportMultipleWindows(true);
		settings.setGeolocationEnabled(true);
		settings.setPluginState(WebSettings.PluginState.ON_DEMAND);// 设置插件
		// Loads skip the HTTP cache and go to the network, so changed page content appears without
		// clearing stored data.
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		settings.setRenderPriority(WebSettings.RenderPriority.HIGH);// 设置渲染优先级
		settings.setLoadWithOverviewMode(true);
		settings.setDefaultTextEncodingName("UTF-8");
		settings.setJavaScriptEnabled(true);
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
	}

}
