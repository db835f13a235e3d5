/*
 * Binds AddCarActivity's views for Butter Knife. bind looks up each required view in source, casts
 * it into the matching activity field, and gives debounced click listeners to the eight character
 * slots and the add button, all routed to onViewClick. The InnerUnbinder it returns keeps the
 * clickable views so that unbind can later remove their listeners and null every bound field.
 * unbind may run once; a second call throws IllegalStateException because the target is cleared
 * after the first.
 */
package cn.talrolor.cdb.modules.car;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.talrolor.cdb.R;
import cn.talrolor.cdb.widget.CustomGridView;
import cn.talrolor.cdb.widget.XKeyboardView;

public class AddCarActivity$$ViewBinder<T extends AddCarActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup so that each clickable view can be recorded in it
    // as soon as it is bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails when the id is absent from source, and the quoted text names the
    // field in that failure message.
    target.palteGrid = (CustomGridView) finder.castView(finder.findRequiredView(source, R.id.palteGrid, "field 'palteGrid'"), R.id.palteGrid, "field 'palteGrid'");
    target.viewKeyboard = (XKeyboardView) finder.castView(finder.findRequiredView(source, R.id.view_keyboard, "field 'viewKeyboard'"), R.id.view_keyboard, "field 'viewKeyboard'");
    target.tvInput = (TextView) finder.castView(finder.findRequiredView(source, R.id.tvInput, "field 'tvInput'"), R.id.tvInput, "field 'tvInput'");
    target.llInputResult = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.llInputResult, "field 'llInputResult'"), R.id.llInputResult, "field 'llInputResult'");
    View view;
    // Each slot view is both a field and a click source, so it is cast into the field and also
    // kept in the unbinder for removing the listener later.
    view = finder.findRequiredView(source, R.id.tvOne, "field 'tvOne' and method 'onViewClick'");
    target.tvOne = (TextView) finder.castView(view, R.id.tvOne, "field 'tvOne'");
    unbinder.tvOneView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, so a rapid double tap reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // tvTwo through tvEight follow the same pattern as tvOne: a field, a stored view and a
    // debounced listener that calls onViewClick.
    view = finder.findRequiredView(source, R.id.tvTwo, "field 'tvTwo' and method 'onViewClick'");
    target.tvTwo = (TextView) finder.castView(view, R.id.tvTwo, "field 'tvTwo'");
    unbinder.tvTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvThree, "field 'tvThree' and method 'onViewClick'");
    target.tvThree = (TextView) finder.castView(view, R.id.tvThree, "field 'tvThree'");
    unbinder.tvThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvFour, "field 'tvFour' and method 'onViewClick'");
    target.tvFour = (TextView) finder.castView(view, R.id.tvFour, "field 'tvFour'");
    unbinder.tvFourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvFive, "field 'tvFive' and method 'onViewClick'");
    target.tvFive = (TextView) finder.castView(view, R.id.tvFive, "field 'tvFive'");
    unbinder.tvFiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvSix, "field 'tvSix' and method 'onViewClick'");
    target.tvSix = (TextView) finder.castView(view, R.id.tvSix, "field 'tvSix'");
    unbinder.tvSixView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvSeven, "field 'tvSeven' and method 'onViewClick'");
    target.tvSeven = (TextView) finder.castView(view, R.id.tvSeven, "field 'tvSeven'");
    unbinder.tvSevenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvEight, "field 'tvEight' and method 'onViewClick'");
    target.tvEight = (TextView) finder.castView(view, R.id.tvEight, "field 'tvEight'");
    unbinder.tvEightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // llInput and llEight are fields only, with no click handler, so the unbinder keeps no
    // reference to them.
    target.llInput = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.llInput, "field 'llInput'"), R.id.llInput, "field 'llInput'");
    target.llEight = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.llEight, "field 'llEight'"), R.id.llEight, "field 'llEight'");
    // btnAdd has a handler but no field, so the unbinder is the only holder of this view.
    view = finder.findRequiredView(source, R.id.btnAdd, "method 'onViewClick'");
    unbinder.btnAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * A protected factory, so a subclass binder can supply its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and every view that received a listener; the fields are package-private so
   * that bind can fill them directly.
   */
  protected static class InnerUnbinder<T extends AddCarActivity> implements Unbinder {
    private T target;

    View tvOneView;

    View tvTwoView;

    View tvThreeView;

    View tvFourView;

    View tvFiveView;

    View tvSixView;

    View tvSevenView;

    View tvEightView;

    View btnAddView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the bound flag: it stays non-null until the first unbind, so a second
      // call throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls all fourteen fields that bind set and clears all nine click listeners it attached, so
     * the views no longer call into the activity.
     */
    protected void unbind(T target) {
      target.palteGrid = null;
      target.viewKeyboard = null;
      target.tvInput = null;
      target.llInputResult = null;
      tvOneView.setOnClickListener(null);
      target.tvOne = null;
      tvTwoView.setOnClickListener(null);
      target.tvTwo = null;
      tvThreeView.setOnClickListener(null);
      target.tvThree = null;
      tvFourView.setOnClickListener(null);
      target.tvFour = null;
      tvFiveView.setOnClickListener(null);
      target.tvFive = null;
      tvSixView.setOnClickListener(null);
      target.tvSix = null;
      tvSevenView.setOnClickListener(null);
      target.tvSeven = null;
      tvEightView.setOnClickListener(null);
      target.tvEight = null;
      target.llInput = null;
      target.llEight = null;
      btnAddView.setOnClickListener(null);
    }
  }
}
