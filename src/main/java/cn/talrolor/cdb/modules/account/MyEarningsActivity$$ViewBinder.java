/*
 * Butter Knife binder for the earnings screen. It binds three radio buttons and two text views
 * into the activity. It routes clicks on the three buttons to the activity's onViewClick through
 * debouncing listeners. The unbinder remembers those three views so that unbind() can detach their
 * listeners as well as null every bound field. unbind() works once; a second call throws.
 */
package cn.talrolor.cdb.modules.account;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.talrolor.cdb.R;

public class MyEarningsActivity$$ViewBinder<T extends MyEarningsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The concrete InnerUnbinder type is kept here, not just Unbinder, because bind() has to fill
    // its rdAllView, rd7DaysView and rd30DaysView fields.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is missing from the source, so after bind() each of the
    // three stored views is non-null.
    view = finder.findRequiredView(source, R.id.rdAll, "field 'rdAll' and method 'onViewClick'");
    target.rdAll = finder.castView(view, R.id.rdAll, "field 'rdAll'");
    unbinder.rdAllView = view;
    // DebouncingOnClickListener is Butter Knife's listener that suppresses rapid repeated clicks
    // before forwarding to doClick; each of the three buttons gets its own instance, all calling
    // the same onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rd7Days, "field 'rd7Days' and method 'onViewClick'");
    target.rd7Days = finder.castView(view, R.id.rd7Days, "field 'rd7Days'");
    unbinder.rd7DaysView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rd30Days, "field 'rd30Days' and method 'onViewClick'");
    target.rd30Days = finder.castView(view, R.id.rd30Days, "field 'rd30Days'");
    unbinder.rd30DaysView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The two text views have no click handler, so the unbinder does not keep references to them.
    view = finder.findRequiredView(source, R.id.tvToWithDraw, "field 'tvToWithDraw'");
    target.tvToWithDraw = finder.castView(view, R.id.tvToWithDraw, "field 'tvToWithDraw'");
    view = finder.findRequiredView(source, R.id.tvTotal, "field 'tvTotal'");
    target.tvTotal = finder.castView(view, R.id.tvTotal, "field 'tvTotal'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends MyEarningsActivity> implements Unbinder {
    private T target;

    /**
     * Kept so unbind() can reach the view and remove its listener even after target.rdAll has been
     * nulled.
     */
    View rdAllView;

    View rd7DaysView;

    View rd30DaysView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Each button's listener is detached through the view kept in the unbinder, and then the
     * matching field is nulled. Afterwards no detached listener still forwards to the activity.
     */
    protected void unbind(T target) {
      rdAllView.setOnClickListener(null);
      target.rdAll = null;
      rd7DaysView.setOnClickListener(null);
      target.rd7Days = null;
      rd30DaysView.setOnClickListener(null);
      target.rd30Days = null;
      target.tvToWithDraw = null;
      target.tvTotal = null;
    }
  }
}
