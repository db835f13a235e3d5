/*
 * Wires the views of ConsumeFragment's layout into its fields and click handlers, and returns an
 * Unbinder that undoes the wiring. bind looks up each required view by resource id in source,
 * casts it to the field's type and assigns it on target. Three of those views also get a click
 * listener that forwards to target.onViewClick. The returned InnerUnbinder keeps those three views
 * so it can clear their listeners later, and it can be unbound only once.
 */
package cn.talrolor.cdb.fragment.consume;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.talrolor.cdb.R;
import cn.talrolor.cdb.widget.EmptyLayout;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ConsumeFragment$$ViewBinder<T extends cn.talrolor.cdb.fragment.consume.ConsumeFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so that each view given a click listener below can be recorded
    // on it as soon as that view is found.
    ConsumeFragment$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails, using the quoted description in its message, if the layout has no
    // view with this id; castView fails the same way if the view is not of the field's type.
    view = (View) finder.findRequiredView(source, R.id.tvPayMoney, "field 'tvPayMoney'");
    target.tvPayMoney = (TextView) finder.castView(view, R.id.tvPayMoney, "field 'tvPayMoney'");
    view = (View) finder.findRequiredView(source, R.id.llEmpty, "field 'llEmpty'");
    target.llEmpty = (EmptyLayout) finder.castView(view, R.id.llEmpty, "field 'llEmpty'");
    view = (View) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = (View) finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'");
    target.mRefreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'mRefreshLayout'");
    view = (View) finder.findRequiredView(source, R.id.cbAll, "field 'cbAll'");
    target.cbAll = (CheckBox) finder.castView(view, R.id.cbAll, "field 'cbAll'");
    view = (View) finder.findRequiredView(source, R.id.cbDate, "field 'cbDate'");
    target.cbDate = (CheckBox) finder.castView(view, R.id.cbDate, "field 'cbDate'");
    // tvCarSelct is both a field and a click source, so the view is also stored on the unbinder,
    // which later clears its listener.
    view = (View) finder.findRequiredView(source, R.id.tvCarSelct, "field 'tvCarSelct' and method 'onViewClick'");
    target.tvCarSelct = (TextView) finder.castView(view, R.id.tvCarSelct, "field 'tvCarSelct'");
    unbinder.tvCarSelct = view;
    // The debouncing listener drops a click that comes too soon after a previous one and forwards
    // the rest; onViewClick tells the three click sources apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tvDate, "field 'tvDate' and method 'onViewClick'");
    target.tvDate = (TextView) finder.castView(view, R.id.tvDate, "field 'tvDate'");
    unbinder.tvDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.llGroup, "field 'llGroup'");
    target.llGroup = (LinearLayout) finder.castView(view, R.id.llGroup, "field 'llGroup'");
    // btnSure has no field on the fragment, only the click handler, so the unbinder holds the only
    // reference to this view.
    view = (View) finder.findRequiredView(source, R.id.btnSure, "method 'onViewClick'");
    unbinder.btnSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    return unbinder;
  }

  /**
   * Protected so that a subclass of this binder can supply its own InnerUnbinder.
   */
  protected ConsumeFragment$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new ConsumeFragment$$ViewBinder.InnerUnbinder<T>(target);
  }

  /**
   * Holds the target until unbind, plus the three views whose listeners it must remove.
   */
  protected static class InnerUnbinder<T extends cn.talrolor.cdb.fragment.consume.ConsumeFragment> implements Unbinder {
    private T target;

    View tvCarSelct;

    View tvDate;

    View btnSure;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call finds target already null and throws instead of clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // The fields are cleared before target is dropped, because unbind(T) still needs the
      // reference.
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tvPayMoney = null;
      target.llEmpty = null;
      target.recyclerView = null;
      target.mRefreshLayout = null;
      target.cbAll = null;
      target.cbDate = null;
      // Removing the listener lets go of the anonymous class that captures the fragment, so the
      // view no longer holds the fragment.
      tvCarSelct.setOnClickListener(null);
      target.tvCarSelct = null;
      tvDate.setOnClickListener(null);
      target.tvDate = null;
      target.llGroup = null;
      btnSure.setOnClickListener(null);
    }
  }
}
