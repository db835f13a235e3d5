/*
 * Connects the views of MyParkPlacePublishActivity's layout to its fields and sends their clicks
 * to its onViewClick method. bind looks up each view id in the source, casts it into the matching
 * field of the target, and for the clickable ids also stores the view in an InnerUnbinder and
 * attaches a debouncing click listener. The returned InnerUnbinder later nulls those same fields
 * and removes the listeners. bind must run before the activity touches any bound field, and unbind
 * may run only once.
 */
package cn.talrolor.cdb.modules.share;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.talrolor.cdb.R;
import cn.talrolor.cdb.widget.ClearEditView;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public class MyParkPlacePublishActivity$$ViewBinder<T extends MyParkPlacePublishActivity> implements ViewBinder<T> {
  /**
   * Lookups run in a fixed order, and each uses findRequiredView, so a missing id stops the
   * binding at that point with an error that quotes the description string. Fields assigned before
   * the failure stay set.
   */
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so that each clickable view can be recorded on it
    // as soon as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // One local is reused for every view that needs both a field and a listener, because the
    // listener is attached to the raw view rather than the cast field.
    View view;
    target.titleLeftIv = finder.castView(finder.findRequiredView(source, R.id.title_left_iv, "field 'titleLeftIv'"), R.id.title_left_iv, "field 'titleLeftIv'");
    target.titleLeftTextview = finder.castView(finder.findRequiredView(source, R.id.title_left_textview, "field 'titleLeftTextview'"), R.id.title_left_textview, "field 'titleLeftTextview'");
    target.titleMiddleTextview = finder.castView(finder.findRequiredView(source, R.id.title_middle_textview, "field 'titleMiddleTextview'"), R.id.title_middle_textview, "field 'titleMiddleTextview'");
    target.titleRightTextview = finder.castView(finder.findRequiredView(source, R.id.title_right_textview, "field 'titleRightTextview'"), R.id.title_right_textview, "field 'titleRightTextview'");
    target.titleRightIv = finder.castView(finder.findRequiredView(source, R.id.title_right_iv, "field 'titleRightIv'"), R.id.title_right_iv, "field 'titleRightIv'");
    target.titleBar = finder.castView(finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'"), R.id.title_bar, "field 'titleBar'");
    // The description names both the field and the click method, so an error for a missing view
    // points at both bindings.
    view = finder.findRequiredView(source, R.id.tvParkName, "field 'tvParkName' and method 'onViewClick'");
    target.tvParkName = finder.castView(view, R.id.tvParkName, "field 'tvParkName'");
    // The raw view is kept so that unbind can detach its listener even after the activity's field
    // has been set to null.
    unbinder.tvParkNameView = view;
    // DebouncingOnClickListener drops a click that arrives too soon after a previous one, and
    // every clickable view forwards to the same onViewClick, which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.tvAddress = finder.castView(finder.findRequiredView(source, R.id.tvAddress, "field 'tvAddress'"), R.id.tvAddress, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.tvParkPlace, "field 'tvParkPlace' and method 'onViewClick'");
    target.tvParkPlace = finder.castView(view, R.id.tvParkPlace, "field 'tvParkPlace'");
    unbinder.tvParkPlaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tvStartTime, "field 'tvStartTime' and method 'onViewClick'");
    target.tvStartTime = finder.castView(view, R.id.tvStartTime, "field 'tvStartTime'");
    unbinder.tvStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tvEndTime, "field 'tvEndTime' and method 'onViewClick'");
    target.tvEndTime = finder.castView(view, R.id.tvEndTime, "field 'tvEndTime'");
    unbinder.tvEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.etPrice = finder.castView(finder.findRequiredView(source, R.id.etPrice, "field 'etPrice'"), R.id.etPrice, "field 'etPrice'");
    target.switchShare = finder.castView(finder.findRequiredView(source, R.id.switchShare, "field 'switchShare'"), R.id.switchShare, "field 'switchShare'");
    view = finder.findRequiredView(source, R.id.btnPublish, "field 'btnPublish' and method 'onViewClick'");
    target.btnPublish = finder.castView(view, R.id.btnPublish, "field 'btnPublish'");
    unbinder.btnPublishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.imgPlace = finder.castView(finder.findRequiredView(source, R.id.imgPlace, "field 'imgPlace'"), R.id.imgPlace, "field 'imgPlace'");
    target.tvPickerImg = finder.castView(finder.findRequiredView(source, R.id.tvPickerImg, "field 'tvPickerImg'"), R.id.tvPickerImg, "field 'tvPickerImg'");
    target.etRemark = finder.castView(finder.findRequiredView(source, R.id.etRemark, "field 'etRemark'"), R.id.etRemark, "field 'etRemark'");
    // llSelectImg is bound only for its click, so it gets no field on the activity, and the
    // unbinder holds the only reference to it.
    view = finder.findRequiredView(source, R.id.llSelectImg, "method 'onViewClick'");
    unbinder.llSelectImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    // The caller keeps this unbinder to undo the bindings when the activity's views are torn down.
    return unbinder;
  }

  /**
   * Subclasses can override this to return their own InnerUnbinder subclass, whose unbind(T) can
   * clear extra bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the activity and every view that has a listener, so that teardown needs no new view
   * lookups.
   */
  protected static class InnerUnbinder<T extends MyParkPlacePublishActivity> implements Unbinder {
    /**
     * Set to null after the first unbind, and that null is what the guard in unbind() checks.
     */
    private T target;

    /**
     * The six View fields mirror the six views that get listeners in bind; the other bound views
     * need no such reference.
     */
    View tvParkNameView;

    View tvParkPlaceView;

    View tvStartTimeView;

    View tvEndTimeView;

    View btnPublishView;

    View llSelectImgView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final, so the check-once-then-null sequence can't be skipped by a subclass; only the
     * protected overload can be extended.
     */
    @Override
    public final void unbind() {
      // A second call throws instead of clearing fields on an activity that was already released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Each field is cleared in the same order bind set it. Listeners are removed through the
     * stored views, which are not nulled here.
     */
    protected void unbind(T target) {
      target.titleLeftIv = null;
      target.titleLeftTextview = null;
      target.titleMiddleTextview = null;
      target.titleRightTextview = null;
      target.titleRightIv = null;
      target.titleBar = null;
      // Passing null as the listener breaks the link from the view back to the target through the
      // anonymous listener.
      tvParkNameView.setOnClickListener(null);
      target.tvParkName = null;
      target.tvAddress = null;
      tvParkPlaceView.setOnClickListener(null);
      target.tvParkPlace = null;
      tvStartTimeView.setOnClickListener(null);
      target.tvStartTime = null;
      tvEndTimeView.setOnClickListener(null);
      target.tvEndTime = null;
      target.etPrice = null;
      target.switchShare = null;
      btnPublishView.setOnClickListener(null);
      target.btnPublish = null;
      target.imgPlace = null;
      target.tvPickerImg = null;
      target.etRemark = null;
      llSelectImgView.setOnClickListener(null);
    }
  }
}
