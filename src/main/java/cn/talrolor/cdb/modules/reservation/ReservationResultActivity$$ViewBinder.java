/*
 * Binds the reservation result screen's views to fields of the activity and sends clicks on four
 * views to its single onViewClick handler. bind finds each required view in source by id, casts it
 * to the field's type and assigns it. It keeps the four clickable views on an InnerUnbinder so
 * their listeners can be removed later. Calling unbind on the returned object clears every field
 * assigned here and detaches the four listeners. It then drops the target, so a second call
 * throws.
 */
package cn.talrolor.cdb.modules.reservation;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.talrolor.cdb.R;

public class ReservationResultActivity$$ViewBinder<T extends ReservationResultActivity> implements ViewBinder<T> {

    /**
     * Each description string names the field or method that needs the view, so a required lookup
     * that misses its id fails with a message pointing at that member.
     */
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        // Reused for views that need more than a field assignment: the raw view is needed both to
        // record it on the unbinder and to attach a listener.
        View view;
        target.mPayStatusImg = finder.castView(finder.findRequiredView(source, R.id.iv_result, "field 'mPayStatusImg'"), R.id.iv_result, "field 'mPayStatusImg'");
        target.mStatusTitleTv = finder.castView(finder.findRequiredView(source, R.id.tvStatusTitle, "field 'mStatusTitleTv'"), R.id.tvStatusTitle, "field 'mStatusTitleTv'");
        // The id tv_cancel is both a bound field and a click target, so it is looked up once and
        // used for both roles.
        view = finder.findRequiredView(source, R.id.tv_cancel, "field 'mCancelTv' and method 'onViewClick'");
        target.mCancelTv = finder.castView(view, R.id.tv_cancel, "field 'mCancelTv'");
        unbinder.tvCancelView = view;
        // Every click listener forwards to the same onViewClick, which tells the buttons apart by
        // view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.mParkNameTv = finder.castView(finder.findRequiredView(source, R.id.tvParkName, "field 'mParkNameTv'"), R.id.tvParkName, "field 'mParkNameTv'");
        target.mParkPlaceNoTv = finder.castView(finder.findRequiredView(source, R.id.tvParkPlaceNo, "field 'mParkPlaceNoTv'"), R.id.tvParkPlaceNo, "field 'mParkPlaceNoTv'");
        target.mOrderNumTv = finder.castView(finder.findRequiredView(source, R.id.tvOrderNum, "field 'mOrderNumTv'"), R.id.tvOrderNum, "field 'mOrderNumTv'");
        target.mCarNoTv = finder.castView(finder.findRequiredView(source, R.id.tvCardNo, "field 'mCarNoTv'"), R.id.tvCardNo, "field 'mCarNoTv'");
        target.tvCostValueTv = finder.castView(finder.findRequiredView(source, R.id.tvCostValue, "field 'tvCostValueTv'"), R.id.tvCostValue, "field 'tvCostValueTv'");
        target.mPayTypeTv = finder.castView(finder.findRequiredView(source, R.id.tvPayType, "field 'mPayTypeTv'"), R.id.tvPayType, "field 'mPayTypeTv'");
        target.mPayTimeTv = finder.castView(finder.findRequiredView(source, R.id.tvPayTime, "field 'mPayTimeTv'"), R.id.tvPayTime, "field 'mPayTimeTv'");
        target.mBottomBtnLayout = finder.castView(finder.findRequiredView(source, R.id.llBottomBtn, "field 'mBottomBtnLayout'"), R.id.llBottomBtn, "field 'mBottomBtnLayout'");
        // The id bflParkNav has no field on the activity; it is kept only on the unbinder, so its
        // listener can be cleared.
        view = finder.findRequiredView(source, R.id.bflParkNav, "method 'onViewClick'");
        unbinder.bflParkNavView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_cwdh, "method 'onViewClick'");
        unbinder.btnCwdhView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_ljks, "method 'onViewClick'");
        unbinder.btnLjksView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // The caller keeps this unbinder to undo the bindings later.
        return unbinder;
    }

    /**
     * Protected hook so a subclass binder can return its own InnerUnbinder subtype.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    /**
     * Holds the activity and the four views that got listeners; these are exactly the views unbind
     * must detach.
     */
    protected static class InnerUnbinder<T extends ReservationResultActivity> implements Unbinder {
        private T target;

        /**
         * Package-private so bind can fill it directly after construction.
         */
        View tvCancelView;

        View bflParkNavView;

        View btnCwdhView;

        View btnLjksView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A null target means bindings were already cleared, so a second unbind fails fast
            // instead of touching views again.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            // Dropping the target releases the activity and arms the guard above.
            target = null;
        }

        /**
         * Clears all eleven assigned fields and the four listeners in the same order bind set them
         * up.
         */
        protected void unbind(T target) {
            target.mPayStatusImg = null;
            target.mStatusTitleTv = null;
            tvCancelView.setOnClickListener(null);
            target.mCancelTv = null;
            target.mParkNameTv = null;
            target.mParkPlaceNoTv = null;
            target.mOrderNumTv = null;
            target.mCarNoTv = null;
            target.tvCostValueTv = null;
            target.mPayTypeTv = null;
            target.mPayTimeTv = null;
            target.mBottomBtnLayout = null;
            bflParkNavView.setOnClickListener(null);
            btnCwdhView.setOnClickListener(null);
            btnLjksView.setOnClickListener(null);
        }
    }
}
