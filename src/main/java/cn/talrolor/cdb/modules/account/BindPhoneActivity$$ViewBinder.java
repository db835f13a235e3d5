/*
 * Wires BindPhoneActivity: bind finds the phone input and the code button, stores both in the
 * activity's fields, and routes debounced clicks on the button to onViewClick. The button view is
 * also kept on the InnerUnbinder, so unbind can remove its listener before clearing the fields. A
 * second unbind throws.
 */
package cn.talrolor.cdb.modules.account;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.talrolor.cdb.R;
import cn.talrolor.cdb.widget.ClearEditView;
import cn.talrolor.cdb.widget.StateButton;

public class BindPhoneActivity$$ViewBinder<T extends BindPhoneActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.etphone, "field 'etphone'");
    target.etphone = finder.castView(view, R.id.etphone, "field 'etphone'");
    // One lookup serves both the field and the click handler, so the same view is cast into
    // btnCode and given the listener.
    view = finder.findRequiredView(source, R.id.btnCode, "field 'btnCode' and method 'onViewClick'");
    target.btnCode = finder.castView(view, R.id.btnCode, "field 'btnCode'");
    unbinder.btnCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends BindPhoneActivity> implements Unbinder {
    private T target;

    View btnCodeView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null after the first unbind, so calling it again fails here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.etphone = null;

      // The listener is removed through the stored view before btnCode is nulled, so the button no
      // longer calls back into the activity.
      btnCodeView.setOnClickListener(null);
      target.btnCode = null;
    }
  }
}
