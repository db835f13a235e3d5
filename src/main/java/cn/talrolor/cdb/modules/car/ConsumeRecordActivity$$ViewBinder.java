/*
 * Binds ConsumeRecordActivity's tab strip and pager fields by resource id and returns an unbinder
 * that clears them again. bind has to run before the activity touches either field, and the
 * returned unbinder can be used only once.
 */
package cn.talrolor.cdb.modules.car;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.talrolor.cdb.R;

import com.google.android.material.tabs.TabLayout;

public class ConsumeRecordActivity$$ViewBinder<T extends ConsumeRecordActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws with this description when the id is absent from the layout, so a
    // renamed id fails at bind time instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.viewPage, "field 'viewPage'");
    target.viewPage = finder.castView(view, R.id.viewPage, "field 'viewPage'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ConsumeRecordActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws here, because the first call sets target to null.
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
