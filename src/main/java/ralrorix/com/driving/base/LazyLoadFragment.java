/*
 * Each onCreateView inflates the layout, binds it with ButterKnife, then calls initView, initData
 * and fetchData in that order. This means fetchData runs only after the views are ready. onRefresh
 * receives SmartRefreshLayout's pull-to-refresh layout. The binding is released in onDestroyView,
 * so a view made again is bound again.
 */
package ralrorix.com.driving.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Base of the tab pages, made when their tab is first shown: inflates the layout, binds its
 * views, then runs initView, initData and fetchData.
 */
public abstract class LazyLoadFragment extends Fragment {
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(getLayoutResourceId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        initData();
        fetchData();
        return view;
    }

    protected abstract int getLayoutResourceId();

    protected abstract void initView();

    protected abstract void initData();

    public abstract void fetchData();

    public abstract void onRefresh(RefreshLayout refreshLayout);

    public void showTT(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroyView() {
        unbinder.unbind();
        super.onDestroyView();
    }
}
