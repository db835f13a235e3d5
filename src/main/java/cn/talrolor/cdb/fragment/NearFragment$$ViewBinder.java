/*
 * Wires a NearFragment to its layout by resource id. bind finds each required view, casts the map,
 * pager, city label and add button into the fragment's fields, and gives eleven views a debounced
 * click listener that forwards to onViewClick. It returns an InnerUnbinder that keeps every view
 * given a listener. Its unbind clears those listeners, nulls the fragment fields and may be called
 * only once.
 */
package cn.talrolor.cdb.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.talrolor.cdb.R;

import com.baidu.mapapi.map.TextureMapView;

@SuppressWarnings("unchecked")
public class NearFragment$$ViewBinder<T extends cn.talrolor.cdb.fragment.NearFragment> implements butterknife.internal.ViewBinder<T> {
  /**
   * Creates the unbinder first, so each clickable view can be stored in it as soon as its listener
   * is attached. The description string passed with each lookup only names the field or method in
   * the error raised when that id is missing from source.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    NearFragment$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    // castView converts the found View to the field's declared type, here the TextureMapView,
    // using the id and description for the error text if the cast fails.
    target.mMapView = finder.castView((View) finder.findRequiredView(source, R.id.map, "field 'mMapView'"), R.id.map, "field 'mMapView'");
    View view;
    // imbAdd is the one view that is both stored on the fragment and clickable, so it is looked up
    // once and reused for both.
    view = (View) finder.findRequiredView(source, R.id.imbAdd, "field 'imbAdd' and method 'onViewClick'");
    target.imbAdd = finder.castView(view, R.id.imbAdd, "field 'imbAdd'");
    // Kept in the unbinder because unbind must later reach this exact view to remove its listener.
    unbinder.imbAdd = view;
    // A DebouncingOnClickListener drops a click that comes while an earlier debounced click is
    // still pending, so a quick double tap calls onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mPager = finder.castView((View) finder.findRequiredView(source, R.id.viewPager, "field 'mPager'"), R.id.viewPager, "field 'mPager'");
    target.tvCityName = finder.castView((View) finder.findRequiredView(source, R.id.tvCityName, "field 'tvCityName'"), R.id.tvCityName, "field 'tvCityName'");
    // From here on each view is bound only for clicks and never stored on the fragment, so the
    // unbinder holds the only reference to it.
    view = (View) finder.findRequiredView(source, R.id.tvRCondition, "method 'onViewClick'");
    unbinder.tvRCondition = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tvCustomer, "method 'onViewClick'");
    unbinder.tvCustomer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tvLocation, "method 'onViewClick'");
    unbinder.tvLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tvAppoint, "method 'onViewClick'");
    unbinder.tvAppoint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tvShare, "method 'onViewClick'");
    unbinder.tvShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tvFee, "method 'onViewClick'");
    unbinder.tvFee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tvFind, "method 'onViewClick'");
    unbinder.tvFind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tvAll, "method 'onViewClick'");
    unbinder.tvAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.llSearch, "method 'onViewClick'");
    unbinder.llSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iconVoice, "method 'onViewClick'");
    unbinder.iconVoice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The caller keeps this Unbinder and calls unbind when the fragment's views go away.
    return unbinder;
  }

  /**
   * Protected so a subclass binder can supply its own unbinder that clears extra bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Each View field holds a view whose click listener must be cleared on unbind.
   */
  protected static class InnerUnbinder<T extends cn.talrolor.cdb.fragment.NearFragment> implements Unbinder {
    private T target;

    View tvRCondition;

    View tvCustomer;

    View tvLocation;

    View tvAppoint;

    View tvShare;

    View tvFee;

    View tvFind;

    View tvAll;

    View llSearch;

    View iconVoice;

    View imbAdd;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Nulling target after the first call marks the bindings as cleared, so a second call throws
     * instead of touching the fragment again.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Removing listeners drops the references the anonymous listeners hold to the fragment, and
     * the fragment's bound fields are set to null.
     */
    protected void unbind(T target) {
      target.mMapView = null;
      imbAdd.setOnClickListener(null);
      target.imbAdd = null;
      target.mPager = null;
      target.tvCityName = null;
      tvRCondition.setOnClickListener(null);
      tvCustomer.setOnClickListener(null);
      tvLocation.setOnClickListener(null);
      tvAppoint.setOnClickListener(null);
      tvShare.setOnClickListener(null);
      tvFee.setOnClickListener(null);
      tvFind.setOnClickListener(null);
      tvAll.setOnClickListener(null);
      llSearch.setOnClickListener(null);
      iconVoice.setOnClickListener(null);
    }
  }
}
