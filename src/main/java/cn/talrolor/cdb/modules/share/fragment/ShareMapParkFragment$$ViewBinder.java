/*
 * Binds the fragment's view fields and click handlers from a layout source. Each required view is
 * looked up by resource id through the Finder, cast to its field type and stored on the target.
 * Six of those views send clicks to target.onViewClicked through debouncing listeners. bind
 * returns an InnerUnbinder that keeps the six clickable views so that unbind can later detach
 * their listeners and null every bound field on the target. A binding can be unbound once; a
 * second unbind throws.
 */
package cn.talrolor.cdb.modules.share.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.talrolor.cdb.R;

import com.baidu.mapapi.map.TextureMapView;

/**
 * The type parameter lets a subclass of the fragment reuse this binder. bind must run before any
 * bound field on the target is read.
 */
public class ShareMapParkFragment$$ViewBinder<T extends ShareMapParkFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The unbinder is created first so that each clickable view can be recorded on it as soon
        // as it is bound. createUnbinder is protected so a subclass can supply its own
        // InnerUnbinder subtype.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        // findRequiredView throws when source has no view with this id, and the quoted string
        // names the field in that error. castView then checks that the view has the declared field
        // type.
        target.mMapView = (TextureMapView) finder.castView((View) finder.findRequiredView(source, R.id.map, "field 'mMapView'"), R.id.map, "field 'mMapView'");
        // tv_city is both a field and a click target, so the one looked-up View is reused for the
        // cast, the unbinder and the listener.
        View tvCityView = (View) finder.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'onViewClicked'");
        target.tvCity = (TextView) finder.castView(tvCityView, R.id.tv_city, "field 'tvCity'");
        // Kept on the unbinder so that unbind can remove this listener.
        unbinder.tvCityView = tvCityView;
        // The debouncing listener collapses rapid repeated clicks into one, so a double tap does
        // not open a screen twice.
        tvCityView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All six click targets call the same handler, and the fragment tells them apart
                // by view id.
                target.onViewClicked(p0);
            }
        });
        View llSearchHintView = (View) finder.findRequiredView(source, R.id.llSearchHint, "field 'llSearchHint' and method 'onViewClicked'");
        target.llSearchHint = (LinearLayout) finder.castView(llSearchHintView, R.id.llSearchHint, "field 'llSearchHint'");
        unbinder.llSearchHintView = llSearchHintView;
        llSearchHintView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mPlaceNumTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_placeNumber, "field 'mPlaceNumTv'"), R.id.tv_placeNumber, "field 'mPlaceNumTv'");
        target.tv_address = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'"), R.id.tv_address, "field 'tv_address'");
        target.tvReservation = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvReservation, "field 'tvReservation'"), R.id.tvReservation, "field 'tvReservation'");
        View llReservateView = (View) finder.findRequiredView(source, R.id.ll_reservate, "field 'mReservationLayout' and method 'onViewClicked'");
        target.mReservationLayout = (LinearLayout) finder.castView(llReservateView, R.id.ll_reservate, "field 'mReservationLayout'");
        unbinder.llReservateView = llReservateView;
        llReservateView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tv_name = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'"), R.id.tv_name, "field 'tv_name'");
        target.tv_desc = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_desc, "field 'tv_desc'"), R.id.tv_desc, "field 'tv_desc'");
        target.ll_address_info = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_address_info, "field 'll_address_info'"), R.id.ll_address_info, "field 'll_address_info'");
        // tv_list has no field on the target, only a click handler, so the view is stored only on
        // the unbinder.
        View tvListView = (View) finder.findRequiredView(source, R.id.tv_list, "method 'onViewClicked'");
        unbinder.tvListView = tvListView;
        tvListView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View llDhView = (View) finder.findRequiredView(source, R.id.ll_dh, "method 'onViewClicked'");
        unbinder.llDhView = llDhView;
        llDhView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View bflShareOrderView = (View) finder.findRequiredView(source, R.id.bflShareOrder, "method 'onViewClicked'");
        unbinder.bflShareOrderView = bflShareOrderView;
        bflShareOrderView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    /**
     * Holds the target until unbind. The view fields are package-private so that bind can fill
     * them directly.
     */
    protected static class InnerUnbinder<T extends ShareMapParkFragment> implements Unbinder {
        private T target;

        View tvCityView;

        View llSearchHintView;

        View llReservateView;

        View tvListView;

        View llDhView;

        View bflShareOrderView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A null target means unbind already ran, so a second call fails here instead of
            // touching cleared state.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            // Cleared only after the fields are released, which makes any later call hit the check
            // above.
            target = null;
        }

        /**
         * Reached only through unbind(), which guarantees a non-null target. Clearing the
         * listeners drops the anonymous listeners' hold on the fragment, so a leftover view can no
         * longer call into it.
         */
        protected void unbind(T target) {
            target.mMapView = null;

            tvCityView.setOnClickListener(null);
            target.tvCity = null;

            llSearchHintView.setOnClickListener(null);
            target.llSearchHint = null;
            target.mPlaceNumTv = null;
            target.tv_address = null;
            target.tvReservation = null;

            llReservateView.setOnClickListener(null);
            target.mReservationLayout = null;
            target.tv_name = null;
            target.tv_desc = null;
            target.ll_address_info = null;

            // tv_list, ll_dh and bflShareOrder were bound for clicks only, so they have no target
            // field to null.
            tvListView.setOnClickListener(null);

            llDhView.setOnClickListener(null);

            bflShareOrderView.setOnClickListener(null);
        }
    }
}
