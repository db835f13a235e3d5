/*
 * Binds the fragment's layout views to its annotated fields and routes clicks on three of them to
 * onViewCLick, then returns an unbinder that undoes the binding. bind looks up each view by id in
 * the given source and casts it into the target field. For each clickable view it also keeps the
 * view in the unbinder, so that listener can be cleared later. The unbinder holds the target until
 * unbind runs once; a second call throws.
 */
package cn.talrolor.cdb.fragment.payfees;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.talrolor.cdb.R;
import cn.talrolor.cdb.widget.StateButton;

public class FramentPayByTimesNew$$ViewBinder<T extends FramentPayByTimesNew> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so that each clickable view can be recorded in it
    // as soon as it is bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent, and the message names both the field and the
    // method, so a layout mismatch points straight at the binding.
    view = finder.findRequiredView(source, R.id.btnRecharge, "field 'btnRecharge' and method 'onViewCLick'");
    target.btnRecharge = finder.castView(view, R.id.btnRecharge, "field 'btnRecharge'");
    unbinder.view2131296396 = view;
    // Clicks go through ButterKnife's debouncing listener, which drops a tap arriving right after
    // another; all three clickable views share one handler that switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewCLick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvSelect, "field 'tvSelect' and method 'onViewCLick'");
    target.tvSelect = finder.castView(view, R.id.tvSelect, "field 'tvSelect'");
    unbinder.view2131297221 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewCLick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvParkName, "field 'tvParkName'");
    target.tvParkName = finder.castView(view, R.id.tvParkName, "field 'tvParkName'");
    view = finder.findRequiredView(source, R.id.tvExitTime, "field 'tvExitTime'");
    target.tvExitTime = finder.castView(view, R.id.tvExitTime, "field 'tvExitTime'");
    view = finder.findRequiredView(source, R.id.tvFees, "field 'tvFees'");
    target.tvFees = finder.castView(view, R.id.tvFees, "field 'tvFees'");
    view = finder.findRequiredView(source, R.id.llCoupon, "field 'llCoupon' and method 'onViewCLick'");
    target.llCoupon = finder.castView(view, R.id.llCoupon, "field 'llCoupon'");
    unbinder.view2131296743 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewCLick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvYhq, "field 'tvYHQ'");
    target.tvYHQ = finder.castView(view, R.id.tvYhq, "field 'tvYHQ'");
    view = finder.findRequiredView(source, R.id.imgCar, "field 'imgCar'");
    target.imgCar = finder.castView(view, R.id.imgCar, "field 'imgCar'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and the three views that received listeners, so unbind can detach exactly
   * those listeners.
   */
  protected static class InnerUnbinder<T extends FramentPayByTimesNew> implements Unbinder {
    private T target;

    View view2131296396;

    View view2131297221;

    View view2131296743;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so this guard makes a repeated call fail instead
      // of touching views that were already released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Detaches the three click listeners and nulls every bound field, so the views stop calling
     * into the fragment and the fragment stops referencing its views.
     */
    protected void unbind(T target) {
      view2131296396.setOnClickListener(null);
      target.btnRecharge = null;
      view2131297221.setOnClickListener(null);
      target.tvSelect = null;
      target.tvParkName = null;
      target.tvExitTime = null;
      target.tvFees = null;
      view2131296743.setOnClickListener(null);
      target.llCoupon = null;
      target.tvYHQ = null;
      target.imgCar = null;
    }
  }
}
