/*
 * Wires the views of a CityListFragment layout into the fragment's package-private fields,
 * attaches its one click handler, and undoes both on request. bind looks up each required view by
 * id in the source, casts it to the field's type and assigns it. The click view is also kept on
 * the InnerUnbinder so that unbind can detach its listener later. The returned Unbinder can be
 * used once, after bind has run.
 */
package cn.talrolor.cdb.fragment.map;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.talrolor.cdb.R;
import cn.talrolor.cdb.widget.ClearEditView;
import cn.talrolor.cdb.widget.CustomExpandableListView;
import cn.talrolor.cdb.widget.MyListView;

public class CityListFragment$$ViewBinder<T extends CityListFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // Created first so the click view can be stored on it while binding proceeds.
    InnerUnbinder unbinder = createUnbinder(target);
    target.expandListView = finder.castView(finder.findRequiredView(source, R.id.expandListView, "field 'expandListView'"), R.id.expandListView, "field 'expandListView'");
    target.lvSearch = finder.castView(finder.findRequiredView(source, R.id.lvSearch, "field 'lvSearch'"), R.id.lvSearch, "field 'lvSearch'");
    target.edtInputCity = finder.castView(finder.findRequiredView(source, R.id.edt_input_city, "field 'edtInputCity'"), R.id.edt_input_city, "field 'edtInputCity'");
    target.tvCurrentCity = finder.castView(finder.findRequiredView(source, R.id.tvCurrentCity, "field 'tvCurrentCity'"), R.id.tvCurrentCity, "field 'tvCurrentCity'");
    target.tvMapSize = finder.castView(finder.findRequiredView(source, R.id.tvMapSize, "field 'tvMapSize'"), R.id.tvMapSize, "field 'tvMapSize'");
    target.tvState = finder.castView(finder.findRequiredView(source, R.id.tvState, "field 'tvState'"), R.id.tvState, "field 'tvState'");
    target.imageDown = finder.castView(finder.findRequiredView(source, R.id.imageDown, "field 'imageDown'"), R.id.imageDown, "field 'imageDown'");
    target.lvHotCity = finder.castView(finder.findRequiredView(source, R.id.lvHotCity, "field 'lvHotCity'"), R.id.lvHotCity, "field 'lvHotCity'");
    View view;
    // Clicks on the llCurrentCity row go to onViewClick; findRequiredView fails with the given
    // description if the id is absent from the layout.
    view = finder.findRequiredView(source, R.id.llCurrentCity, "method 'onViewClick'");
    unbinder.view2131296745 = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends CityListFragment> implements Unbinder {
    private T target;

    View view2131296745;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call finds target null and throws, so each binding is cleared only once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(final T target) {
      target.expandListView = null;
      target.lvSearch = null;
      target.edtInputCity = null;
      target.tvCurrentCity = null;
      target.tvMapSize = null;
      target.tvState = null;
      target.imageDown = null;
      target.lvHotCity = null;

      // Detaching the listener stops the view from reaching the anonymous class, which holds the
      // fragment.
      view2131296745.setOnClickListener(null);
    }
  }
}
