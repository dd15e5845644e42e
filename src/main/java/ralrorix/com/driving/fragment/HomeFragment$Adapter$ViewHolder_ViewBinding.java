/*
 * Fills the four view fields of a HomeFragment list-row holder from the row's layout, using
 * required lookups that fail if an ID is missing or the view has the wrong type, and clears them
 * again in unbind.
 */
package ralrorix.com.driving.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ralrorix.com.driving.R;

public class HomeFragment$Adapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeFragment.Adapter.ViewHolder target;

  @UiThread
  public HomeFragment$Adapter$ViewHolder_ViewBinding(HomeFragment.Adapter.ViewHolder target,
      View source) {
    // Kept so unbind knows which holder to clear; unbind sets it to null, which marks the binding
    // as spent.
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'tvSubtitle'", TextView.class);
    target.ivDel = Utils.findRequiredViewAsType(source, R.id.iv_del, "field 'ivDel'", ImageView.class);
    target.llLayout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'llLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment.Adapter.ViewHolder target = this.target;
    // Calling unbind a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvSubtitle = null;
    target.ivDel = null;
    target.llLayout = null;
  }
}
