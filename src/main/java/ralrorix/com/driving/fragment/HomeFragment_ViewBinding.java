/*
 * Connects HomeFragment to its inflated layout. The constructor looks up each required view by ID,
 * stores the typed view in the matching fragment field, and gives six clickable views a debounced
 * listener that passes the clicked view to onViewClicked, which picks the action by view ID.
 * unbind clears the fields first, then removes the six listeners, and can run only once for a
 * given instance.
 */
package ralrorix.com.driving.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ralrorix.com.driving.R;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private HomeFragment target;

  /**
   * The clickable views are kept in their own fields so unbind can remove their listeners even
   * after the fragment's fields have been cleared.
   */
  private View ivSettingView;

  private View ivYiView;

  private View ivDelView;

  private View ivPlayView;

  private View tvCopyView;

  private View tvQingkongView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: found once, cast into the field, stored for unbind and given
    // its listener.
    View view;
    // The description string names the field and method and appears in the error if the ID is
    // missing; castView likewise fails when the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_setting, "field 'ivSetting' and method 'onViewClicked'");
    target.ivSetting = Utils.castView(view, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    ivSettingView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has run the post that
    // follows an accepted one, so a quick double tap fires onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_yi, "field 'ivYi' and method 'onViewClicked'");
    target.ivYi = Utils.castView(view, R.id.iv_yi, "field 'ivYi'", ImageView.class);
    ivYiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_del, "field 'ivDel' and method 'onViewClicked'");
    target.ivDel = Utils.castView(view, R.id.iv_del, "field 'ivDel'", ImageView.class);
    ivDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views used only for display are looked up and cast in one step, with no listener.
    target.tvYiwen = Utils.findRequiredViewAsType(source, R.id.tv_yiwen, "field 'tvYiwen'", TextView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.tvYingyu = Utils.findRequiredViewAsType(source, R.id.tv_yingyu, "field 'tvYingyu'", TextView.class);
    target.tvFanyi = Utils.findRequiredViewAsType(source, R.id.tv_fanyi, "field 'tvFanyi'", TextView.class);
    target.llMeiriYiju = Utils.findRequiredViewAsType(source, R.id.ll_meiri_yiju, "field 'llMeiriYiju'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'ivPlay' and method 'onViewClicked'");
    target.ivPlay = Utils.castView(view, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    ivPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
    target.llHistory = Utils.findRequiredViewAsType(source, R.id.ll_history, "field 'llHistory'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_copy, "field 'tvCopy' and method 'onViewClicked'");
    target.tvCopy = Utils.castView(view, R.id.tv_copy, "field 'tvCopy'", TextView.class);
    tvCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDuanyu = Utils.findRequiredViewAsType(source, R.id.tv_duanyu, "field 'tvDuanyu'", TextView.class);
    target.llDuanyu = Utils.findRequiredViewAsType(source, R.id.ll_duanyu, "field 'llDuanyu'", LinearLayout.class);
    target.llFanyi = Utils.findRequiredViewAsType(source, R.id.ll_fanyi, "field 'llFanyi'", LinearLayout.class);
    // tv_qingkong gets a listener but no field, since the fragment has none for it; only
    // tvQingkongView keeps the reference.
    view = Utils.findRequiredView(source, R.id.tv_qingkong, "method 'onViewClicked'");
    tvQingkongView = view;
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
    HomeFragment target = this.target;
    // Throws on a second call, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor set is cleared, so the fragment stops holding the destroyed
    // views.
    target.ivSetting = null;
    target.ivYi = null;
    target.ivDel = null;
    target.tvYiwen = null;
    target.llEmpty = null;
    target.rvList = null;
    target.tvYingyu = null;
    target.tvFanyi = null;
    target.llMeiriYiju = null;
    target.ivPlay = null;
    target.etInput = null;
    target.llHistory = null;
    target.tvCopy = null;
    target.tvDuanyu = null;
    target.llDuanyu = null;
    target.llFanyi = null;

    // Listeners are detached through the kept view references, not the fragment fields cleared
    // above.
    ivSettingView.setOnClickListener(null);
    ivSettingView = null;
    ivYiView.setOnClickListener(null);
    ivYiView = null;
    ivDelView.setOnClickListener(null);
    ivDelView = null;
    ivPlayView.setOnClickListener(null);
    ivPlayView = null;
    tvCopyView.setOnClickListener(null);
    tvCopyView = null;
    tvQingkongView.setOnClickListener(null);
    tvQingkongView = null;
  }
}
