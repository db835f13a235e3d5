/*
 * Binds the FragmentByMonth layout to the fragment. bind looks up each required view by id and
 * casts it into the matching target field. It gives the nine clickable views a debouncing listener
 * that forwards to target.onViewClick. Those clickable views are also stored on the returned
 * InnerUnbinder, because four of them have no target field and unbind must still reach them to
 * detach their listeners. unbind may run once after bind: it clears the listeners and nulls every
 * bound field.
 */
package cn.talrolor.cdb.fragment.payfees;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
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
 * Works for FragmentByMonth or any subclass, since it only touches fields and the onViewClick
 * method declared there.
 */
public class FragmentByMonth$$ViewBinder<T extends FragmentByMonth> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be recorded on it as soon as it is
    // found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Every lookup is required, so a layout missing any of these ids makes findRequiredView throw
    // and binding stops partway. The quoted text only names the member in that error message.
    view = finder.findRequiredView(source, R.id.tvStopFees, "field 'tvStopFees'");
    target.tvStopFees = finder.castView(view, R.id.tvStopFees, "field 'tvStopFees'");
    view = finder.findRequiredView(source, R.id.tvBalance, "field 'tvBalance'");
    target.tvBalance = finder.castView(view, R.id.tvBalance, "field 'tvBalance'");
    view = finder.findRequiredView(source, R.id.tvSelect, "field 'tvSelect' and method 'onViewClick'");
    target.tvSelect = finder.castView(view, R.id.tvSelect, "field 'tvSelect'");
    // Kept here because unbind detaches the listener through this reference rather than through
    // the target field.
    unbinder.tvSelectView = view;
    // Each clickable view routes to the single onViewClick switch, and the debouncing base class
    // suppresses rapid repeat clicks before they reach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tvPayType, "field 'tvPayType'");
    target.tvPayType = finder.castView(view, R.id.tvPayType, "field 'tvPayType'");
    view = finder.findRequiredView(source, R.id.cbBalance, "field 'cbBalance'");
    target.cbBalance = finder.castView(view, R.id.cbBalance, "field 'cbBalance'");
    view = finder.findRequiredView(source, R.id.tvPayAmount, "field 'tvPayAmount'");
    target.tvPayAmount = finder.castView(view, R.id.tvPayAmount, "field 'tvPayAmount'");
    view = finder.findRequiredView(source, R.id.rgType, "field 'rgType'");
    target.rgType = finder.castView(view, R.id.rgType, "field 'rgType'");
    view = finder.findRequiredView(source, R.id.llMonthSelect, "field 'llMonthSelect' and method 'onViewClick'");
    target.llMonthSelect = finder.castView(view, R.id.llMonthSelect, "field 'llMonthSelect'");
    unbinder.llMonthSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.llDaySelect, "field 'llDaySelect' and method 'onViewClick'");
    target.llDaySelect = finder.castView(view, R.id.llDaySelect, "field 'llDaySelect'");
    unbinder.llDaySelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tvMonthSelect, "field 'tvMonthSelect'");
    target.tvMonthSelect = finder.castView(view, R.id.tvMonthSelect, "field 'tvMonthSelect'");
    view = finder.findRequiredView(source, R.id.tvDaySelect, "field 'tvDaySelect'");
    target.tvDaySelect = finder.castView(view, R.id.tvDaySelect, "field 'tvDaySelect'");
    view = finder.findRequiredView(source, R.id.tvParkName, "field 'tvParkName'");
    target.tvParkName = finder.castView(view, R.id.tvParkName, "field 'tvParkName'");
    view = finder.findRequiredView(source, R.id.tvRentDate, "field 'tvRentDate'");
    target.tvRentDate = finder.castView(view, R.id.tvRentDate, "field 'tvRentDate'");
    view = finder.findRequiredView(source, R.id.btnPay, "field 'btnPay' and method 'onViewClick'");
    target.btnPay = finder.castView(view, R.id.btnPay, "field 'btnPay'");
    unbinder.btnPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.etMonth, "field 'etMonth'");
    target.etMonth = finder.castView(view, R.id.etMonth, "field 'etMonth'");
    view = finder.findRequiredView(source, R.id.etDay, "field 'etDay'");
    target.etDay = finder.castView(view, R.id.etDay, "field 'etDay'");
    view = finder.findRequiredView(source, R.id.llInput, "field 'llInput'");
    target.llInput = finder.castView(view, R.id.llInput, "field 'llInput'");
    view = finder.findRequiredView(source, R.id.btnGet, "field 'btnGet' and method 'onViewClick'");
    target.btnGet = finder.castView(view, R.id.btnGet, "field 'btnGet'");
    unbinder.btnGetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.llFees, "field 'llFees'");
    target.llFees = finder.castView(view, R.id.llFees, "field 'llFees'");
    // From here on views are bound only for the click method, so nothing is assigned to the target
    // and this unbinder field is the only reference kept.
    view = finder.findRequiredView(source, R.id.tvYScan, "method 'onViewClick'");
    unbinder.tvYScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tvRecharge, "method 'onViewClick'");
    unbinder.tvRechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.llPayType, "method 'onViewClick'");
    unbinder.llPayTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.llParkList, "method 'onViewClick'");
    unbinder.llParkListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    return unbinder;
  }

  /**
   * A subclass binder can override this to supply its own InnerUnbinder, for example one whose
   * unbind(T) clears extra bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends FragmentByMonth> implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null so a second call can be detected.
     */
    private T target;

    View tvSelectView;

    View llMonthSelectView;

    View llDaySelectView;

    View btnPayView;

    View btnGetView;

    View tvYScanView;

    View tvRechargeView;

    View llPayTypeView;

    View llParkListView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws here instead of touching fields that were already nulled.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Undoes bind in the same order. Listeners are removed through the stored views and the
     * target's fields are nulled, so the fragment no longer holds these views. Views bound only
     * for clicks just lose their listener.
     */
    protected void unbind(T target) {
      target.tvStopFees = null;
      target.tvBalance = null;
      tvSelectView.setOnClickListener(null);
      target.tvSelect = null;
      target.tvPayType = null;
      target.cbBalance = null;
      target.tvPayAmount = null;
      target.rgType = null;
      llMonthSelectView.setOnClickListener(null);
      target.llMonthSelect = null;
      llDaySelectView.setOnClickListener(null);
      target.llDaySelect = null;
      target.tvMonthSelect = null;
      target.tvDaySelect = null;
      target.tvParkName = null;
      target.tvRentDate = null;
      btnPayView.setOnClickListener(null);
      target.btnPay = null;
      target.etMonth = null;
      target.etDay = null;
      target.llInput = null;
      btnGetView.setOnClickListener(null);
      target.btnGet = null;
      target.llFees = null;
      tvYScanView.setOnClickListener(null);
      tvRechargeView.setOnClickListener(null);
      llPayTypeView.setOnClickListener(null);
      llParkListView.setOnClickListener(null);
    }
  }
}
