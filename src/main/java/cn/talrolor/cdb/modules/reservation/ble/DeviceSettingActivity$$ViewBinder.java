/*
 * Binds the settings activity's layout to its fields and click handling. bind looks up four
 * required views and stores them in the activity's fields, then finds ten buttons and routes each
 * click through a debouncing listener to the activity's single onViewClick. The returned
 * InnerUnbinder keeps those button views so that unbind can later null the activity fields and
 * remove every listener. Each binding can be released once, and a second unbind throws.
 * createUnbinder is the hook through which a subclass can supply its own unbinder before any view
 * is looked up.
 */
package cn.talrolor.cdb.modules.reservation.ble;

import android.view.View;
import android.widget.CheckBox;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.talrolor.cdb.R;

/**
 * Generic over the activity type, so a subclass of the activity can reuse these bindings as they
 * are.
 */
public class DeviceSettingActivity$$ViewBinder<T extends DeviceSettingActivity> implements ViewBinder<T> {

    /**
     * findRequiredView fails with the given description when the id is missing from source.
     * castView checks the found view against the field's type, so a layout change that swaps a
     * widget's class fails here and not later.
     */
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // Created before any lookup, so each button view can be stored on it as soon as it is
        // found.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        target.recyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
        target.drawer_layout = (DrawerLayout) finder.castView((View) finder.findRequiredView(source, R.id.drawer_layout, "field 'drawer_layout'"), R.id.drawer_layout, "field 'drawer_layout'");
        target.srf_dev = (SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.srf_dev, "field 'srf_dev'"), R.id.srf_dev, "field 'srf_dev'");
        target.cbQuiet = (CheckBox) finder.castView((View) finder.findRequiredView(source, R.id.cb_sounce, "field 'cbQuiet'"), R.id.cb_sounce, "field 'cbQuiet'");
        // Buttons are kept on the unbinder rather than on the activity, because only unbind needs
        // them, to clear their listeners.
        unbinder.btnSetServerAddress = (View) finder.findRequiredView(source, R.id.btn_set_server_address, "method 'onViewClick'");
        // The debouncing listener ignores a repeated click that arrives before the first has been
        // handled, so a fast double tap sends one command, not two.
        unbinder.btnSetServerAddress.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All ten buttons share this handler, and onViewClick tells them apart by view id.
                target.onViewClick(p0);
            }
        });
        unbinder.btnOpen = (View) finder.findRequiredView(source, R.id.btn_open, "method 'onViewClick'");
        unbinder.btnOpen.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        unbinder.btnClose = (View) finder.findRequiredView(source, R.id.btn_close, "method 'onViewClick'");
        unbinder.btnClose.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        unbinder.btnGetRosterL = (View) finder.findRequiredView(source, R.id.btn_get_roster_l, "method 'onViewClick'");
        unbinder.btnGetRosterL.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        unbinder.btnSetRosterInputL = (View) finder.findRequiredView(source, R.id.btn_set_roster_input_l, "method 'onViewClick'");
        unbinder.btnSetRosterInputL.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        unbinder.btnWifi = (View) finder.findRequiredView(source, R.id.btn_wifi, "method 'onViewClick'");
        unbinder.btnWifi.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        unbinder.btnQuery = (View) finder.findRequiredView(source, R.id.btn_query, "method 'onViewClick'");
        unbinder.btnQuery.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        unbinder.btnGetRoster = (View) finder.findRequiredView(source, R.id.btn_get_roster, "method 'onViewClick'");
        unbinder.btnGetRoster.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        unbinder.btnSetRoster = (View) finder.findRequiredView(source, R.id.btn_set_roster, "method 'onViewClick'");
        unbinder.btnSetRoster.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        unbinder.btnSetRosterInput = (View) finder.findRequiredView(source, R.id.btn_set_roster_input, "method 'onViewClick'");
        unbinder.btnSetRosterInput.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // Returned so the caller can release these bindings once the views are no longer needed.
        return unbinder;    }

    /**
     * Factory that a subclass may override. bind writes the button fields of whatever it returns,
     * so a replacement must still be an InnerUnbinder.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    /**
     * Holds the target until unbind, plus the clicked views, so their listeners can be removed.
     */
    protected static class InnerUnbinder<T extends DeviceSettingActivity> implements Unbinder {
        /**
         * Set to null after unbinding, which is how a repeated unbind is detected.
         */
        private T target;
        View btnSetServerAddress;
        View btnOpen;
        View btnClose;
        View btnGetRosterL;
        View btnSetRosterInputL;
        View btnWifi;
        View btnQuery;
        View btnGetRoster;
        View btnSetRoster;
        View btnSetRosterInput;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind throws instead of touching views that are already released.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            // Cleared after the hook runs, so this object no longer keeps the activity reachable.
            target = null;
        }

        /**
         * Hook that a subclass can extend. It nulls the four view fields and detaches every button
         * listener, so none of those listeners still refers to the activity.
         */
        protected void unbind(T target) {
            target.recyclerView = null;
            target.drawer_layout = null;
            target.srf_dev = null;
            target.cbQuiet = null;
            btnSetServerAddress.setOnClickListener(null);
            btnOpen.setOnClickListener(null);
            btnClose.setOnClickListener(null);
            btnGetRosterL.setOnClickListener(null);
            btnSetRosterInputL.setOnClickListener(null);
            btnWifi.setOnClickListener(null);
            btnQuery.setOnClickListener(null);
            btnGetRoster.setOnClickListener(null);
            btnSetRoster.setOnClickListener(null);
            btnSetRosterInput.setOnClickListener(null);
        }
    }
}
