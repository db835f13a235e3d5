/*
 * Connects a PersonInfoActivity to its layout. bind looks up each required view in source through
 * the Finder, casts the ones the activity keeps as fields, and stores them on the target. It also
 * wires debounced click listeners that all forward to target.onViewClick. Views that only carry a
 * click handler are not stored on the activity; their references go into the InnerUnbinder so the
 * listeners can be removed later. The returned Unbinder owns that state and may run once; a second
 * unbind throws.
 */
package cn.talrolor.cdb.modules;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.talrolor.cdb.R;
import cn.talrolor.cdb.widget.CircleImageView;

public class PersonInfoActivity$$ViewBinder<T extends PersonInfoActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup so each clickable view can be recorded on it as
    // soon as its listener is set.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is missing from source, and the description string names
    // the field in that error; castView then checks the view against the field's type.
    target.tvUp = finder.castView(finder.<TextView>findRequiredView(source, R.id.tvUp, "field 'tvUp'"), R.id.tvUp, "field 'tvUp'");
    // imgHead is both a stored field and a click target, so the found view is kept in view and
    // used for both the cast and the listener.
    view = finder.findRequiredView(source, R.id.imgHead, "field 'imgHead' and method 'onViewClick'");
    target.imgHead = finder.castView(view, R.id.imgHead, "field 'imgHead'");
    unbinder.imgHeadView = view;
    // Every listener forwards to the same onViewClick, which tells the views apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tvNickName = finder.castView(finder.<TextView>findRequiredView(source, R.id.tvNickName, "field 'tvNickName'"), R.id.tvNickName, "field 'tvNickName'");
    target.tvSex = finder.castView(finder.<TextView>findRequiredView(source, R.id.tvSex, "field 'tvSex'"), R.id.tvSex, "field 'tvSex'");
    target.tvBirthday = finder.castView(finder.<TextView>findRequiredView(source, R.id.tvBirthday, "field 'tvBirthday'"), R.id.tvBirthday, "field 'tvBirthday'");
    target.tvPhone = finder.castView(finder.<TextView>findRequiredView(source, R.id.tvPhone, "field 'tvPhone'"), R.id.tvPhone, "field 'tvPhone'");
    target.tvAddress = finder.castView(finder.<TextView>findRequiredView(source, R.id.tvAddress, "field 'tvAddress'"), R.id.tvAddress, "field 'tvAddress'");
    target.tvIdCard = finder.castView(finder.<TextView>findRequiredView(source, R.id.tvIdCard, "field 'tvIdCard'"), R.id.tvIdCard, "field 'tvIdCard'");
    target.tvBankSet = finder.castView(finder.<TextView>findRequiredView(source, R.id.tvBankSet, "field 'tvBankSet'"), R.id.tvBankSet, "field 'tvBankSet'");
    // From here on the views are needed only for their click handler, so they are recorded on the
    // unbinder and nothing is assigned on the target.
    view = finder.findRequiredView(source, R.id.llNick, "method 'onViewClick'");
    unbinder.llNickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llSex, "method 'onViewClick'");
    unbinder.llSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llBirthday, "method 'onViewClick'");
    unbinder.llBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llAdress, "method 'onViewClick'");
    unbinder.llAdressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llAuth, "method 'onViewClick'");
    unbinder.llAuthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llId, "method 'onViewClick'");
    unbinder.llIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llBank, "method 'onViewClick'");
    unbinder.llBankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    return unbinder;
  }

  /** Creates a unbinder bound to the given target object. Override this method for subclasses. */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target and every view that received a listener, so unbind can undo what bind set up.
   */
  protected static class InnerUnbinder<T extends PersonInfoActivity> implements Unbinder {
    private T target;

    View imgHeadView;

    View llNickView;

    View llSexView;

    View llBirthdayView;

    View llAdressView;

    View llAuthView;

    View llIdView;

    View llBankView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A null target marks an unbinder that has already run, so a second call fails at once
      // instead of touching views that were already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Clearing the target only after the hook has run is what arms the guard above.
      target = null;
    }

    /**
     * Nulls each view field on the target and detaches every click listener set in bind; an
     * override should keep both halves so nothing bind attached is left in place.
     */
    protected void unbind(T target) {
      target.tvUp = null;
      imgHeadView.setOnClickListener(null);
      target.imgHead = null;
      target.tvNickName = null;
      target.tvSex = null;
      target.tvBirthday = null;
      target.tvPhone = null;
      target.tvAddress = null;
      target.tvIdCard = null;
      target.tvBankSet = null;
      llNickView.setOnClickListener(null);
      llSexView.setOnClickListener(null);
      llBirthdayView.setOnClickListener(null);
      llAdressView.setOnClickListener(null);
      llAuthView.setOnClickListener(null);
      llIdView.setOnClickListener(null);
      llBankView.setOnClickListener(null);
    }
  }
}
