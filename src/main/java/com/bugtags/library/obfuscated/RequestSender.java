/*
 * Runs each request on a new thread. perform tries the call up to maxRetries + 1 times, growing
 * the timeout on each retry. It then returns a Runnable, which is posted to the main looper so the
 * listeners run on the main thread. execute does one HTTP exchange and returns the body as UTF-8
 * text, or throws.
 */
package com.bugtags.library.obfuscated;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Sends each request on its own thread over HttpURLConnection and delivers the reply or the error
 * to the request's listener on the main thread.
 */
public class RequestSender {

    /**
     * Indexed by Request.method, so 0 is GET through 3 DELETE; any other index throws inside
     * execute and counts as a failed attempt.
     */
    private static final String[] METHODS = {"GET", "POST", "PUT", "DELETE"};

    public static void send(final Request<?> request) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                // perform runs on the worker thread, with all network waits and retries; only the
                // Runnable it returns is posted.
                main.post(perform(request));
            }
        }).start();
    }

    private static <T> Runnable perform(final Request<T> request) {
        // The timeout is copied to a local, so growing it leaves the policy's value unchanged for
        // later sends.
        RetryPolicy policy = request.retryPolicy;
        int timeout = policy.timeoutMs;
        for (int attempt = 0; ; attempt++) {
            try {
                final Response<T> response = request.parseResponse(execute(request, timeout));
                return new Runnable() {
                    @Override
                    public void run() {
                        request.listener.onResponse(response.result);
                    }
                };
            } catch (Exception e) {
                // attempt starts at 0, so maxRetries 0 gives one try and 2 gives three; the last
                // failure is wrapped with the URL as its message.
                if (attempt >= policy.maxRetries) {
                    final RequestError error = new RequestError(request.url, e);
                    return new Runnable() {
                        @Override
                        public void run() {
                            request.errorListener.onErrorResponse(error);
                        }
                    };
                }
                // Each retry multiplies the timeout by 1 + backoff, truncated: 2500 ms with
                // backoff 1 becomes 5000, then 10000.
                timeout += (int) (timeout * policy.backoff);
            }
        }
    }

    private static String execute(Request<?> request, int timeout) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(request.url).openConnection();
        try {
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            connection.setRequestMethod(METHODS[request.method]);
            byte[] body = request.getBody();
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", request.getBodyContentType());
                // A fixed length makes the connection stream the body with a Content-Length
                // instead of buffering it.
                connection.setFixedLengthStreamingMode(body.length);
                OutputStream out = connection.getOutputStream();
                out.write(body);
                out.close();
            }
            int status = connection.getResponseCode();
            // A status outside 200–299 throws before the input stream is read, and its reply body
            // is dropped.
            if (status < 200 || status > 299) {
                throw new RequestError("HTTP " + status, null);
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                bytes.write(buffer, 0, n);
            }
            in.close();
            return bytes.toString("UTF-8");
        } finally {
            // Runs after success and failure alike, so each attempt disconnects its own
            // connection.
            connection.disconnect();
        }
    }
}
