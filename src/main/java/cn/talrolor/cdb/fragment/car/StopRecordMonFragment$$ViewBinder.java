/*
 * Wires the fragment's layout views into its fields and sends clicks on four views to its
 * onViewClick handler, then returns an unbinder that later clears those fields and listeners. bind
 * looks up each view by id through the Finder, which fails when a required view is absent, and
 * casts it to the field's type. For each clickable view it also keeps the raw View on the unbinder
 * so that the listener can be removed later. bind must come first, then unbind exactly once; a
 * second unbind throws.
 */
package cn.talrolor.cdb.fragment.car;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.talrolor.cdb.R;
import cn.talrolor.cdb.widget.EmptyLayout;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class StopRecordMonFragment$$ViewBinder<T extends StopRecordMonFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The unbinder is created first so that each clickable view can be recorded on it as that
        // view is bound.
        StopRecordMonFragment$$ViewBinder.InnerUnbinder<T> unbinder = this.createUnbinder(target);
        target.tvPayMoney = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvPayMoney, "field 'tvPayMoney'"), R.id.tvPayMoney, "field 'tvPayMoney'");
        target.llEmpty = (EmptyLayout) finder.castView((View) finder.findRequiredView(source, R.id.llEmpty, "field 'llEmpty'"), R.id.llEmpty, "field 'llEmpty'");
        target.recyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
        target.mRefreshLayout = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'"), R.id.refreshLayout, "field 'mRefreshLayout'");
        View view = (View) finder.findRequiredView(source, R.id.tvCarSelct, "field 'tvCarSelct' and method 'onViewClick'");
        target.tvCarSelct = (TextView) finder.castView(view, R.id.tvCarSelct, "field 'tvCarSelct'");
        unbinder.tvCarSelct = view;
        // The debouncing listener forwards to the shared onViewClick, which tells the views apart
        // by id, and it drops repeated taps that arrive too close together.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tvDate, "field 'tvDate' and method 'onViewClick'");
        target.tvDate = (TextView) finder.castView(view, R.id.tvDate, "field 'tvDate'");
        unbinder.tvDate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tvParkSelect, "field 'tvParkSelect' and method 'onViewClick'");
        target.tvParkSelect = (TextView) finder.castView(view, R.id.tvParkSelect, "field 'tvParkSelect'");
        unbinder.tvParkSelect = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // btnSure has no field on the target, so only the unbinder holds it; that reference is
        // what lets its listener be cleared later.
        view = (View) finder.findRequiredView(source, R.id.btnSure, "method 'onViewClick'");
        unbinder.btnSure = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        return unbinder;
    }

    /**
     * This is an overridable hook, so a subclass binder can supply an unbinder that clears extra
     * bindings.
     */
    protected StopRecordMonFragment$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
        return new StopRecordMonFragment$$ViewBinder.InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends StopRecordMonFragment> implements Unbinder {
        /**
         * Set to null by unbind, which marks the bindings as cleared.
         */
        private T target;
        View tvCarSelct;
        View tvDate;
        View tvParkSelect;
        View btnSure;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        /**
         * The clearing step runs first and target is nulled only afterwards, so a second call hits
         * the null check and throws instead of clearing twice.
         */
        public final void unbind() {
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.unbind(this.target);
                this.target = null;
            }
        }

        /**
         * Removes the listeners from the views kept on this unbinder, then drops the target's view
         * references so the fragment no longer holds the old view tree.
         */
        protected void unbind(T target) {
            target.tvPayMoney = null;
            target.llEmpty = null;
            target.recyclerView = null;
            target.mRefreshLayout = null;
            this.tvCarSelct.setOnClickListener((View.OnClickListener) null);
            target.tvCarSelct = null;
            this.tvDate.setOnClickListener((View.OnClickListener) null);
            target.tvDate = null;
            this.tvParkSelect.setOnClickListener((View.OnClickListener) null);
            target.tvParkSelect = null;
            this.btnSure.setOnClickListener((View.OnClickListener) null);
        }
    }
}
