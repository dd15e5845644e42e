/*
 * Looks up the detail screen's seven views by id, stores them in the activity's fields and routes
 * taps on the play and star icons to onViewClicked. The one-argument constructor searches the
 * window's decor view, so the content layout must be set first. unbind nulls the fields, detaches
 * both click listeners and throws if it is called a second time.
 */
package ralrorix.com.driving.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ralrorix.com.driving.R;

public class DetailsLevel6Activity_ViewBinding implements Unbinder {
  private DetailsLevel6Activity target;

  /**
   * Kept so that unbind can detach the click listener after the activity's field has been cleared.
   */
  private View ivPlayView;

  private View ivStarView;

  @UiThread
  public DetailsLevel6Activity_ViewBinding(DetailsLevel6Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailsLevel6Activity_ViewBinding(final DetailsLevel6Activity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'ivPlay' and method 'onViewClicked'");
    target.ivPlay = Utils.castView(view, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    ivPlayView = view;
    // The debouncing listener passes the first of several rapid taps and drops the others until
    // the main thread has handled that one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvYinbiao = Utils.findRequiredViewAsType(source, R.id.tv_yinbiao, "field 'tvYinbiao'", TextView.class);
    target.tvZhongshi = Utils.findRequiredViewAsType(source, R.id.tv_zhongshi, "field 'tvZhongshi'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.tvYingyu = Utils.findRequiredViewAsType(source, R.id.tv_yingyu, "field 'tvYingyu'", TextView.class);
    // Both icons share onViewClicked, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.iv_star, "field 'ivStar' and method 'onViewClicked'");
    target.ivStar = Utils.castView(view, R.id.iv_star, "field 'ivStar'", ImageView.class);
    ivStarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailsLevel6Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivPlay = null;
    target.tvYinbiao = null;
    target.tvZhongshi = null;
    target.rvList = null;
    target.tvYingyu = null;
    target.ivStar = null;

    // Detaching the listeners stops them from holding the activity once the bindings are cleared.
    ivPlayView.setOnClickListener(null);
    ivPlayView = null;
    ivStarView.setOnClickListener(null);
    ivStarView = null;
  }
}
