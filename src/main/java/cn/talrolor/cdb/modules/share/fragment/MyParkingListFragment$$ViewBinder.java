/*
 * Connects MyParkingListFragment to its layout. bind looks up llEmpty, recyclerView and
 * flBottomBtn, casts them and stores them on the fragment, and sends flBottomBtn clicks to
 * onViewClicked. InnerUnbinder keeps flBottomBtn's view so that unbind can drop the listener, then
 * nulls all three fields; unbind may run only once.
 */
package cn.talrolor.cdb.modules.share.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.talrolor.cdb.R;
import cn.talrolor.cdb.widget.EmptyLayout;

public class MyParkingListFragment$$ViewBinder<T extends MyParkingListFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // llEmpty and recyclerView are plain fields with no listener, so the unbinder needs no handle
    // on their views.
    target.llEmpty = finder.castView(finder.findRequiredView(source, R.id.llEmpty, "field 'llEmpty'"), R.id.llEmpty, "field 'llEmpty'");
    target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.flBottomBtn, "field 'flBottomBtn' and method 'onViewClicked'");
    target.flBottomBtn = finder.castView(view, R.id.flBottomBtn, "field 'flBottomBtn'");
    unbinder.flBottomBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends MyParkingListFragment> implements Unbinder {
    private T target;

    /**
     * Kept here because the fragment's own field is nulled during unbind, while the listener still
     * has to be removed from this view.
     */
    View flBottomBtnView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Throws if the bindings were already cleared by an earlier call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.llEmpty = null;
      target.recyclerView = null;
      // The listener is cleared before the field is nulled, so a later click on the view can no
      // longer reach the fragment.
      flBottomBtnView.setOnClickListener(null);
      target.flBottomBtn = null;
    }
  }
}
