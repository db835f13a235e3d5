/*
 * Binds ToAppointActivity's layout views to its fields and click handler, in the pattern of
 * ButterKnife's generated binders. bind finds each view by id in source, casts it into the target
 * field, and gives five views debounced listeners that all call target.onViewClick. The returned
 * InnerUnbinder keeps those five views so unbind can detach them later, and it may be used only
 * once.
 */
package cn.talrolor.cdb.modules.appoint;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.talrolor.cdb.R;

public class ToAppointActivity$$ViewBinder<T extends ToAppointActivity>
    implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first so that each view given a listener can be recorded in it for
    // detaching later.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with a message naming the field when the id is absent from source, so
    // a layout missing any of these ids stops binding at that point.
    target.llrates = finder.castView(finder.<View>findRequiredView(source, R.id.llrates, "field 'llrates'"), R.id.llrates, "field 'llrates'");
    view = finder.findRequiredView(source, R.id.tvDisplay, "field 'tvDisplay' and method 'onViewClick'");
    target.tvDisplay = finder.castView(view, R.id.tvDisplay, "field 'tvDisplay'");
    unbinder.tvDisplayView = view;
    // DebouncingOnClickListener ignores a click that comes too soon after the previous one, so
    // rapid taps reach onViewClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View _view) {
        target.onViewClick(_view);
      }
    });
    target.tvCarName = finder.castView(finder.<View>findRequiredView(source, R.id.tvCarName, "field 'tvCarName'"), R.id.tvCarName, "field 'tvCarName'");
    target.tvDate = finder.castView(finder.<View>findRequiredView(source, R.id.tvDate, "field 'tvDate'"), R.id.tvDate, "field 'tvDate'");
    target.tvTime = finder.castView(finder.<View>findRequiredView(source, R.id.tvTime, "field 'tvTime'"), R.id.tvTime, "field 'tvTime'");
    // btnAppoint, llCarSelect, llDate and llTime have no fields on the target; they are looked up
    // only to attach the shared handler.
    view = finder.findRequiredView(source, R.id.btnAppoint, "method 'onViewClick'");
    unbinder.btnAppointView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View _view) {
        target.onViewClick(_view);
      }
    });
    view = finder.findRequiredView(source, R.id.llCarSelect, "method 'onViewClick'");
    unbinder.llCarSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View _view) {
        target.onViewClick(_view);
      }
    });
    view = finder.findRequiredView(source, R.id.llDate, "method 'onViewClick'");
    unbinder.llDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View _view) {
        target.onViewClick(_view);
      }
    });
    view = finder.findRequiredView(source, R.id.llTime, "method 'onViewClick'");
    unbinder.llTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View _view) {
        target.onViewClick(_view);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and each view that was given a listener, so unbinding needs no second lookup
   * by id.
   */
  protected static class InnerUnbinder<T extends ToAppointActivity> implements Unbinder {
    private T target;

    View tvDisplayView;

    View btnAppointView;

    View llCarSelectView;

    View llDateView;

    View llTimeView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks bindings as already cleared, so a second unbind throws instead of
      // writing to a target it no longer holds.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Removes each listener set in bind and nulls each bound field; views without fields only lose
     * their listener.
     */
    protected void unbind(T target) {
      target.llrates = null;

      tvDisplayView.setOnClickListener(null);
      target.tvDisplay = null;

      target.tvCarName = null;
      target.tvDate = null;
      target.tvTime = null;

      btnAppointView.setOnClickListener(null);
      llCarSelectView.setOnClickListener(null);
      llDateView.setOnClickListener(null);
      llTimeView.setOnClickListener(null);
    }
  }
}
