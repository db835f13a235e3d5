/*
 * Connects a MineFragment to its inflated layout by looking up nine views into the fragment's
 * fields and attaching click listeners to fifteen views. Fourteen of those listeners call
 * onViewClick and the llNoLogin listener calls onLoginClick. bind does all of this in one pass and
 * returns an InnerUnbinder. The unbinder keeps the fragment and each clickable view, and unbind
 * later uses them to clear the fields and remove the listeners. The fragment's fields are only
 * valid between a bind call and the matching unbind call.
 */
package cn.talrolor.cdb.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.talrolor.cdb.R;
import cn.talrolor.cdb.widget.CircleImageView;

public class MineFragment$$ViewBinder<T extends MineFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so that each clickable view can be stored in it as
    // soon as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails when the id is absent from the source layout, and the quoted
    // description names the member in that error. castView then converts the view to the field's
    // declared type.
    target.nestScrollview = finder.castView(finder.<View>findRequiredView(source, R.id.nestScrollview, "field 'nestScrollview'"), R.id.nestScrollview, "field 'nestScrollview'");
    View view;
    // A single lookup serves both the field assignment and the click listener, so the description
    // names both members.
    view = finder.findRequiredView(source, R.id.llNoLogin, "field 'llNoLogin' and method 'onLoginClick'");
    target.llNoLogin = finder.castView(view, R.id.llNoLogin, "field 'llNoLogin'");
    // The view is kept in the unbinder as well as on the target, because unbind needs it to remove
    // the listener.
    unbinder.llNoLoginView = view;
    // ButterKnife's DebouncingOnClickListener ignores clicks that arrive in quick succession, so a
    // double tap triggers doClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Only llNoLogin is routed to onLoginClick; the other clickable views below all go to
        // onViewClick.
        target.onLoginClick(v);
      }
    });
    target.llAccountRoot = finder.castView(finder.<View>findRequiredView(source, R.id.llAccountRoot, "field 'llAccountRoot'"), R.id.llAccountRoot, "field 'llAccountRoot'");
    target.imgAvator = finder.castView(finder.<View>findRequiredView(source, R.id.imgAvator, "field 'imgAvator'"), R.id.imgAvator, "field 'imgAvator'");
    target.tvUserName = finder.castView(finder.<View>findRequiredView(source, R.id.tvUserName, "field 'tvUserName'"), R.id.tvUserName, "field 'tvUserName'");
    // loginLayout and tvCoupon are both stored as fields and wired to onViewClick, following the
    // same pattern as llNoLogin.
    view = finder.findRequiredView(source, R.id.loginLayout, "field 'loginLayout' and method 'onViewClick'");
    target.loginLayout = finder.castView(view, R.id.loginLayout, "field 'loginLayout'");
    unbinder.loginLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.tvMoney = finder.castView(finder.<View>findRequiredView(source, R.id.tvMoney, "field 'tvMoney'"), R.id.tvMoney, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.tvCoupon, "field 'tvCoupon' and method 'onViewClick'");
    target.tvCoupon = finder.castView(view, R.id.tvCoupon, "field 'tvCoupon'");
    unbinder.tvCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.tvPhone = finder.castView(finder.<View>findRequiredView(source, R.id.tvPhone, "field 'tvPhone'"), R.id.tvPhone, "field 'tvPhone'");
    // From here on, views have only a click handler and no field on the fragment. The unbinder's
    // field is the only lasting reference to each of them.
    view = finder.findRequiredView(source, R.id.llCar, "method 'onViewClick'");
    unbinder.llCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.llRechrge, "method 'onViewClick'");
    unbinder.llRechrgeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.llstopRecord, "method 'onViewClick'");
    unbinder.llstopRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tvStall, "method 'onViewClick'");
    unbinder.tvStallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.llWallet, "method 'onViewClick'");
    unbinder.llWalletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.imgSettings, "method 'onViewClick'");
    unbinder.imgSettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tvAboutUs, "method 'onViewClick'");
    unbinder.tvAboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tvShareFriends, "method 'onViewClick'");
    unbinder.tvShareFriendsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.llGold, "method 'onViewClick'");
    unbinder.llGoldView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.llInvoice, "method 'onViewClick'");
    unbinder.llInvoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.llMoney, "method 'onViewClick'");
    unbinder.llMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.imgMessage, "method 'onViewClick'");
    unbinder.imgMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // The caller must keep this unbinder and call unbind once, when the fragment's view is torn
    // down.
    return unbinder;
  }

  /**
   * This is an overridable hook, so a subclass of this binder can return an unbinder that also
   * clears its own bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the bound fragment plus every view that received a listener, which lets unbind undo
   * exactly what bind did.
   */
  protected static class InnerUnbinder<T extends MineFragment> implements Unbinder {
    /**
     * Set to null after the first unbind, so a repeated call can be detected.
     */
    private T target;

    View llNoLoginView;

    View loginLayoutView;

    View tvCouponView;

    View llCarView;

    View llRechrgeView;

    View llstopRecordView;

    View tvStallView;

    View llWalletView;

    View imgSettingsView;

    View tvAboutUsView;

    View tvShareFriendsView;

    View llGoldView;

    View llInvoiceView;

    View llMoneyView;

    View imgMessageView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws instead of clearing the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Any override of unbind(T) runs at this point, while the target is still available.
      unbind(target);
      target = null;
    }

    /**
     * Clears the nine fields that bind assigned on the target and removes the listeners from all
     * fifteen clickable views.
     */
    protected void unbind(T target) {
      target.nestScrollview = null;
      // Removing the listener drops the anonymous listener, which holds a reference to the
      // fragment, from the view.
      llNoLoginView.setOnClickListener(null);
      target.llNoLogin = null;
      target.llAccountRoot = null;
      target.imgAvator = null;
      target.tvUserName = null;
      loginLayoutView.setOnClickListener(null);
      target.loginLayout = null;
      target.tvMoney = null;
      tvCouponView.setOnClickListener(null);
      target.tvCoupon = null;
      target.tvPhone = null;
      llCarView.setOnClickListener(null);
      llRechrgeView.setOnClickListener(null);
      llstopRecordView.setOnClickListener(null);
      tvStallView.setOnClickListener(null);
      llWalletView.setOnClickListener(null);
      imgSettingsView.setOnClickListener(null);
      tvAboutUsView.setOnClickListener(null);
      tvShareFriendsView.setOnClickListener(null);
      llGoldView.setOnClickListener(null);
      llInvoiceView.setOnClickListener(null);
      llMoneyView.setOnClickListener(null);
      imgMessageView.setOnClickListener(null);
    }
  }
}
