/*
 * Binds the activity's flContent container through the Finder and returns an unbinder that clears
 * that field again. findRequiredView fails the bind if the view is absent from the source.
 */
package cn.talrolor.cdb.modules.share;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.talrolor.cdb.R;

public class ShareMainActivity$$ViewBinder<T extends ShareMainActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.flContent, "field 'flContent'");
    target.flContent = finder.castView(view, R.id.flContent, "field 'flContent'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ShareMainActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // unbind works once; the second call finds target already null and throws instead of
      // touching a released activity.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.flContent = null;
    }
  }
}
