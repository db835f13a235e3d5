/*
 * Connects the sListView and llEmpty fields of MyCarActivity to their views by id and returns an
 * unbinder that nulls both again. Each view is looked up as required and cast to the field's type.
 * A layout that lacks either id, or holds the wrong view class there, stops binding with an
 * exception.
 */
package cn.talrolor.cdb.modules.car;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.talrolor.cdb.R;
import cn.talrolor.cdb.widget.swipeListView.SwipeMenuListView;

public class MyCarActivity$$ViewBinder<T extends MyCarActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.sListView, "field 'sListView'");
    target.sListView = finder.castView(view, R.id.sListView, "field 'sListView'");
    view = finder.findRequiredView(source, R.id.llEmpty, "field 'llEmpty'");
    target.llEmpty = finder.castView(view, R.id.llEmpty, "field 'llEmpty'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends MyCarActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against a second unbind: the first call clears target, so a repeat throws instead
      // of nulling fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.sListView = null;
      target.llEmpty = null;
    }
  }
}
