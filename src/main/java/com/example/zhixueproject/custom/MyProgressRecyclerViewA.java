/*
 * An adapter base that shows no rows itself and instead gives subclasses helpers that send HTTP
 * requests through OkGo to one fixed API base address. Each helper hands the request's start,
 * finish and error to a caller callback, and hands success on only when its own check of the
 * response passes. The POST helpers copy File and String entries of the given map into the form
 * and drop values of any other type. Responses are parsed with fastjson into bean classes, and a
 * business code decides between onSuccess and a toast. The context field is filled in
 * onAttachedToRecyclerView, and requestPostAl's toasts read it, so that helper depends on the
 * adapter being attached first.
 */
package com.example.zhixueproject.custom;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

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

public class MyProgressRecyclerViewA extends RecyclerView.Adapter {

    protected static final String TAG = MyProgressRecyclerViewA.class.getSimpleName();

    protected Map<String, Object> mapParam = new HashMap<>();

    private AlertDialog loadingDialog;

    /**
     * Callback shape for requestPostToken, whose onSuccess receives the raw response body only
     * when the business code is "1".
     */
    public interface RequestCallbackData {
        void onStart();

        void onFinish();
        void onSuccess( String dat);
        void onError();
    }
    /**
     * Does the same as requestPost, but also reads the "token" value stored through SPUtil on
     * contextA and sends it as a header. If Url is empty, mapParam is null or callback is null, it
     * returns at once without sending and without calling back.
     */
    protected void requestPostToken(String Url, Context contextA,Map<String, Object> mapParam, final boolean isShowDialog, final RequestCallbackData callback) {
        if (TextUtils.isEmpty(Url))
            return;
        if (mapParam == null)
            return;
        if (callback == null)
            return;
        Log.e(TAG, "post map size==" + mapParam.size());
        // Url is appended to the base as is, so it needs a leading slash: "/user/info" becomes
        // ".../api/user/info".
        PostRequest<String> postRequest = OkGo.<String>post("https://api.edu-platform.example/api" + Url);
        // When no token is stored the default "" is used, and the header is still sent with that
        // value.
        String token = (String) SPUtil.getData(contextA,"token","");
        postRequest.headers("token",token);

        // Only File and String values reach the request, so a number such as an Integer id is
        // silently left out unless the caller turns it into a String first.
        for (Map.Entry<String, Object> entry : mapParam.entrySet()) {
            String key = entry.getKey();
            if (entry.getValue() instanceof File) {
                File value = (File) entry.getValue();
                postRequest.params(key, value);
                Log.e(TAG, "请求参数：\tkey=" + key
                        + "\tvalue=" + value.getPath());
            } else if (entry.getValue() instanceof String) {
                String value = (String) entry.getValue();
                postRequest.params(key, value);
                Log.e(TAG, "请求参数：\tkey=" + key
                        + "\tvalue=" + value);
            }
        }
        postRequest.execute(new StringCallback() {

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                Log.e(TAG, "onStart");
                if (callback!=null){
                    callback.onStart();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                Log.e(TAG, "onFinish:");
                if (callback!=null){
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
            public void onSuccess(Response<String> response) {

                // With an empty body the method returns here, so the caller gets neither onSuccess
                // nor a toast from this response.
                if (TextUtils.isEmpty(response.body())) {
                    return;
                }

                // The code is compared as text: "1" passes the whole body to onSuccess, "-1" is
                // ignored with no toast, and any other value shows the server's msg. For example
                // {"code":"0","msg":"x"} shows the toast "x".
                ResponseTokenBean responseBean = JSON.parseObject(response.body(), ResponseTokenBean.class);
                if (responseBean.getCode().equals("1")){
                    callback.onSuccess(response.body());

                }else if (!responseBean.getCode().equals("-1")){
                    ToastUtil.showToast(contextA,responseBean.getMsg());
                }
            }
        });
    }
    /**
     * Callback shape taken by requestPost, whose onSuccess carries three strings instead of one.
     */
    public interface RequestCallback {
        void onStart();
        void onFinish();
        void onSuccess(String url, String responseBody, String msg);
        void onError();
    }
    /**
     * Posts mapParam as form fields to the base address plus Url, with no token header, and
     * returns without sending when Url is empty, the map is null or the callback is null.
     */
    protected void requestPost(String Url, Map<String, Object> mapParam, final boolean isShowDialog, final RequestCallback callback) {
        if (TextUtils.isEmpty(Url))
            return;
        if (mapParam == null)
            return;
        if (callback == null)
            return;
        Log.e(TAG, "post map size==" + mapParam.size());
        PostRequest<String> postRequest = OkGo.<String>post("https://api.edu-platform.example/api" + Url);

        for (Map.Entry<String, Object> entry : mapParam.entrySet()) {
            String key = entry.getKey();
            if (entry.getValue() instanceof File) {
                File value = (File) entry.getValue();
                postRequest.params(key, value);
                Log.e(TAG, "请求参数：\tkey=" + key
                        + "\tvalue=" + value.getPath());
            } else if (entry.getValue() instanceof String) {
                String value = (String) entry.getValue();
                postRequest.params(key, value);
                Log.e(TAG, "请求参数：\tkey=" + key
                        + "\tvalue=" + value);
            }
        }
        postRequest.execute(new StringCallback() {

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                Log.e(TAG, "onStart");
                if (callback!=null){
                    callback.onStart();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                Log.e(TAG, "onFinish:");
                if (callback!=null){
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
            public void onSuccess(Response<String> response) {

                Log.e(TAG, "onSuccess:\n" + response.body());

                if (TextUtils.isEmpty(response.body())) {
                    return;
                }

                ResponseBean responseBean = JSON.parseObject(response.body(), ResponseBean.class);
            }
        });
    }
    /**
     * Stays null until onAttachedToRecyclerView runs, and requestPostAl's toasts read it.
     */
    private Context context;


    public interface RequestCallbackFailure {
        void onStart();

        void onFinish();

        void onSuccess(String url, String responseBody, String msg);
        void onError();
    }
    /**
     * Callback shape shared by requestPostAll, requestGet and requestPostAl, each passing the raw
     * response body to onSuccess.
     */
    public interface RequestCallbackNoData {
        void onStart();

        void onFinish();

        void onSuccess( String dat);
        void onError();
    }
    /**
     * Posts like requestPost, but any non-empty body goes to onSuccess without parsing, so the
     * caller must check the business code itself.
     */
    protected void requestPostAll(String Url, Map<String, Object> mapParam, final boolean isShowDialog, final RequestCallbackNoData callback) {
        if (TextUtils.isEmpty(Url))
            return;
        if (mapParam == null)
            return;
        if (callback == null)
            return;
        Log.e(TAG, "post map size==" + mapParam.size());
        PostRequest<String> postRequest = OkGo.<String>post("https://api.edu-platform.example/api" + Url);

        for (Map.Entry<String, Object> entry : mapParam.entrySet()) {
            String key = entry.getKey();
            if (entry.getValue() instanceof File) {
                File value = (File) entry.getValue();
                postRequest.params(key, value);
                Log.e(TAG, "请求参数：\tkey=" + key
                        + "\tvalue=" + value.getPath());
            } else if (entry.getValue() instanceof String) {
                String value = (String) entry.getValue();
                postRequest.params(key, value);
                Log.e(TAG, "请求参数：\tkey=" + key
                        + "\tvalue=" + value);
            }
        }
        postRequest.execute(new StringCallback() {

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                Log.e(TAG, "onStart");
                if (callback!=null){
                    callback.onStart();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                Log.e(TAG, "onFinish:");
                if (callback!=null){
                    callback.onFinish();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);

                Log.e(TAG, "onError:\n" + response.body());
                // The error's message is logged as well as its body, which helps when the body is
                // empty.
                Log.e(TAG, "onError:\n" + response.message());
                if (callback != null) {
                    callback.onError();
                }
            }

            @Override
            public void onSuccess(Response<String> response) {

                Log.e(TAG, "onSuccess:\n" + response.body());

                if (TextUtils.isEmpty(response.body())) {
                    return;
                }

               callback.onSuccess(response.body());

            }
        });
    }
    /**
     * The String values of mapParam are sent as query parameters.
     */
    protected void requestGet(String Url, Map<String, Object> mapParam, final boolean isShowDialog, final RequestCallbackNoData callback) {
        // Unlike the POST helpers, a null mapParam is allowed here and only means the request has
        // no parameters, while File values are ignored.
        if (TextUtils.isEmpty(Url)) {
            return;
        }
        if (callback == null) {
            return;
        }
        GetRequest<String> request = OkGo.<String>get("https://api.edu-platform.example/api" + Url);
        if (mapParam != null) {
            for (Map.Entry<String, Object> entry : mapParam.entrySet()) {
                if (entry.getValue() instanceof String) {
                    request.params(entry.getKey(), (String) entry.getValue());
                }
            }
        }
        request.execute(new StringCallback() {

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                Log.e(TAG, "onStart");
                if (callback!=null){
                    callback.onStart();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                Log.e(TAG, "onFinish:");
                if (callback!=null){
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
            public void onSuccess(Response<String> response) {

                Log.e(TAG, "onSuccess:\n" + response.body());

                // The body is parsed only to see whether it gives an object: a null result means
                // no onSuccess, and any non-null result passes the raw body on whatever its code.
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
     * Posts like requestPost, then treats a numeric code of 200 or 1 as success and passes the raw
     * body to onSuccess. Any other code shows a generic toast on the context field, so a body with
     * code 0 reaches the user as a toast and never reaches the callback.
     */
    protected void requestPostAl(String Url, Map<String, Object> mapParam, final boolean isShowDialog, final RequestCallbackNoData callback) {
        if (TextUtils.isEmpty(Url))
            return;
        if (mapParam == null)
            return;
        if (callback == null)
            return;
        Log.e(TAG, "post map size==" + mapParam.size());
        PostRequest<String> postRequest = OkGo.<String>post("https://api.edu-platform.example/api" + Url);


        for (Map.Entry<String, Object> entry : mapParam.entrySet()) {
            String key = entry.getKey();
            if (entry.getValue() instanceof File) {
                File value = (File) entry.getValue();
                postRequest.params(key, value);
                Log.e(TAG, "请求参数：\tkey=" + key
                        + "\tvalue=" + value.getPath());
            } else if (entry.getValue() instanceof String) {
                String value = (String) entry.getValue();
                postRequest.params(key, value);
                Log.e(TAG, "请求参数：\tkey=" + key
                        + "\tvalue=" + value);
            }
        }
        postRequest.execute(new StringCallback() {

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                Log.e(TAG, "onStart");
                if (callback!=null){
                    callback.onStart();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                Log.e(TAG, "onFinish:");
                if (callback!=null){
                    callback.onFinish();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);

                Log.e(TAG, "onError:\n" + response.body());
                // A transport failure shows the same network-quality toast as a rejected code,
                // before the callback's onError.
                ToastUtil.showToast(context,"当前网络环境较差，请检查您的网络状态");
                if (callback != null) {
                    callback.onError();
                }
            }

            @Override
            public void onSuccess(Response<String> response) {

                Log.e(TAG, "onSuccess:\n" + response.body());

                // An empty body ends here with no toast and no onSuccess.
                if (TextUtils.isEmpty(response.body())) {
                    return;
                }
                MyProgressDataBean baseDataBean = JSON.parseObject(response.body(), MyProgressDataBean.class);
                int status = baseDataBean.getCode();
                if (status == 200 || status == 1){
                    callback.onSuccess(response.body());
                }else {
                    ToastUtil.showToast(context,"当前网络环境较差，请检查您的网络状态");
                }

            }
        });
    }

    /**
     * The toasts of requestPostAl show on the context of the list this adapter is attached to.
     */
    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Replaced on every attach, so the list attached last supplies the context.
        context = recyclerView.getContext();
    }

    @Override
    public int getItemCount() {
        // With a count of 0, a list using this class directly shows no rows, so the null from
        // onCreateViewHolder is never reached.
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return null;
    }
}
