/*
 * Connects ToFindCarActivity to its layout through ButterKnife. bind casts six display views and
 * the pay button into the activity's fields. It routes clicks on the pay and navigation buttons to
 * onViewClick. The returned unbinder keeps both clickable views so that unbinding can detach their
 * listeners as well as null the fields.
 */
package cn.talrolor.cdb.modules.car;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.talrolor.cdb.R;

public class ToFindCarActivity$$ViewBinder<T extends ToFindCarActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tvParkPlaceNo, "field 'mParkPlaceNoTv'");
    target.mParkPlaceNoTv = finder.castView(view, R.id.tvParkPlaceNo, "field 'mParkPlaceNoTv'");
    view = finder.findRequiredView(source, R.id.tvStartTime, "field 'tvStartTime'");
    target.tvStartTime = finder.castView(view, R.id.tvStartTime, "field 'tvStartTime'");
    view = finder.findRequiredView(source, R.id.tvTotalTime, "field 'tvTotalTime'");
    target.tvTotalTime = finder.castView(view, R.id.tvTotalTime, "field 'tvTotalTime'");
    view = finder.findRequiredView(source, R.id.tvTotalCost, "field 'mTotalCostTv'");
    target.mTotalCostTv = finder.castView(view, R.id.tvTotalCost, "field 'mTotalCostTv'");
    view = finder.findRequiredView(source, R.id.tvAddress, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tvAddress, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.imgCardLogo, "field 'imgCar'");
    target.imgCar = finder.castView(view, R.id.imgCardLogo, "field 'imgCar'");
    // The pay button is both a field and a click target. Its view is cast into btnPay and also
    // stored in the unbinder for removing the listener later.
    view = finder.findRequiredView(source, R.id.tvPay, "field 'btnPay' and method 'onViewClick'");
    target.btnPay = finder.castView(view, R.id.tvPay, "field 'btnPay'");
    unbinder.tvPayView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so one tap calls onViewClick only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The navigation button has no field in the activity. Only its listener is bound, and
    // btnNavView in the unbinder is the one reference used to detach it.
    view = finder.findRequiredView(source, R.id.btnNav, "method 'onViewClick'");
    unbinder.btnNavView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ToFindCarActivity> implements Unbinder {
    private T target;

    View tvPayView;

    View btnNavView;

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
     * Listeners are removed through the views stored at bind time rather than through target
     * fields. btnNav has no field, so it can only be reached through btnNavView.
     */
    protected void unbind(T target) {
      target.mParkPlaceNoTv = null;
      target.tvStartTime = null;
      target.tvTotalTime = null;
      target.mTotalCostTv = null;
      target.tvAddress = null;
      target.imgCar = null;
      tvPayView.setOnClickListener(null);
      target.btnPay = null;
      btnNavView.setOnClickListener(null);
    }
  }
}
