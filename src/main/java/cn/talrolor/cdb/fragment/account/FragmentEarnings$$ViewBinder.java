/*
 * Binds FragmentEarnings' empty-state text, list and refresh layout, and sends debounced clicks on
 * the empty text to onViewCLick. Only the empty text's view is kept in the unbinder, because it is
 * the only one with a listener to remove. unbind nulls all three fields and throws if called
 * twice.
 */
package cn.talrolor.cdb.fragment.account;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.talrolor.cdb.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FragmentEarnings$$ViewBinder<T extends FragmentEarnings> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted description if the layout lacks the id, so all three
    // views must exist in the fragment's layout.
    view = finder.findRequiredView(source, R.id.tvEmpty, "field 'tvEmpty' and method 'onViewCLick'");
    target.tvEmpty = finder.castView(view, R.id.tvEmpty, "field 'tvEmpty'");
    unbinder.viewTvEmpty = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewCLick(p0);
      }
    });
    target.myListView = finder.castView(finder.findRequiredView(source, R.id.listView, "field 'myListView'"), R.id.listView, "field 'myListView'");
    target.mRefreshLayout = finder.castView(finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'"), R.id.refreshLayout, "field 'mRefreshLayout'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends FragmentEarnings> implements Unbinder {
    private T target;

    View viewTvEmpty;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind and serves as the already-cleared check.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      viewTvEmpty.setOnClickListener(null);
      target.tvEmpty = null;
      target.myListView = null;
      target.mRefreshLayout = null;
    }
  }
}
