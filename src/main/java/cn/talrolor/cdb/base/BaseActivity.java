/*
 * Base for screens. onDestroy undoes onCreate's setup in reverse order: it signals destroyed,
 * unsubscribes every added request, unbinds the views, and removes the screen from AppManager
 * before the platform teardown runs.
 */
package cn.talrolor.cdb.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import cn.talrolor.cdb.manager.AppManager;
import cn.talrolor.cdb.net.request.Callback;
import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

/**
 * Base of every screen: sets the content view, binds the views, then runs initTitle(),
 * initWidget() and initData(). Requests added with addRequest() end with the screen.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected String TAG = getClass().getSimpleName();
    protected Context context;
    private Unbinder unbinder;
    /**
     * Holds request subscriptions. After the unsubscribe in onDestroy, any request added later is
     * unsubscribed at once.
     */
    private final CompositeSubscription requests = new CompositeSubscription();
    /**
     * Emits once, in onDestroy, and any stream passed through bindToLifecycle stops at that
     * moment.
     */
    private final PublishSubject<Object> destroyed = PublishSubject.create();

    protected abstract int getContentView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        AppManager.add(this);
        setContentView(getContentView());
        // Binding must come after setContentView, because ButterKnife looks up the views in the
        // inflated layout. Only then can the three init hooks use bound fields.
        unbinder = ButterKnife.bind(this);
        initTitle();
        initWidget();
        initData();
    }

    protected void initTitle() {
    }

    protected void initWidget() {
    }

    protected void initData() {
    }

    public void toast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void addRequest(Callback callback) {
        // The Callback is stored as a subscription, so it is cancelled along with the others in
        // onDestroy.
        requests.add(callback);
    }

    public void hideSoftKeyboard(View view) {
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** Ends a stream when the screen is destroyed. */
    public <T> Observable.Transformer<T, T> bindToLifecycle() {
        return observable -> observable.takeUntil(destroyed);
    }

    @Override
    protected void onDestroy() {
        // The signal fires first, so lifecycle-bound streams end while the views are still bound.
        destroyed.onNext(null);
        requests.unsubscribe();
        unbinder.unbind();
        AppManager.remove(this);
        super.onDestroy();
    }
}
