/*
 * Fixes the start-up order for every screen: layout, ButterKnife binding, the optional back
 * button, then initView and initData. Because of this order, subclasses can use bound views in
 * both methods. The binding is released in onDestroy.
 */
package ralrorix.com.driving.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import ralrorix.com.driving.R;

/**
 * Base of the screens: sets the layout, binds its views, lets a title bar's ll_back close the
 * screen, then runs initView and initData.
 */
public abstract class BaseActivity extends FragmentActivity {
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        // Layouts without ll_back get null here and are left without a back handler.
        View back = findViewById(R.id.ll_back);
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        // initView runs before initData, so loading data can rely on the views already being set
        // up.
        initView();
        initData();
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void getBroadcast(Context context, Intent intent);

    public void showTT(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        // unbinder is set in onCreate, so this step relies on onCreate having run.
        unbinder.unbind();
        super.onDestroy();
    }
}
