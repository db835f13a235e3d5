/*
 * Binds the park-info screen's views and click handlers onto the activity and returns an unbinder
 * that undoes them. bind looks up each required view by id in the source, casts it into the
 * activity's fields, and attaches debouncing click listeners to the navigation row and the reserve
 * button, both of which forward to onViewClick. The inner unbinder keeps those two clickable views
 * so unbind can clear the fields and remove the listeners. It can be used once, because a second
 * call finds the target already nulled and throws.
 */
package cn.talrolor.cdb.modules.reservation;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.talrolor.cdb.R;

import com.baidu.mapapi.map.TextureMapView;

public class ReservationParkInfoActivity$$ViewBinder<T extends ReservationParkInfoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first so that each clickable view can be stored on it as soon as it
    // is wired.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    target.mMapView = finder.castView(finder.findRequiredView(source, R.id.tmv_map, "field 'mMapView'"), R.id.tmv_map, "field 'mMapView'");
    target.tv_name = finder.castView(finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'"), R.id.tv_name, "field 'tv_name'");
    target.tv_address = finder.castView(finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'"), R.id.tv_address, "field 'tv_address'");
    target.mDistanceTv = finder.castView(finder.findRequiredView(source, R.id.tvDistance, "field 'mDistanceTv'"), R.id.tvDistance, "field 'mDistanceTv'");
    target.mParkPlaceTv = finder.castView(finder.findRequiredView(source, R.id.tvParkPlace, "field 'mParkPlaceTv'"), R.id.tvParkPlace, "field 'mParkPlaceTv'");
    // One local view variable is reused for both clickable views, so each one must be stored on
    // the unbinder before the variable is reassigned, or unbind could not detach its listener.
    view = finder.findRequiredView(source, R.id.llnavigation, "method 'onViewClick'");
    unbinder.llnavigationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_reservate, "method 'onViewClick'");
    unbinder.btnReservateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * A subclass binder can override this to supply its own unbinder that extends InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ReservationParkInfoActivity> implements Unbinder {
    private T target;

    View llnavigationView;

    View btnReservateView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mMapView = null;
      target.tv_name = null;
      target.tv_address = null;
      target.mDistanceTv = null;
      target.mParkPlaceTv = null;

      // Listeners are removed through the stored views because these two views have no fields on
      // the activity.
      llnavigationView.setOnClickListener(null);
      btnReservateView.setOnClickListener(null);
    }
  }
}
