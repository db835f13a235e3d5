/*
 * Wires ShareOrderListFragment to its layout. bind looks up three required views by id, casts them
 * into the fragment's fields, and gives bflMyEarn a debounced click handler that forwards to
 * onViewClicked. The returned InnerUnbinder keeps the clicked view so that unbind can detach that
 * listener and null the fields. bind must run before unbind, and unbind works only once.
 */
package cn.talrolor.cdb.modules.share.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.talrolor.cdb.R;
import cn.talrolor.cdb.widget.ButtonFrameLayout;
import cn.talrolor.cdb.widget.EmptyLayout;

public class ShareOrderListFragment$$ViewBinder<T extends cn.talrolor.cdb.modules.share.fragment.ShareOrderListFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws if the id is absent, so the inflated layout must contain all three
    // ids.
    view = finder.findRequiredView(source, R.id.bflMyEarn, "field 'bflMyEarn' and method 'onViewClicked'");
    target.bflMyEarn = finder.castView(view, R.id.bflMyEarn, "field 'bflMyEarn'");
    // The view is kept here so unbind can clear its listener even though target.bflMyEarn is
    // nulled there.
    unbinder.bflMyEarnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llEmpty = finder.castView(finder.findRequiredView(source, R.id.llEmpty, "field 'llEmpty'"), R.id.llEmpty, "field 'llEmpty'");
    target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends cn.talrolor.cdb.modules.share.fragment.ShareOrderListFragment> implements Unbinder {
    private T target;

    View bflMyEarnView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call fails here because target is set to null below after the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      bflMyEarnView.setOnClickListener(null);
      target.bflMyEarn = null;
      target.llEmpty = null;
      target.recyclerView = null;
    }
  }
}
