/*
 * A platform WebView with scripts enabled. Setting a plain WebViewClient keeps followed links
 * inside this view instead of handing them to another app.
 */
package x5web;

import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The app's web view: scripts on, links open inside it.
 */
public class X5WebView extends WebView {
    public X5WebView(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new WebViewClient());
    }
}
