/*
 * Connects SearchActivity's views: bind looks up the two list views and the input field and stores
 * them on the target. It also attaches debounced click listeners that route the back and voice
 * buttons to onViewClick. The back and voice buttons have no target fields, so their views are
 * held only by the returned unbinder. unbind nulls the three fields and detaches both listeners,
 * and it can run once per bind.
 */
package cn.talrolor.cdb.modules;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.talrolor.cdb.R;
import cn.talrolor.cdb.widget.ClearEditView;

public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // Each required lookup fails when the id is absent from source, so the layout must contain
    // every one of these ids.
    target.listHistory = finder.castView(finder.findRequiredView(source, R.id.listHistory, "field 'listHistory'"), R.id.listHistory, "field 'listHistory'");
    target.listSuggest = finder.castView(finder.findRequiredView(source, R.id.listSuggest, "field 'listSuggest'"), R.id.listSuggest, "field 'listSuggest'");
    target.etInput = finder.castView(finder.findRequiredView(source, R.id.etInput, "field 'etInput'"), R.id.etInput, "field 'etInput'");
    View view;
    // imgBack is bound only for its click method, so its view is kept on the unbinder instead of
    // on the target.
    view = finder.findRequiredView(source, R.id.imgBack, "method 'onViewClick'");
    unbinder.imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The local view variable is reused here; imgBackView already holds the previous view for
    // unbinding.
    view = finder.findRequiredView(source, R.id.imgVoice, "method 'onViewClick'");
    unbinder.imgVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends SearchActivity> implements Unbinder {
    private T target;

    View imgBackView;

    View imgVoiceView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Nulling the target makes a repeated unbind() throw instead of touching fields that are
      // already cleared.
      target = null;
    }

    /**
     * Listeners are removed through the stored views because the buttons were never assigned to
     * target fields.
     */
    protected void unbind(T target) {
      target.listHistory = null;
      target.listSuggest = null;
      target.etInput = null;
      imgBackView.setOnClickListener(null);
      imgVoiceView.setOnClickListener(null);
    }
  }
}
