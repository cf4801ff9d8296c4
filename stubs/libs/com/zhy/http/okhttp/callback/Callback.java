// Stand-in for okhttputils (com.zhy.http.okhttp, not served by Maven Central): the result of a
// request; the response is parsed on the worker thread, onResponse/onError run on the main thread.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

public abstract class Callback<T> {

    /** Turns a successful response into the value handed to onResponse (worker thread). */
    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);
}
