/*
 * Binds OffLineActivity's pager, radio group and two radio buttons to its fields, and routes
 * clicks on the title's back image to onViewClick. bind finds each view as required and casts it.
 * The back image is stored in the unbinder, so unbind can detach its click listener while it
 * clears the four fields.
 */
package cn.talrolor.cdb.modules.map;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.talrolor.cdb.R;

public class OffLineActivity$$ViewBinder<T extends cn.talrolor.cdb.modules.map.OffLineActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.mapViewPager, "field 'mapViewPager'");
    target.mapViewPager = (ViewPager) finder.castView(view, R.id.mapViewPager, "field 'mapViewPager'");
    view = finder.findRequiredView(source, R.id.ftRadioGroup, "field 'ftRadioGroup'");
    target.ftRadioGroup = (RadioGroup) finder.castView(view, R.id.ftRadioGroup, "field 'ftRadioGroup'");
    view = finder.findRequiredView(source, R.id.rdbLeft, "field 'mRdbLeft'");
    target.mRdbLeft = (RadioButton) finder.castView(view, R.id.rdbLeft, "field 'mRdbLeft'");
    view = finder.findRequiredView(source, R.id.rdbRight, "field 'mRdbRight'");
    target.mRdbRight = (RadioButton) finder.castView(view, R.id.rdbRight, "field 'mRdbRight'");
    // The title image has no field on the activity; only the unbinder keeps a reference to it, so
    // unbind can reach it later.
    view = finder.findRequiredView(source, R.id.title_left_iv, "method 'onViewClick'");
    unbinder.titleLeftIv = view;
    // DebouncingOnClickListener forwards a click to doClick only when no other click was handled
    // just before, so a rapid double tap calls onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends cn.talrolor.cdb.modules.map.OffLineActivity> implements Unbinder {
    private T target;

    View titleLeftIv;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A second unbind finds the target already cleared and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.mapViewPager = null;
      target.ftRadioGroup = null;
      target.mRdbLeft = null;
      target.mRdbRight = null;

      // Removing the listener drops the anonymous listener's reference to the activity held
      // through target.
      titleLeftIv.setOnClickListener(null);
    }
  }
}
