/*
 * Sends one attachment file to the upload endpoint and reports the outcome through the task
 * callback. execute chooses a signed or a plain URL from the signed flag, builds the request with
 * its two listeners and hands it to RequestSender. The listeners then set uploadKey or errorCode,
 * which callers read after the callback fires.
 */
package com.bugtags.library.obfuscated;

import android.text.TextUtils;

import java.io.File;

/**
 * Uploads the attachment file in one multipart request, as part "file" with type "snapshot". On
 * success the key from the response's data object is kept and returned by getUploadKey().
 */
public class FileUploadTask extends BaseTask {

    protected Attachment source;
    protected String uploadKey;
    protected boolean signed;
    protected int errorCode;


    public FileUploadTask(Issue issue, Attachment source) {
        super(issue);
        this.source = source;
    }

    @Override
    public void execute(final Callback callback) {
        // A cancelled task returns at once, and neither callback method is called.
        if (isCancelled()) {
            return;
        }

        String url = null;
        // signed defaults to false, so the plain endpoint URL is used unless the flag is set
        // before execute.
        if (signed) {
            url = UrlSigner.getSignedUrl(ApiEndpoint.FILE_UPLOAD);
        } else {
            url = ApiEndpoint.FILE_UPLOAD.getUrl();
        }
        Response.Listener<JsonData> responseListener = new Response.Listener<JsonData>() {
            @Override
            public void onResponse(JsonData response) {
                Logger.debug("MultipartRequest Succeed: ", response);
                // With no ret field, neither uploadKey nor errorCode changes, and the check below
                // decides the outcome.
                if (response.has("ret")) {
                    int errorCode = response.optInt("ret");
                    if (errorCode == 0) {
                        JsonData data = response.getObject("data");
                        uploadKey = data.optString("key");
                    } else {
                        FileUploadTask.this.errorCode = response.optInt("ret");
                    }
                }
                // Success depends only on uploadKey being non-empty, so a ret of 0 with an empty
                // key is still reported as a failure.
                if (TextUtils.isEmpty(uploadKey)) {
                    if (response.optString("msg").length() > 0) {
                        Logger.error("Bugtags Upload Error! ", response.optString("msg"));
                    } else {
                        Logger.error("Bugtags Upload Error! Empty Data!");
                    }
                    callback.onFailure(FileUploadTask.this);
                } else {
                    callback.onSuccess(FileUploadTask.this);
                }
            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(RequestError error) {
                Logger.error("IssueImageUpload Error: ", error);
                callback.onFailure(FileUploadTask.this);
            }
        };

        MultipartRequest request = new MultipartRequest(ApiEndpoint.FILE_UPLOAD.getMethod(), url,
                responseListener, errorListener);
        request.setRetryPolicy(new RetryPolicy(60000, 0, 1));

        request.addParam("type", "snapshot");
        request.addFile("file", new File(source.getFilePath()));

        RequestSender.send(request);

    }

    /**
     * Stays null until a successful response, and keeps the last key across repeated execute
     * calls.
     */
    public String getUploadKey() {
        return uploadKey;
    }

    public Attachment getSource() {
        return source;
    }

    /**
     * Stays zero until a response carries a non-zero ret.
     */
    public int getErrorCode() {
        return errorCode;
    }
}
