/*
 * Connects the withdrawal detail layout to its activity by looking up eleven required views by id
 * and casting each into the target field of the same name. No click bindings are made, so the
 * returned InnerUnbinder only has to null those fields. Like the other binders, it accepts a
 * single unbind call and throws on a repeat.
 */
package cn.talrolor.cdb.modules.account;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.talrolor.cdb.R;

public class WithDrawInfoActivity$$ViewBinder<T extends WithDrawInfoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // No view needs to be kept on the unbinder here, because no listeners are attached.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // findRequiredView reports the quoted field if the id is missing, so every one of these ids
    // must exist in the layout.
    view = finder.findRequiredView(source, R.id.llEmpty, "field 'llEmpty'");
    target.llEmpty = finder.castView(view, R.id.llEmpty, "field 'llEmpty'");
    view = finder.findRequiredView(source, R.id.tvBankName, "field 'tvBankName'");
    target.tvBankName = finder.castView(view, R.id.tvBankName, "field 'tvBankName'");
    view = finder.findRequiredView(source, R.id.tvBankNum, "field 'tvBankNum'");
    target.tvBankNum = finder.castView(view, R.id.tvBankNum, "field 'tvBankNum'");
    view = finder.findRequiredView(source, R.id.tvWithDrawMoney, "field 'tvWithDrawMoney'");
    target.tvWithDrawMoney = finder.castView(view, R.id.tvWithDrawMoney, "field 'tvWithDrawMoney'");
    view = finder.findRequiredView(source, R.id.tvWithName, "field 'tvWithName'");
    target.tvWithName = finder.castView(view, R.id.tvWithName, "field 'tvWithName'");
    view = finder.findRequiredView(source, R.id.tvState, "field 'tvState'");
    target.tvState = finder.castView(view, R.id.tvState, "field 'tvState'");
    view = finder.findRequiredView(source, R.id.tvCreateTime, "field 'tvCreateTime'");
    target.tvCreateTime = finder.castView(view, R.id.tvCreateTime, "field 'tvCreateTime'");
    view = finder.findRequiredView(source, R.id.tvApproveName, "field 'tvApproveName'");
    target.tvApproveName = finder.castView(view, R.id.tvApproveName, "field 'tvApproveName'");
    view = finder.findRequiredView(source, R.id.tvRemark, "field 'tvRemark'");
    target.tvRemark = finder.castView(view, R.id.tvRemark, "field 'tvRemark'");
    view = finder.findRequiredView(source, R.id.llApprove, "field 'llApprove'");
    target.llApprove = finder.castView(view, R.id.llApprove, "field 'llApprove'");
    view = finder.findRequiredView(source, R.id.llRemark, "field 'llRemark'");
    target.llRemark = finder.castView(view, R.id.llRemark, "field 'llRemark'");
    return unbinder;
  }

  /**
   * Protected, so a subclass binder can override it to return its own InnerUnbinder subtype.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends WithDrawInfoActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the once-only flag: after the first unbind it is null, and any further
      // call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Kept separate from unbind() so an override can clear more fields; it only nulls the
     * references and leaves the views themselves untouched.
     */
    protected void unbind(T target) {
      target.llEmpty = null;
      target.tvBankName = null;
      target.tvBankNum = null;
      target.tvWithDrawMoney = null;
      target.tvWithName = null;
      target.tvState = null;
      target.tvCreateTime = null;
      target.tvApproveName = null;
      target.tvRemark = null;
      target.llApprove = null;
      target.llRemark = null;
    }
  }
}
