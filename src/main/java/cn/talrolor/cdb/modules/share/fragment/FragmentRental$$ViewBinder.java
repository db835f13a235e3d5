/*
 * Wires FragmentRental's views for the Butter Knife library. bind finds btnAppoint and btnPublish
 * in the source, stores btnAppoint on the fragment, and routes clicks on both buttons to
 * onViewClick. The returned InnerUnbinder keeps both views, so that unbind can later remove the
 * listeners and clear the field.
 */
package cn.talrolor.cdb.modules.share.fragment;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.talrolor.cdb.R;

public class FragmentRental$$ViewBinder<T extends FragmentRental> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is missing from the layout; the string names the field
    // and method for that error message.
    view = finder.findRequiredView(source, R.id.btnAppoint, "field 'btnAppoint' and method 'onViewClick'");
    target.btnAppoint = finder.castView(view, R.id.btnAppoint, "field 'btnAppoint'");
    unbinder.btnAppointView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // btnPublish has a click method but no field, so only the unbinder keeps a reference to its
    // view.
    view = finder.findRequiredView(source, R.id.btnPublish, "method 'onViewClick'");
    unbinder.btnPublishView = view;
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

  protected static class InnerUnbinder<T extends FragmentRental> implements Unbinder {
    private T target;

    View btnAppointView;

    View btnPublishView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call to unbind throws instead of clearing the bindings twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      btnAppointView.setOnClickListener(null);
      target.btnAppoint = null;

      btnPublishView.setOnClickListener(null);
    }
  }
}
