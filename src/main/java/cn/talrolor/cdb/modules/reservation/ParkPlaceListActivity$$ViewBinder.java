/*
 * Binds the activity's description text, grid and two button fields to their views by id. It gives
 * the search and refresh buttons debounced click listeners that both call onViewClick. The
 * returned unbinder keeps its own references to those two clickable views, so it can detach their
 * listeners and null the bound fields later.
 */
package cn.talrolor.cdb.modules.reservation;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.talrolor.cdb.R;
import cn.talrolor.cdb.widget.ButtonFrameLayout;

public class ParkPlaceListActivity$$ViewBinder<T extends ParkPlaceListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    target.mPlaceDescTv = finder.castView(finder.findRequiredView(source, R.id.tvPlaceDesc, "field 'mPlaceDescTv'"), R.id.tvPlaceDesc, "field 'mPlaceDescTv'");
    target.mGridView = finder.castView(finder.findRequiredView(source, R.id.gridView, "field 'mGridView'"), R.id.gridView, "field 'mGridView'");
    // The found view is reused for the field cast, for the unbinder's reference and for the
    // listener, so the layout is searched only once per button.
    view = finder.findRequiredView(source, R.id.bflSearch, "field 'mSearchBtn' and method 'onViewClick'");
    target.mSearchBtn = finder.castView(view, R.id.bflSearch, "field 'mSearchBtn'");
    // The unbinder keeps this reference so it can still reach the view to remove its listener,
    // whatever has happened to the activity field.
    unbinder.bflSearchView = view;
    // Butter Knife's DebouncingOnClickListener drops rapid repeat clicks, so quick double taps do
    // not start duplicate list requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.bflRefresh, "field 'mRefresh' and method 'onViewClick'");
    target.mRefresh = finder.castView(view, R.id.bflRefresh, "field 'mRefresh'");
    unbinder.bflRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    return unbinder;
  }

  /**
   * This is a protected factory, so a subclass binder can return an InnerUnbinder subclass that
   * overrides unbind(T) to clear extra bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ParkPlaceListActivity> implements Unbinder {
    private T target;

    View bflSearchView;

    View bflRefreshView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding is one-shot: target is nulled afterwards, so a second call reaches this check
      // and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mPlaceDescTv = null;
      target.mGridView = null;
      // The listener is removed before the field is nulled, because the listener holds a reference
      // to the activity.
      bflSearchView.setOnClickListener(null);
      target.mSearchBtn = null;
      bflRefreshView.setOnClickListener(null);
      target.mRefresh = null;
    }
  }
}
