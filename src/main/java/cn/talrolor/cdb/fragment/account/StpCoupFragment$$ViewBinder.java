/*
 * Binds the three views that StpCoupFragment uses, the list, the refresh layout and the empty
 * layout, by looking each one up by ID in the source and casting it into the fragment's field. It
 * returns an unbinder that sets those fields back to null. The unbinder works once: after the
 * first unbind its target is null, so a second call throws.
 */
package cn.talrolor.cdb.fragment.account;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.talrolor.cdb.R;
import cn.talrolor.cdb.widget.EmptyLayout;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class StpCoupFragment$$ViewBinder<T extends StpCoupFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // The required lookup throws if the layout lacks this ID, so a missing view fails at bind time
    // rather than as a later null field.
    target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
    target.mRefreshLayout = finder.castView(finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'"), R.id.refreshLayout, "field 'mRefreshLayout'");
    target.emptyLayout = finder.castView(finder.findRequiredView(source, R.id.llEmpty, "field 'emptyLayout'"), R.id.llEmpty, "field 'emptyLayout'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends StpCoupFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is cleared after unbinding, so a repeated unbind throws instead of silently
      // running again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.recyclerView = null;
      target.mRefreshLayout = null;
      target.emptyLayout = null;
    }
  }
}
