// Stand-in for the OkGo HTTP library (not served by any registry): a plain GET.
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

import okhttp3.HttpUrl;

public class GetRequest<T> extends Request<T, GetRequest<T>> {
    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected okhttp3.Request.Builder generateRequest(HttpUrl httpUrl) {
        return new okhttp3.Request.Builder().url(httpUrl).get();
    }
}
