/*
 * Binds the share-park list screen's views and clicks to its activity and later undoes that
 * binding. bind finds three fields and three clickable views and assigns the fields on the target.
 * Clicks on the city label, the map label and the search hint all go to the same onViewClick
 * method. bind returns an InnerUnbinder that keeps the clickable views, and its unbind clears the
 * listeners and fields and may be called only once.
 */
package cn.talrolor.cdb.modules.share;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.talrolor.cdb.R;
import cn.talrolor.cdb.widget.EmptyLayout;

public class ShareParkListActivity$$ViewBinder<T extends ShareParkListActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView fails with a message naming the field when the id is missing, so every
        // id here must exist in the activity's layout.
        view = finder.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'onViewClick'");
        target.tvCity = finder.castView(view, R.id.tv_city, "field 'tvCity'");
        unbinder.tvCityView = view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onViewClick(p0);
                    }
                });

        view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");

        view = finder.findRequiredView(source, R.id.llEmpty, "field 'llEmpty'");
        target.llEmpty = finder.castView(view, R.id.llEmpty, "field 'llEmpty'");

        // Only a listener is bound here and no field on the target holds this view, so the
        // unbinder keeps it in order to clear the listener.
        view = finder.findRequiredView(source, R.id.tv_map, "method 'onViewClick'");
        unbinder.tvMapView = view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onViewClick(p0);
                    }
                });

        view = finder.findRequiredView(source, R.id.llSearchHint, "method 'onViewClick'");
        unbinder.llSearchHintView = view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onViewClick(p0);
                    }
                });

        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends ShareParkListActivity> implements Unbinder {
        private T target;
        View tvCityView;
        View tvMapView;
        View llSearchHintView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind finds target already null and throws instead of clearing twice.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            // Only the three views that got listeners are stored, so only those listeners are
            // removed; recyclerView and llEmpty are just nulled on the target.
            tvCityView.setOnClickListener(null);
            target.tvCity = null;
            target.recyclerView = null;
            target.llEmpty = null;
            tvMapView.setOnClickListener(null);
            llSearchHintView.setOnClickListener(null);
        }
    }
}
