/*
 * Adds no behaviour to X5's WebView. The two constructors let it be created in code or inflated
 * from a layout with attributes.
 */
package weltatra.superniu.web;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

/**
 * The H5 game's WebView, on Tencent X5 (which falls back to the system WebView when its core is
 * not installed).
 */
public class X5WebView extends WebView {

    public X5WebView(Context context) {
        super(context);
    }

    public X5WebView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
