/*
 * Connects FindCarActivity to its layout: it finds each required view by id, fills the fields the
 * activity declares, and sends clicks from ten views to the one onViewClick method, which switches
 * on the view id. The seven input boxes get both a field and a listener, three buttons get only a
 * listener, and the plate grid and keyboard get only a field. The returned InnerUnbinder keeps its
 * own reference to every clickable view, so unbind can remove the listeners even though the
 * activity's fields are nulled.
 */
package cn.talrolor.cdb.modules.car;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.talrolor.cdb.R;
import cn.talrolor.cdb.widget.CustomGridView;
import cn.talrolor.cdb.widget.XKeyboardView;

public class FindCarActivity$$ViewBinder<T extends FindCarActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.palteGrid, "field 'palteGrid'");
    target.palteGrid = finder.castView(view, R.id.palteGrid, "field 'palteGrid'");
    view = finder.findRequiredView(source, R.id.view_keyboard, "field 'viewKeyboard'");
    target.viewKeyboard = finder.castView(view, R.id.view_keyboard, "field 'viewKeyboard'");
    // The description names both the field and the method, so an error for a missing id reports
    // everything that depends on it.
    view = finder.findRequiredView(source, R.id.tvOne, "field 'tvOne' and method 'onViewClick'");
    target.tvOne = finder.castView(view, R.id.tvOne, "field 'tvOne'");
    ((InnerUnbinder) unbinder).tvOneView = view;
    // Butter Knife's DebouncingOnClickListener ignores clicks that follow each other too quickly,
    // so a double tap on a box or on submit runs onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvTwo, "field 'tvTwo' and method 'onViewClick'");
    target.tvTwo = finder.castView(view, R.id.tvTwo, "field 'tvTwo'");
    ((InnerUnbinder) unbinder).tvTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvThree, "field 'tvThree' and method 'onViewClick'");
    target.tvThree = finder.castView(view, R.id.tvThree, "field 'tvThree'");
    ((InnerUnbinder) unbinder).tvThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvFour, "field 'tvFour' and method 'onViewClick'");
    target.tvFour = finder.castView(view, R.id.tvFour, "field 'tvFour'");
    ((InnerUnbinder) unbinder).tvFourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvFive, "field 'tvFive' and method 'onViewClick'");
    target.tvFive = finder.castView(view, R.id.tvFive, "field 'tvFive'");
    ((InnerUnbinder) unbinder).tvFiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvSix, "field 'tvSix' and method 'onViewClick'");
    target.tvSix = finder.castView(view, R.id.tvSix, "field 'tvSix'");
    ((InnerUnbinder) unbinder).tvSixView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvSeven, "field 'tvSeven' and method 'onViewClick'");
    target.tvSeven = finder.castView(view, R.id.tvSeven, "field 'tvSeven'");
    ((InnerUnbinder) unbinder).tvSevenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // tvDemo, btnSubmit and tvSelectCar have no field in the activity. The reference stored in the
    // unbinder is the only way unbind can reach them to detach their listeners.
    view = finder.findRequiredView(source, R.id.tvDemo, "method 'onViewClick'");
    ((InnerUnbinder) unbinder).tvDemoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnSubmit, "method 'onViewClick'");
    ((InnerUnbinder) unbinder).btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvSelectCar, "method 'onViewClick'");
    ((InnerUnbinder) unbinder).tvSelectCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target until the first unbind and then nulls it, so a repeated unbind fails at once
   * instead of running on a cleared activity.
   */
  protected static class InnerUnbinder<T extends FindCarActivity> implements Unbinder {
    private T target;

    /**
     * Each of these views is set by bind before it returns, and unbind dereferences every one of
     * them without a null check.
     */
    View tvOneView;

    View tvTwoView;

    View tvThreeView;

    View tvFourView;

    View tvFiveView;

    View tvSixView;

    View tvSevenView;

    View tvDemoView;

    View btnSubmitView;

    View tvSelectCarView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Each listener holds the target, so removing them drops those references and stops a late
     * click from reaching an activity whose fields are now null.
     */
    protected void unbind(T target) {
      target.palteGrid = null;
      target.viewKeyboard = null;

      tvOneView.setOnClickListener(null);
      target.tvOne = null;
      tvTwoView.setOnClickListener(null);
      target.tvTwo = null;
      tvThreeView.setOnClickListener(null);
      target.tvThree = null;
      tvFourView.setOnClickListener(null);
      target.tvFour = null;
      tvFiveView.setOnClickListener(null);
      target.tvFive = null;
      tvSixView.setOnClickListener(null);
      target.tvSix = null;
      tvSevenView.setOnClickListener(null);
      target.tvSeven = null;
      tvDemoView.setOnClickListener(null);
      btnSubmitView.setOnClickListener(null);
      tvSelectCarView.setOnClickListener(null);
    }
  }
}
