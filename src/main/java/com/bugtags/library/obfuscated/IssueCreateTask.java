/*
 * Posts an issue to the issues endpoint and reports the server's answer through the callback. The
 * issue is serialized and compressed first. The task's manager must be an Issue, and the issue's
 * type chooses a signed or a plain URL. A ret of 0 succeeds, and four listed codes fail and also
 * remove the issue. Any other code, a missing ret, or a network error simply fails.
 */
package com.bugtags.library.obfuscated;

public class IssueCreateTask extends BaseTask {

    public IssueCreateTask(TaskQueue manager) {
        super(manager);
    }

    @Override
    public void execute(final Callback callback) {
        // Throws ClassCastException if the task was built with a queue that is not an Issue.
        final Issue issue = (Issue) getManager();
        String issueUrl = null;
        if(issue.getType() == 1){
            issueUrl = UrlSigner.getSignedUrl(ApiEndpoint.ISSUES);
        }else{
            issueUrl = ApiEndpoint.ISSUES.getUrl();
        }

        Response.Listener<JsonData> responseListener = new Response.Listener<JsonData>() {
            @Override
            public void onResponse(JsonData response) {
                Logger.debug("In onResponse: ", response);

                if (response.has("ret")) {
                    int errorCode = response.optInt("ret");
                    if (errorCode == 0) {
                        callback.onSuccess(IssueCreateTask.this);
                    } else if (errorCode == 100401 ||
                            errorCode == 100505 ||
                            errorCode == 100301 ||
                            errorCode == 100303
                            ) {
                        // Unlike other failures, these four codes also call issue.remove(), after
                        // the callback has run.
                        callback.onFailure(IssueCreateTask.this);
                        Logger.error("ERROR_CREATE_REPEAT Remove: call ", callback);
                        issue.remove();
                    } else {
                        callback.onFailure(IssueCreateTask.this);
                    }
                } else {
                    Logger.error("IssueCreate Error! ");
                    callback.onFailure(IssueCreateTask.this);
                }
            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(RequestError error) {
                Logger.error("IssueCreate Error: ", error);
                callback.onFailure(IssueCreateTask.this);
            }
        };

        MultipartRequest request = new MultipartRequest(ApiEndpoint.ISSUES.getMethod(), issueUrl,
                responseListener, errorListener);

        // If serializing or compressing throws, the error is only printed, and the request is
        // still sent without the issue part.
        try {
            String issueString = issue.serialize();
            byte[] data = issueString.getBytes();
            //压缩
            data = Compressor.compress(data);
            request.addData("issue", data);

        } catch (Exception e) {
            e.printStackTrace();
        }

        request.setRetryPolicy(new RetryPolicy(30000, 0, 1));
        RequestSender.send(request);
    }


}
