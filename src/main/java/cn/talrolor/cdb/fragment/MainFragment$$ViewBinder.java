/*
 * Binds the views of MainFragment's layout to its fields and routes the clickable ones to its
 * single onViewClick method, in the ButterKnife style. bind looks up each view by id, casts it,
 * stores it on the fragment, and attaches a debouncing click listener where one is needed. Every
 * view that gets a listener is also recorded in an InnerUnbinder. Later, the unbinder's unbind()
 * nulls the same fields and detaches those listeners; a second unbind() call throws.
 */
package cn.talrolor.cdb.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.talrolor.cdb.R;
import cn.talrolor.cdb.widget.CustomGridView;

import com.baidu.mapapi.map.TextureMapView;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

/**
 * The type bound ties the binder to MainFragment or a subclass, so the generated code can write
 * the fragment's package-visible fields directly.
 */
public class MainFragment$$ViewBinder<T extends cn.talrolor.cdb.fragment.MainFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so that each clickable view can be saved into it
    // as soon as it is bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each plain field follows the same two steps: findRequiredView locates the view under source,
    // and castView checks its type. The quoted description names the field in the error thrown
    // when the view is missing or of the wrong type.
    target.mBannerView = (ConvenientBanner) finder.castView((View) finder.findRequiredView(source, R.id.convenientBanner, "field 'mBannerView'"), R.id.convenientBanner, "field 'mBannerView'");
    target.mRgIndicator = (RadioGroup) finder.castView((View) finder.findRequiredView(source, R.id.rgIndicatorGroup, "field 'mRgIndicator'"), R.id.rgIndicatorGroup, "field 'mRgIndicator'");
    target.customGridView = (CustomGridView) finder.castView((View) finder.findRequiredView(source, R.id.customGridView, "field 'customGridView'"), R.id.customGridView, "field 'customGridView'");
    target.tvStopNums = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvStopNums, "field 'tvStopNums'"), R.id.tvStopNums, "field 'tvStopNums'");
    target.tvEmptyStops = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvEmptyStops, "field 'tvEmptyStops'"), R.id.tvEmptyStops, "field 'tvEmptyStops'");
    target.tvDistance = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvDistance, "field 'tvDistance'"), R.id.tvDistance, "field 'tvDistance'");
    target.tvCharge = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvCharge, "field 'tvCharge'"), R.id.tvCharge, "field 'tvCharge'");
    // Clickable views are kept in the local variable view because three things need them: the
    // field, the unbinder and the listener. The description mentions both the field and
    // onViewClick so that a lookup failure points at either binding.
    view = (View) finder.findRequiredView(source, R.id.tvLookStops, "field 'tvLookStops' and method 'onViewClick'");
    target.tvLookStops = (TextView) finder.castView(view, R.id.tvLookStops, "field 'tvLookStops'");
    unbinder.tvLookStopsView = view;
    // All listeners forward to one onViewClick, which tells the views apart by id.
    // DebouncingOnClickListener drops click bursts that arrive before the previous click has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mMapView = (TextureMapView) finder.castView((View) finder.findRequiredView(source, R.id.map, "field 'mMapView'"), R.id.map, "field 'mMapView'");
    view = (View) finder.findRequiredView(source, R.id.tvLocation, "field 'tvLocation' and method 'onViewClick'");
    target.tvLocation = (TextView) finder.castView(view, R.id.tvLocation, "field 'tvLocation'");
    unbinder.tvLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tvStopName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvStopName, "field 'tvStopName'"), R.id.tvStopName, "field 'tvStopName'");
    target.llhomeSuggest = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llhomeSuggest, "field 'llhomeSuggest'"), R.id.llhomeSuggest, "field 'llhomeSuggest'");
    // The layout id tvOration is bound to the field named tvNavigate, so the id and the field name
    // differ here by design of the annotations.
    view = (View) finder.findRequiredView(source, R.id.tvOration, "field 'tvNavigate' and method 'onViewClick'");
    target.tvNavigate = (TextView) finder.castView(view, R.id.tvOration, "field 'tvNavigate'");
    unbinder.tvOrationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tvNewsTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvNewsTitle, "field 'tvNewsTitle'"), R.id.tvNewsTitle, "field 'tvNewsTitle'");
    view = (View) finder.findRequiredView(source, R.id.imgNews, "field 'imgNews' and method 'onViewClick'");
    target.imgNews = (QMUIRadiusImageView) finder.castView(view, R.id.imgNews, "field 'imgNews'");
    unbinder.imgNewsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.llExitNotify = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llExitNotify, "field 'llExitNotify'"), R.id.llExitNotify, "field 'llExitNotify'");
    target.tvNotifyMoney = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvNotifyMoney, "field 'tvNotifyMoney'"), R.id.tvNotifyMoney, "field 'tvNotifyMoney'");
    target.tvNotifyContent = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvNotifyContent, "field 'tvNotifyContent'"), R.id.tvNotifyContent, "field 'tvNotifyContent'");
    view = (View) finder.findRequiredView(source, R.id.tvNotifyCheck, "field 'tvNotifyCheck' and method 'onViewClick'");
    target.tvNotifyCheck = (TextView) finder.castView(view, R.id.tvNotifyCheck, "field 'tvNotifyCheck'");
    unbinder.tvNotifyCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tvCityName, "field 'tvCityName' and method 'onViewClick'");
    target.tvCityName = (TextView) finder.castView(view, R.id.tvCityName, "field 'tvCityName'");
    unbinder.tvCityNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // flScan and the views after it have no field on the fragment, only a click handler. The
    // unbinder field is therefore the only reference that allows their listener to be removed.
    view = (View) finder.findRequiredView(source, R.id.flScan, "method 'onViewClick'");
    unbinder.flScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.llStopLayout, "method 'onViewClick'");
    unbinder.llStopLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iconVoice, "method 'onViewClick'");
    unbinder.iconVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.llSearch, "method 'onViewClick'");
    unbinder.llSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tvSelectAll, "method 'onViewClick'");
    unbinder.tvSelectAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The returned unbinder must be kept by the caller; it is the only way to undo these bindings.
    return unbinder;
  }

  /**
   * This is a protected factory so that a subclass binder can supply its own InnerUnbinder with
   * extra cleanup.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the bound fragment plus every view that received a click listener, so that cleanup can
   * reach them after bind has returned.
   */
  protected static class InnerUnbinder<T extends cn.talrolor.cdb.fragment.MainFragment> implements Unbinder {
    /**
     * A non-null target means the bindings are still live; unbind() sets it to null, and that null
     * is what makes a repeated call fail.
     */
    private T target;

    /**
     * The View fields in this block are written only in bind, one for each clickable id, and are
     * read in unbind(T) to detach listeners.
     */
    View tvLookStopsView;

    View tvLocationView;

    View tvOrationView;

    View imgNewsView;

    View tvNotifyCheckView;

    View tvCityNameView;

    View flScanView;

    View llStopLayoutView;

    View iconVoiceView;

    View llSearchView;

    View tvSelectAllView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call to unbind is treated as an error rather than ignored, so double cleanup
      // surfaces immediately.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // The fields are cleared through the overridable hook before target is dropped, so
      // subclasses still see the fragment.
      unbind(target);
      target = null;
    }

    /**
     * This runs in the same order as bind. Listeners are cleared through the saved views rather
     * than the fragment's fields, because several clickable views, from flScan onward, have no
     * field.
     */
    protected void unbind(T target) {
      target.mBannerView = null;
      target.mRgIndicator = null;
      target.customGridView = null;
      target.tvStopNums = null;
      target.tvEmptyStops = null;
      target.tvDistance = null;
      target.tvCharge = null;
      tvLookStopsView.setOnClickListener(null);
      target.tvLookStops = null;
      target.mMapView = null;
      tvLocationView.setOnClickListener(null);
      target.tvLocation = null;
      target.tvStopName = null;
      target.llhomeSuggest = null;
      tvOrationView.setOnClickListener(null);
      target.tvNavigate = null;
      target.tvNewsTitle = null;
      imgNewsView.setOnClickListener(null);
      target.imgNews = null;
      target.llExitNotify = null;
      target.tvNotifyMoney = null;
      target.tvNotifyContent = null;
      tvNotifyCheckView.setOnClickListener(null);
      target.tvNotifyCheck = null;
      tvCityNameView.setOnClickListener(null);
      target.tvCityName = null;
      flScanView.setOnClickListener(null);
      llStopLayoutView.setOnClickListener(null);
      iconVoiceView.setOnClickListener(null);
      llSearchView.setOnClickListener(null);
      tvSelectAllView.setOnClickListener(null);
    }
  }
}
