/*
 * Connects the seven text views of BreakeDetailsActivity to their layout ids and clears them
 * again. bind looks up each view in the source by id, casts it and stores it on the target field,
 * then returns an InnerUnbinder that keeps that target. Calling unbind on the returned object
 * nulls the same seven fields and drops its target, so the activity no longer holds those views.
 */
package cn.talrolor.cdb.modules.rule;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.talrolor.cdb.R;

public class BreakeDetailsActivity$$ViewBinder<T extends BreakeDetailsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is made before any lookup so that a subclass overriding createUnbinder can
    // supply its own clearing logic.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView throws if the id is absent from the source, so a layout missing any of
    // these ids fails at bind time rather than leaving a null field.
    target.tvNums = finder.castView(finder.findRequiredView(source, R.id.tvNums, "field 'tvNums'"), R.id.tvNums, "field 'tvNums'");
    target.tvMoneys = finder.castView(finder.findRequiredView(source, R.id.tvMoneys, "field 'tvMoneys'"), R.id.tvMoneys, "field 'tvMoneys'");
    target.tvScores = finder.castView(finder.findRequiredView(source, R.id.tvScores, "field 'tvScores'"), R.id.tvScores, "field 'tvScores'");
    target.tVBreakLaw = finder.castView(finder.findRequiredView(source, R.id.tVBreakLaw, "field 'tVBreakLaw'"), R.id.tVBreakLaw, "field 'tVBreakLaw'");
    target.tvBreakPlace = finder.castView(finder.findRequiredView(source, R.id.tvBreakPlace, "field 'tvBreakPlace'"), R.id.tvBreakPlace, "field 'tvBreakPlace'");
    target.tvAmount = finder.castView(finder.findRequiredView(source, R.id.tvAmount, "field 'tvAmount'"), R.id.tvAmount, "field 'tvAmount'");
    target.tvDecScore = finder.castView(finder.findRequiredView(source, R.id.tvDecScore, "field 'tvDecScore'"), R.id.tvDecScore, "field 'tvDecScore'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends BreakeDetailsActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first call, so calling unbind twice throws instead of silently
      // doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Must clear exactly the fields set in bind; a field bound there but not listed here would
     * keep its view after unbind.
     */
    protected void unbind(T target) {
      target.tvNums = null;
      target.tvMoneys = null;
      target.tvScores = null;
      target.tVBreakLaw = null;
      target.tvBreakPlace = null;
      target.tvAmount = null;
      target.tvDecScore = null;
    }
  }
}
