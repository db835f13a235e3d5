/*
 * Connects a ReservationOrderPayActivity to its layout with ButterKnife. bind looks up eight views
 * by id and stores them in the activity's fields. It also gives four views debounced click
 * listeners that all forward to the activity's onViewClick. bind returns an InnerUnbinder that
 * keeps those four views, so unbind can later null the fields and detach the listeners. bind has
 * to run before the activity touches any bound field. unbind may run only once.
 */
package cn.talrolor.cdb.modules.reservation;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.talrolor.cdb.R;

public class ReservationOrderPayActivity$$ViewBinder<T extends cn.talrolor.cdb.modules.reservation.ReservationOrderPayActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so that each click view can be saved on it as soon as it is
    // found.
    InnerUnbinder<T> innerUnbinder = createUnbinder(target);
    // Each lookup is required: if the id is missing from the layout, binding fails at once with a
    // message that names the field.
    target.mNoticeTv = finder.castView((View) finder.findRequiredView(source, R.id.tvNotice, "field 'mNoticeTv'"), R.id.tvNotice, "field 'mNoticeTv'");
    target.mParkNameTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_parkName, "field 'mParkNameTv'"), R.id.tv_parkName, "field 'mParkNameTv'");
    target.mParkPlaceNoTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_parkPlaceNo, "field 'mParkPlaceNoTv'"), R.id.tv_parkPlaceNo, "field 'mParkPlaceNoTv'");
    target.tvCarNo = finder.castView((View) finder.findRequiredView(source, R.id.tv_carNo, "field 'tvCarNo'"), R.id.tv_carNo, "field 'tvCarNo'");
    target.tvTime = finder.castView((View) finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'"), R.id.tv_time, "field 'tvTime'");
    target.tvMoney = finder.castView((View) finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'"), R.id.tv_money, "field 'tvMoney'");
    target.tvYhq = finder.castView((View) finder.findRequiredView(source, R.id.tv_yhq, "field 'tvYhq'"), R.id.tv_yhq, "field 'tvYhq'");
    target.radioGroup = finder.castView((View) finder.findRequiredView(source, R.id.rg_pay, "field 'radioGroup'"), R.id.rg_pay, "field 'radioGroup'");
    View view;
    // The four click views reuse one local variable. Each one is stored on the unbinder before its
    // listener is set, so that unbind can later remove every listener.
    view = (View) finder.findRequiredView(source, R.id.llSelectCar, "method 'onViewClick'");
    innerUnbinder.llSelectCarView = view;
    // ButterKnife's debouncing listener ignores further clicks until the current one has been
    // handled. Rapid taps therefore reach onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.llSelectTime, "method 'onViewClick'");
    innerUnbinder.llSelectTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.llSelectyhq, "method 'onViewClick'");
    innerUnbinder.llSelectyhqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.btnSure, "method 'onViewClick'");
    innerUnbinder.btnSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    return innerUnbinder;
  }

  /**
   * Subclasses can override this to supply their own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Keeps the bound target and the four click views until unbind is called.
   */
  protected static class InnerUnbinder<T extends cn.talrolor.cdb.modules.reservation.ReservationOrderPayActivity> implements Unbinder {
    private T target;

    View llSelectCarView;

    View llSelectTimeView;

    View llSelectyhqView;

    View btnSureView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is set to null after the first unbind, so a second call throws instead of
      // clearing fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls every bound field so the activity no longer holds its views, then removes each click
     * listener.
     */
    protected void unbind(T target) {
      target.mNoticeTv = null;
      target.mParkNameTv = null;
      target.mParkPlaceNoTv = null;
      target.tvCarNo = null;
      target.tvTime = null;
      target.tvMoney = null;
      target.tvYhq = null;
      target.radioGroup = null;

      llSelectCarView.setOnClickListener(null);

      llSelectTimeView.setOnClickListener(null);

      llSelectyhqView.setOnClickListener(null);

      btnSureView.setOnClickListener(null);

    }
  }
}
