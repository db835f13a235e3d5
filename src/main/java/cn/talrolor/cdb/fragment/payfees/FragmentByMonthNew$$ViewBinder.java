/*
 * Binds the views of a FragmentByMonthNew layout into the fragment's fields and wires four of them
 * to its onViewClick handler. bind looks up each view through the Finder, casts it to the field's
 * type and assigns it. It hands each clicked view to the fragment, which switches on the view ID.
 * The InnerUnbinder it returns keeps the four clickable views so that a later unbind can detach
 * their listeners and null the fields again.
 */
package cn.talrolor.cdb.fragment.payfees;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.talrolor.cdb.R;
import cn.talrolor.cdb.widget.StateButton;

/**
 * The type bound limits T to FragmentByMonthNew or a subclass, so every target field assigned
 * below is known to exist.
 */
public class FragmentByMonthNew$$ViewBinder<T extends cn.talrolor.cdb.fragment.payfees.FragmentByMonthNew> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is made before any lookup so each clickable view can be recorded in it as soon
    // as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails with the quoted description when the ID is missing from the layout,
    // and castView checks that the found view fits the field type.
    target.tvStopFees = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvStopFees, "field 'tvStopFees'"), R.id.tvStopFees, "field 'tvStopFees'");
    target.rgType = (RadioGroup) finder.castView((View) finder.findRequiredView(source, R.id.rgType, "field 'rgType'"), R.id.rgType, "field 'rgType'");
    target.llMonthSelect = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llMonthSelect, "field 'llMonthSelect'"), R.id.llMonthSelect, "field 'llMonthSelect'");
    target.llDaySelect = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llDaySelect, "field 'llDaySelect'"), R.id.llDaySelect, "field 'llDaySelect'");
    target.tvMonthSelect = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvMonthSelect, "field 'tvMonthSelect'"), R.id.tvMonthSelect, "field 'tvMonthSelect'");
    target.tvDaySelect = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvDaySelect, "field 'tvDaySelect'"), R.id.tvDaySelect, "field 'tvDaySelect'");
    target.tvParkName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvParkName, "field 'tvParkName'"), R.id.tvParkName, "field 'tvParkName'");
    target.tvRentDate = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvRentDate, "field 'tvRentDate'"), R.id.tvRentDate, "field 'tvRentDate'");
    View view;
    // One lookup serves both the btnPay field and its click listener, so the description names
    // both uses for the error message.
    view = (View) finder.findRequiredView(source, R.id.btnPay, "field 'btnPay' and method 'onViewClick'");
    target.btnPay = (StateButton) finder.castView(view, R.id.btnPay, "field 'btnPay'");
    unbinder.btnPayView = view;
    // The debouncing listener filters rapid repeat taps before forwarding the view to onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.etMonth = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.etMonth, "field 'etMonth'"), R.id.etMonth, "field 'etMonth'");
    target.etDay = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.etDay, "field 'etDay'"), R.id.etDay, "field 'etDay'");
    target.llFees = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llFees, "field 'llFees'"), R.id.llFees, "field 'llFees'");
    target.llInput = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llInput, "field 'llInput'"), R.id.llInput, "field 'llInput'");
    target.tvBalance = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvBalance, "field 'tvBalance'"), R.id.tvBalance, "field 'tvBalance'");
    // llParkList has no field on the target, so the found view is kept only in the unbinder for
    // clearing its listener later.
    view = (View) finder.findRequiredView(source, R.id.llParkList, "method 'onViewClick'");
    unbinder.llParkListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.btnGet, "method 'onViewClick'");
    unbinder.btnGetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.llPayType, "method 'onViewClick'");
    unbinder.llPayTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Being protected, this factory can be overridden to supply a subclass of InnerUnbinder carrying
   * extra cleanup.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target until unbind and the four views whose click listeners must be removed then.
   */
  protected static class InnerUnbinder<T extends cn.talrolor.cdb.fragment.payfees.FragmentByMonthNew> implements Unbinder {
    private T target;

    View btnPayView;

    View llParkListView;

    View btnGetView;

    View llPayTypeView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind fails here because the first one has set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Nulls each field that bind assigned and removes the listeners set on the four stored views,
     * in the same order as bind.
     */
    protected void unbind(T target) {
      target.tvStopFees = null;
      target.rgType = null;
      target.llMonthSelect = null;
      target.llDaySelect = null;
      target.tvMonthSelect = null;
      target.tvDaySelect = null;
      target.tvParkName = null;
      target.tvRentDate = null;
      // The listener is cleared through the stored view rather than the target field, which is
      // nulled right after.
      btnPayView.setOnClickListener(null);
      target.btnPay = null;
      target.etMonth = null;
      target.etDay = null;
      target.llFees = null;
      target.llInput = null;
      target.tvBalance = null;
      llParkListView.setOnClickListener(null);
      btnGetView.setOnClickListener(null);
      llPayTypeView.setOnClickListener(null);
    }
  }
}
