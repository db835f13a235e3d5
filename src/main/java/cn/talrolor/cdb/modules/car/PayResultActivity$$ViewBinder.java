/*
 * Wires PayResultActivity's twelve TextView fields to their views by id and routes clicks on
 * R.id.btnBack to onViewCLick. bind creates the unbinder first, then fills each field in turn. The
 * back button view is kept on the unbinder, because the activity has no field for it and unbind
 * must reach it to drop the listener. A missing id or wrong view type throws during bind.
 */
package cn.talrolor.cdb.modules.car;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.talrolor.cdb.R;

public class PayResultActivity$$ViewBinder<T extends PayResultActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tvParkNum, "field 'tvParkNum'");
    target.tvParkNum = finder.castView(view, R.id.tvParkNum, "field 'tvParkNum'");
    view = finder.findRequiredView(source, R.id.tvParkName, "field 'tvParkName'");
    target.tvParkName = finder.castView(view, R.id.tvParkName, "field 'tvParkName'");
    view = finder.findRequiredView(source, R.id.tvPlateNum, "field 'tvPlateNum'");
    target.tvPlateNum = finder.castView(view, R.id.tvPlateNum, "field 'tvPlateNum'");
    view = finder.findRequiredView(source, R.id.tvEts, "field 'tvEts'");
    target.tvEts = finder.castView(view, R.id.tvEts, "field 'tvEts'");
    view = finder.findRequiredView(source, R.id.tvEtaTime, "field 'tvEtaTime'");
    target.tvEtaTime = finder.castView(view, R.id.tvEtaTime, "field 'tvEtaTime'");
    view = finder.findRequiredView(source, R.id.tvFees, "field 'tvFees'");
    target.tvFees = finder.castView(view, R.id.tvFees, "field 'tvFees'");
    view = finder.findRequiredView(source, R.id.tvRentType, "field 'tvRentType'");
    target.tvRentType = finder.castView(view, R.id.tvRentType, "field 'tvRentType'");
    view = finder.findRequiredView(source, R.id.tvParkAddress, "field 'tvParkAddress'");
    target.tvParkAddress = finder.castView(view, R.id.tvParkAddress, "field 'tvParkAddress'");
    view = finder.findRequiredView(source, R.id.tvDisplaySate, "field 'tvDisplaySate'");
    target.tvDisplaySate = finder.castView(view, R.id.tvDisplaySate, "field 'tvDisplaySate'");
    view = finder.findRequiredView(source, R.id.tvPayState, "field 'tvPayState'");
    target.tvPayState = finder.castView(view, R.id.tvPayState, "field 'tvPayState'");
    view = finder.findRequiredView(source, R.id.tvPayTime, "field 'tvPayTime'");
    target.tvPayTime = finder.castView(view, R.id.tvPayTime, "field 'tvPayTime'");
    view = finder.findRequiredView(source, R.id.tvPayType, "field 'tvPayType'");
    target.tvPayType = finder.castView(view, R.id.tvPayType, "field 'tvPayType'");
    // The description names the method, so an error for a missing R.id.btnBack points at
    // onViewCLick rather than at a field.
    view = finder.findRequiredView(source, R.id.btnBack, "method 'onViewCLick'");
    unbinder.btnBack = view;
    // DebouncingOnClickListener ignores clicks that follow too closely on one it has just
    // accepted, so a quick double tap reaches onViewCLick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is the final parameter captured here, so the click reaches the same activity that
        // was passed to bind.
        target.onViewCLick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends PayResultActivity> implements Unbinder {
    private T target;

    /**
     * Set during bind and kept only so unbind can remove the click listener.
     */
    View btnBack;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because the first one has already cleared target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tvParkNum = null;
      target.tvParkName = null;
      target.tvPlateNum = null;
      target.tvEts = null;
      target.tvEtaTime = null;
      target.tvFees = null;
      target.tvRentType = null;
      target.tvParkAddress = null;
      target.tvDisplaySate = null;
      target.tvPayState = null;
      target.tvPayTime = null;
      target.tvPayType = null;
      // Removing the listener stops clicks from reaching the activity after unbind; the twelve
      // text fields are simply nulled.
      btnBack.setOnClickListener(null);
    }
  }
}
