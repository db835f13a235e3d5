/*
 * Connects SettingsActivity's annotated fields and click handler to views found in a source. bind
 * looks up each required view, checks its type and stores it on the target. It then attaches
 * debounced click listeners to four rows, all of which call the target's onViewClick. The returned
 * InnerUnbinder keeps those four views so that unbind can clear the fields and detach the
 * listeners. Unbinding can happen only once.
 */
package cn.talrolor.cdb.modules.settings;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ch.ielse.view.SwitchView;

import cn.talrolor.cdb.R;

public class SettingsActivity$$ViewBinder<T extends SettingsActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so that each clickable view can be recorded on it as soon as
    // it is looked up.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent, and castView checks the type; the quoted field
    // name is only used to identify the binding in those failures.
    target.swGps = (SwitchView) finder.castView((View) finder.findRequiredView(source, R.id.swGps, "field 'swGps'"), R.id.swGps, "field 'swGps'");
    target.swVoice = (SwitchView) finder.castView((View) finder.findRequiredView(source, R.id.swVoice, "field 'swVoice'"), R.id.swVoice, "field 'swVoice'");
    target.tvCaheSize = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvCaheSize, "field 'tvCaheSize'"), R.id.tvCaheSize, "field 'tvCaheSize'");
    view = (View) finder.findRequiredView(source, R.id.llOffLineMap, "method 'onViewClick'");
    unbinder.offLineMapView = view;
    // DebouncingOnClickListener drops rapid repeat clicks; all four rows share target.onViewClick,
    // which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public  void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tvLoginOut, "method 'onViewClick'");
    unbinder.loginOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public  void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.llClearCahe, "method 'onViewClick'");
    unbinder.clearCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public  void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.lloper, "method 'onViewClick'");
    unbinder.operView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public  void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected factory so that a subclass binder can return its own InnerUnbinder subclass.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends SettingsActivity> implements Unbinder {
    private T target;

    /**
     * The clickable rows have no fields on the activity, so they are held here until unbind
     * removes their listeners.
     */
    View offLineMapView;

    View loginOutView;

    View clearCacheView;

    View operView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * A null target means the bindings were already cleared; nulling it after the first call makes
     * any second call throw IllegalStateException.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clearing the fields and the listeners drops the references from the views back to the
     * activity.
     */
    protected void unbind(T target) {
      target.swGps = null;
      target.swVoice = null;
      target.tvCaheSize = null;

      offLineMapView.setOnClickListener(null);
      loginOutView.setOnClickListener(null);
      clearCacheView.setOnClickListener(null);
      operView.setOnClickListener(null);
    }
  }
}
