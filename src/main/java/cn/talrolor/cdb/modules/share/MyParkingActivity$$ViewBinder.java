/*
 * Connects MyParkingActivity's three view fields to views in its layout, and returns an unbinder
 * that later clears them. bind looks up each id through the Finder, casts the view to the field's
 * type and stores it on the target. The returned InnerUnbinder holds the target until unbind is
 * called once.
 */
package cn.talrolor.cdb.modules.share;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.talrolor.cdb.R;
import cn.talrolor.cdb.widget.EmptyLayout;

import com.google.android.material.tabs.TabLayout;

public class MyParkingActivity$$ViewBinder<T extends MyParkingActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so a layout
    // missing any of these three ids stops binding at that lookup.
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.elCommonTabList, "field 'elCommonTabList'");
    target.elCommonTabList = finder.castView(view, R.id.elCommonTabList, "field 'elCommonTabList'");
    view = finder.findRequiredView(source, R.id.viewPage, "field 'viewPage'");
    target.viewPage = finder.castView(view, R.id.viewPage, "field 'viewPage'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends MyParkingActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The first call nulls target, so a second call to unbind always ends at this check.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tabLayout = null;
      target.elCommonTabList = null;
      target.viewPage = null;
    }
  }
}
