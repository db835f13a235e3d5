/*
 * Base for fragments. onCreateView inflates the layout, binds the views, pushes the fragment onto
 * FragmentManger, and runs initWidget and initData. Lazy loading is checked both in onResume and
 * in setUserVisibleHint and fires once per view. onDestroyView clears requests, pulls the
 * fragment, and resets the lazy flags, while unbinding waits until onDestroy.
 */
package cn.talrolor.cdb.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import cn.talrolor.cdb.manager.FragmentManger;
import cn.talrolor.cdb.net.request.Callback;
import rx.subscriptions.CompositeSubscription;

/**
 * Base of every fragment: inflates getlayoutId(), binds the views, runs initWidget() and
 * initData(), and lazyLoadData() the first time the fragment is visible.
 */
public abstract class BaseFragment extends Fragment {

    protected String TAG = getClass().getSimpleName();
    protected Context mContext;
    private Unbinder unbinder;
    private final CompositeSubscription requests = new CompositeSubscription();
    /**
     * True from the end of onCreateView until onDestroyView. setUserVisibleHint can arrive before
     * the view exists, so lazy loading waits for this flag.
     */
    private boolean viewCreated;
    /**
     * Limits lazyLoadData to one run per view. It is reset in onDestroyView so that a recreated
     * view loads again.
     */
    private boolean lazyLoaded;

    protected abstract int getlayoutId();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getlayoutId(), container, false);
        mContext = getActivity();
        unbinder = ButterKnife.bind(this, view);
        FragmentManger.get().push(this);
        initWidget(view);
        initData();
        viewCreated = true;
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        tryLazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        tryLazyLoad();
    }

    private void tryLazyLoad() {
        if (viewCreated && !lazyLoaded && getUserVisibleHint()) {
            // The flag is set before the call, so the onResume path and the visibility-hint path
            // cannot both start loading.
            lazyLoaded = true;
            lazyLoadData();
        }
    }

    protected void initWidget(View view) {
    }

    protected void initData() {
    }

    protected void lazyLoadData() {
    }

    public void toast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    public void addRequest(Callback callback) {
        requests.add(callback);
    }

    @Override
    public void onDestroyView() {
        // clear() rather than unsubscribe() keeps the composite usable, so a new view of this
        // fragment can add requests again.
        requests.clear();
        FragmentManger.get().pull(this);
        viewCreated = false;
        lazyLoaded = false;
        super.onDestroyView();
    }

    /** The views stay bound until here: onDestroy overrides reach them before calling super. */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbinder stays null if onCreateView never ran.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
