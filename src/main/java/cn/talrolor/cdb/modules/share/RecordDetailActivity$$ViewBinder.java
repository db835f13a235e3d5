/*
 * Connects RecordDetailActivity's fifteen view fields to its layout and wires five of those views
 * to the activity's onViewClick. bind looks up each id with findRequiredView, casts it to the
 * field's type and stores it on the target. For each clickable view it also keeps the view on the
 * unbinder and installs a debouncing listener that forwards to onViewClick. unbind removes those
 * five listeners and nulls every field, and it may run only once per bind.
 */
package cn.talrolor.cdb.modules.share;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.talrolor.cdb.R;
import cn.talrolor.cdb.widget.StateButton;

public class RecordDetailActivity$$ViewBinder<T extends RecordDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so the clickable views can be recorded on it as
    // they are bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tvAddress, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tvAddress, "field 'tvAddress'");
    // The description names both the field and the handler, so a failure message shows the two
    // bindings that depend on this id.
    view = finder.findRequiredView(source, R.id.tvShareFrom, "field 'tvShareFrom' and method 'onViewClick'");
    target.tvShareFrom = finder.castView(view, R.id.tvShareFrom, "field 'tvShareFrom'");
    // The raw view is kept here as well as on the target so unbind can still clear its listener
    // while it nulls the target fields.
    unbinder.shareFromView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap yields one onViewClick
    // call; the passed view lets onViewClick tell the five sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvShareTo, "field 'tvShareTo' and method 'onViewClick'");
    target.tvShareTo = finder.castView(view, R.id.tvShareTo, "field 'tvShareTo'");
    unbinder.shareToView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvStandar, "field 'tvStandar'");
    target.tvStandar = finder.castView(view, R.id.tvStandar, "field 'tvStandar'");
    view = finder.findRequiredView(source, R.id.tvPlaceNo, "field 'tvPlaceNo'");
    target.tvPlaceNo = finder.castView(view, R.id.tvPlaceNo, "field 'tvPlaceNo'");
    view = finder.findRequiredView(source, R.id.tvLock, "field 'tvLock'");
    target.tvLock = finder.castView(view, R.id.tvLock, "field 'tvLock'");
    view = finder.findRequiredView(source, R.id.tvPhone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tvPhone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.tvRemark, "field 'tvRemark'");
    target.tvRemark = finder.castView(view, R.id.tvRemark, "field 'tvRemark'");
    view = finder.findRequiredView(source, R.id.tvParkName, "field 'tvParkName'");
    target.tvParkName = finder.castView(view, R.id.tvParkName, "field 'tvParkName'");
    // The publish and unpublish buttons are wired the same way, and the activity decides by status
    // which of them is visible.
    view = finder.findRequiredView(source, R.id.btnPublish, "field 'btnPublish' and method 'onViewClick'");
    target.btnPublish = finder.castView(view, R.id.btnPublish, "field 'btnPublish'");
    unbinder.publishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnUnPublish, "field 'btnUnPublish' and method 'onViewClick'");
    target.btnUnPublish = finder.castView(view, R.id.btnUnPublish, "field 'btnUnPublish'");
    unbinder.unPublishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imgPark, "field 'imgPark'");
    target.imgPark = finder.castView(view, R.id.imgPark, "field 'imgPark'");
    view = finder.findRequiredView(source, R.id.imgDisplay, "field 'imgDisplay'");
    target.imgDisplay = finder.castView(view, R.id.imgDisplay, "field 'imgDisplay'");
    // The camera placeholder is wired to onViewClick, but the imgPark view bound just above gets
    // no listener.
    view = finder.findRequiredView(source, R.id.llTakeCamera, "field 'llTakeCamera' and method 'onViewClick'");
    target.llTakeCamera = finder.castView(view, R.id.llTakeCamera, "field 'llTakeCamera'");
    unbinder.takeCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.etRemark, "field 'etRemark'");
    target.etRemark = finder.castView(view, R.id.etRemark, "field 'etRemark'");
    // When a required view is missing, lookup fails partway through and this unbinder is never
    // returned.
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target plus the five clickable views, so listeners can be removed after the
   * activity's fields are gone.
   */
  protected static class InnerUnbinder<T extends RecordDetailActivity> implements Unbinder {
    private T target;

    View shareFromView;

    View shareToView;

    View publishView;

    View unPublishView;

    View takeCameraView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The first call nulls target, so a second call to unbind always ends at this check.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Each listener is removed before the matching field is nulled, and every field set in bind is
     * cleared here.
     */
    protected void unbind(T target) {
      target.tvAddress = null;
      shareFromView.setOnClickListener(null);
      target.tvShareFrom = null;
      shareToView.setOnClickListener(null);
      target.tvShareTo = null;
      target.tvStandar = null;
      target.tvPlaceNo = null;
      target.tvLock = null;
      target.tvPhone = null;
      target.tvRemark = null;
      target.tvParkName = null;
      publishView.setOnClickListener(null);
      target.btnPublish = null;
      unPublishView.setOnClickListener(null);
      target.btnUnPublish = null;
      target.imgPark = null;
      target.imgDisplay = null;
      takeCameraView.setOnClickListener(null);
      target.llTakeCamera = null;
      target.etRemark = null;
    }
  }
}
