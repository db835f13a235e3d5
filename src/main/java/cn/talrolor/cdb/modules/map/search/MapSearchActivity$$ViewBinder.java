/*
 * Connects MapSearchActivity's views to its fields and click handler for ButterKnife. bind looks
 * up each required view in source, casts it into the target's field, and gives it a debouncing
 * listener that forwards to onViewClicked. The views that carry listeners are kept in an
 * InnerUnbinder so that unbind can later detach those listeners and reset the fields to null.
 */
package cn.talrolor.cdb.modules.map.search;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.talrolor.cdb.R;
import cn.talrolor.cdb.widget.ClearEditView;

public class MapSearchActivity$$ViewBinder<T extends MapSearchActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description names both the field and the method, so a lookup failure message points at
    // both uses of this view.
    view = (View) finder.findRequiredView(source, R.id.tvCityName, "field 'tvCityName' and method 'onViewClicked'");
    target.tvCityName = (TextView) finder.castView(view, R.id.tvCityName, "field 'tvCityName'");
    unbinder.tvCityNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.etSearch, "field 'etSearch' and method 'onViewClicked'");
    target.etSearch = (ClearEditView) finder.castView(view, R.id.etSearch, "field 'etSearch'");
    unbinder.etSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // recyclerView only fills a field and has no listener, so the unbinder keeps no reference to
    // it.
    target.recyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
    // tvCancel has a click handler but no field, so only the unbinder stores this view.
    view = (View) finder.findRequiredView(source, R.id.tvCancel, "method 'onViewClicked'");
    unbinder.tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected factory, so a subclass binder can supply its own unbinder subclass.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends MapSearchActivity> implements Unbinder {
    private T target;

    View tvCityNameView;

    View etSearchView;

    View tvCancelView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null after the first call, so a second unbind throws rather than touching
      // cleared views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Reverses bind: listeners are removed from the stored views and the target's bound fields are
     * reset to null.
     */
    protected void unbind(T target) {
      tvCityNameView.setOnClickListener(null);
      target.tvCityName = null;
      etSearchView.setOnClickListener(null);
      target.etSearch = null;
      target.recyclerView = null;
      tvCancelView.setOnClickListener(null);
    }
  }
}
