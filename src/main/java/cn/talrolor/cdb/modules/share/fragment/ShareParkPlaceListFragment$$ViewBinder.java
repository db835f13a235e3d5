/*
 * Connects ShareParkPlaceListFragment to its layout. bind looks up llEmpty and recyclerView and
 * stores them in the fragment's fields, and looks up bflShareOrder without storing it. All three
 * get a debounced click listener that calls onViewClicked. InnerUnbinder keeps each of the three
 * views so unbind can remove every listener and null the two fields; a second unbind throws.
 */
package cn.talrolor.cdb.modules.share.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.talrolor.cdb.R;
import cn.talrolor.cdb.widget.EmptyLayout;

public class ShareParkPlaceListFragment$$ViewBinder<T extends cn.talrolor.cdb.modules.share.fragment.ShareParkPlaceListFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each findRequiredView call throws if its id is missing, so the layout must contain all three
    // ids.
    view = finder.findRequiredView(source, R.id.llEmpty, "field 'llEmpty' and method 'onViewClicked'");
    target.llEmpty = finder.castView(view, R.id.llEmpty, "field 'llEmpty'");
    unbinder.llEmptyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView' and method 'onViewClicked'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    unbinder.recyclerViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // bflShareOrder has no field in the fragment; the unbinder's copy is the only reference kept
    // to it.
    view = finder.findRequiredView(source, R.id.bflShareOrder, "method 'onViewClicked'");
    unbinder.bflShareOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends cn.talrolor.cdb.modules.share.fragment.ShareParkPlaceListFragment> implements Unbinder {
    /**
     * Set to null by unbind(), which marks the bindings as cleared.
     */
    private T target;

    View llEmptyView;

    View recyclerViewView;

    View bflShareOrderView;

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
     * Listeners are cleared through the stored views rather than the fragment fields. This matters
     * for bflShareOrder, which has no field.
     */
    protected void unbind(T target) {
      llEmptyView.setOnClickListener(null);
      target.llEmpty = null;
      recyclerViewView.setOnClickListener(null);
      target.recyclerView = null;
      bflShareOrderView.setOnClickListener(null);
    }
  }
}
