/*
 * Wires the reservation home screen's views to the activity. bind looks up each required view by
 * id, casts it into the matching activity field, and attaches click listeners that all forward to
 * onViewClick. Every view that gets a listener is also stored on an InnerUnbinder, which bind
 * returns. Calling unbind on it later clears the activity's view fields and detaches those
 * listeners; a second call throws.
 */
package cn.talrolor.cdb.modules.reservation;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.talrolor.cdb.R;

import com.baidu.mapapi.map.TextureMapView;

public class ReservationHomeActivity$$ViewBinder<T extends ReservationHomeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be recorded on it as soon as it is
    // found. unbind later dereferences all ten of these view fields, so each must be set here.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // One local is reused for every lookup and each block overwrites it, so a view's listener and
    // unbinder field must be assigned before the next lookup.
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent from the
    // inflated layout, so a layout missing any of these ids stops binding at that point.
    view = (View) finder.findRequiredView(source, R.id.map, "field 'mMapView'");
    // castView checks the found view against the field's declared type and uses the same
    // description in its error if the cast fails.
    target.mMapView = (TextureMapView) finder.castView(view, R.id.map, "field 'mMapView'");
    view = (View) finder.findRequiredView(source, R.id.ll_address_info, "field 'll_address_info' and method 'onViewClick'");
    target.ll_address_info = (LinearLayout) finder.castView(view, R.id.ll_address_info, "field 'll_address_info'");
    // Kept so unbind can remove the listener; the activity's own field is nulled separately.
    unbinder.llAddressInfoView = view;
    // A debounced listener collapses rapid repeat clicks before handing the clicked view to
    // onViewClick, where the view id selects the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = (TextView) finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = (View) finder.findRequiredView(source, R.id.tv_desc, "field 'tv_desc'");
    target.tv_desc = (TextView) finder.castView(view, R.id.tv_desc, "field 'tv_desc'");
    view = (View) finder.findRequiredView(source, R.id.tv_city, "field 'tv_city' and method 'onViewClick'");
    target.tv_city = (TextView) finder.castView(view, R.id.tv_city, "field 'tv_city'");
    unbinder.tvCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_placeNumber, "field 'mPlaceNumTv'");
    target.mPlaceNumTv = (TextView) finder.castView(view, R.id.tv_placeNumber, "field 'mPlaceNumTv'");
    view = (View) finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'");
    target.tv_address = (TextView) finder.castView(view, R.id.tv_address, "field 'tv_address'");
    view = (View) finder.findRequiredView(source, R.id.tvReservation, "field 'tvReservation'");
    target.tvReservation = (TextView) finder.castView(view, R.id.tvReservation, "field 'tvReservation'");
    view = (View) finder.findRequiredView(source, R.id.ll_reservate, "field 'mReservationLayout' and method 'onViewClick'");
    target.mReservationLayout = (LinearLayout) finder.castView(view, R.id.ll_reservate, "field 'mReservationLayout'");
    unbinder.llReservateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // From here on, the views are bound only for clicks. No activity field receives them, so the
    // unbinder's fields are the only references that let unbind detach their listeners.
    view = (View) finder.findRequiredView(source, R.id.ll_head, "method 'onViewClick'");
    unbinder.llHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_dh, "method 'onViewClick'");
    unbinder.llDhView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_record_list, "method 'onViewClick'");
    unbinder.ivRecordListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_map_cur, "method 'onViewClick'");
    unbinder.ivMapCurView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_list, "method 'onViewClick'");
    unbinder.tvListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_search, "method 'onViewClick'");
    unbinder.llSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.llSearchHint, "method 'onViewClick'");
    unbinder.llSearchHintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The returned unbinder is the only handle for releasing every binding made above.
    return unbinder;
  }

  /**
   * This is an overridable factory, so a subclass binder can supply its own InnerUnbinder subclass
   * that does extra cleanup in unbind(T).
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the bound activity and every view that received a click listener, so the bindings can be
   * released exactly once.
   */
  protected static class InnerUnbinder<T extends ReservationHomeActivity> implements Unbinder {
    private T target;

    View llAddressInfoView;

    View tvCityView;

    View llReservateView;

    View llHeadView;

    View llDhView;

    View ivRecordListView;

    View ivMapCurView;

    View tvListView;

    View llSearchView;

    View llSearchHintView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the already-unbound flag. It is nulled after the first unbind, so a
      // second call throws here instead of touching released views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls each activity view field set by bind and detaches every listener bind attached. Views
     * with no activity field are reached only through this unbinder's own fields.
     */
    protected void unbind(T target) {
      target.mMapView = null;
      llAddressInfoView.setOnClickListener(null);
      target.ll_address_info = null;
      target.tv_name = null;
      target.tv_desc = null;
      tvCityView.setOnClickListener(null);
      target.tv_city = null;
      target.mPlaceNumTv = null;
      target.tv_address = null;
      target.tvReservation = null;
      llReservateView.setOnClickListener(null);
      target.mReservationLayout = null;
      llHeadView.setOnClickListener(null);
      llDhView.setOnClickListener(null);
      ivRecordListView.setOnClickListener(null);
      ivMapCurView.setOnClickListener(null);
      tvListView.setOnClickListener(null);
      llSearchView.setOnClickListener(null);
      llSearchHintView.setOnClickListener(null);
    }
  }
}
