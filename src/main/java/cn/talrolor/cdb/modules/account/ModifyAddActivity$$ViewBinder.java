/*
 * Butter Knife binder that looks up the required view R.id.etAddress in the given source and
 * stores it in the activity's etAddress field. It returns an unbinder that holds the activity and
 * clears that field again. The unbinder accepts exactly one unbind() call; a second call fails
 * because the first call drops its reference to the activity.
 */
package cn.talrolor.cdb.modules.account;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.talrolor.cdb.R;
import cn.talrolor.cdb.widget.ClearEditView;

public class ModifyAddActivity$$ViewBinder<T extends ModifyAddActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    Unbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.etAddress, "field 'etAddress'");
    target.etAddress = finder.castView(view, R.id.etAddress, "field 'etAddress'");
    return unbinder;
  }

  /**
   * Protected, so a subclass binder can override it and return its own unbinder subtype; bind()
   * only relies on the Unbinder interface.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ModifyAddActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is nulled right after the first unbind, so a repeated call lands here and
      // throws instead of touching a released activity.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.etAddress = null;
    }
  }
}
