/*
 * Carries a parsed result, made only through success, together with the two callbacks
 * RequestSender calls on the main thread: Listener for results and ErrorListener for a
 * RequestError.
 */
package com.bugtags.library.obfuscated;

/**
 * A parsed reply and the callbacks that receive it.
 */
public class Response<T> {

    public final T result;

    private Response(T result) {
        this.result = result;
    }

    public static <T> Response<T> success(T result) {
        return new Response<>(result);
    }

    public interface Listener<T> {
        void onResponse(T response);
    }

    public interface ErrorListener {
        void onErrorResponse(RequestError error);
    }
}
