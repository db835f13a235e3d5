/*
 * Binds the parking-fee screen's TabLayout and ViewPager by id into the activity's fields and
 * returns an unbinder that later clears them. No click listeners are attached here, so unbinding
 * only nulls the two fields, and a second unbind throws.
 */
package cn.talrolor.cdb.modules.car;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.talrolor.cdb.R;

import com.google.android.material.tabs.TabLayout;

public class StopFeesActivity$$ViewBinder<T extends StopFeesActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder holds nothing but the target, because neither view gets a listener.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Both views are required, so a layout without either id makes the lookup fail with the given
    // description.
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.viewPage, "field 'viewPage'");
    target.viewPage = finder.castView(view, R.id.viewPage, "field 'viewPage'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends StopFeesActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Clearing target after the first call makes a second unbind throw instead of running again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tabLayout = null;
      target.viewPage = null;
    }
  }
}
