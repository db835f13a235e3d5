// Stand-in for RxPermissions (RxJava 1 variant, not served): checks and requests through the activity.
package com.tbruyelle.rxpermissions;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.subjects.AsyncSubject;

public class RxPermissions {

    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    /**
     * Emits one Boolean: true when every permission is granted. Missing ones are requested through
     * a headless fragment, and the answer comes when the user's result reaches it.
     */
    public Observable<Boolean> request(final String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String p : permissions) {
            if (activity.checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED) {
                missing.add(p);
            }
        }
        if (missing.isEmpty()) {
            return Observable.just(true);
        }
        Asker asker = new Asker();
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction().add(asker, null).commitNow();
        asker.requestPermissions(missing.toArray(new String[0]), 42);
        return asker.answer;
    }

    /** Holds one request and hears its result. */
    public static class Asker extends Fragment {
        final AsyncSubject<Boolean> answer = AsyncSubject.create();

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] results) {
            boolean all = results.length > 0;
            for (int r : results) {
                all &= r == PackageManager.PERMISSION_GRANTED;
            }
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            answer.onNext(all);
            answer.onCompleted();
        }
    }
}
