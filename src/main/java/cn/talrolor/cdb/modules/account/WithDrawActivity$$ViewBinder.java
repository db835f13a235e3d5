/*
 * Wires the withdrawal screen's layout into its activity: bind looks up each required view by id
 * in source, casts it into the matching target field, and attaches debounced click listeners to
 * three views that all forward to target.onViewClick. The returned InnerUnbinder keeps those three
 * clickable views so that unbind can detach their listeners and null the target's fields. It
 * accepts only one unbind call.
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
import cn.talrolor.cdb.widget.StateButton;

public class WithDrawActivity$$ViewBinder<T extends WithDrawActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // Created first so each clickable view can be recorded on it as soon as it is found.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted description if the id is absent, so a layout missing
    // any of these ids breaks binding rather than leaving a null field.
    view = finder.findRequiredView(source, R.id.imgCardLogo, "field 'imgCardLogo'");
    target.imgCardLogo = finder.castView(view, R.id.imgCardLogo, "field 'imgCardLogo'");
    // The tvBank field is filled from the tvCardNo view; the description strings name the field,
    // not the id.
    view = finder.findRequiredView(source, R.id.tvCardNo, "field 'tvBank'");
    target.tvBank = finder.castView(view, R.id.tvCardNo, "field 'tvBank'");
    view = finder.findRequiredView(source, R.id.tvAccount, "field 'tvAccount'");
    target.tvAccount = finder.castView(view, R.id.tvAccount, "field 'tvAccount'");
    view = finder.findRequiredView(source, R.id.etWithDraw, "field 'etWithDraw'");
    target.etWithDraw = finder.castView(view, R.id.etWithDraw, "field 'etWithDraw'");
    view = finder.findRequiredView(source, R.id.btnWithDraw, "field 'btnWithDraw' and method 'onViewClick'");
    target.btnWithDraw = finder.castView(view, R.id.btnWithDraw, "field 'btnWithDraw'");
    unbinder.btnWithDrawView = view;
    // DebouncingOnClickListener drops rapid repeat taps before they reach onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // llSelectCard and tvAll are not fields on the target, so only the unbinder holds them for
    // later listener removal.
    view = finder.findRequiredView(source, R.id.llSelectCard, "method 'onViewClick'");
    unbinder.llSelectCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvAll, "method 'onViewClick'");
    unbinder.tvAllView = view;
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

  protected static class InnerUnbinder<T extends WithDrawActivity> implements Unbinder {
    private T target;

    View btnWithDrawView;

    View llSelectCardView;

    View tvAllView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is nulled after the first unbind, so a second call throws instead of clearing
      // twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.imgCardLogo = null;
      target.tvBank = null;
      target.tvAccount = null;
      target.etWithDraw = null;

      btnWithDrawView.setOnClickListener(null);
      target.btnWithDraw = null;

      llSelectCardView.setOnClickListener(null);
      tvAllView.setOnClickListener(null);
    }
  }
}
