/*
 * Binds the map view of an IndoorNavActivity into its fmMapView field and returns an unbinder that
 * clears that field again. bind looks up the required view by id and casts it to FMMapView, and
 * the InnerUnbinder holds on to the activity until unbind is called.
 */
package cn.talrolor.cdb.modules.map;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.talrolor.cdb.R;

import com.fengmap.android.map.FMMapView;

public class IndoorNavActivity$$ViewBinder<T extends cn.talrolor.cdb.modules.map.IndoorNavActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.map_view, "field 'fmMapView'");
    target.fmMapView = (FMMapView) finder.castView(view, R.id.map_view, "field 'fmMapView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends cn.talrolor.cdb.modules.map.IndoorNavActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // The target is set to null after the first unbind, so a second call lands here and throws;
      // each bind allows exactly one unbind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.fmMapView = null;
    }
  }
}
