/*
 * Binds the park list screen's recycler view into its activity and attaches debouncing click
 * listeners to the map, city and search-hint views, each forwarding to onViewClick. The three
 * clickable views are kept on the inner unbinder so unbind can clear the recycler field and remove
 * their listeners. Calling unbind a second time throws, because the target is nulled after the
 * first call.
 */
package cn.talrolor.cdb.modules.reservation;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.talrolor.cdb.R;

public class ReservationParkListActivity$$ViewBinder<T extends ReservationParkListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
    // Each clickable view is stored on the unbinder before the shared local is reassigned for the
    // next id, so every listener can be removed later.
    view = finder.findRequiredView(source, R.id.tv_map, "method 'onViewClick'");
    unbinder.tvMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_city, "method 'onViewClick'");
    unbinder.tvCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llSearchHint, "method 'onViewClick'");
    unbinder.llSearchHintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ReservationParkListActivity> implements Unbinder {
    private T target;

    View tvMapView;

    View tvCityView;

    View llSearchHintView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks an unbinder that has already been used, so a repeated unbind fails at
      // once instead of clearing the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.recyclerView = null;

      // These views have no fields on the activity, so the unbinder's own references are the only
      // way to reach them here.
      tvMapView.setOnClickListener(null);
      tvCityView.setOnClickListener(null);
      llSearchHintView.setOnClickListener(null);
    }
  }
}
