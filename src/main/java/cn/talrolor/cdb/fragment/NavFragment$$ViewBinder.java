/*
 * Wires the four tab buttons and the scan view of a NavFragment's layout to that fragment, and
 * undoes it on request. bind finds each view by id, stores the four NavigationButtons in the
 * fragment's fields and keeps every view in an InnerUnbinder. It routes the clicks of all five
 * views through debounced listeners to the same target.onClick. The returned unbinder clears those
 * listeners and fields once, and a second unbind call throws.
 */
package cn.talrolor.cdb.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.talrolor.cdb.R;
import cn.talrolor.cdb.widget.NavigationButton;

public class NavFragment$$ViewBinder<T extends NavFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws if the id is absent from the source, and the quoted text names the
    // field and method in that error message.
    view = finder.findRequiredView(source, R.id.nav_item_main, "field 'mNavMain' and method 'onClick'");
    target.mNavMain = finder.castView(view, R.id.nav_item_main, "field 'mNavMain'");
    unbinder.viewNavMain = view;
    // Clicks go through ButterKnife's DebouncingOnClickListener, which ignores taps that arrive in
    // quick succession, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.nav_item_near, "field 'mNavNear' and method 'onClick'");
    target.mNavNear = finder.castView(view, R.id.nav_item_near, "field 'mNavNear'");
    unbinder.viewNavNear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.nav_item_share, "field 'mNavShare' and method 'onClick'");
    target.mNavShare = finder.castView(view, R.id.nav_item_share, "field 'mNavShare'");
    unbinder.viewNavShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.nav_item_mine, "field 'mNavMine' and method 'onClick'");
    target.mNavMine = finder.castView(view, R.id.nav_item_mine, "field 'mNavMine'");
    unbinder.viewNavMine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The scan view only needs a click handler, so no fragment field is assigned for it and unbind
    // has no field to null for it.
    view = finder.findRequiredView(source, R.id.tvScan, "method 'onClick'");
    unbinder.viewTvScan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends NavFragment> implements Unbinder {
    private T target;

    View viewNavMain;

    View viewNavNear;

    View viewNavShare;

    View viewNavMine;

    View viewTvScan;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the bound flag: it is nulled after the first unbind, so a repeated call
      // fails here instead of touching the views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      viewNavMain.setOnClickListener(null);
      target.mNavMain = null;

      viewNavNear.setOnClickListener(null);
      target.mNavNear = null;

      viewNavShare.setOnClickListener(null);
      target.mNavShare = null;

      viewNavMine.setOnClickListener(null);
      target.mNavMine = null;

      viewTvScan.setOnClickListener(null);
    }
  }
}
