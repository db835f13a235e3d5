/*
 * Assigns the five package-private view fields of a MapDownFragment from its layout and sets them
 * back to null when unbound. Each lookup uses findRequiredView and then castView, so a missing id
 * or a view of the wrong type fails during bind. No click handlers are attached, so unbinding only
 * clears fields.
 */
package cn.talrolor.cdb.fragment.map;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.talrolor.cdb.R;
import cn.talrolor.cdb.widget.CustomExpandableListView;

public class MapDownFragment$$ViewBinder<T extends MapDownFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    target.lvComplete = finder.castView(finder.findRequiredView(source, R.id.lvComplete, "field 'lvComplete'"), R.id.lvComplete, "field 'lvComplete'");
    target.lvLoading = finder.castView(finder.findRequiredView(source, R.id.lvLoading, "field 'lvLoading'"), R.id.lvLoading, "field 'lvLoading'");
    target.tvLoading = finder.castView(finder.findRequiredView(source, R.id.tvLoading, "field 'tvLoading'"), R.id.tvLoading, "field 'tvLoading'");
    target.tvComplete = finder.castView(finder.findRequiredView(source, R.id.tvComplete, "field 'tvComplete'"), R.id.tvComplete, "field 'tvComplete'");
    target.downEmpty = finder.castView(finder.findRequiredView(source, R.id.downEmpty, "field 'downEmpty'"), R.id.downEmpty, "field 'downEmpty'");
    return unbinder;
  }

  /**
   * bind keeps whatever this returns as the Unbinder, so an override can supply a subclass of
   * InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends MapDownFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target null and throws IllegalStateException; the field is cleared
      // only after unbind(target) has nulled the views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.lvComplete = null;
      target.lvLoading = null;
      target.tvLoading = null;
      target.tvComplete = null;
      target.downEmpty = null;
    }
  }
}
