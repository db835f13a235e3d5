/*
 * Connects the success screen's record button to the activity's onViewClick handler without
 * storing any view in a field. The button is kept on the unbinder only so that unbind can detach
 * its listener. unbind works once and throws IllegalStateException on a second call.
 */
package cn.talrolor.cdb.modules.account;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.talrolor.cdb.R;

public class WithSuccessActivity$$ViewBinder<T extends WithSuccessActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);

    View view;
    // The button is required, so binding fails if the layout lacks it, and the error message names
    // the onViewClick method.
    view = (View) finder.findRequiredView(source, R.id.btnRecord, "method 'onViewClick'");
    unbinder.viewBtnRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends WithSuccessActivity> implements Unbinder {
    private T target;

    View viewBtnRecord;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // This is the only binding to undo, since no field was assigned.
      viewBtnRecord.setOnClickListener(null);
    }
  }
}
