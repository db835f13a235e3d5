/*
 * Binds the withdrawal-record screen's views to the activity's fields and sends clicks on the date
 * label to its onViewCLick handler. bind looks up each required view in the source, casts it and
 * stores it on the target. It also keeps the date label on the unbinder so that its listener can
 * be detached later. unbind works once: the first call clears the four fields and the click
 * listener and drops the target, and a second call throws IllegalStateException.
 */
package cn.talrolor.cdb.modules.account;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.talrolor.cdb.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WithDrawRecordActivity$$ViewBinder<T extends WithDrawRecordActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so the date label can be stored on it while it is bound;
    // createUnbinder is the hook a subclass can override to supply its own unbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);

    View view;
    target.listRecord = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.listRecord, "field 'listRecord'"), R.id.listRecord, "field 'listRecord'");
    // This view is fetched once and used twice, as the field and as the click source, which is why
    // its description names both the field and the method.
    view = (View) finder.findRequiredView(source, R.id.tvDateShow, "field 'tvDateShow' and method 'onViewCLick'");
    target.tvDateShow = (TextView) finder.castView(view, R.id.tvDateShow, "field 'tvDateShow'");
    unbinder.viewTvDateShow = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a rapid double tap calls onViewCLick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewCLick(clicked);
      }
    });
    target.tvNoData = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvNoData, "field 'tvNoData'"), R.id.tvNoData, "field 'tvNoData'");
    target.mRefreshLayout = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'"), R.id.refreshLayout, "field 'mRefreshLayout'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends WithDrawRecordActivity> implements Unbinder {
    private T target;

    View viewTvDateShow;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.listRecord = null;

      // Clearing the listener drops the anonymous listener's reference to the target activity
      // along with the field references.
      viewTvDateShow.setOnClickListener(null);
      target.tvDateShow = null;
      target.tvNoData = null;
      target.mRefreshLayout = null;
    }
  }
}
