/*
 * Binds the thirteen views of the invoice form to InvoiceActivity fields. Clicks on tvSelectRecord
 * and btnSubmit both go to the same onViewClick, which tells them apart by view id. Every lookup
 * uses findRequiredView, so a layout missing any of these ids fails at bind time with a message
 * naming the field or method. The two clickable views are held by the unbinder, not the target, so
 * unbind can detach their listeners. unbind then nulls all thirteen target fields and drops its
 * own target reference, which makes a second call throw.
 */
package cn.talrolor.cdb.modules.account;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.talrolor.cdb.R;
import cn.talrolor.cdb.widget.ClearEditView;

public class InvoiceActivity$$ViewBinder<T extends InvoiceActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    // castView turns the found view into the field's declared type; a view of the wrong kind fails
    // with the same field description.
    target.tvMoney = finder.castView(finder.findRequiredView(source, R.id.tvMoney, "field 'tvMoney'"), R.id.tvMoney, "field 'tvMoney'");
    target.ftRadioGroup = finder.castView(finder.findRequiredView(source, R.id.ftRadioGroup, "field 'ftRadioGroup'"), R.id.ftRadioGroup, "field 'ftRadioGroup'");
    target.etCompany = finder.castView(finder.findRequiredView(source, R.id.etCompany, "field 'etCompany'"), R.id.etCompany, "field 'etCompany'");
    target.etRatepayerRId = finder.castView(finder.findRequiredView(source, R.id.etRatepayerRId, "field 'etRatepayerRId'"), R.id.etRatepayerRId, "field 'etRatepayerRId'");
    target.etBankName = finder.castView(finder.findRequiredView(source, R.id.etBankName, "field 'etBankName'"), R.id.etBankName, "field 'etBankName'");
    target.etAccount = finder.castView(finder.findRequiredView(source, R.id.etAccount, "field 'etAccount'"), R.id.etAccount, "field 'etAccount'");
    target.etAddress = finder.castView(finder.findRequiredView(source, R.id.etAddress, "field 'etAddress'"), R.id.etAddress, "field 'etAddress'");
    target.etPhone = finder.castView(finder.findRequiredView(source, R.id.etPhone, "field 'etPhone'"), R.id.etPhone, "field 'etPhone'");
    target.etRemark = finder.castView(finder.findRequiredView(source, R.id.etRemark, "field 'etRemark'"), R.id.etRemark, "field 'etRemark'");
    target.imgAddress = finder.castView(finder.findRequiredView(source, R.id.imgAddress, "field 'imgAddress'"), R.id.imgAddress, "field 'imgAddress'");
    target.tvSBH = finder.castView(finder.findRequiredView(source, R.id.tvSBH, "field 'tvSBH'"), R.id.tvSBH, "field 'tvSBH'");
    target.tvBank = finder.castView(finder.findRequiredView(source, R.id.tvBank, "field 'tvBank'"), R.id.tvBank, "field 'tvBank'");
    target.tvAccount = finder.castView(finder.findRequiredView(source, R.id.tvAccount, "field 'tvAccount'"), R.id.tvAccount, "field 'tvAccount'");
    // The description reads "method" because this view is looked up only to attach the click
    // handler; it has no field on the target.
    unbinder.tvSelectRecord = finder.findRequiredView(source, R.id.tvSelectRecord, "method 'onViewClick'");
    // Debounced, so a rapid double tap reaches onViewClick once; this matters most for btnSubmit,
    // where each click that passes validation sends a request.
    unbinder.tvSelectRecord.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClick(view);
      }
    });
    // Same wiring as tvSelectRecord; onViewClick tells the two apart with a switch on the view id.
    unbinder.btnSubmit = finder.findRequiredView(source, R.id.btnSubmit, "method 'onViewClick'");
    unbinder.btnSubmit.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClick(view);
      }
    });
    return unbinder;
  }

  /**
   * Protected so that a subclass binder can return an unbinder that also clears fields of its own.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends InvoiceActivity> implements Unbinder {
    private T target;

    View tvSelectRecord;

    View btnSubmit;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against double unbinding; target is nulled only after the fields are cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tvMoney = null;
      target.ftRadioGroup = null;
      target.etCompany = null;
      target.etRatepayerRId = null;
      target.etBankName = null;
      target.etAccount = null;
      target.etAddress = null;
      target.etPhone = null;
      target.etRemark = null;
      target.imgAddress = null;
      target.tvSBH = null;
      target.tvBank = null;
      target.tvAccount = null;
      // Removing the listeners keeps a tap after unbind from calling onViewClick on a form whose
      // fields are null.
      tvSelectRecord.setOnClickListener(null);
      btnSubmit.setOnClickListener(null);
    }
  }
}
