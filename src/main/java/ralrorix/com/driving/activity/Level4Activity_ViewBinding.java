/*
 * Finds the title, list and letter views of the word-list screen by id and assigns them to the
 * activity's fields. unbind clears them and throws on a second call. The one-argument form
 * searches the window's decor view, so the layout must already be set.
 */
package ralrorix.com.driving.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ralrorix.com.driving.R;

public class Level4Activity_ViewBinding implements Unbinder {
  private Level4Activity target;

  @UiThread
  public Level4Activity_ViewBinding(Level4Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Level4Activity_ViewBinding(Level4Activity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The view with this id must be a ListView, and any other type fails the lookup.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", ListView.class);
    target.tvLetter = Utils.findRequiredViewAsType(source, R.id.tv_letter, "field 'tvLetter'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Level4Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rvList = null;
    target.tvLetter = null;
  }
}
