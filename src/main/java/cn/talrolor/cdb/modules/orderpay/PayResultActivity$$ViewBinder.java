/*
 * Wires the views of PayResultActivity's layout into its fields and routes clicks on the two
 * buttons to onViewClick, returning an InnerUnbinder that later undoes that wiring. bind looks up
 * each view by ID through the Finder and casts it to the field's type. For the two buttons it also
 * stores the view in the unbinder and attaches a debouncing click listener. unbind clears every
 * field and both listeners, then drops its target, so it can run only once.
 */
package cn.talrolor.cdb.modules.orderpay;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.talrolor.cdb.R;
import cn.talrolor.cdb.widget.StateButton;

public class PayResultActivity$$ViewBinder<T extends PayResultActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder is created before any lookup so each button view can be stored in it as
        // soon as it is found; unbind needs those views to remove their listeners.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // A required lookup throws when the ID is not in the layout, and the quoted text only
        // names the field in that message. The ID tvEts fills tvEntryTime, and tvEtaTime fills
        // tvPayTime.
        view = finder.findRequiredView(source, R.id.tvParkName, "field 'tvParkName'");
        target.tvParkName = finder.castView(view, R.id.tvParkName, "field 'tvParkName'");
        view = finder.findRequiredView(source, R.id.tvPlateNum, "field 'tvPlateNum'");
        target.tvPlateNum = finder.castView(view, R.id.tvPlateNum, "field 'tvPlateNum'");
        view = finder.findRequiredView(source, R.id.tvEts, "field 'tvEntryTime'");
        target.tvEntryTime = finder.castView(view, R.id.tvEts, "field 'tvEntryTime'");
        view = finder.findRequiredView(source, R.id.tvEtaTime, "field 'tvPayTime'");
        target.tvPayTime = finder.castView(view, R.id.tvEtaTime, "field 'tvPayTime'");
        view = finder.findRequiredView(source, R.id.tvFees, "field 'tvFees'");
        target.tvFees = finder.castView(view, R.id.tvFees, "field 'tvFees'");
        view = finder.findRequiredView(source, R.id.tvPayType, "field 'tvPayType'");
        target.tvPayType = finder.castView(view, R.id.tvPayType, "field 'tvPayType'");
        view = finder.findRequiredView(source, R.id.tvPayState, "field 'tvPayState'");
        target.tvPayState = finder.castView(view, R.id.tvPayState, "field 'tvPayState'");
        view = finder.findRequiredView(source, R.id.btnToPay, "field 'btnToPay' and method 'onViewClick'");
        target.btnToPay = finder.castView(view, R.id.btnToPay, "field 'btnToPay'");
        // Kept so unbind can remove the listener from this exact view even after the target's
        // field is cleared.
        unbinder.btnToPayView = view;
        // The debouncing listener drops a second click that arrives before the first has been
        // handled, so a double tap opens the payment popup once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btnLookMore, "field 'btnLookMore' and method 'onViewClick'");
        target.btnLookMore = finder.castView(view, R.id.btnLookMore, "field 'btnLookMore'");
        unbinder.btnLookMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tvParkAddress, "field 'tvParkAddress'");
        target.tvParkAddress = finder.castView(view, R.id.tvParkAddress, "field 'tvParkAddress'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }


    /**
     * Holds the target and the two clickable views between bind and unbind.
     */
    protected static class InnerUnbinder<T extends PayResultActivity> implements Unbinder {
        private T target;

        View btnToPayView;

        View btnLookMoreView;
        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A null target marks bindings that are already cleared, which makes unbind
            // single-use.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            unbind(target);
            target = null;
        }

        /**
         * Each button's listener is removed before its field is nulled, so a late click cannot
         * call onViewClick on a torn-down activity.
         */
        protected void unbind(T target) {
            target.tvParkName = null;
            target.tvPlateNum = null;
            target.tvEntryTime = null;
            target.tvPayTime = null;
            target.tvFees = null;
            target.tvPayType = null;
            target.tvPayState = null;
            btnToPayView.setOnClickListener(null);
            target.btnToPay = null;
            btnLookMoreView.setOnClickListener(null);
            target.btnLookMore = null;
            target.tvParkAddress = null;
        }
    }
}
