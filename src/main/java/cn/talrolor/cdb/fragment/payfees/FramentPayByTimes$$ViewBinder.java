/*
 * Wires the views of a FramentPayByTimes fragment to its fields and routes clicks on six views to
 * its single onViewCLick handler. bind looks each view up through the Finder, casts it to the
 * field's type and stores it on the target. For each clickable view it also records the view in an
 * InnerUnbinder and attaches a debouncing listener. The returned unbinder later removes those
 * listeners and clears the target's fields. It can be used only once, because it drops its target
 * reference after the first unbind.
 */
package cn.talrolor.cdb.fragment.payfees;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.talrolor.cdb.R;
import cn.talrolor.cdb.widget.StateButton;

public class FramentPayByTimes$$ViewBinder<T extends FramentPayByTimes> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so that each clickable view can be recorded in it
    // as soon as it is found; subclasses can override createUnbinder to supply their own unbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    target.tvBalance = finder.castView(finder.findRequiredView(source, R.id.tvBalance, "field 'tvBalance'"), R.id.tvBalance, "field 'tvBalance'");
    // findRequiredView fails with the given description if the id is absent; the text names both
    // the field and the method so the error shows which binding needed the view.
    view = finder.findRequiredView(source, R.id.tvSelect, "field 'tvSelect' and method 'onViewCLick'");
    target.tvSelect = finder.castView(view, R.id.tvSelect, "field 'tvSelect'");
    // The raw view is kept in the unbinder because unbind must clear its listener even after the
    // target's field has been set to null.
    unbinder.tvSelectView = view;
    // Butter Knife's debouncing listener ignores a repeated click arriving before the earlier one
    // has been handled, then calls doClick, which forwards the view so onViewCLick can switch on
    // its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewCLick(p0);
      }
    });
    target.tvParkName = finder.castView(finder.findRequiredView(source, R.id.tvParkName, "field 'tvParkName'"), R.id.tvParkName, "field 'tvParkName'");
    target.tvExitTime = finder.castView(finder.findRequiredView(source, R.id.tvExitTime, "field 'tvExitTime'"), R.id.tvExitTime, "field 'tvExitTime'");
    target.tvFees = finder.castView(finder.findRequiredView(source, R.id.tvFees, "field 'tvFees'"), R.id.tvFees, "field 'tvFees'");
    target.tvPayAmount = finder.castView(finder.findRequiredView(source, R.id.tvPayAmount, "field 'tvPayAmount'"), R.id.tvPayAmount, "field 'tvPayAmount'");
    target.tvPayType = finder.castView(finder.findRequiredView(source, R.id.tvPayType, "field 'tvPayType'"), R.id.tvPayType, "field 'tvPayType'");
    view = finder.findRequiredView(source, R.id.llPayType, "field 'llPayType' and method 'onViewCLick'");
    target.llPayType = finder.castView(view, R.id.llPayType, "field 'llPayType'");
    unbinder.llPayTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewCLick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnPay, "field 'btnPay' and method 'onViewCLick'");
    target.btnPay = finder.castView(view, R.id.btnPay, "field 'btnPay'");
    unbinder.btnPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewCLick(p0);
      }
    });
    target.cbBalance = finder.castView(finder.findRequiredView(source, R.id.cbBalance, "field 'cbBalance'"), R.id.cbBalance, "field 'cbBalance'");
    // tvDScan, tvYScan and tvRecharge have no field on the target, only the click handler, so only
    // the unbinder keeps a reference to them.
    view = finder.findRequiredView(source, R.id.tvDScan, "method 'onViewCLick'");
    unbinder.tvDScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewCLick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvYScan, "method 'onViewCLick'");
    unbinder.tvYScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewCLick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvRecharge, "method 'onViewCLick'");
    unbinder.tvRechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewCLick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target and the six views that received click listeners; those view fields are filled
   * in by bind, not by the constructor.
   */
  protected static class InnerUnbinder<T extends FramentPayByTimes> implements Unbinder {
    private T target;

    View tvSelectView;

    View llPayTypeView;

    View btnPayView;

    View tvDScanView;

    View tvYScanView;

    View tvRechargeView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws because target was set to null by the first; the null assignment
      // comes after unbind(target) so the fields can still be cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Removes every click listener set in bind and nulls each bound field; the three views without
     * fields only lose their listeners.
     */
    protected void unbind(T target) {
      target.tvBalance = null;
      tvSelectView.setOnClickListener(null);
      target.tvSelect = null;
      target.tvParkName = null;
      target.tvExitTime = null;
      target.tvFees = null;
      target.tvPayAmount = null;
      target.tvPayType = null;
      llPayTypeView.setOnClickListener(null);
      target.llPayType = null;
      btnPayView.setOnClickListener(null);
      target.btnPay = null;
      target.cbBalance = null;
      tvDScanView.setOnClickListener(null);
      tvYScanView.setOnClickListener(null);
      tvRechargeView.setOnClickListener(null);
    }
  }
}
