/*
 * Binds the single daily-price TextView of the appointment screen and clears it again on unbind.
 */
package cn.talrolor.cdb.modules.share;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.talrolor.cdb.R;

public class StopAppointActivity$$ViewBinder<T extends StopAppointActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // No view here has a click handler, so the unbinder only needs the target in order to null
    // tvDaily later.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.tvDaily = finder.castView(finder.findRequiredView(source, R.id.tvDaily, "field 'tvDaily'"), R.id.tvDaily, "field 'tvDaily'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends StopAppointActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Throws on a second call because the first one sets target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tvDaily = null;
    }
  }
}
