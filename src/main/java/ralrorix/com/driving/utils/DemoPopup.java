/*
 * Pops up a grid of strings supplied by PopupAdapter and hands the tapped string to a caller's
 * callback. The constructor binds the grid and the adapter. setListener must then be called before
 * taps do anything; each tap marks the item in the adapter, reports its string and dismisses the
 * popup.
 */
package ralrorix.com.driving.utils;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.GridView;

import razerdp.basepopup.BasePopupWindow;

import ralrorix.com.driving.R;
import ralrorix.com.driving.adapter.PopupAdapter;

public class DemoPopup extends BasePopupWindow {
    GridView gridView;
    PopupAdapter adapter;
    public DemoPopup(FragmentActivity activity) {
        super(activity);
        bindView(activity);
    }

    private void bindView(FragmentActivity activity){
        gridView = (GridView) findViewById(R.id.gv_view);
        adapter = new PopupAdapter(activity);
        gridView.setAdapter(adapter);
    }

    /**
     * This replaces any earlier item-click listener on the grid, and onItemListener must be
     * non-null because it is called without a check.
     */
    public void setListener(final OnItemListener onItemListener){
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                adapter.setIndex(position);
                onItemListener.onItemClickListener(adapter.getStrings().get(position));
                dismiss();
            }
        });
    }

    public interface OnItemListener{
        void onItemClickListener(String str);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_window_layout);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Show and dismiss both use the base class's default scale animation, and the flag picks
        // the direction.
        return getDefaultScaleAnimation(true);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getDefaultScaleAnimation(false);
    }
}
