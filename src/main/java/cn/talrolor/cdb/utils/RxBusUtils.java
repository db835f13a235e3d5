/*
 * Keeps a process-wide map from tag objects to lists of RxJava PublishSubjects as a simple event
 * bus. register adds a fresh subject under a tag and returns it for subscribing; post pushes
 * content to every subject under that tag; unregister drops one subject, and the tag once its list
 * is empty. Tags are matched by equals and hashCode.
 */
package cn.talrolor.cdb.utils;

import android.util.Log;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.Subject;

public class RxBusUtils {

    private static RxBusUtils instance;
    private HashMap<Object, List<Subject>> maps;

    private RxBusUtils() {
        maps = new HashMap<>();
    }

    public static RxBusUtils get() {
        if (instance == null) {
            synchronized (RxBusUtils.class) {
                if (instance == null) {
                    instance = new RxBusUtils();
                }
            }
        }
        return instance;
    }

    public <T> Observable<T> register(@NonNull Object object, @NonNull Class<T> clazz) {
        List<Subject> subjectList =maps.get(object);
        if (subjectList == null) {
            subjectList = new ArrayList<>();
            maps.put(object, subjectList);
        }
        // Each call makes a new subject, so two registrations under one tag each receive every
        // post.
        Subject<T,T> subject = PublishSubject.create();
        subjectList.add(subject);
        return subject;
    }

    public void unregister(@NonNull Object tag, @NonNull Observable observable) {
        List<Subject> subjects = maps.get(tag);
        if (subjects != null) {
            subjects.remove((Subject)observable);
            if (subjects.isEmpty()) {
                maps.remove(tag);
            }
        }
    }

    public void post(@NonNull Object tag) {
        // Uses the object's simple class name as the tag and the object itself as content, for
        // example posting a Foo instance reaches subjects registered under "Foo".
        post(tag.getClass().getSimpleName(),tag);
    }

    public void post(@NonNull Object tag, @NonNull Object content) {
        List<Subject> subjects = maps.get(tag);
        if (subjects != null && !subjects.isEmpty()) {
            for (Subject subject :subjects) {
                // A PublishSubject only reaches observers subscribed before this call; nothing is
                // replayed to later subscribers.
                subject.onNext(content);
                Log.i("onRefresh","object:"+content);
            }
        }

    }
}
