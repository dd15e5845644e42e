/*
 * Binds the five text views of one related-word row to its holder's fields by id, and clears them
 * again in unbind. The constructor must run before a row is filled, and findRequiredViewAsType
 * fails if an id is absent or the view is not a TextView. unbind works once per binding.
 */
package ralrorix.com.driving.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ralrorix.com.driving.R;

public class DetailsLevel6Activity$Adapter$ViewHolder_ViewBinding implements Unbinder {
  private DetailsLevel6Activity.Adapter.ViewHolder target;

  @UiThread
  public DetailsLevel6Activity$Adapter$ViewHolder_ViewBinding(
      DetailsLevel6Activity.Adapter.ViewHolder target, View source) {
    this.target = target;

    target.tvBar = Utils.findRequiredViewAsType(source, R.id.tv_bar, "field 'tvBar'", TextView.class);
    target.tvPt = Utils.findRequiredViewAsType(source, R.id.tv_pt, "field 'tvPt'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'tvSubtitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailsLevel6Activity.Adapter.ViewHolder target = this.target;
    // Nulling target before clearing the fields makes a second unbind throw instead of clearing an
    // already released holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBar = null;
    target.tvPt = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.tvSubtitle = null;
  }
}
