/*
 * Binds the month-park screen's layout views into the activity's fields and sends clicks on six
 * views to its one click handler. It then returns an unbinder that undoes that work. bind looks up
 * each view by id in the source through the Finder, casts it to the field's type and assigns it.
 * For each clickable view the raw View is also stored on the unbinder, so its listener can be
 * removed later. The unbinder can run only once: it clears the fields and listeners, then drops
 * its target, so a second call throws.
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

public class MonthParkActivity$$ViewBinder<T extends MonthParkActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so that each click-bound view can be recorded on it as binding
    // proceeds.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails if the id is absent from the source, and the description string names
    // the field in that failure message.
    target.rg_pay = finder.castView(finder.findRequiredView(source, R.id.rg_pay, "field 'rg_pay'"), R.id.rg_pay, "field 'rg_pay'");
    target.rb_balance = finder.castView(finder.findRequiredView(source, R.id.rb_balance, "field 'rb_balance'"), R.id.rb_balance, "field 'rb_balance'");
    target.rb_wx = finder.castView(finder.findRequiredView(source, R.id.rb_wx, "field 'rb_wx'"), R.id.rb_wx, "field 'rb_wx'");
    target.ll_balance = finder.castView(finder.findRequiredView(source, R.id.ll_balance, "field 'll_balance'"), R.id.ll_balance, "field 'll_balance'");
    target.ll_container = finder.castView(finder.findRequiredView(source, R.id.ll_container, "field 'll_container'"), R.id.ll_container, "field 'll_container'");
    target.ll_empty = finder.castView(finder.findRequiredView(source, R.id.ll_empty, "field 'll_empty'"), R.id.ll_empty, "field 'll_empty'");
    target.tvBalance = finder.castView(finder.findRequiredView(source, R.id.tvBalance, "field 'tvBalance'"), R.id.tvBalance, "field 'tvBalance'");
    View view;
    // For click-bound views the lookup result is kept in a local, so one instance is cast into the
    // field, recorded on the unbinder and given a listener.
    view = finder.findRequiredView(source, R.id.tvCarName, "field 'tvCarName' and method 'onViewCLick'");
    target.tvCarName = finder.castView(view, R.id.tvCarName, "field 'tvCarName'");
    unbinder.carNameView = view;
    // DebouncingOnClickListener suppresses clicks that arrive in quick succession, so a rapid
    // double tap reaches onViewCLick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewCLick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvExitTime, "field 'tvExitTime' and method 'onViewCLick'");
    target.tvExitTime = finder.castView(view, R.id.tvExitTime, "field 'tvExitTime'");
    unbinder.exitTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewCLick(p0);
      }
    });
    target.tvParkPay = finder.castView(finder.findRequiredView(source, R.id.tvParkPay, "field 'tvParkPay'"), R.id.tvParkPay, "field 'tvParkPay'");
    view = finder.findRequiredView(source, R.id.tv_pay, "field 'tv_pay' and method 'onViewCLick'");
    target.tv_pay = finder.castView(view, R.id.tv_pay, "field 'tv_pay'");
    unbinder.payView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewCLick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnRecharge, "field 'btnRecharge' and method 'onViewCLick'");
    target.btnRecharge = finder.castView(view, R.id.btnRecharge, "field 'btnRecharge'");
    unbinder.btnRechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewCLick(p0);
      }
    });
    target.imgCar = finder.castView(finder.findRequiredView(source, R.id.imgCar, "field 'imgCar'"), R.id.imgCar, "field 'imgCar'");
    view = finder.findRequiredView(source, R.id.tvParkName, "field 'tvParkName' and method 'onViewCLick'");
    target.tvParkName = finder.castView(view, R.id.tvParkName, "field 'tvParkName'");
    unbinder.parkNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewCLick(p0);
      }
    });
    // tvRecharge has no field on the activity, so it is looked up only to attach the click
    // handler. For that reason the unbinder keeps the view, but unbind has no field to null for
    // it.
    view = finder.findRequiredView(source, R.id.tvRecharge, "method 'onViewCLick'");
    unbinder.rechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewCLick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Overridable factory, so a subclass can supply its own InnerUnbinder subtype before any view is
   * recorded on it.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the bound activity plus every view that got a click listener, because detaching those
   * listeners needs the views themselves.
   */
  protected static class InnerUnbinder<T extends MonthParkActivity> implements Unbinder {
    private T target;

    View carNameView;

    View exitTimeView;

    View payView;

    View btnRechargeView;

    View parkNameView;

    View rechargeView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null after the first unbind, so this guard makes a second call fail
      // instead of touching a released activity.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Each listener is removed before its field is nulled. The stored view references are the only
     * path to tvRecharge, which has no field.
     */
    protected void unbind(T target) {
      target.rg_pay = null;
      target.rb_balance = null;
      target.rb_wx = null;
      target.ll_balance = null;
      target.ll_container = null;
      target.ll_empty = null;
      target.tvBalance = null;
      carNameView.setOnClickListener(null);
      target.tvCarName = null;
      exitTimeView.setOnClickListener(null);
      target.tvExitTime = null;
      target.tvParkPay = null;
      payView.setOnClickListener(null);
      target.tv_pay = null;
      btnRechargeView.setOnClickListener(null);
      target.btnRecharge = null;
      target.imgCar = null;
      parkNameView.setOnClickListener(null);
      target.tvParkName = null;
      rechargeView.setOnClickListener(null);
    }
  }
}
