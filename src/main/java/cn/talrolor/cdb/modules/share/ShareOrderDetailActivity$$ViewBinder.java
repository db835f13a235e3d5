/*
 * Binds every detail-screen view declared on ShareOrderDetailActivity by resource id and casts it
 * to the field's type. Four of them (bflParkNav, tvContact, btn_cwdh, btn_ljks) also get a click
 * listener that forwards to the single target.onViewClick, which tells them apart by view id. The
 * returned InnerUnbinder keeps those four views so unbind can detach their listeners before it
 * nulls every field.
 */
package cn.talrolor.cdb.modules.share;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.talrolor.cdb.R;
import cn.talrolor.cdb.widget.ButtonFrameLayout;

public class ShareOrderDetailActivity$$ViewBinder<T extends ShareOrderDetailActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string is used only in the error raised when the id is missing from the
    // source, so a layout without any of these ids makes the whole bind fail.
    view = finder.findRequiredView(source, R.id.tvStatusTitle, "field 'tvStatusTitle'");
    target.tvStatusTitle = finder.castView(view, R.id.tvStatusTitle, "field 'tvStatusTitle'");
    view = finder.findRequiredView(source, R.id.tvParkPlaceNo, "field 'tvParkPlaceNo'");
    target.tvParkPlaceNo = finder.castView(view, R.id.tvParkPlaceNo, "field 'tvParkPlaceNo'");
    view = finder.findRequiredView(source, R.id.tvParkName, "field 'tvParkName'");
    target.tvParkName = finder.castView(view, R.id.tvParkName, "field 'tvParkName'");
    // The description names both the field and the method because this view serves the field
    // binding and the click binding.
    view = finder.findRequiredView(source, R.id.bflParkNav, "field 'bflParkNav' and method 'onViewClick'");
    target.bflParkNav = finder.castView(view, R.id.bflParkNav, "field 'bflParkNav'");
    // The raw view is kept on the unbinder because unbind needs it to remove the listener after
    // the activity field has been nulled.
    unbinder.bflParkNavView = view;
    // DebouncingOnClickListener drops clicks that arrive too close to an earlier one, so a fast
    // double tap reaches onViewClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llParkAddress, "field 'llParkAddress'");
    target.llParkAddress = finder.castView(view, R.id.llParkAddress, "field 'llParkAddress'");
    view = finder.findRequiredView(source, R.id.tvOrderNum, "field 'tvOrderNum'");
    target.tvOrderNum = finder.castView(view, R.id.tvOrderNum, "field 'tvOrderNum'");
    view = finder.findRequiredView(source, R.id.tvCardNo, "field 'tvCardNo'");
    target.tvCardNo = finder.castView(view, R.id.tvCardNo, "field 'tvCardNo'");
    view = finder.findRequiredView(source, R.id.tvCostValue, "field 'tvCostValue'");
    target.tvCostValue = finder.castView(view, R.id.tvCostValue, "field 'tvCostValue'");
    view = finder.findRequiredView(source, R.id.tvShareTime, "field 'tvShareTime'");
    target.tvShareTime = finder.castView(view, R.id.tvShareTime, "field 'tvShareTime'");
    view = finder.findRequiredView(source, R.id.tvContact, "field 'tvContact' and method 'onViewClick'");
    target.tvContact = finder.castView(view, R.id.tvContact, "field 'tvContact'");
    unbinder.tvContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvPayType, "field 'tvPayType'");
    target.tvPayType = finder.castView(view, R.id.tvPayType, "field 'tvPayType'");
    view = finder.findRequiredView(source, R.id.tvPayTime, "field 'tvPayTime'");
    target.tvPayTime = finder.castView(view, R.id.tvPayTime, "field 'tvPayTime'");
    view = finder.findRequiredView(source, R.id.btn_cwdh, "field 'btnCwdh' and method 'onViewClick'");
    target.btnCwdh = finder.castView(view, R.id.btn_cwdh, "field 'btnCwdh'");
    unbinder.btnCwdhView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_ljks, "field 'btnLjks' and method 'onViewClick'");
    target.btnLjks = finder.castView(view, R.id.btn_ljks, "field 'btnLjks'");
    unbinder.btnLjksView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llBottomBtn, "field 'llBottomBtn'");
    target.llBottomBtn = finder.castView(view, R.id.llBottomBtn, "field 'llBottomBtn'");
    // The layout id iv_result is bound to the field imgPlace; the two names differ, so a rename
    // must change both the field and the id here.
    view = finder.findRequiredView(source, R.id.iv_result, "field 'imgPlace'");
    target.imgPlace = finder.castView(view, R.id.iv_result, "field 'imgPlace'");
    view = finder.findRequiredView(source, R.id.tvContactTitle, "field 'tvContactTitle'");
    target.tvContactTitle = finder.castView(view, R.id.tvContactTitle, "field 'tvContactTitle'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ShareOrderDetailActivity> implements Unbinder {
    private T target;

    /**
     * These four views are set only in bind, one per clickable id, and are read only by unbind.
     */
    View bflParkNavView;

    View tvContactView;

    View btnCwdhView;

    View btnLjksView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * target is nulled after the field clearing, so the check throws on any repeat call.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Each listener is removed before its field is nulled. This drops the view's reference to the
     * anonymous listener, which holds the activity.
     */
    protected void unbind(T target) {
      target.tvStatusTitle = null;
      target.tvParkPlaceNo = null;
      target.tvParkName = null;
      bflParkNavView.setOnClickListener(null);
      target.bflParkNav = null;
      target.llParkAddress = null;
      target.tvOrderNum = null;
      target.tvCardNo = null;
      target.tvCostValue = null;
      target.tvShareTime = null;
      tvContactView.setOnClickListener(null);
      target.tvContact = null;
      target.tvPayType = null;
      target.tvPayTime = null;
      btnCwdhView.setOnClickListener(null);
      target.btnCwdh = null;
      btnLjksView.setOnClickListener(null);
      target.btnLjks = null;
      target.llBottomBtn = null;
      target.imgPlace = null;
      target.tvContactTitle = null;
    }
  }
}
