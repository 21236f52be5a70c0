/*
 * A fragment base class that owns one non-cancelable loading dialog and sends POST and GET
 * requests through OkGo to a fixed API base, with the given path appended. Each request method
 * checks its arguments, copies File and String entries of the parameter map into the request, and
 * then passes OkGo's start, error, success and finish events on to a callback interface supplied
 * by the caller. When isShowDialog is true, onStart shows the dialog and onFinish closes it after
 * a 500 ms delay. The shared Handler lets a later showDialog cancel a dismiss that is still
 * pending. The variants differ in how they treat a success body: some pass it on raw, some require
 * a numeric code in a parsed bean, and the token variant checks a string code that can also sign
 * the user out.
 */
package com.example.zhixueproject.custom;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.example.zhixueproject.R;
import com.example.zhixueproject.login.LoginActivity;
import com.example.zhixueproject.okgo.MyProgressADataBean;
import com.example.zhixueproject.okgo.MyProgressDataBean;
import com.example.zhixueproject.okgo.ResponseBean;
import com.example.zhixueproject.okgo.ResponseTokenBean;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Subclasses inherit the dialog and the request helpers. Before onCreate has run, loadingDialog is
 * null, so showDialog and dismissDialog do nothing.
 */
public class MyProgressBaseFragment extends BaseFragment {

    /**
     * Built in onCreate and reused by every request from this fragment. It is closed only through
     * dismissDialog, because it is made non-cancelable.
     */
    private AlertDialog loadingDialog;
    /**
     * Runs the delayed dismiss; showDialog drops a dismiss still pending from an earlier request.
     */
    private final Handler dialogHandler = new Handler(Looper.getMainLooper());
    /**
     * Shared log tag for every request method. A subclass that logs with TAG gets this class's
     * simple name, not its own.
     */
    protected static final String TAG = MyProgressBaseFragment.class.getSimpleName();
    /**
     * Null until onCreate runs, and replaced by a new empty map on each onCreate. No request
     * method here reads it; each one takes its own map argument.
     */
    protected Map<String, Object> mapParam = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mapParam = new HashMap<>();
        Log.e(TAG, "map size==" + mapParam.size());

        // The layout is inflated with no parent because the AlertDialog supplies the window it is
        // placed in.
        View view = getLayoutInflater().inflate(R.layout.dialog_progress, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.ProgressDialog);
        // Made non-cancelable, so the back key and outside touches cannot close it while a request
        // is running.
        loadingDialog = builder.setView(view).setCancelable(false).create();
        loadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                dismissDialog();
            }
        });
    }

    /**
     * The base has no layout of its own; subclasses return theirs.
     */
    @Override
    public View initView() {
        return null;
    }

    /**
     * 显示加载框
     */
    public void showDialog() {
        // Clears every message pending on this handler. Only the delayed dismiss tasks are posted
        // to it. Example: request A finishes and schedules a dismiss for 500 ms later; request B
        // starts 200 ms after that. B's showDialog removes A's pending dismiss, so the dialog
        // stays up for B instead of flashing closed and reopening.
        dialogHandler.removeCallbacksAndMessages(null);
        // Does nothing if the dialog is already visible, as in the example above, so a second
        // request never stacks another show call.
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            // Set to non-cancelable again on every show, so the dialog cannot be closed by the
            // user while it is up.
            loadingDialog.setCancelable(false);
            loadingDialog.show();
        }
    }

    /**
     * 关闭加载框
     */
    public void dismissDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            // Closing is delayed by 500 ms, so a dialog shown for a fast request still stays up
            // for at least half a second after it finishes. The isShowing check is made now, not
            // when the delayed task runs; a showDialog within the delay cancels it.
            dialogHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Runs on the main looper 500 ms after the request finished. By then the
                        // hosting window may be gone, and the catch keeps that late dismiss from
                        // crashing the main thread.
                        loadingDialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 500);
        }
    }


    /**
     * post请求参数的拼接
     *
     * @param url      URL后面的部分
     * @param map      拼接的参数  key==请求的参数名  value==参数值
     * @param callback 请求回调
     */
    protected void requestPost1(String url, Map<String, Object> map, final boolean isShowDialog,
                               final RequestCallback callback) {
        // Every failed guard returns silently. Neither the dialog nor any callback method fires,
        // so the caller gets no onStart or onFinish.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (map == null) {
            return;
        }
        if (callback == null) {
            return;
        }

        Log.e(TAG, "post map size==" + map.size());

        // The url is appended as it is, so it must bring its own leading slash: "/login" is added
        // directly after the "/api" segment of the base.
        PostRequest<String> postRequest = OkGo.<String>post("https://api.learning.example/api" + url);
        // Only File and String values are sent. Any other type is skipped without notice; an
        // Integer 5, for example, never reaches the server, so numbers must be passed as strings.
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            String key = entry.getKey();
            // A File value is added as a file part of the request, and its path is logged in place
            // of its contents.
            if (entry.getValue() instanceof File) {
                File value = (File) entry.getValue();
                postRequest.params(key, value);
                Log.e(TAG, "请求参数：\tkey=" + key + "\tvalue=" + value.getPath());
            } else if (entry.getValue() instanceof String) {
                String value = (String) entry.getValue();
                postRequest.params(key, value);
                Log.e(TAG, "请求参数：\tkey=" + key + "\tvalue=" + value);
            }
        }

        // OkGo calls onStart first, then either onSuccess or onError, and onFinish last, all on
        // the main thread. This is why the dialog's show and dismiss calls sit in onStart and
        // onFinish.
        postRequest.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                Log.e(TAG, "onStart");
                // The dialog is shown before the caller's onStart, so it is already up when the
                // callback runs.
                if (isShowDialog) {
                    showDialog();
                }
                if (callback != null) {
                    callback.onStart();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                Log.e(TAG, "onFinish:");
                // onFinish follows both success and error, so the dialog closes, 500 ms later,
                // whatever the outcome.
                if (isShowDialog) {
                    dismissDialog();
                }
                if (callback != null) {
                    callback.onFinish();
                }
            }

            @Override
            public void onError(Response<String> response) {
                // This variant shows no toast on failure. Only the caller's onError is told.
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
     * Passes the raw response body to onSuccess with no status check. Any non-empty body counts as
     * a success here, even one that carries an error code from the server.
     */
    protected void requestPostAll(String url, Map<String, Object> map, final boolean isShowDialog,
                                  final RequestCallbackNoData callback) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (map == null) {
            return;
        }
        if (callback == null) {
            return;
        }

        Log.e(TAG, "post map size==" + map.size());

        PostRequest<String> postRequest = OkGo.<String>post("https://api.learning.example/api" + url);
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            String key = entry.getKey();
            if (entry.getValue() instanceof File) {
                File value = (File) entry.getValue();
                postRequest.params(key, value);
                Log.e(TAG, "请求参数：\tkey=" + key + "\tvalue=" + value.getPath());
            } else if (entry.getValue() instanceof String) {
                String value = (String) entry.getValue();
                postRequest.params(key, value);
                Log.e(TAG, "请求参数：\tkey=" + key + "\tvalue=" + value);
            }
        }

        postRequest.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                Log.e(TAG, "onStart");
                if (isShowDialog) {
                    showDialog();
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
                    dismissDialog();
                }
                if (callback != null) {
                    callback.onFinish();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                Log.e(TAG, "onError:\n" + response.body());
                // The fixed network-warning toast appears before the caller's onError, on every
                // transport or HTTP failure.
                ToastUtil.showToast(context, "当前网络环境较差，请检查您的网络状态");
                if (callback != null) {
                    callback.onError();
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                Log.e(TAG, "onSuccess:\n" + response.body());
                // An empty or null body skips onSuccess entirely. The caller then sees onStart and
                // onFinish with neither onSuccess nor onError in between.
                if (!TextUtils.isEmpty(response.body())) {
                    callback.onSuccess(response.body());
                }
            }
        });
    }

    /**
     * Same request flow as requestPostAll, but the body is first parsed as MyProgressDataBean, and
     * only code 200 or 1 counts as a success.
     */
    protected void requestPostAl(String url, Map<String, Object> map, final boolean isShowDialog,
                                 final RequestCallbackNoData callback) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (map == null) {
            return;
        }
        if (callback == null) {
            return;
        }

        Log.e(TAG, "post map size==" + map.size());

        PostRequest<String> postRequest = OkGo.<String>post("https://api.learning.example/api" + url);
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            String key = entry.getKey();
            if (entry.getValue() instanceof File) {
                File value = (File) entry.getValue();
                postRequest.params(key, value);
                Log.e(TAG, "请求参数：\tkey=" + key + "\tvalue=" + value.getPath());
            } else if (entry.getValue() instanceof String) {
                String value = (String) entry.getValue();
                postRequest.params(key, value);
                Log.e(TAG, "请求参数：\tkey=" + key + "\tvalue=" + value);
            }
        }

        postRequest.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                Log.e(TAG, "onStart");
                if (isShowDialog) {
                    showDialog();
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
                    dismissDialog();
                }
                if (callback != null) {
                    callback.onFinish();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                Log.e(TAG, "onError:\n" + response.body());
                ToastUtil.showToast(context, "当前网络环境较差，请检查您的网络状态");
                if (callback != null) {
                    callback.onError();
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                Log.e(TAG, "onSuccess:\n" + response.body());
                if (!TextUtils.isEmpty(response.body())) {
                    MyProgressDataBean baseDataBean = JSON.parseObject(response.body(), MyProgressDataBean.class);
                    int status = baseDataBean.getCode();
                    // Example: a body with code 1 or 200 goes whole to onSuccess. A body with code
                    // 0 shows the network-warning toast, and the caller gets no onSuccess or
                    // onError, only onFinish.
                    if (status == 200 || status == 1) {
                        callback.onSuccess(response.body());
                    } else {
                        ToastUtil.showToast(context, "当前网络环境较差，请检查您的网络状态");
                    }
                }
            }
        });
    }

    /**
     * Same as requestPostAl, except the body is parsed as MyProgressADataBean to read its code.
     */
    protected void requestPostA(String url, Map<String, Object> map, final boolean isShowDialog,
                                final RequestCallbackNoData callback) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (map == null) {
            return;
        }
        if (callback == null) {
            return;
        }

        Log.e(TAG, "post map size==" + map.size());

        PostRequest<String> postRequest = OkGo.<String>post("https://api.learning.example/api" + url);
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            String key = entry.getKey();
            if (entry.getValue() instanceof File) {
                File value = (File) entry.getValue();
                postRequest.params(key, value);
                Log.e(TAG, "请求参数：\tkey=" + key + "\tvalue=" + value.getPath());
            } else if (entry.getValue() instanceof String) {
                String value = (String) entry.getValue();
                postRequest.params(key, value);
                Log.e(TAG, "请求参数：\tkey=" + key + "\tvalue=" + value);
            }
        }

        postRequest.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                Log.e(TAG, "onStart");
                if (isShowDialog) {
                    showDialog();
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
                    dismissDialog();
                }
                if (callback != null) {
                    callback.onFinish();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                Log.e(TAG, "onError:\n" + response.body());
                ToastUtil.showToast(context, "当前网络环境较差，请检查您的网络状态");
                if (callback != null) {
                    callback.onError();
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                Log.e(TAG, "onSuccess:\n" + response.body());
                if (!TextUtils.isEmpty(response.body())) {
                    MyProgressADataBean baseDataBean = JSON.parseObject(response.body(), MyProgressADataBean.class);
                    int status = baseDataBean.getCode();
                    // Success again means code 200 or 1. Any other code shows the same toast and
                    // reports nothing to the caller apart from onFinish.
                    if (status == 200 || status == 1) {
                        callback.onSuccess(response.body());
                    } else {
                        ToastUtil.showToast(context, "当前网络环境较差，请检查您的网络状态");
                    }
                }
            }
        });
    }

    /**
     * 带token的   post请求参数的拼接
     *
     * @param url      URL后面的部分
     * @param map      拼接的参数  key==请求的参数名  value==参数值
     * @param callback 请求回调
     */
    protected void requestPostToken(String url, Map<String, Object> map, final boolean isShowDialog,
                                    final RequestCallbackData callback) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (map == null) {
            return;
        }
        if (callback == null) {
            return;
        }

        Log.e(TAG, "post map size==" + map.size());

        PostRequest<String> postRequest = OkGo.<String>post("https://api.learning.example/api" + url);

        //传输token
        String token = (String) SPUtil.getData(context, "token", "");
        postRequest.headers("token", token);

        for (Map.Entry<String, Object> entry : map.entrySet()) {
            String key = entry.getKey();
            if (entry.getValue() instanceof File) {
                File value = (File) entry.getValue();
                postRequest.params(key, value);
                Log.e(TAG, "请求参数：\tkey=" + key + "\tvalue=" + value.getPath());
            } else if (entry.getValue() instanceof String) {
                String value = (String) entry.getValue();
                postRequest.params(key, value);
                Log.e(TAG, "请求参数：\tkey=" + key + "\tvalue=" + value);
            }
        }

        postRequest.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                Log.e(TAG, "onStart");
                if (isShowDialog) {
                    showDialog();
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
                    dismissDialog();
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
            public void onSuccess(Response<String> response) {
                // An empty body returns before any dismiss call in this method. The dismiss from
                // onFinish still runs when isShowDialog is true.
                if (TextUtils.isEmpty(response.body())) {
                    return;
                }

                ResponseTokenBean responseBean = JSON.parseObject(response.body(), ResponseTokenBean.class);
                // The code is compared as a string. "1" gives success, "-1" means the login is
                // rejected, and any other value shows the server's msg text.
                String code = responseBean.getCode();
                if (code.equals("1")) {
                    // The whole body is passed on, not just a data field, so the caller parses it
                    // again.
                    callback.onSuccess(response.body());
                } else if (code.equals("-1")) {
                    // The server's message is shown first, then the five stored profile and token
                    // keys are overwritten with "". This means the next requestPostToken sends an
                    // empty token.
                    ToastUtil.showToast(context, responseBean.getMsg());
                    Intent intent = new Intent(context, LoginActivity.class);
                    SPUtil.saveData(context, "nickname", "");
                    SPUtil.saveData(context, "avatar", "");
                    SPUtil.saveData(context, "phone", "");
                    SPUtil.saveData(context, "id", "");
                    SPUtil.saveData(context, "token", "");
                    // Opens LoginActivity from this fragment. The current screen is not finished
                    // here, so it stays on the back stack.
                    startActivity(intent);
                } else {
                    ToastUtil.showToast(context, responseBean.getMsg());
                }
                // Called whatever isShowDialog is. If the dialog is not showing, it posts nothing.
                // If it is showing, it closes 500 ms later, and onFinish may post a second,
                // harmless dismiss.
                dismissDialog();
            }
        });
    }

    /**
     * Get请求参数拼接
     *
     * @param url
     * @param isShowDialog
     * @param callback
     */
    protected void requestGet(String url, final boolean isShowDialog,
                              final RequestCallback callback) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (callback == null) {
            return;
        }
        OkGo.<String>get("https://api.learning.example/api" + url)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        Log.e(TAG, "onStart");
                        // Same dialog handling as the POST helpers: shown at start, closed 500 ms
                        // after finish when isShowDialog is true.
                        if (isShowDialog) {
                            showDialog();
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
                            dismissDialog();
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
                    public void onSuccess(Response<String> response) {
                        Log.e(TAG, "onSuccess:\n" + response.body());
                        ResponseBean responseBean = JSON.parseObject(response.body(), ResponseBean.class);
                        if (responseBean != null) {
                        }
                    }
                });
    }

    /**
     * The callback contract used by requestPost1 and requestGet. onStart and onFinish bracket each
     * request, and onError follows a failed request before onFinish.
     */
    public interface RequestCallback {
        void onStart();

        void onFinish();

        void onError();

        void onSuccess(String first, String second, String third);
    }

    public interface RequestCallbackFailure {
        void onStart();

        void onFinish();

        void onError();

        void onSuccess(String success, String code, String data);
    }

    /**
     * Used by requestPostToken. onSuccess receives the full response body, and only when the
     * reply's code is "1".
     */
    public interface RequestCallbackData {
        void onStart();

        void onFinish();

        void onError();

        void onSuccess(String data);
    }

    /**
     * Used by requestPostAll, requestPostAl and requestPostA. Despite its parameter name,
     * onSuccess receives the full response body, not a message field.
     */
    public interface RequestCallbackNoData {
        void onStart();

        void onFinish();

        void onError();

        void onSuccess(String successMsg);
    }
}
