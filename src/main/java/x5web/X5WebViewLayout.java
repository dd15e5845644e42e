/*
 * Built from XML through the two-argument constructor, it adds one X5WebView that fills its size.
 * getX5WebView returns that same instance every time.
 */
package x5web;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A layout that holds one X5WebView filling it.
 */
public class X5WebViewLayout extends FrameLayout {
    private X5WebView x5WebView;

    public X5WebViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        x5WebView = new X5WebView(context);
        addView(x5WebView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public X5WebView getX5WebView() {
        return x5WebView;
    }
}
