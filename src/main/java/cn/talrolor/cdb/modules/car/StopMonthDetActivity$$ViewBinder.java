/*
 * Connects the detail screen's layout views to its fields and routes taps on its two buttons to
 * the screen's click handler. bind looks up each required view by id, casts it, and assigns it to
 * the matching field on the target. It also gives the two button views to the returned unbinder.
 * Calling unbind on that unbinder detaches the button listeners and nulls every field that bind
 * set, and it can only be done once.
 */
package cn.talrolor.cdb.modules.car;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.talrolor.cdb.R;
import cn.talrolor.cdb.widget.StateButton;

public class StopMonthDetActivity$$ViewBinder<T extends StopMonthDetActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so the two button views can be stored on it as they are bound;
    // unbind later needs them to detach the click listeners.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // The description string is passed so that the lookup failure message names the field;
    // findRequiredView fails instead of returning null when the id is missing from the layout.
    target.tvParkNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvParkNum, "field 'tvParkNum'"), R.id.tvParkNum, "field 'tvParkNum'");
    target.tvParkName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvParkName, "field 'tvParkName'"), R.id.tvParkName, "field 'tvParkName'");
    target.tvPlateNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvPlateNum, "field 'tvPlateNum'"), R.id.tvPlateNum, "field 'tvPlateNum'");
    target.tvEts = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvEts, "field 'tvEts'"), R.id.tvEts, "field 'tvEts'");
    target.tvEtaTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvEtaTime, "field 'tvEtaTime'"), R.id.tvEtaTime, "field 'tvEtaTime'");
    target.tvFees = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvFees, "field 'tvFees'"), R.id.tvFees, "field 'tvFees'");
    target.tvRentType = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvRentType, "field 'tvRentType'"), R.id.tvRentType, "field 'tvRentType'");
    // The raw view is kept on the unbinder as well as cast into the target field, so its listener
    // can be cleared even after the field is nulled.
    unbinder.btnLookMoreView = (View) finder.findRequiredView(source, R.id.btnLookMore, "field 'btnLookMore' and method 'onViewClick'");
    target.btnLookMore = (StateButton) finder.castView(unbinder.btnLookMoreView, R.id.btnLookMore, "field 'btnLookMore'");
    // Both buttons go through the same onViewClick, which tells them apart by view id. The
    // debouncing listener drops rapid repeat taps.
    unbinder.btnLookMoreView.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    unbinder.btnToPayView = (View) finder.findRequiredView(source, R.id.btnToPay, "field 'btnToPay' and method 'onViewClick'");
    target.btnToPay = (StateButton) finder.castView(unbinder.btnToPayView, R.id.btnToPay, "field 'btnToPay'");
    unbinder.btnToPayView.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.tvParkAddress = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvParkAddress, "field 'tvParkAddress'"), R.id.tvParkAddress, "field 'tvParkAddress'");
    target.tvPayMode = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_pay_mode, "field 'tvPayMode'"), R.id.tv_pay_mode, "field 'tvPayMode'");
    target.tvPayState = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvPayState, "field 'tvPayState'"), R.id.tvPayState, "field 'tvPayState'");
    target.tvPayTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvPayTime, "field 'tvPayTime'"), R.id.tvPayTime, "field 'tvPayTime'");
    target.tvPayType = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_pay_type, "field 'tvPayType'"), R.id.tv_pay_type, "field 'tvPayType'");
    return unbinder;
  }

  /**
   * A protected factory, so a subclass binder can return its own unbinder subclass.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the bound target until unbind runs; a null target marks that the bindings have already
   * been cleared.
   */
  protected static class InnerUnbinder<T extends StopMonthDetActivity> implements Unbinder {
    private T target;

    View btnLookMoreView;

    View btnToPayView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * This method is final, so the null check and the reset always run. A second call finds target
     * null and throws.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears every field that bind assigned. The listeners are removed before the button
     * references are dropped, so the views no longer call back into the screen.
     */
    protected void unbind(T target) {
      target.tvParkNum = null;
      target.tvParkName = null;
      target.tvPlateNum = null;
      target.tvEts = null;
      target.tvEtaTime = null;
      target.tvFees = null;
      target.tvRentType = null;
      btnLookMoreView.setOnClickListener(null);
      target.btnLookMore = null;
      btnToPayView.setOnClickListener(null);
      target.btnToPay = null;
      target.tvParkAddress = null;
      target.tvPayMode = null;
      target.tvPayState = null;
      target.tvPayTime = null;
      target.tvPayType = null;
    }
  }
}
