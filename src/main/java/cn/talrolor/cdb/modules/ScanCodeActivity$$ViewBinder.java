/*
 * Connects ScanCodeActivity's views: bind looks up the required torch button and its label in
 * source, stores them on the target, and sends debounced button clicks to onViewClick. The
 * returned unbinder keeps the button so that unbind can detach its listener and null the target's
 * fields. unbind works once; a second call throws because the unbinder's target reference has been
 * cleared.
 */
package cn.talrolor.cdb.modules;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.talrolor.cdb.R;

public class ScanCodeActivity$$ViewBinder<T extends ScanCodeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails if the id is missing, and the description string names the field and
    // method in that error; the same view then serves as both field and click source.
    view = finder.findRequiredView(source, R.id.imbLight, "field 'imbLight' and method 'onViewClick'");
    target.imbLight = finder.castView(view, R.id.imbLight, "field 'imbLight'");
    // The raw view is kept on the unbinder so its listener can still be removed after the target
    // fields are nulled.
    unbinder.imbLightView = view;
    // Debouncing collapses rapid repeat taps into one onViewClick call, so the torch is not
    // toggled twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tvLight = finder.castView(finder.findRequiredView(source, R.id.tvLight, "field 'tvLight'"), R.id.tvLight, "field 'tvLight'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends ScanCodeActivity> implements Unbinder {
    private T target;

    View imbLightView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Clearing the reference makes any later unbind() hit the IllegalStateException above.
      target = null;
    }

    protected void unbind(T target) {
      imbLightView.setOnClickListener(null);
      target.imbLight = null;
      target.tvLight = null;
    }
  }
}
