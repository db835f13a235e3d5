/*
 * Binds RechargeActivity's views and click handling. bind looks up three required views by id and
 * casts them into the activity's fields. It also attaches click listeners to the charge button and
 * the rule text, and both forward to onViewClick. The returned InnerUnbinder keeps the two clicked
 * views so that unbind can later null the activity fields and detach those listeners. unbind may
 * succeed only once.
 */
package cn.talrolor.cdb.modules.account;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.talrolor.cdb.R;
import cn.talrolor.cdb.widget.CustomGridView;
import cn.talrolor.cdb.widget.MyListView;

@SuppressWarnings("ALL")
public class RechargeActivity$$ViewBinder<T extends RechargeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before the lookups because it must hold the clicked views. If any
    // required id is missing from the layout, findRequiredView throws and binding stops partway.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.gridRecharge = finder.castView(finder.findRequiredView(source, R.id.gridRecharge, "field 'gridRecharge'"), R.id.gridRecharge, "field 'gridRecharge'");
    target.listPay = finder.castView(finder.findRequiredView(source, R.id.listPay, "field 'listPay'"), R.id.listPay, "field 'listPay'");
    target.tvalance = finder.castView(finder.findRequiredView(source, R.id.tvalance, "field 'tvalance'"), R.id.tvalance, "field 'tvalance'");
    unbinder.btnCharge = finder.findRequiredView(source, R.id.btnCharge, "method 'onViewClick'");
    // DebouncingOnClickListener drops taps that arrive in quick succession, so a double tap on the
    // charge button reaches onViewClick only once.
    unbinder.btnCharge.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClick(p0);
      }
    });
    unbinder.tvRule = finder.findRequiredView(source, R.id.tvRule, "method 'onViewClick'");
    unbinder.tvRule.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * This is an overridable factory, so a subclass binder can return its own InnerUnbinder with
   * extra cleanup.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends RechargeActivity> implements Unbinder {
    private T target;

    View btnCharge;

    View tvRule;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target also serves as the bound flag: it is nulled after the first unbind, so any later
      // call fails here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.gridRecharge = null;
      target.listPay = null;
      target.tvalance = null;

      btnCharge.setOnClickListener(null);
      tvRule.setOnClickListener(null);
    }
  }
}
