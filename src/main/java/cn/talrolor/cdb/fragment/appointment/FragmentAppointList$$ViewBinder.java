/*
 * Binds the appointment button of a FragmentAppointList into its btnAppoint field and sends its
 * clicks to onViewClick. It uses a DebouncingOnClickListener, which drops clicks that arrive too
 * close together. The view is also kept in the unbinder so that unbind can detach the listener and
 * clear the field. A second unbind throws.
 */
package cn.talrolor.cdb.fragment.appointment;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.talrolor.cdb.R;

public class FragmentAppointList$$ViewBinder<T extends FragmentAppointList> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.btnAppoint, "field 'btnAppoint' and method 'onViewClick'");
    target.btnAppoint = finder.castView(view, R.id.btnAppoint, "field 'btnAppoint'");
    // The view is kept here because unbind must still reach it to remove the listener after the
    // fragment's field is cleared.
    unbinder.btnAppointView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends FragmentAppointList> implements Unbinder {
    private T target;

    View btnAppointView;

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
      // The listener is removed before the field is nulled, so a late click cannot call
      // onViewClick on an unbound fragment.
      btnAppointView.setOnClickListener(null);
      target.btnAppoint = null;
    }
  }
}
