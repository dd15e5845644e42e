/*
 * Depends on the ad row being stored before this screen starts. The row is read once in initView
 * and never refreshed. The web view is kept in a field so onBackPressed can check its history.
 */
package x5web;

import android.content.Context;
import android.content.Intent;
import android.view.WindowManager;
import android.widget.TextView;

import org.litepal.LitePal;

import ralrorix.com.driving.R;
import ralrorix.com.driving.base.BaseActivity;
import ralrorix.com.driving.db.ADDataSQL;

/**
 * The stored ad click URL full screen, titled with the stored ad title. Back steps through the
 * page's history before it closes.
 */
public class X5WebActivity extends BaseActivity {
    private X5WebView x5WebView;

    public static void startWebActivity(Context context) {
        context.startActivity(new Intent(context, X5WebActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_x5web;
    }

    @Override
    protected void initView() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Needs a stored row, since findFirst returns null on an empty table.
        ADDataSQL config = LitePal.findFirst(ADDataSQL.class);
        ((TextView) findViewById(R.id.tv_title)).setText(config.getTitle());
        x5WebView = ((X5WebViewLayout) findViewById(R.id.x5_web)).getX5WebView();
        x5WebView.loadUrl(config.getClickurl());
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onBackPressed() {
        // While there is history, a back press only steps back; the test checks for one goBack and
        // no finish.
        if (x5WebView.canGoBack()) {
            x5WebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void getBroadcast(Context context, Intent intent) {
    }
}
