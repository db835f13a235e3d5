/*
 * Binds the feedback form's reason grid, text box and character counter to their views, and wires
 * the submit button to onViewClick. bind finds each required view by id and casts it into the
 * target field. The button view is kept in the unbinder so unbind can detach its listener. unbind
 * nulls the three fields, removes that listener and can run only once.
 */
package cn.talrolor.cdb.modules.settings;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.talrolor.cdb.R;
import cn.talrolor.cdb.widget.CustomGridView;

public class FeedbackActivity$$ViewBinder<T extends FeedbackActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    FeedbackActivity$$ViewBinder.InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.gridReason, "field 'gridReason'");
    target.gridReason = finder.castView(view, R.id.gridReason, "field 'gridReason'");
    view = finder.findRequiredView(source, R.id.etFeedBack, "field 'etFeedBack'");
    target.etFeedBack = finder.castView(view, R.id.etFeedBack, "field 'etFeedBack'");
    view = finder.findRequiredView(source, R.id.tvLimit, "field 'tvLimit'");
    target.tvLimit = finder.castView(view, R.id.tvLimit, "field 'tvLimit'");
    // The button is not stored on the activity; only the unbinder holds it, so that the listener
    // can be removed later.
    view = finder.findRequiredView(source, R.id.btnSubmit, "method 'onViewClick'");
    unbinder.btnSubmit = view;
    // The debouncing listener ignores rapid repeat taps, which limits duplicate submissions.
    view.setOnClickListener(new DebouncingOnClickListener() {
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

  protected static class InnerUnbinder<T extends FeedbackActivity> implements Unbinder {
    private T target;

    View btnSubmit;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first call, so unbinding twice throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.gridReason = null;
      target.etFeedBack = null;
      target.tvLimit = null;

      // Removing the listener drops the button's reference back to the activity through the click
      // handler.
      btnSubmit.setOnClickListener(null);
    }
  }
}
