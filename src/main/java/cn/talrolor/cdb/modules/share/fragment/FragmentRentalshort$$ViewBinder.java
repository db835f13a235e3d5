/*
 * Butter Knife binder for FragmentRentalshort, with the same shape as FragmentRental's binder.
 * bind looks up btnAppoint and btnPublish, assigns btnAppoint to the fragment and forwards clicks
 * on both to onViewClick. The InnerUnbinder it returns keeps both views, so unbind can detach the
 * listeners later and null the field.
 */
package cn.talrolor.cdb.modules.share.fragment;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.talrolor.cdb.R;

public class FragmentRentalshort$$ViewBinder<T extends FragmentRentalshort> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        InnerUnbinder unbinder = createUnbinder(target);
        View view;
        // This call fails when the layout lacks the id; the message names the field and method
        // that required it.
        view = finder.findRequiredView(source, R.id.btnAppoint, "field 'btnAppoint' and method 'onViewClick'");
        target.btnAppoint = finder.castView(view, R.id.btnAppoint, "field 'btnAppoint'");
        // The unbinder holds the view itself, so the listener can still be removed after
        // target.btnAppoint has been nulled.
        unbinder.btnAppointView = view;
        // DebouncingOnClickListener filters out rapid repeat clicks before calling doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // btnPublish gets a listener but no field, so only the unbinder references it.
        view = finder.findRequiredView(source, R.id.btnPublish, "method 'onViewClick'");
        unbinder.btnPublishView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends FragmentRentalshort> implements Unbinder {
        private T target;

        View btnAppointView;

        View btnPublishView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A null target means unbind has already run, so a repeat call throws.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            btnAppointView.setOnClickListener(null);
            target.btnAppoint = null;

            // This only detaches the listener, because the fragment has no field for btnPublish.
            btnPublishView.setOnClickListener(null);
        }
    }
}
