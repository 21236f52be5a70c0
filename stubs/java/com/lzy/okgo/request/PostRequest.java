// Stand-in for the OkGo HTTP library (not served by any registry): a POST sent as a UTF-8 form, or as
// multipart/form-data once a File parameter is added.
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

import java.io.File;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PostRequest<T> extends Request<T, PostRequest<T>> {
    private final Map<String, String> stringParams = new LinkedHashMap<>();
    private final Map<String, File> fileParams = new LinkedHashMap<>();

    public PostRequest(String url) {
        super(url);
    }

    /** Adds a form field; the same key replaces the earlier value. */
    public PostRequest<T> params(String key, String value) {
        stringParams.put(key, value);
        return this;
    }

    /** Adds a file part; the body becomes multipart/form-data. */
    public PostRequest<T> params(String key, File file) {
        fileParams.put(key, file);
        return this;
    }

    @Override
    protected okhttp3.Request.Builder generateRequest(HttpUrl httpUrl) {
        RequestBody body;
        if (fileParams.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder(StandardCharsets.UTF_8);
            for (Map.Entry<String, String> e : stringParams.entrySet()) {
                form.add(e.getKey(), e.getValue());
            }
            body = form.build();
        } else {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> e : stringParams.entrySet()) {
                multipart.addFormDataPart(e.getKey(), e.getValue());
            }
            for (Map.Entry<String, File> e : fileParams.entrySet()) {
                File file = e.getValue();
                String mime = URLConnection.guessContentTypeFromName(file.getName());
                if (mime == null) {
                    mime = "application/octet-stream";
                }
                multipart.addFormDataPart(e.getKey(), file.getName(), RequestBody.create(MediaType.parse(mime), file));
            }
            body = multipart.build();
        }
        return new okhttp3.Request.Builder().url(httpUrl).post(body);
    }
}
