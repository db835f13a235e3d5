/*
 * Connects the photoView field of MapShowActivity to the R.id.img view and hands back an unbinder
 * that clears it again. bind builds the unbinder through createUnbinder, which a subclass can
 * override, then looks the view up and casts it to the field's type.
 */
package cn.talrolor.cdb.modules.car;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.talrolor.cdb.R;
import cn.talrolor.cdb.widget.ScaleView;

public class MapShowActivity$$ViewBinder<T extends MapShowActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.img, "field 'photoView'");
    target.photoView = finder.castView(view, R.id.img, "field 'photoView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends MapShowActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The first unbind sets target to null, so a second call throws rather than touching the
      // activity again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.photoView = null;
    }
  }
}
