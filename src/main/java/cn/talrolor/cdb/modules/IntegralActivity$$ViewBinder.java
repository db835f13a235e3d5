/*
 * Binds four IntegralActivity fields to their views: llEmpty, recyclerView, mRefreshLayout (view
 * id refreshLayout) and tvPoint. bind fills the fields and returns an InnerUnbinder. Calling its
 * unbind later nulls the same four fields, and a second call throws IllegalStateException because
 * target has been cleared.
 */
package cn.talrolor.cdb.modules;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.talrolor.cdb.R;

public class IntegralActivity$$ViewBinder<T extends IntegralActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.llEmpty = finder.castView(finder.findRequiredView(source, R.id.llEmpty, "field 'llEmpty'"), R.id.llEmpty, "field 'llEmpty'");
    target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
    // The field name and the view id differ here, and the description string names the field
    // rather than the id.
    target.mRefreshLayout = finder.castView(finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'"), R.id.refreshLayout, "field 'mRefreshLayout'");
    target.tvPoint = finder.castView(finder.findRequiredView(source, R.id.tvPoint, "field 'tvPoint'"), R.id.tvPoint, "field 'tvPoint'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends IntegralActivity> implements Unbinder {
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

    /**
     * Overridable hook: subclasses of InnerUnbinder can clear extra fields, while the final unbind
     * makes sure it runs only once.
     */
    protected void unbind(T target) {
      target.llEmpty = null;
      target.recyclerView = null;
      target.mRefreshLayout = null;
      target.tvPoint = null;
    }
  }
}
