/*
 * Wires the itemBussiness view of a FragmentSortQuery to its onViewClick method through a
 * debouncing click listener. No field is bound, so the view is held only in the unbinder.
 * Unbinding removes that listener, and a second unbind throws because the target has been cleared.
 */
package cn.talrolor.cdb.fragment.car;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.talrolor.cdb.R;

public class FragmentSortQuery$$ViewBinder<T extends FragmentSortQuery> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The required lookup throws if the layout has no itemBussiness view.
    view = finder.findRequiredView(source, R.id.itemBussiness, "method 'onViewClick'");
    unbinder.itemBussinessView = view;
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

  protected static class InnerUnbinder<T extends FragmentSortQuery> implements Unbinder {
    private T target;

    View itemBussinessView;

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
      // Only the listener needs clearing, since no field of the target was set during bind.
      itemBussinessView.setOnClickListener(null);
    }
  }
}
