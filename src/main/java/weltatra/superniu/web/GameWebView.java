package weltatra.superniu.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * Only the one-argument constructor sets a background colour, and only the XML-inflation
 * constructor makes the view clickable.
 */
public class GameWebView extends WebView {



	public GameWebView(Context paramContext) {
		super(paramContext);
		super.setBackgroundColor(85621);
	}

	@SuppressLint("SetJavaScriptEnabled")
	public GameWebView(Context paramContext, AttributeSet paramAttributeSet) {
		super(paramContext, paramAttributeSet);
		super.setClickable(true);
	}

	public GameWebView(Context paramContext, AttributeSet paramAttributeSet,
			int paramInt) {
		super(paramContext, paramAttributeSet, paramInt);
	}

	@Override
	public boolean drawChild(Canvas paramCanvas, View paramView,
			long paramLong) {
		// The child's draw result is returned unchanged; the canvas save happens after the child
		// is drawn.
		boolean bool = super.drawChild(paramCanvas, paramView, paramLong);
		paramCanvas.save();
		return bool;
	}

	@SuppressWarnings("deprecation")
	public void initWebViewSettings(WebView paramWebView, Context paramContext) {
		// These settings go to this view's own WebSettings from getSettings().
		WebSettings localWebSettings = getSettings();
		localWebSettings.setAllowFileAccess(true);
		localWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		localWebSettings.setSupportZoom(true);
		localWebSettings.setBuiltInZoomControls(true);
		localWebSettings.setUseWideViewPort(true);
		localWebSettings.setSupportMultipleWindows(true);
		localWebSettings.setGeolocationEnabled(true);
		localWebSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);// 设置插件
		// Every load goes to the network and never reads the cache.
		localWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		localWebSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);// 设置渲染优先级
		localWebSettings.setLoadWithOverviewMode(true);
		localWebSettings.setDefaultTextEncodingName("UTF-8");
		localWebSettings.setJavaScriptEnabled(true);
		// Together with multiple-window support, scripts can ask for new windows without a user
		// gesture.
		localWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
	}

}
