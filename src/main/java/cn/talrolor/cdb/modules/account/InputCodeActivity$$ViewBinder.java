/*
 * Binds the message text and code input of the code-entry screen, and routes clicks on btnVerfy to
 * the target's onViewClick. The button has no field on the target, so the unbinder holds it. That
 * lets unbind detach the listener after nulling the two target fields. As with the other binders,
 * unbind throws if it is called a second time.
 */
package cn.talrolor.cdb.modules.account;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.talrolor.cdb.R;
import cn.talrolor.cdb.widget.ClearEditView;

public class InputCodeActivity$$ViewBinder<T extends InputCodeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    target.tvMsg = finder.castView(finder.findRequiredView(source, R.id.tvMsg, "field 'tvMsg'"), R.id.tvMsg, "field 'tvMsg'");
    target.etCode = finder.castView(finder.findRequiredView(source, R.id.etCode, "field 'etCode'"), R.id.etCode, "field 'etCode'");
    // Kept on the unbinder, not the target, only so unbind can remove the click listener later.
    unbinder.btnVerfy = finder.findRequiredView(source, R.id.btnVerfy, "method 'onViewClick'");
    // DebouncingOnClickListener drops repeat taps that arrive before the first is handled, so a
    // double tap sends one login request.
    unbinder.btnVerfy.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClick(view);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends InputCodeActivity> implements Unbinder {
    private T target;

    View btnVerfy;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tvMsg = null;
      target.etCode = null;
      // Detaching stops a late tap from calling onViewClick on a screen whose fields are already
      // null.
      btnVerfy.setOnClickListener(null);
    }
  }
}
