/*
 * Binds PanoViewActivity's panorama view into mPanoView and returns an unbinder that sets that
 * field back to null. bind finds the required view by id and casts it to PanoramaView. The
 * InnerUnbinder keeps the activity until its single allowed unbind.
 */
package cn.talrolor.cdb.modules.map;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.talrolor.cdb.R;

import com.baidu.lbsapi.panoramaview.PanoramaView;

public class PanoViewActivity$$ViewBinder<T extends cn.talrolor.cdb.modules.map.PanoViewActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.panorama, "field 'mPanoView'");
    target.mPanoView = (PanoramaView) finder.castView(view, R.id.panorama, "field 'mPanoView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends cn.talrolor.cdb.modules.map.PanoViewActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // The target is cleared after the first unbind, so calling unbind twice reaches this throw.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.mPanoView = null;
    }
  }
}
