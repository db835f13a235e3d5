package cn.talrolor.cdb.utils;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Countdowns on the main thread.
 */
public class TimeDownUtils {

    /** Emits the seconds left, from seconds down to 0, one a second. */
    public static Observable<Long> rxcountdown(final long seconds) {
        return Observable.interval(0, 1, TimeUnit.SECONDS)
                .take((int) seconds + 1)
                .map(i -> seconds - i)
                .observeOn(AndroidSchedulers.mainThread());
    }
}
