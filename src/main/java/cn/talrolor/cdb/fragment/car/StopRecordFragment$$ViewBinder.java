/*
 * Binds the stop-record fragment's layout views onto its fields and sends clicks on three views to
 * its onViewClick method. bind finds each required view in source and casts it into the matching
 * target field. For each clickable view it also stores the raw view in an InnerUnbinder and
 * attaches a debouncing click listener. The returned unbinder clears the fields and listeners
 * once, then forgets its target, so a second unbind call throws IllegalStateException.
 */
package cn.talrolor.cdb.fragment.car;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.talrolor.cdb.R;
import cn.talrolor.cdb.widget.EmptyLayout;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class StopRecordFragment$$ViewBinder<T extends StopRecordFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so each clickable view can be stored in it as soon
    // as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.tvPayMoney = finder.castView(finder.findRequiredView(source, R.id.tvPayMoney, "field 'tvPayMoney'"), R.id.tvPayMoney, "field 'tvPayMoney'");
    target.llEmpty = finder.castView(finder.findRequiredView(source, R.id.llEmpty, "field 'llEmpty'"), R.id.llEmpty, "field 'llEmpty'");
    target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
    target.mRefreshLayout = finder.castView(finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'"), R.id.refreshLayout, "field 'mRefreshLayout'");
    View view;
    // The description string is what findRequiredView reports if the id is missing from the
    // layout.
    view = finder.findRequiredView(source, R.id.tvCarSelct, "field 'tvCarSelct' and method 'onViewClick'");
    target.tvCarSelct = finder.castView(view, R.id.tvCarSelct, "field 'tvCarSelct'");
    // The raw view is kept here so unbind can detach its listener after the fragment's own field
    // has been nulled.
    unbinder.tvCarSelct = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvDate, "field 'tvDate' and method 'onViewClick'");
    target.tvDate = finder.castView(view, R.id.tvDate, "field 'tvDate'");
    unbinder.tvDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // btnSure has no field on the fragment, so this unbinder is the only holder of the view.
    view = finder.findRequiredView(source, R.id.btnSure, "method 'onViewClick'");
    unbinder.btnSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends StopRecordFragment> implements Unbinder {
    private T target;

    View tvCarSelct;

    View tvDate;

    View btnSure;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks bindings that were already cleared, which makes unbind usable only
      // once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tvPayMoney = null;
      target.llEmpty = null;
      target.recyclerView = null;
      target.mRefreshLayout = null;
      // Listeners are removed before the fields are nulled so the detached views no longer call
      // back into the fragment.
      tvCarSelct.setOnClickListener(null);
      target.tvCarSelct = null;
      tvDate.setOnClickListener(null);
      target.tvDate = null;
      btnSure.setOnClickListener(null);
    }
  }
}
