/*
 * Links BaseMapActivity's mMapView field to the baseMap view and later undoes that link. bind
 * looks up the required view under source, casts it into the field and returns an InnerUnbinder
 * that holds the activity. Its unbind clears the field once and then drops the activity reference.
 */
package cn.talrolor.cdb.modules;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.talrolor.cdb.R;

public class BaseMapActivity$$ViewBinder<T extends BaseMapActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.mMapView = finder.castView(finder.findRequiredView(source, R.id.baseMap, "field 'mMapView'"), R.id.baseMap, "field 'mMapView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends BaseMapActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call finds target already null and throws, so the activity is never
      // touched twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mMapView = null;
    }
  }
}
