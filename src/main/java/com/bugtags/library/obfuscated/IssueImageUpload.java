/*
 * Uploads an attachment in two steps. A signed request sends the screen width and height and gets
 * back a key and a target URL, then uploadFile sends the file's raw bytes to that URL. uploadKey
 * is set and onSuccess called only when both requests succeed. If either request fails, or the
 * first answer lacks the key or the URL, onFailure is called. The inherited signed flag plays no
 * part here, since execute builds its own signed URL.
 */
package com.bugtags.library.obfuscated;

import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class IssueImageUpload extends FileUploadTask {

    public IssueImageUpload(Issue issue, Attachment source) {
        super(issue, source);
    }

    @Override
    public void execute(final Callback callback) {
        // Cancellation is checked only here, before the first request. A task cancelled while a
        // request is in flight still runs both steps and calls the callback.
        if (isCancelled()) {
            return;
        }

        String url = UrlSigner.getSignedUrl(ApiEndpoint.FILE_SIGN);

        Response.Listener<JsonData> responseListener = new Response.Listener<JsonData>() {
            @Override
            public void onResponse(JsonData response) {
                Logger.debug("MultipartRequest Succeed: ", response);

                String key = null;
                String sendURL = null;
                // key and sendURL are locals, so a failed first step leaves any uploadKey from an
                // earlier run unchanged.
                if (response.has("ret")) {
                    int errorCode = response.optInt("ret");
                    if (errorCode == 0) {
                        JsonData data = response.getObject("data");
                        key = data.optString("key");
                        sendURL = data.optString("url");
                    } else {
                        IssueImageUpload.this.errorCode = response.optInt("ret");
                    }
                }
                // Both values must be non-empty to go on. A ret of 0 with either one empty is
                // logged, with the server's msg if present, and reported as a failure.
                if (TextUtils.isEmpty(key) || TextUtils.isEmpty(sendURL)) {
                    if (response.optString("msg").length() > 0) {
                        Logger.error("Bugtags Upload Error! ", response.optString("msg"));
                    } else {
                        Logger.error("Bugtags Upload Error! Empty Data!");
                    }
                    callback.onFailure(IssueImageUpload.this);
                } else {
                    uploadFile(key, sendURL, callback);
                }
            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(RequestError error) {
                Logger.error("IssueImageUpload Error: ", error);
                callback.onFailure(IssueImageUpload.this);
            }
        };

        MultipartRequest request = new MultipartRequest(ApiEndpoint.FILE_SIGN.getMethod(), url,
                responseListener, errorListener);
        request.setRetryPolicy(new RetryPolicy(60000, 0, 1));

        // The sizes come from ScreenInfo, which logs a warning and returns zeros if its init has
        // not run.
        request.addParam("width", String.valueOf(ScreenInfo.getWidthPx()));
        request.addParam("height", String.valueOf(ScreenInfo.getHeightPx()));

        RequestSender.send(request);
    }

    private void uploadFile(final String key, String url, final Callback callback) {
        // parseResponse keeps the answer body as a plain string, which is only logged. Reaching
        // onResponse is the only test of success.
        Request<String> request = new Request<String>(2, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                handleResponse(response);
            }

            public void handleResponse(String response) {
                Logger.debug("send file Succeed: ", response);

                // The key is stored only after the file itself is accepted, so getUploadKey() stays
                // null whenever either request fails.
                uploadKey = key;

                callback.onSuccess(IssueImageUpload.this);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(RequestError error) {
                Logger.error("IssueImageUpload Error: ", error);
                callback.onFailure(IssueImageUpload.this);
            }
        }) {
            @Override
            protected Response<String> parseResponse(String response) {
                return Response.success(response);
            }

            @Override
            public byte[] getBody() {
                // The whole file is read into memory before sending, so memory use grows with the
                // file size.
                ByteArrayOutputStream bos = new ByteArrayOutputStream();

                try {
                    writeFile(bos);
                    return bos.toByteArray();
                } catch (IOException e) {
                    e.printStackTrace();
                    // If reading the file fails, nothing is sent and the error listener reports
                    // the failure.
                    throw new IllegalStateException("Cannot read the file", e);
                }

            }

            private void writeFile(OutputStream outputStream) throws IOException {

                // One 4 KB buffer is reused for every read in copyStream.
                byte[] buffer = new byte[ 4096];
                InputStream ins = null;

                // The input stream is closed in finally even if copying throws, and an error while
                // closing is ignored.
                try {
                    ins = new FileInputStream(new File(source.getFilePath()));
                    copyStream(ins, outputStream, buffer);
                } finally {
                    if (ins != null) {
                        try {
                            ins.close();
                        } catch (IOException e) {
                        }
                    }
                }
            }

            @Override
            public String getBodyContentType() {
                return "";
            }
        };

        request.setRetryPolicy(new RetryPolicy(60000, 0, 1));

        RequestSender.send(request);
    }

    private static void copyStream(InputStream in, OutputStream out,
                                   byte[] buffer) throws IOException {
        int inLen;
        // Copies until read returns -1, writing only the bytes actually read in each pass.
        while ((inLen = in.read(buffer)) != -1) {
            out.write(buffer, 0, inLen);
        }
    }
}
