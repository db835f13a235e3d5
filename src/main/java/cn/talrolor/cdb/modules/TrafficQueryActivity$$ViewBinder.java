/*
 * Connects TrafficQueryActivity's views and click handling. bind stores viewKeyboard, tvDistract
 * and cbAgreement on the target. It gives tvDistract, tvAgreement and btnSubmit each a click
 * listener that forwards the clicked view to the target's onViewClick. Those three clicked views
 * are kept on the InnerUnbinder, so unbind can remove their listeners as well as null the fields.
 */
package cn.talrolor.cdb.modules;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.talrolor.cdb.R;
import cn.talrolor.cdb.widget.XKeyboardView;

public class TrafficQueryActivity$$ViewBinder<T extends cn.talrolor.cdb.modules.TrafficQueryActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.view_keyboard, "field 'viewKeyboard'");
    target.viewKeyboard = finder.castView(view, R.id.view_keyboard, "field 'viewKeyboard'");
    // tvDistract is both a field and a click source, so the one view is cast into the field and
    // also gets a listener; the description mentions both uses.
    view = finder.findRequiredView(source, R.id.tvDistract, "field 'tvDistract' and method 'onViewClick'");
    target.tvDistract = finder.castView(view, R.id.tvDistract, "field 'tvDistract'");
    unbinder.tvDistractView = view;
    // DebouncingOnClickListener drops clicks that arrive while an earlier click is still being
    // handled, so rapid taps reach onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cbAgreement, "field 'cbAgreement'");
    target.cbAgreement = finder.castView(view, R.id.cbAgreement, "field 'cbAgreement'");
    // tvAgreement has no field on the target, so the unbinder's reference is the only handle for
    // clearing its listener.
    view = finder.findRequiredView(source, R.id.tvAgreement, "method 'onViewClick'");
    unbinder.tvAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnSubmit, "method 'onViewClick'");
    unbinder.btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends cn.talrolor.cdb.modules.TrafficQueryActivity> implements Unbinder {
    private T target;

    View tvDistractView;

    View tvAgreementView;

    View btnSubmitView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Removing the listeners stops the views from calling into the target after unbind. The fields
     * are set to null alongside.
     */
    protected void unbind(T target) {
      target.viewKeyboard = null;
      tvDistractView.setOnClickListener(null);
      target.tvDistract = null;
      target.cbAgreement = null;
      tvAgreementView.setOnClickListener(null);
      btnSubmitView.setOnClickListener(null);
    }
  }
}
