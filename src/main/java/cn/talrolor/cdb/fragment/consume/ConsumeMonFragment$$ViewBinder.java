/*
 * Connects the fragment's view fields to their views in a source by resource id, and routes clicks
 * on the park selector, the date field and the confirm button to the fragment's onViewClick
 * through debounced listeners. bind looks up each required view, casts it to its field's type and
 * assigns it. It records the three clickable views in the returned unbinder. unbind uses that
 * unbinder to detach the listeners and null the fields, and it may be called only once per bind.
 */
package cn.talrolor.cdb.fragment.consume;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.talrolor.cdb.R;
import cn.talrolor.cdb.widget.EmptyLayout;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ConsumeMonFragment$$ViewBinder<T extends ConsumeMonFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so that each clickable view can be stored in it as soon as it
    // is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView uses the quoted description when a view with this id is absent, and
    // castView checks that the view fits the field type before the cast.
    target.tvPayMoney = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvPayMoney, "field 'tvPayMoney'"), R.id.tvPayMoney, "field 'tvPayMoney'");
    target.llEmpty = (EmptyLayout) finder.castView((View) finder.findRequiredView(source, R.id.llEmpty, "field 'llEmpty'"), R.id.llEmpty, "field 'llEmpty'");
    target.recyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
    target.mRefreshLayout = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'"), R.id.refreshLayout, "field 'mRefreshLayout'");
    target.cbAll = (CheckBox) finder.castView((View) finder.findRequiredView(source, R.id.cbAll, "field 'cbAll'"), R.id.cbAll, "field 'cbAll'");
    View view;
    // The view is kept in a local so that the same instance is cast into the field, stored in the
    // unbinder and given the listener.
    view = (View) finder.findRequiredView(source, R.id.tvParkSelect, "field 'tvParkSelect' and method 'onViewClick'");
    target.tvParkSelect = (TextView) finder.castView(view, R.id.tvParkSelect, "field 'tvParkSelect'");
    // The stored reference lets unbind clear the listener without depending on the target's field.
    unbinder.tvParkSelectView = view;
    // DebouncingOnClickListener collapses rapid repeat clicks, so onViewClick runs at most once
    // per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tvDate, "field 'tvDate' and method 'onViewClick'");
    target.tvDate = (TextView) finder.castView(view, R.id.tvDate, "field 'tvDate'");
    unbinder.tvDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The confirm button has no field on the target, so after binding only the unbinder holds a
    // reference to it.
    view = (View) finder.findRequiredView(source, R.id.btnSure, "method 'onViewClick'");
    unbinder.btnSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * This is an overridable hook, so a subclass can return its own InnerUnbinder that clears extra
   * bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * The unbinder holds the target until unbind runs, plus the three views whose click listeners
   * must be detached.
   */
  protected static class InnerUnbinder<T extends ConsumeMonFragment> implements Unbinder {
    private T target;

    View tvParkSelectView;

    View tvDateView;

    View btnSureView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so a second call fails here instead of touching
      // views that were already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // The target is cleared only after the protected unbind, so an override still receives a
      // live target.
      target = null;
    }

    protected void unbind(T target) {
      target.tvPayMoney = null;
      target.llEmpty = null;
      target.recyclerView = null;
      target.mRefreshLayout = null;
      target.cbAll = null;
      // Listeners are removed through the stored views. The confirm button has no target field, so
      // this is the only way to reach its view.
      tvParkSelectView.setOnClickListener(null);
      target.tvParkSelect = null;
      tvDateView.setOnClickListener(null);
      target.tvDate = null;
      btnSureView.setOnClickListener(null);
    }
  }
}
