/*
 * Wires AddCardActivity's views and clicks: bind finds each required view in the source and casts
 * it into the activity's fields. It routes clicks on the bank selector row and the add button to
 * onViewCLick through debouncing listeners. The returned InnerUnbinder keeps those two clickable
 * views so that unbind can later null the fields and detach the listeners. It can be used only
 * once.
 */
package cn.talrolor.cdb.modules.account;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.talrolor.cdb.R;

public class AddCardActivity$$ViewBinder<T extends AddCardActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so that each clickable view can be stored on it as it is
    // found, ready for unbind to clear its listener.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tvCardNo, "field 'tvBankName'");
    target.tvBankName = finder.castView(view, R.id.tvCardNo, "field 'tvBankName'");
    view = finder.findRequiredView(source, R.id.imgCardLogo, "field 'imgCardLogo'");
    target.imgCardLogo = finder.castView(view, R.id.imgCardLogo, "field 'imgCardLogo'");
    view = finder.findRequiredView(source, R.id.etHolder, "field 'etHolder'");
    target.etHolder = finder.castView(view, R.id.etHolder, "field 'etHolder'");
    view = finder.findRequiredView(source, R.id.etCardNo, "field 'etCardNo'");
    target.etCardNo = finder.castView(view, R.id.etCardNo, "field 'etCardNo'");
    view = finder.findRequiredView(source, R.id.llSelectCard, "method 'onViewCLick'");
    // The activity has no field for this row, so the unbinder's reference is the only way to
    // remove its listener later.
    unbinder.llSelectCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewCLick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnAdd, "method 'onViewCLick'");
    unbinder.btnAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewCLick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends AddCardActivity> implements Unbinder {
    private T target;

    View llSelectCardView;

    View btnAddView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null after the first unbind, so a repeated call throws here instead of
      // touching fields that are already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Subclasses of the unbinder may override this to clear more. Here the four view fields are
     * nulled and the click listeners on the two stored views are removed.
     */
    protected void unbind(T target) {
      target.tvBankName = null;
      target.imgCardLogo = null;
      target.etHolder = null;
      target.etCardNo = null;

      llSelectCardView.setOnClickListener(null);
      btnAddView.setOnClickListener(null);
    }
  }
}
