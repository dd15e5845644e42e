/*
 * Shows a web page in an X5 web view under a fixed title with the back control hidden, loading a
 * URL taken from the first stored ad-config row, and offers a button that opens the separate web
 * activity. goBack is meant to be called by the host activity: it steps back in web history, and
 * when there is none it asks for a second press within two seconds before ending the process.
 */
package ralrorix.com.driving.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import org.litepal.LitePal;

import x5web.X5WebActivity;
import x5web.X5WebView;
import x5web.X5WebViewLayout;

import ralrorix.com.driving.R;
import ralrorix.com.driving.activity.MainActivity;
import ralrorix.com.driving.base.LazyLoadFragment;
import ralrorix.com.driving.db.ADDataSQL;

public class FindFragment extends LazyLoadFragment {
    @BindView(R.id.x5_web)
    X5WebViewLayout x5Web;
    /**
     * Set in onAttach, where the cast means the fragment must be hosted by MainActivity; any other
     * host throws ClassCastException there.
     */
    MainActivity activity;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    X5WebView x5WebView;
    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_find;
    }

    @Override
    protected void initView() {
        llBack.setVisibility(View.GONE);
        tvTitle.setText("头条");
    }

    @Override
    protected void initData() {
        ADDataSQL config = LitePal.findFirst(ADDataSQL.class);
        x5WebView = x5Web.getX5WebView();
        // The URL loads only when typeHome is neither 0 nor 1 and clickurl is non-empty; otherwise
        // the web view is left without a page.
        if(config.getTypeHome()!=0&&config.getTypeHome()!=1){
            if(!TextUtils.isEmpty(config.getClickurl())){
                x5WebView.loadUrl(config.getClickurl());
            }
        }
    }

    @Override
    public void fetchData() {

    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {

    }

    @OnClick(R.id.tv_load_more)
    public void onViewClicked() {
        X5WebActivity.startWebActivity(getActivity());
    }

    /**
     * Time in milliseconds of the last back press that showed the toast; starting at 0 makes the
     * first press always land in the toast branch.
     */
    private double firstTime=0;
    public void goBack() {
        if(x5WebView!=null){
            if(!x5WebView.canGoBack()){
                double secondTime=System.currentTimeMillis();
                // Example: toast at 10000 ms, next press at 11500 ms gives 1500, not over 2000, so
                // the process exits; a press at 13000 ms instead would toast again and restart the
                // window.
                if(secondTime-firstTime>2000){
                    Toast.makeText(getActivity(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                    firstTime=secondTime;
                }else {
                    System.exit(0);
                }
            }
            x5WebView.goBack();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        //初始化父activity
        activity = (MainActivity) context;
    }
}
