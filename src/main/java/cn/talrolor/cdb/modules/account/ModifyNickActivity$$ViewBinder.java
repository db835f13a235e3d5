/*
 * Butter Knife binder that finds the required view R.id.etNick in the source and writes it into
 * the activity's etNick field. The unbinder it returns keeps the activity only until unbind()
 * nulls that field. The unbinder can be used once; a repeated unbind() throws because its
 * reference to the activity was already cleared.
 */
package cn.talrolor.cdb.modules.account;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.talrolor.cdb.R;
import cn.talrolor.cdb.widget.ClearEditView;

public class ModifyNickActivity$$ViewBinder<T extends ModifyNickActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    Unbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.etNick, "field 'etNick'");
    target.etNick = finder.castView(view, R.id.etNick, "field 'etNick'");
    return unbinder;
  }

  /**
   * Protected hook, so a subclass binder can return its own unbinder subtype while bind() stays
   * unchanged.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ModifyNickActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The first unbind sets target to null, so this guard turns a second call into an
      // IllegalStateException.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.etNick = null;
    }
  }
}
