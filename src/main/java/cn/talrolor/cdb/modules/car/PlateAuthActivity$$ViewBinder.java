/*
 * Wires the plate-authentication screen's views to its activity. bind finds four required views by
 * id in the source, casts each into the matching field of the target, and sends clicks on the
 * front image, back image and submit button to the target's onViewCLick. It returns an
 * InnerUnbinder that keeps those three clickable views so that unbind can detach their listeners
 * and clear the fields. Each bind allows one unbind, because a second call throws.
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

public class PlateAuthActivity$$ViewBinder<T extends PlateAuthActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so that each clickable view can be recorded on it
    // as soon as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the given description when the id is missing, so the layout must
    // contain all four ids.
    view = finder.findRequiredView(source, R.id.tvPlateNum, "field 'tvPlateNum'");
    target.tvPlateNum = finder.castView(view, R.id.tvPlateNum, "field 'tvPlateNum'");
    view = finder.findRequiredView(source, R.id.imgFront, "field 'imgFront' and method 'onViewCLick'");
    target.imgFront = finder.castView(view, R.id.imgFront, "field 'imgFront'");
    // The unbinder keeps its own reference to the view, so unbind reaches the exact object that
    // got the listener even after the activity field is cleared.
    unbinder.imgFrontView = view;
    // All three listeners pass the clicked view to one method, and onViewCLick tells them apart by
    // the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewCLick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imageBack, "field 'imageBack' and method 'onViewCLick'");
    target.imageBack = finder.castView(view, R.id.imageBack, "field 'imageBack'");
    unbinder.imageBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewCLick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onViewCLick'");
    target.btnSubmit = finder.castView(view, R.id.btnSubmit, "field 'btnSubmit'");
    unbinder.btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewCLick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the target until the first unbind, plus the three views whose click listeners must be
   * removed.
   */
  protected static class InnerUnbinder<T extends PlateAuthActivity> implements Unbinder {
    private T target;

    View imgFrontView;

    View imageBackView;

    View btnSubmitView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null after the first unbind, so a repeated call throws instead of
      // touching views a second time.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Each listener is removed before its field is nulled; tvPlateNum has no listener, so only its
     * field is cleared.
     */
    protected void unbind(T target) {
      target.tvPlateNum = null;
      imgFrontView.setOnClickListener(null);
      target.imgFront = null;
      imageBackView.setOnClickListener(null);
      target.imageBack = null;
      btnSubmitView.setOnClickListener(null);
      target.btnSubmit = null;
    }
  }
}
