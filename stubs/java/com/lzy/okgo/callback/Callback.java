// Stand-in for the OkGo HTTP library (not served by any registry): the events of one request, all
// delivered on the main thread except convertResponse (run on the network thread).
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public interface Callback<T> {
    void onStart(Request<T, ? extends Request> request);

    void onSuccess(Response<T> response);

    void onError(Response<T> response);

    void onFinish();

    /** Turns the raw HTTP response into the body type. */
    T convertResponse(okhttp3.Response response) throws Throwable;
}
