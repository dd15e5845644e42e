/*
 * Connects FindFragment to its inflated layout: the constructor looks up three required views by
 * ID, stores them in the fragment's fields, and routes clicks on tv_load_more to onViewClicked.
 * unbind reverses this and may run only once.
 */
package ralrorix.com.driving.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import x5web.X5WebViewLayout;

import ralrorix.com.driving.R;

public class FindFragment_ViewBinding implements Unbinder {
  private FindFragment target;

  /**
   * Kept only so unbind can detach the click listener, since the fragment has no field for this
   * view.
   */
  private View tvLoadMoreView;

  @UiThread
  public FindFragment_ViewBinding(final FindFragment target, View source) {
    this.target = target;

    View view;
    // The quoted description names the field and appears in the error if the ID is missing or the
    // view has another type.
    target.x5Web = Utils.findRequiredViewAsType(source, R.id.x5_web, "field 'x5Web'", X5WebViewLayout.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_load_more, "method 'onViewClicked'");
    tvLoadMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FindFragment target = this.target;
    // A second unbind throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.x5Web = null;
    target.llBack = null;
    target.tvTitle = null;

    tvLoadMoreView.setOnClickListener(null);
    tvLoadMoreView = null;
  }
}
