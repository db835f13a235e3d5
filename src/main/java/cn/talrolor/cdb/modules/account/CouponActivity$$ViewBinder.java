/*
 * Wires the coupon screen's tab strip and pager into its fields, and clears them again on unbind.
 * bind finds each view by id through the Finder, casts it to the field's type and stores it on the
 * target. The returned unbinder keeps the target until unbind nulls both fields, so it can run
 * only once.
 */
package cn.talrolor.cdb.modules.account;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.talrolor.cdb.R;

import com.google.android.material.tabs.TabLayout;

public class CouponActivity$$ViewBinder<T extends CouponActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    // findRequiredView fails at bind time if the layout lacks the id; the quoted text names the
    // field in that error.
    target.tabLayout = finder.castView(finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'"), R.id.tabLayout, "field 'tabLayout'");
    target.viewPage = finder.castView(finder.findRequiredView(source, R.id.viewPage, "field 'viewPage'"), R.id.viewPage, "field 'viewPage'");
    return unbinder;
  }

  /**
   * Protected so that a subclass binder can supply an unbinder that also clears its own extra
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends CouponActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Clearing target afterwards makes a second unbind throw here instead of writing to a screen
      // already released.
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
