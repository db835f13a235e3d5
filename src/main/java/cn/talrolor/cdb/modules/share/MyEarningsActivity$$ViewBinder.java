/*
 * Connects MyEarningsActivity's annotated fields and its withdraw click to views found in a
 * source. bind looks up each required view, checks its type and assigns it to the target. The
 * tvCash view serves both as a field and as a debounced click source that forwards to
 * onViewClicked. The returned InnerUnbinder keeps that view so unbind can detach its listener and
 * null every bound field. Unbinding can happen only once.
 */
package cn.talrolor.cdb.modules.share;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.talrolor.cdb.R;
import cn.talrolor.cdb.widget.EmptyLayout;

public class MyEarningsActivity$$ViewBinder<T extends MyEarningsActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    target.tvToWithDraw = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvToWithDraw, "field 'tvToWithDraw'"), R.id.tvToWithDraw, "field 'tvToWithDraw'");
    target.tvTotal = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvTotal, "field 'tvTotal'"), R.id.tvTotal, "field 'tvTotal'");
    target.emptyLayout = (EmptyLayout) finder.castView((View) finder.findRequiredView(source, R.id.EmptyLayout, "field 'emptyLayout'"), R.id.EmptyLayout, "field 'emptyLayout'");
    target.recyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
    // One lookup serves both the tvCash field and the click binding; the message names both so
    // that a missing id reports each use.
    view = (View) finder.findRequiredView(source, R.id.tvCash, "field 'tvCash' and method 'onViewClicked'");
    target.tvCash = (TextView) finder.castView(view, R.id.tvCash, "field 'tvCash'");
    // Kept on the unbinder so that its listener can be removed even after the activity field is
    // nulled.
    unbinder.cashView = view;
    // Debouncing drops rapid repeat taps, so one tap starts only one withdraw request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public  void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.earningLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.earning_layout, "field 'earningLayout'"), R.id.earning_layout, "field 'earningLayout'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends MyEarningsActivity> implements Unbinder {
    private T target;

    View cashView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A null target means the bindings were already cleared; nulling it after the first call
      // makes a second call throw IllegalStateException.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * The listener is removed before tvCash is nulled; after this the views hold no listener
     * pointing back to the activity.
     */
    protected void unbind(T target) {
      target.tvToWithDraw = null;
      target.tvTotal = null;
      target.emptyLayout = null;
      target.recyclerView = null;
      cashView.setOnClickListener(null);
      target.tvCash = null;
      target.earningLayout = null;
    }
  }
}
