/*
 * Wires TemporaryParkActivity's views to its fields and its click handler through ButterKnife.
 * bind looks up each id in source, casts the view into the matching target field, and for the five
 * clickable ids attaches a DebouncingOnClickListener that forwards to target.onViewCLick. Those
 * five views are kept in the InnerUnbinder that bind returns, and its unbind later clears their
 * listeners and nulls the activity's bound fields. bind needs the activity's layout already set so
 * that every required id resolves, and unbind may be called only once.
 */
package cn.talrolor.cdb.modules.car;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.talrolor.cdb.R;
import cn.talrolor.cdb.widget.StateButton;

public class TemporaryParkActivity$$ViewBinder<T extends cn.talrolor.cdb.modules.car.TemporaryParkActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws when the id is absent from source, and the description string names
    // the field and method so such a failure points at the binding that broke.
    view = finder.findRequiredView(source, R.id.btnRecharge, "field 'btnRecharge' and method 'onViewCLick'");
    target.btnRecharge = finder.castView(view, R.id.btnRecharge, "field 'btnRecharge'");
    // Kept on the unbinder so unbind can remove this listener; the activity field alone would be
    // nulled before that.
    unbinder.btnRechargeView = view;
    // DebouncingOnClickListener ignores a second click that arrives in quick succession, so a
    // double tap on the pay button reaches onViewCLick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewCLick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tvSelect, "field 'tvSelect' and method 'onViewCLick'");
    target.tvSelect = finder.castView(view, R.id.tvSelect, "field 'tvSelect'");
    unbinder.tvSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewCLick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tvParkTime, "field 'tvParkTime'");
    target.tvParkTime = finder.castView(view, R.id.tvParkTime, "field 'tvParkTime'");
    view = finder.findRequiredView(source, R.id.tvExitTime, "field 'tvExitTime'");
    target.tvExitTime = finder.castView(view, R.id.tvExitTime, "field 'tvExitTime'");
    view = finder.findRequiredView(source, R.id.tvFees, "field 'tvFees'");
    target.tvFees = finder.castView(view, R.id.tvFees, "field 'tvFees'");
    view = finder.findRequiredView(source, R.id.tvYhq, "field 'tvYHQ' and method 'onViewCLick'");
    target.tvYHQ = finder.castView(view, R.id.tvYhq, "field 'tvYHQ'");
    unbinder.tvYhqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewCLick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onViewCLick'");
    target.tvPay = finder.castView(view, R.id.tv_pay, "field 'tvPay'");
    unbinder.tvPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewCLick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tvBalance, "field 'tvBalance'");
    target.tvBalance = finder.castView(view, R.id.tvBalance, "field 'tvBalance'");
    view = finder.findRequiredView(source, R.id.imgCar, "field 'imgCar'");
    target.imgCar = finder.castView(view, R.id.imgCar, "field 'imgCar'");
    view = finder.findRequiredView(source, R.id.rg_pay_type, "field 'rgPayType'");
    target.rgPayType = finder.castView(view, R.id.rg_pay_type, "field 'rgPayType'");
    view = finder.findRequiredView(source, R.id.rb_balance, "field 'rbBalance'");
    target.rbBalance = finder.castView(view, R.id.rb_balance, "field 'rbBalance'");
    view = finder.findRequiredView(source, R.id.rb_wx, "field 'rbWX'");
    target.rbWX = finder.castView(view, R.id.rb_wx, "field 'rbWX'");
    view = finder.findRequiredView(source, R.id.ll_balance, "field 'll_balance'");
    target.ll_balance = finder.castView(view, R.id.ll_balance, "field 'll_balance'");
    // tvRecharge has no field in the activity, only a click handler, so the unbinder is the only
    // holder of this view.
    view = finder.findRequiredView(source, R.id.tvRecharge, "method 'onViewCLick'");
    unbinder.tvRechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewCLick(clicked);
      }
    });
    return unbinder;
  }

  /**
   * Factory hook: a subclass binder can override it to return an InnerUnbinder subclass that
   * clears extra bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target and the five views that got click listeners, for as long as the binding
   * lasts.
   */
  protected static class InnerUnbinder<T extends cn.talrolor.cdb.modules.car.TemporaryParkActivity> implements Unbinder {
    private T target;

    View btnRechargeView;

    View tvSelectView;

    View tvYhqView;

    View tvPayView;

    View tvRechargeView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the bound flag: it is null after the first unbind, so a second call
      // throws instead of touching views that are already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Removes each listener, which would otherwise keep the activity reachable from its views, and
     * nulls every bound field; views that had only a field are not kept here, so they need no
     * listener reset.
     */
    protected void unbind(T target) {
      btnRechargeView.setOnClickListener(null);
      target.btnRecharge = null;
      tvSelectView.setOnClickListener(null);
      target.tvSelect = null;
      target.tvParkTime = null;
      target.tvExitTime = null;
      target.tvFees = null;
      tvYhqView.setOnClickListener(null);
      target.tvYHQ = null;
      tvPayView.setOnClickListener(null);
      target.tvPay = null;
      target.tvBalance = null;
      target.imgCar = null;
      target.rgPayType = null;
      target.rbBalance = null;
      target.rbWX = null;
      target.ll_balance = null;
      tvRechargeView.setOnClickListener(null);
    }
  }
}
