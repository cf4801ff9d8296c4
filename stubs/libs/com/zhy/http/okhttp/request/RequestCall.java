// Stand-in for okhttputils (com.zhy.http.okhttp, not served by Maven Central): a built request,
// run asynchronously on the shared OkHttpClient.
package com.zhy.http.okhttp.request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Request;

public class RequestCall {

    private final Request request;
    private final int id;

    public RequestCall(Request request, int id) {
        this.request = request;
        this.id = id;
    }

    public void execute(Callback<?> callback) {
        OkHttpUtils.getInstance().execute(request, id, callback);
    }
}
