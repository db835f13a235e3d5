/*
 * Binds FeedBackFragment. It stores the records TextView into the fragment and attaches debounced
 * click listeners to the feedback button and the record row, both forwarding to onViewClick. The
 * returned InnerUnbinder keeps those two views so that unbind can drop their listeners and null
 * the fragment's field; it can be used only once.
 */
package cn.talrolor.cdb.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.talrolor.cdb.R;

public class FeedBackFragment$$ViewBinder<T extends cn.talrolor.cdb.fragment.FeedBackFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // Required lookup and cast; a missing or mistyped view fails the whole bind with an error that
    // names tvRecords.
    target.tvRecords = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvRecords, "field 'tvRecords'"), R.id.tvRecords, "field 'tvRecords'");
    unbinder.tvFeedback = (View) finder.findRequiredView(source, R.id.tvFeedback, "method 'onViewClick'");
    // The debouncing listener suppresses rapid repeat clicks, so a double tap does not open the
    // feedback screen twice.
    unbinder.tvFeedback.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClick(view);
      }
    });
    unbinder.llRecord = (View) finder.findRequiredView(source, R.id.llRecord, "method 'onViewClick'");
    unbinder.llRecord.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClick(view);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends cn.talrolor.cdb.fragment.FeedBackFragment> implements Unbinder {
    private T target;

    View tvFeedback;

    View llRecord;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A nulled target marks the bindings as already cleared, so a repeated unbind throws instead
      // of touching the views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // Clearing the field stops the fragment from holding on to the unbound view.
      target.tvRecords = null;

      tvFeedback.setOnClickListener(null);
      llRecord.setOnClickListener(null);
    }
  }
}
