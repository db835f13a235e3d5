/*
 * Binds the detail-and-pay screen's views to its fields, routes clicks on three of them to
 * onViewClicked, and undoes both on unbind. bind looks up every view by id, casts it to the
 * field's type and stores it on the target. The phone, remark and confirm views are also kept in
 * the returned InnerUnbinder so their listeners can be removed later. InnerUnbinder holds the
 * target until the first unbind call, which nulls every bound field and clears those three
 * listeners.
 */
package cn.talrolor.cdb.modules.share;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.talrolor.cdb.R;

public class SharePlaceDetailPayActivity$$ViewBinder<T extends SharePlaceDetailPayActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so that each clickable view can be stored into it
    // as soon as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails with the quoted description when the id is missing from the layout,
    // so a renamed or removed view breaks binding here rather than later as a null field.
    target.imgPlace = finder.castView(finder.findRequiredView(source, R.id.imgPlace, "field 'imgPlace'"), R.id.imgPlace, "field 'imgPlace'");
    target.tvParkName = finder.castView(finder.findRequiredView(source, R.id.tvParkName, "field 'tvParkName'"), R.id.tvParkName, "field 'tvParkName'");
    target.tvAddress = finder.castView(finder.findRequiredView(source, R.id.tvAddress, "field 'tvAddress'"), R.id.tvAddress, "field 'tvAddress'");
    target.tvPlaceNo = finder.castView(finder.findRequiredView(source, R.id.tvPlaceNo, "field 'tvPlaceNo'"), R.id.tvPlaceNo, "field 'tvPlaceNo'");
    target.tvShareDate = finder.castView(finder.findRequiredView(source, R.id.tvShareDate, "field 'tvShareDate'"), R.id.tvShareDate, "field 'tvShareDate'");
    target.tvCharge = finder.castView(finder.findRequiredView(source, R.id.tvCharge, "field 'tvCharge'"), R.id.tvCharge, "field 'tvCharge'");
    target.tvOwnName = finder.castView(finder.findRequiredView(source, R.id.tvOwnName, "field 'tvOwnName'"), R.id.tvOwnName, "field 'tvOwnName'");
    View view;
    view = finder.findRequiredView(source, R.id.tvOwnPhone, "field 'tvOwnPhone' and method 'onViewClicked'");
    target.tvOwnPhone = finder.castView(view, R.id.tvOwnPhone, "field 'tvOwnPhone'");
    // Kept so InnerUnbinder can detach this listener; the anonymous listener captures the target,
    // so leaving it set would keep the activity reachable from the view.
    unbinder.ownPhoneView = view;
    // DebouncingOnClickListener drops a click that follows another one too quickly, so a fast
    // double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvRemark, "field 'tvRemark' and method 'onViewClicked'");
    target.tvRemark = finder.castView(view, R.id.tvRemark, "field 'tvRemark'");
    unbinder.remarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvConfirmBtn, "field 'tvConfirmBtn' and method 'onViewClicked'");
    target.tvConfirmBtn = finder.castView(view, R.id.tvConfirmBtn, "field 'tvConfirmBtn'");
    unbinder.confirmBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The payment group is looked up by rg_pay, whose id differs from the field name radioGroup,
    // so both must change together.
    target.radioGroup = finder.castView(finder.findRequiredView(source, R.id.rg_pay, "field 'radioGroup'"), R.id.rg_pay, "field 'radioGroup'");
    // The two layout containers are stored as plain View, so no cast is needed and only the lookup
    // can fail.
    target.layoutOwn = finder.findRequiredView(source, R.id.llOwn, "field 'layoutOwn'");
    target.payLayout = finder.findRequiredView(source, R.id.llPayLayout, "field 'payLayout'");
    return unbinder;
  }

  /**
   * Protected so a subclass binder can supply its own InnerUnbinder, for example one that also
   * clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Keeps the target from construction until the first unbind, plus the three views that bind gave
   * click listeners.
   */
  protected static class InnerUnbinder<T extends SharePlaceDetailPayActivity> implements Unbinder {
    private T target;

    View ownPhoneView;

    View remarkView;

    View confirmBtnView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws instead of running again, because the first call leaves target null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Expects bind to have run to completion, since the three stored views are used without null
     * checks.
     */
    protected void unbind(T target) {
      target.imgPlace = null;
      target.tvParkName = null;
      target.tvAddress = null;
      target.tvPlaceNo = null;
      target.tvShareDate = null;
      target.tvCharge = null;
      target.tvOwnName = null;
      ownPhoneView.setOnClickListener(null);
      target.tvOwnPhone = null;
      remarkView.setOnClickListener(null);
      target.tvRemark = null;
      confirmBtnView.setOnClickListener(null);
      target.tvConfirmBtn = null;
      target.radioGroup = null;
      target.layoutOwn = null;
      target.payLayout = null;
    }
  }
}
