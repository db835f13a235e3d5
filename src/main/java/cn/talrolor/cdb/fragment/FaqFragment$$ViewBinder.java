/*
 * Wires FaqFragment's views at bind time. It looks up the version TextView into the fragment's
 * field, then attaches debounced click listeners to five rows that all forward to onViewClick. The
 * returned InnerUnbinder keeps the five row views so that unbind can detach their listeners and
 * clear the fragment's field. Each lookup is required, so a missing id fails the bind, and unbind
 * may run only once.
 */
package cn.talrolor.cdb.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.talrolor.cdb.R;

public class FaqFragment$$ViewBinder<T extends cn.talrolor.cdb.fragment.FaqFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first so that each row view found below can be stored on it for
    // later listener removal.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // Required lookup followed by a cast; the quoted description names the field in the error
    // raised when the view is absent or of the wrong type.
    target.tvVersion = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvVersion, "field 'tvVersion'"), R.id.tvVersion, "field 'tvVersion'");
    unbinder.llCouponRule = (View) finder.findRequiredView(source, R.id.llCouponRule, "method 'onViewClick'");
    // ButterKnife's debouncing listener suppresses rapid repeat clicks before doClick forwards the
    // view to the fragment.
    unbinder.llCouponRule.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClick(view);
      }
    });
    unbinder.llIntergalRule = (View) finder.findRequiredView(source, R.id.llIntergalRule, "method 'onViewClick'");
    unbinder.llIntergalRule.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClick(view);
      }
    });
    unbinder.llUserAgreement = (View) finder.findRequiredView(source, R.id.llUserAgreement, "method 'onViewClick'");
    unbinder.llUserAgreement.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClick(view);
      }
    });
    unbinder.llCompany = (View) finder.findRequiredView(source, R.id.llCompany, "method 'onViewClick'");
    unbinder.llCompany.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClick(view);
      }
    });
    unbinder.llStallRule = (View) finder.findRequiredView(source, R.id.llStallRule, "method 'onViewClick'");
    unbinder.llStallRule.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClick(view);
      }
    });
    return unbinder;
  }

  /**
   * A protected factory, so a subclass binder can return its own InnerUnbinder subtype.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends cn.talrolor.cdb.fragment.FaqFragment> implements Unbinder {
    private T target;

    View llCouponRule;

    View llIntergalRule;

    View llUserAgreement;

    View llCompany;

    View llStallRule;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target also serves as the already-unbound flag: it is nulled after the first unbind, so a
      // second call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls the fragment's view field and removes every row listener, so the views stop calling
     * back into the fragment.
     */
    protected void unbind(T target) {
      target.tvVersion = null;

      llCouponRule.setOnClickListener(null);
      llIntergalRule.setOnClickListener(null);
      llUserAgreement.setOnClickListener(null);
      llCompany.setOnClickListener(null);
      llStallRule.setOnClickListener(null);
    }
  }
}
