/*
 * Binds SelectBankActivity's listBank field to the required view with that id. It returns an
 * unbinder that later nulls the field. Only one unbind is allowed, and a second call throws
 * because target is cleared after the first.
 */
package cn.talrolor.cdb.modules.account;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.talrolor.cdb.R;

@SuppressWarnings("ALL")
public class SelectBankActivity$$ViewBinder<T extends SelectBankActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.listBank = finder.castView(finder.findRequiredView(source, R.id.listBank, "field 'listBank'"), R.id.listBank, "field 'listBank'");
    return unbinder;
  }

  /**
   * This is an overridable factory, so a subclass binder can supply an InnerUnbinder with extra
   * cleanup.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends SelectBankActivity> implements Unbinder {
    private T target;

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
      target.listBank = null;
    }
  }
}
