/*
 * Base RecyclerView item holder for the progress list that gives subclasses helpers to send GET
 * and POST requests through OkGo and report the outcome to a caller-supplied callback. Each helper
 * checks its inputs, builds the URL from a fixed base plus the uri, copies map entries into
 * request parameters, and then runs the request asynchronously. OkGo's onStart, onError and
 * onFinish events are passed straight through to the callback. Each helper decides differently
 * whether onSuccess is delivered. The item view's context is kept so that requestPostAl can show
 * toasts.
 */
package com.example.zhixueproject.custom;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.example.zhixueproject.okgo.MyProgressDataBean;
import com.example.zhixueproject.okgo.ResponseBean;
import com.example.zhixueproject.okgo.ResponseTokenBean;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 此类主要用于进度列表Item自定义类
 */
public class MyProgressRecyclerView extends RecyclerView.ViewHolder {
    /**
     * Used as the tag for every Log call in the request helpers, so one filter on the simple class
     * name shows all of this holder's traffic.
     */
    protected static final String TAG = MyProgressRecyclerView.class.getSimpleName();
    /**
     * Created empty for each holder in the constructor, so subclasses can fill it in and pass it
     * to a helper. Inside requestGet a parameter of the same name hides this field.
     */
    protected Map<String, Object> mapParam = null;//请求参数
    private AlertDialog loadingDialog;//加载框
    /**
     * Context of the item view, used for toasts in requestPostAl. requestPostToken takes its own
     * context parameter, which hides this field inside that method.
     */
    private Context context;

    public MyProgressRecyclerView(@NonNull View itemView) {
        super(itemView);
        mapParam = new HashMap<>();
        context = itemView.getContext();
    }

    /**
     * 发起post请求封装
     *
     * @param uri         主调uri
     * @param map         请求参数
     * @param isShowDialog 是否显示加载框
     * @param callback    请求成功/请求失败的回调
     */

    protected void requestPost(String uri, Map<String, Object> map, final boolean isShowDialog,
                               final RequestCallback callback) {

        // A bad argument makes the method return silently, before any request exists, so the
        // callback receives no onStart or onFinish at all.
        if (TextUtils.isEmpty(uri)) {
            return;
        }
        if (map == null) {
            return;
        }
        if (callback == null) {
            return;
        }

        Log.e(TAG, "post map size==" + map.size());
        // The uri is appended unchanged, so "/list" becomes ".../api/list". A uri without a
        // leading slash is joined directly onto "api".
        PostRequest<String> request = OkGo.<String>post("https://api.learning-app.example/api" + uri);
        // Only File and String values are sent. File values become file parameters and String
        // values become plain fields. Any other type, such as an Integer or null, is skipped with
        // no log entry.
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            String key = entry.getKey();
            if (entry.getValue() instanceof File) {
                File value = (File) entry.getValue();
                request.params(key, value);
                Log.e(TAG, "请求参数：\t" + "key=" + key + "\t" + "value=" + value.getPath());
            } else if (entry.getValue() instanceof String) {
                String value = (String) entry.getValue();
                request.params(key, value);
                Log.e(TAG, "请求参数：\t" + "key=" + key + "\t" + "value=" + value);
            }
        }

        // execute runs the request asynchronously and returns at once, and OkGo delivers the
        // overridden events on the main thread.
        request.execute(new StringCallback() {

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                Log.e(TAG, "onStart");
                if (isShowDialog) {

                }
                // Forwards the start event so the caller can, for example, show its own progress
                // UI.
                if (callback != null) {
                    callback.onStart();
                }

            }

            @Override
            public void onFinish() {
                super.onFinish();
                Log.e(TAG, "onFinish:");
                if (isShowDialog) {

                }
                // Relayed after success or error, so this is the callback to use for UI cleanup on
                // both paths.
                if (callback != null) {
                    callback.onFinish();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Logs the error body, which may be null when the failure happened before any
                // server reply.
                Log.e(TAG, "onError:\n" + response.body());
                if (callback != null) {
                    callback.onError();
                }
            }

            @Override
            public void onSuccess(final Response<String> response) {
                Log.e(TAG, "onSuccess:\n" + response.body());
                // An empty body ends handling here, so besides onStart and onFinish the caller
                // receives nothing for that response.
                if (TextUtils.isEmpty(response.body())) {
                    return;
                }
                ResponseBean responseBean = JSON.parseObject(response.body(), ResponseBean.class);
            }
        });

    }


    /**
     * POST variant that hands the raw response body to the caller unparsed. The guards and
     * parameter handling match requestPost.
     */
    protected void requestPostAll(String uri, Map<String, Object> map, final boolean isShowDialog,
                                  final RequestCallbackNoData callback) {
        if (TextUtils.isEmpty(uri)) {
            return;
        }
        if (map == null) {
            return;
        }
        if (callback == null) {
            return;
        }
        Log.e(TAG, "post map size==" + map.size());
        PostRequest<String> request = OkGo.<String>post("https://api.learning-app.example/api" + uri);
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            String key = entry.getKey();
            if (entry.getValue() instanceof File) {
                File value = (File) entry.getValue();
                request.params(key, value);
                Log.e(TAG, "请求参数：\t" + "key=" + key + "\t" + "value=" + value.getPath());
            } else if (entry.getValue() instanceof String) {
                String value = (String) entry.getValue();
                request.params(key, value);
                Log.e(TAG, "请求参数：\t" + "key=" + key + "\t" + "value=" + value);
            }
        }
        request.execute(new StringCallback() {

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                Log.e(TAG, "onStart");
                if (isShowDialog) {

                }
                if (callback != null) {
                    callback.onStart();
                }

            }

            @Override
            public void onFinish() {
                super.onFinish();
                Log.e(TAG, "onFinish:");
                if (isShowDialog) {

                }
                if (callback != null) {
                    callback.onFinish();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                Log.e(TAG, "onError:\n" + response.body());
                // Logs the HTTP status message as well as the body, which helps when the body is
                // empty.
                Log.e(TAG, "onError:\n" + response.message());
                if (callback != null) {
                    callback.onError();
                }
            }

            @Override
            public void onSuccess(final Response<String> response) {
                Log.e(TAG, "onSuccess:\n" + response.body());
                // onSuccess receives only non-empty bodies. An empty body reaches the caller only
                // as onFinish.
                if (TextUtils.isEmpty(response.body())) {
                    return;
                }
                // The body is passed through without checking its JSON code, so the caller must
                // interpret any error code in the payload.
                callback.onSuccess(response.body());
            }
        });
    }


    /**
     * GET variant: mapParam may be null, unlike in the POST helpers, and only its String values
     * are added to the query.
     */
    protected void requestGet(String uri, final Map<String, Object> mapParam, final boolean isShowDialog, final MyProgressRecyclerView.RequestCallbackNoData callback) {
        if (TextUtils.isEmpty(uri)) {
            return;
        }
        if (callback == null) {
            return;
        }
        // The String values of mapParam are sent as query parameters.
        GetRequest<String> request = OkGo.<String>get("https://api.learning-app.example/api" + uri);
        if (mapParam != null) {
            for (Map.Entry<String, Object> entry : mapParam.entrySet()) {
                if (entry.getValue() instanceof String) {
                    request.params(entry.getKey(), (String) entry.getValue());
                }
            }
        }
        // Same event relay as the POST helpers, except that no toast is shown on error.
        request.execute(new StringCallback() {

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                Log.e(TAG, "onStart");
                if (isShowDialog) {

                }
                if (callback != null) {
                    callback.onStart();
                }

            }

            @Override
            public void onFinish() {
                super.onFinish();
                Log.e(TAG, "onFinish:");
                if (isShowDialog) {

                }
                if (callback != null) {
                    callback.onFinish();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                Log.e(TAG, "onError:\n" + response.body());
                if (callback != null) {
                    callback.onError();
                }
            }

            @Override
            public void onSuccess(final Response<String> response) {
                Log.e(TAG, "onSuccess:\n" + response.body());
                // fastjson returns null for an empty body, so the null check below keeps empty
                // responses from reaching onSuccess. A non-empty body is delivered whatever code
                // it contains.
                ResponseBean responseBean = JSON.parseObject(response.body(), ResponseBean.class);
                if (responseBean != null) {
                    if (callback != null) {
                        callback.onSuccess(response.body());
                    }
                }

            }
        });
    }

    /**
     * POST variant that checks the response code itself and shows a toast for failures, using the
     * context held by this holder.
     */
    protected void requestPostAl(String uri, Map<String, Object> map, final boolean isShowDialog, final RequestCallbackNoData callback) {
        if (TextUtils.isEmpty(uri)) {
            return;
        }
        if (map == null) {
            return;
        }
        if (callback == null) {
            return;
        }

        Log.e(TAG, "post map size==" + map.size());
        PostRequest<String> request = OkGo.<String>post("https://api.learning-app.example/api" + uri);
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            String key = entry.getKey();
            if (entry.getValue() instanceof File) {
                File value = (File) entry.getValue();
                request.params(key, value);
                Log.e(TAG, "请求参数：\t" + "key=" + key + "\t" + "value=" + value.getPath());
            } else if (entry.getValue() instanceof String) {
                String value = (String) entry.getValue();
                request.params(key, value);
                Log.e(TAG, "请求参数：\t" + "key=" + key + "\t" + "value=" + value);
            }
        }

        request.execute(new StringCallback() {

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                Log.e(TAG, "onStart");
                if (isShowDialog) {

                }
                if (callback != null) {
                    callback.onStart();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                Log.e(TAG, "onFinish:");
                if (isShowDialog) {

                }
                if (callback != null) {
                    callback.onFinish();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                Log.e(TAG, "onError:\n" + response.body());
                // A transport error always shows the network-problem toast before onError is
                // relayed.
                ToastUtil.showToast(context, "当前网络环境较差，请检查您的网络状态");
                if (callback != null) {
                    callback.onError();
                }
            }

            @Override
            public void onSuccess(final Response<String> response) {
                Log.e(TAG, "onSuccess:\n" + response.body());
                if (TextUtils.isEmpty(response.body())) {
                    return;
                }
                // The body is parsed into MyProgressDataBean so its integer code can be checked. A
                // body that is not JSON fails here, before any branch runs.
                MyProgressDataBean baseDataBean = JSON.parseObject(response.body(), MyProgressDataBean.class);
                int status = baseDataBean.getCode();
                // Case 200 has no break and falls through to case 1, so code 200 and code 1 both
                // deliver the raw body. For example, a body with code 0 skips onSuccess and shows
                // the toast.
                switch (status) {
                    case 200:

                    case 1:
                        callback.onSuccess(response.body());
                        break;
                    default:
                        // Any other code shows the same network-problem toast, and the callback
                        // gets neither onSuccess nor onError.
                        ToastUtil.showToast(context, "当前网络环境较差，请检查您的网络状态");
                        break;
                }
            }
        });


    }

    /**
     * 发起post请求封装
     *
     * @param uri         主调uri
     * @param map         请求参数
     * @param isShowDialog 是否显示加载框
     * @param callback    请求成功/请求失败的回调
     */

    protected void requestPostToken(String uri, Context context, Map<String, Object> map, final boolean isShowDialog,
                                    final RequestCallbackData callback) {
        if (TextUtils.isEmpty(uri)) {
            return;
        }
        if (map == null) {
            return;
        }
        if (callback == null) {
            return;
        }

        Log.e(TAG, "post map size==" + map.size());
        PostRequest<String> request = OkGo.<String>post("https://api.learning-app.example/api" + uri);

        // The token is read from SPUtil storage under the key "token", with "" as the default. The
        // header is therefore always sent, and is empty when no token has been saved.
        String token = (String) SPUtil.getData(context, "token", "");
        request.headers("token",token);

        // Parameters are copied after the header is set, using the same File and String rules as
        // the other POST helpers.
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            String key = entry.getKey();
            if (entry.getValue() instanceof File) {
                File value = (File) entry.getValue();
                request.params(key, value);
                Log.e(TAG, "请求参数：\t" + "key=" + key + "\t" + "value=" + value.getPath());
            } else if (entry.getValue() instanceof String) {
                String value = (String) entry.getValue();
                request.params(key, value);
                Log.e(TAG, "请求参数：\t" + "key=" + key + "\t" + "value=" + value);
            }
        }
        request.execute(new StringCallback() {

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                Log.e(TAG, "onStart");
                if (isShowDialog) {

                }
                if (callback != null) {
                    callback.onStart();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                Log.e(TAG, "onFinish:");
                if (isShowDialog) {

                }
                if (callback != null) {
                    callback.onFinish();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                Log.e(TAG, "onError:\n" + response.body());
                if (callback != null) {
                    callback.onError();
                }
            }

            // Unlike the other helpers, this one does not log the success body.
            @Override
            public void onSuccess(final Response<String> response) {
                if (TextUtils.isEmpty(response.body())) {
                    return;
                }
                ResponseTokenBean responseBean = JSON.parseObject(response.body(), ResponseTokenBean.class);
                // The code is compared as the string "1". Any other code, for example "0", ends
                // handling silently with no onSuccess and no onError. A body without a code field
                // would make getCode() null here.
                if (responseBean.getCode().equals("1")) {
                    callback.onSuccess(response.body());
                }
            }
        });
    }

    /**
     * Callback shape taken by requestPost: onSuccess takes a result code, a message and the JSON
     * text.
     */
    public interface RequestCallback {

        void onSuccess(String resultCode, String msg, String jsonString);

        void onStart();

        void onError();

        void onFinish();
    }

    /**
     * Single-argument callback taken by requestPostAll, requestGet and requestPostAl, whose
     * onSuccess receives the raw response body.
     */
    public interface RequestCallbackNoData {

        void onSuccess(String jsonString);

        void onStart();

        void onError();

        void onFinish();
    }

    /**
     * Callback taken by requestPostToken, whose onSuccess receives the raw body only when the code
     * is "1".
     */
    public interface RequestCallbackData {

        void onSuccess(String jsonString);

        void onStart();

        void onError();

        void onFinish();
    }

    /**
     * Has the same four methods and onSuccess signature as RequestCallback.
     */
    public interface RequestCallbackFailure {

        void onSuccess(String resultCode, String msg, String jsonString);

        void onStart();

        void onError();

        void onFinish();
    }
}
