package cn.talrolor.cdb.modules.account;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.talrolor.cdb.R;
import cn.talrolor.cdb.widget.NoRollSwipeMenuListView;

/**
 * Binds the list, the empty label and the add-card click. A layout missing any of these ids fails
 * at bind time.
 */
public class BindCardActivity$$ViewBinder<T extends BindCardActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.sListView, "field 'sListView'");
    target.sListView = finder.castView(view, R.id.sListView, "field 'sListView'");
    view = finder.findRequiredView(source, R.id.tvEmpty, "field 'tvEmpty'");
    target.tvEmpty = finder.castView(view, R.id.tvEmpty, "field 'tvEmpty'");
    view = finder.findRequiredView(source, R.id.llAddCard, "method 'onViewCLick'");
    unbinder.llAddCardView = view;
    // Debounced, so a quick double tap opens AddCardActivity only once.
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

  /**
   * Keeps llAddCardView so that unbind can detach its listener.
   */
  protected static class InnerUnbinder<T extends BindCardActivity> implements Unbinder {
    private T target;

    View llAddCardView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // One-shot unbind. A repeated call throws instead of clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.sListView = null;
      target.tvEmpty = null;

      // Detaching the listener stops the view from calling back into the activity after unbinding.
      llAddCardView.setOnClickListener(null);
    }
  }
}
