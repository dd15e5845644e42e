/*
 * A settings screen whose update row asks the server through NetworkRequestUtils. It then shows a
 * toast with either the answer's message or the error text.
 */
package ralrorix.com.driving.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import ralrorix.com.driving.R;
import ralrorix.com.driving.baen.UpDataApkBen;
import ralrorix.com.driving.base.BaseActivity;
import ralrorix.com.driving.model.NetworkRequestUtils;

/**
 * Settings: one row that checks for an update and shows the answer.
 */
public class SettingActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("设置");
        findViewById(R.id.tv_update).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap builds a new NetworkRequestUtils and asks again, and nothing here stops
                // repeated taps.
                new NetworkRequestUtils().getUpDataApk(new NetworkRequestUtils.UpDataApkListener() {
                    @Override
                    public void succeed(UpDataApkBen record) {
                        // On success the server's msg text is shown as it arrived, whether or not
                        // it names a newer version.
                        showTT(record.getMsg());
                    }

                    @Override
                    public void error(String msg) {
                        // A failure shows the listener's text in the same kind of toast, so both
                        // outcomes look alike to the user.
                        showTT(msg);
                    }
                });
            }
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void getBroadcast(Context context, Intent intent) {
    }
}
