/*
 * Connects the two service grids of AllServicesActivity to their layout ids and clears them again.
 * bind finds each required view, casts it and stores it on the target, then returns an
 * InnerUnbinder keeping that target. Its unbind nulls both grid fields and drops the target.
 */
package cn.talrolor.cdb.modules.services;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.talrolor.cdb.R;
import cn.talrolor.cdb.widget.CustomGridView;

public class AllServicesActivity$$ViewBinder<T extends AllServicesActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView throws when the id is missing, so both grids must exist in the layout.
    target.gridSuggest = finder.castView(finder.findRequiredView(source, R.id.gridSuggest, "field 'gridSuggest'"), R.id.gridSuggest, "field 'gridSuggest'");
    target.gridAll = finder.castView(finder.findRequiredView(source, R.id.gridAll, "field 'gridAll'"), R.id.gridAll, "field 'gridAll'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends AllServicesActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // After the first unbind target is null, so a second call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.gridSuggest = null;
      target.gridAll = null;
    }
  }
}
