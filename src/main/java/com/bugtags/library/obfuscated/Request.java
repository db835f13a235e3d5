/*
 * Base for HTTP requests. It holds the method index, URL and both listeners, which RequestSender
 * reads directly, and a retry policy whose default is a 2500 ms timeout with no retries.
 * Subclasses supply parseResponse and may supply a body.
 */
package com.bugtags.library.obfuscated;

/**
 * An HTTP request sent by RequestSender. Methods: 0 GET, 1 POST, 2 PUT, 3 DELETE.
 */
public abstract class Request<T> {

    final int method;
    final String url;
    final Response.Listener<T> listener;
    final Response.ErrorListener errorListener;
    RetryPolicy retryPolicy = new RetryPolicy(2500, 0, 1);

    public Request(int method, String url, Response.Listener<T> listener,
                   Response.ErrorListener errorListener) {
        this.method = method;
        this.url = url;
        this.listener = listener;
        this.errorListener = errorListener;
    }

    protected abstract Response<T> parseResponse(String response) throws Exception;

    /**
     * No body by default.
     */
    public byte[] getBody() {
        // A null body makes RequestSender send no output and set no Content-Type.
        return null;
    }

    public String getBodyContentType() {
        return "application/octet-stream";
    }

    public void setRetryPolicy(RetryPolicy retryPolicy) {
        this.retryPolicy = retryPolicy;
    }
}
