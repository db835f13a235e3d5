/*
 * Binds the activity's views and click handling. bind looks up each required view by id in the
 * source and casts it into one of eleven activity fields. It sends clicks on eleven views to the
 * activity's single onViewClick method. The InnerUnbinder it returns keeps every view that got a
 * listener, so that unbind can remove those listeners and null the activity's fields. unbind works
 * only once.
 */
package cn.talrolor.cdb.modules;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.talrolor.cdb.R;

import com.baidu.mapapi.map.TextureMapView;
import com.yinglan.scrolllayout.ScrollLayout;
import com.yinglan.scrolllayout.content.ContentListView;

/**
 * The generic bound lets the same binder serve StopSuggestActivity or any subclass that keeps
 * these fields.
 */
public class StopSuggestActivity$$ViewBinder<T extends StopSuggestActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so that each view given a click listener can be recorded in it
    // as soon as that view is bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with this description if the id is absent. The text names both a
    // field and a method because llFoot is stored and also clickable.
    view = finder.findRequiredView(source, R.id.llFoot, "field 'llFoot' and method 'onViewClick'");
    target.llFoot = finder.castView(view, R.id.llFoot, "field 'llFoot'");
    // Kept so that unbind can later remove llFoot's click listener; the activity field alone would
    // be nulled first.
    unbinder.llFootView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks before it calls doClick, so
    // onViewClick does not run twice for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // These views are only stored as fields and get no listener, so the unbinder does not track
    // them; unbind just nulls the fields.
    target.mScrollLayout = finder.castView((View) finder.findRequiredView(source, R.id.scroll_down_layout, "field 'mScrollLayout'"), R.id.scroll_down_layout, "field 'mScrollLayout'");
    target.contentListView = finder.castView((View) finder.findRequiredView(source, R.id.list_view, "field 'contentListView'"), R.id.list_view, "field 'contentListView'");
    target.tvPop = finder.castView((View) finder.findRequiredView(source, R.id.tvPop, "field 'tvPop'"), R.id.tvPop, "field 'tvPop'");
    target.mMapView = finder.castView((View) finder.findRequiredView(source, R.id.map, "field 'mMapView'"), R.id.map, "field 'mMapView'");
    target.tvResult = finder.castView((View) finder.findRequiredView(source, R.id.tvResult, "field 'tvResult'"), R.id.tvResult, "field 'tvResult'");
    target.llStopLayout = finder.castView((View) finder.findRequiredView(source, R.id.llStopLayout, "field 'llStopLayout'"), R.id.llStopLayout, "field 'llStopLayout'");
    target.tvStopName = finder.castView((View) finder.findRequiredView(source, R.id.tvStopName, "field 'tvStopName'"), R.id.tvStopName, "field 'tvStopName'");
    target.tvEmptyStops = finder.castView((View) finder.findRequiredView(source, R.id.tvEmptyStops, "field 'tvEmptyStops'"), R.id.tvEmptyStops, "field 'tvEmptyStops'");
    target.tvStopDistance = finder.castView((View) finder.findRequiredView(source, R.id.tvStopDistance, "field 'tvStopDistance'"), R.id.tvStopDistance, "field 'tvStopDistance'");
    target.tvStopOration = finder.castView((View) finder.findRequiredView(source, R.id.tvStopOration, "field 'tvStopOration'"), R.id.tvStopOration, "field 'tvStopOration'");
    // From here on, the views are bound only for their clicks. They are never stored on the
    // activity, so the unbinder's reference is the only way to detach them later.
    view = finder.findRequiredView(source, R.id.tvRCondition, "method 'onViewClick'");
    unbinder.tvRConditionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvCustomer, "method 'onViewClick'");
    unbinder.tvCustomerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvLocation, "method 'onViewClick'");
    unbinder.tvLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvAppoint, "method 'onViewClick'");
    unbinder.tvAppointView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvShare, "method 'onViewClick'");
    unbinder.tvShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvFee, "method 'onViewClick'");
    unbinder.tvFeeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvFind, "method 'onViewClick'");
    unbinder.tvFindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvAll, "method 'onViewClick'");
    unbinder.tvAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llSearch, "method 'onViewClick'");
    unbinder.llSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iconVoice, "method 'onViewClick'");
    unbinder.iconVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The caller keeps this unbinder and must call unbind at most once.
    return unbinder;
  }

  /**
   * Protected hook so that a subclass binder can return its own InnerUnbinder subclass with extra
   * cleanup.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the bound activity plus every view that received a click listener, so that listeners and
   * fields can be released together.
   */
  protected static class InnerUnbinder<T extends StopSuggestActivity> implements Unbinder {
    /**
     * Nulled after the first unbind and then used as the already-unbound flag.
     */
    private T target;

    View llFootView;

    View tvRConditionView;

    View tvCustomerView;

    View tvLocationView;

    View tvAppointView;

    View tvShareView;

    View tvFeeView;

    View tvFindView;

    View tvAllView;

    View llSearchView;

    View iconVoiceView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final so that subclasses cannot skip the once-only check. A second call finds target null
     * and throws IllegalStateException instead of touching cleared views.
     */
    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Works through the views saved at bind time, not through the activity's fields, so it can
     * still reach views that were bound for clicks only.
     */
    protected void unbind(T target) {
      llFootView.setOnClickListener(null);
      target.llFoot = null;
      target.mScrollLayout = null;
      target.contentListView = null;
      target.tvPop = null;
      target.mMapView = null;
      target.tvResult = null;
      target.llStopLayout = null;
      target.tvStopName = null;
      target.tvEmptyStops = null;
      target.tvStopDistance = null;
      target.tvStopOration = null;

      tvRConditionView.setOnClickListener(null);
      tvCustomerView.setOnClickListener(null);
      tvLocationView.setOnClickListener(null);
      tvAppointView.setOnClickListener(null);
      tvShareView.setOnClickListener(null);
      tvFeeView.setOnClickListener(null);
      tvFindView.setOnClickListener(null);
      tvAllView.setOnClickListener(null);
      llSearchView.setOnClickListener(null);
      iconVoiceView.setOnClickListener(null);
    }
  }
}
