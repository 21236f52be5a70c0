/*
 * Wraps asynchronous OkGo HTTP calls to one fixed API base address and shows a shared,
 * non-cancelable loading dialog while they run. Subclasses pass a relative path, a parameter map
 * and a RequestCallbackData to requestPost, requestPostA, requestPostToken, requestPostTokenPay or
 * requestGet. Each method builds the full URL, adds the File and String parameters, and forwards
 * OkGo's start, finish, error and success events to the callback, showing and hiding the dialog
 * when asked. requestPostA stores a "token" response header through SPUtil, and the token variants
 * send that stored value back as a request header and treat body code "-1" as a signed-out
 * session. onCreate must run before any request, because it creates both the dialog and mapParam.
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
import com.example.zhixueproject.okgo.PayPrepayBean;
import com.example.zhixueproject.okgo.ResponseTokenBean;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Headers;

public class MyProgressBaseActivity extends BaseActivity {
    /**
     * Tag used by every log call in this class, so request traffic from all subclasses can be
     * filtered under one name.
     */
    protected static final String TAG = MyProgressBaseActivity.class.getSimpleName();
    /**
     * Stays null until onCreate runs, so showDialog and dismissDialog called before then do
     * nothing.
     */
    private AlertDialog loadingDialog;
    /**
     * Runs the delayed dismiss; showDialog drops a dismiss still pending from an earlier request.
     */
    private final Handler dialogHandler = new Handler(Looper.getMainLooper());
    /**
     * A fresh empty map is created in each onCreate for subclasses to fill and pass to the request
     * methods; nothing in this class reads it afterwards.
     */
    protected Map<String, Object> mapParam = null;



    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mapParam = new HashMap<>();
        Log.e(TAG, "map size==" + mapParam.size());
        // The layout is inflated with a null parent because the dialog, not an activity view,
        // becomes its owner through setView.
        View view = getLayoutInflater().inflate(R.layout.dialog_progress, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.ProgressDialog);
        // With setCancelable(false), neither the back key nor an outside touch closes the dialog,
        // so only dismissDialog hides it.
        loadingDialog = builder.setView(view).setCancelable(false).create();
        loadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // When this listener fires, the dialog already reports that it is not showing, so
                // this call posts no further dismiss and cannot loop.
                dismissDialog();
            }
        });
    }

    /**
     * Checking isShowing first keeps overlapping requests from stacking a second show on a dialog
     * that is already visible.
     */
    public void showDialog(){
        if(loadingDialog != null) {
            dialogHandler.removeCallbacksAndMessages(null);
            if (!loadingDialog.isShowing()) {
                loadingDialog.setCancelable(false); // 设置点击屏幕Dialog不消失
                loadingDialog.show();
            }
        }
    }

    /**
     * The visibility check happens now, but the actual dismiss runs 500 ms later on the main
     * thread's Looper. A showDialog made inside that window cancels the pending dismiss.
     */
    public void dismissDialog(){
        if (loadingDialog != null){
            if (loadingDialog.isShowing()){
                dialogHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Any exception thrown by the delayed dismiss, for example after the
                        // activity window has gone, is printed and swallowed.
                        try {
                            loadingDialog.dismiss();
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    }
                }, 500);

            }
        }
    }

    /**
     * Plain POST that also captures a token from the response headers. An empty url, a null map or
     * a null callback makes it return at once, and no callback method is ever called.
     */
    protected void requestPostA(String url, Map<String, Object> map, boolean isShowDialog, RequestCallbackData callback) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (map == null) {
            return;
        }
        if (callback == null) {
            return;
        }
        // The path is appended without adding a separator, so callers pass it with a leading
        // slash; "/login" becomes the base address followed by "/login".
        Log.e(TAG, "post map size==" + map.size());
        PostRequest<String> postRequest = OkGo.post("https://api.learning.example/api" + url);
        // Only File and String values are added. An Integer or any other type is skipped without
        // notice, so callers must convert numbers to String first.
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            String key = entry.getKey();
            if (entry.getValue() instanceof File) {
                File value = (File) entry.getValue();
                postRequest.params(key, value);
                Log.e(TAG, "请求参数：\t" + "key=" + key + "\t" + "value=" + value.getPath());
            } else if (entry.getValue() instanceof String) {
                String value = (String) entry.getValue();
                postRequest.params(key, value);
                // Sign-in codes and the like pass through here, so only the key is logged.
                Log.e(TAG, "请求参数：\t" + "key=" + key);
            }
        }
        // execute is asynchronous, and OkGo delivers onStart, onSuccess or onError, then onFinish,
        // on the main thread.
        postRequest.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                Log.e(TAG, "onStart");
                // The dialog appears only when the caller asked for it, but the caller's onStart
                // is always forwarded.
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
                // onFinish runs after both success and error, so this is the normal place where
                // the dialog is closed.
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
                Log.e(TAG, "onError:" + "\n" + response.body());
                if (callback != null) {
                    callback.onError();
                }
            }

            @Override
            public void onSuccess(Response<String> response) {  //获取token
                // Every response header is scanned. The first value of a "token" header is saved
                // under "token", which requestPostToken and requestPostTokenPay later send back.
                // OkHttp's toMultimap lowercases names, so a "Token" header matches too.
                Headers headers=response.headers();
                Map<String, List<String>> stringListMap = headers.toMultimap();
                Set<String> strings=stringListMap.keySet();
                Log.i("测试header","开始检查头数据-----------------------");
                Log.i("测试header","url："+response.getRawCall().request().url().encodedPath());
                for (String key : strings) {
                    List<String> value=stringListMap.get(key);
                    // the token value is not written to the log
                    Log.i("测试header", "key: " + key + " value: " + ("token".equals(key) ? "***" : value.toString()));
                    if ("token".equals(key)) {
                        if (value!=null&&value.size()>0) {
                            String token=value.get(0);
                            SPUtil.saveData(mContext,"token",token);
                        }
                    }
                }
                Log.i("测试header","检查结束-------------------------------");
                Log.e(TAG, "onSuccess:" + "\n" + response.body());
                // An empty body skips callback.onSuccess, so the caller sees only onStart and
                // onFinish.
                if (TextUtils.isEmpty(response.body())) {
                    return;
                }
                callback.onSuccess(response.body());
                // This runs even when isShowDialog is false; dismissDialog checks isShowing, so it
                // does nothing if no dialog is visible.
                dismissDialog();
            }
        });

    }
    /**
     * Same request as requestPost, but it sends the stored token and checks the result code in the
     * JSON body before passing the body on.
     */
    protected void requestPostTokenPay(String url, Map<String, Object> map, boolean isShowDialog, RequestCallbackData callback) {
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
        PostRequest<String> postRequest = OkGo.post("https://api.learning.example/api" + url);
        // "" is the default when no token has been saved yet, so the header is still sent, only
        // empty.
        String token= (String) SPUtil.getData(mContext,"token","");
        postRequest.headers("token",token);
        // Parameter handling matches requestPostA: File and String values are added, and
        // everything else is skipped.
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            String key = entry.getKey();
            if (entry.getValue() instanceof File) {
                File value = (File) entry.getValue();
                postRequest.params(key, value);
                Log.e(TAG, "请求参数：\t" + "key=" + key + "\t" + "value=" + value.getPath());
            } else if (entry.getValue() instanceof String) {
                String value = (String) entry.getValue();
                postRequest.params(key, value);
                Log.e(TAG, "请求参数：\t" + "key=" + key + "\t" + "value=" + value);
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
                Log.e(TAG, "onError:" + "\n" + response.body());
                if (callback != null) {
                    callback.onError();
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                if (TextUtils.isEmpty(response.body())) {
                    return;
                }
                // Only the code and msg fields are read here; the callback still receives the raw
                // body string and must parse it again.
                PayPrepayBean responseBean = JSON.parseObject(response.body(), PayPrepayBean.class);
                // Code "1" is the only success case; for any other code, callback.onSuccess is not
                // called and the caller gets just onFinish.
                if (responseBean.getCode().equals("1")) {
                    callback.onSuccess(response.body());
                } else {
                    // Code "-1" signs the user out: it shows the server message, blanks the stored
                    // nickname, avatar, phone, id and token, and opens LoginActivity. The current
                    // activity is not finished, so it stays on the back stack.
                    if (responseBean.getCode().equals("-1")) {
                        ToastUtil.showToast(mContext, responseBean.getMsg());
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        SPUtil.saveData(mContext,"nickname","");
                        SPUtil.saveData(mContext,"avatar","");
                        SPUtil.saveData(mContext,"phone","");
                        SPUtil.saveData(mContext,"id","");
                        SPUtil.saveData(mContext,"token","");
                        startActivity(intent);
                    } else {
                        // Any other code only shows the server message as a toast.
                        ToastUtil.showToast(mContext, responseBean.getMsg());
                    }
                }
                dismissDialog();
            }
        });

    }
    /**
     * Identical to requestPostTokenPay except that the body is parsed as ResponseTokenBean; the
     * code "1" and "-1" handling is the same.
     */
    protected void requestPostToken(String url, Map<String, Object> map, boolean isShowDialog, RequestCallbackData callback) {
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
        PostRequest<String> postRequest = OkGo.post("https://api.learning.example/api" + url);
        // The token read here is the one saved by requestPostA, or "" after a "-1" sign-out has
        // cleared it.
        String token= (String) SPUtil.getData(mContext,"token","");
        postRequest.headers("token",token);
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            String key = entry.getKey();
            if (entry.getValue() instanceof File) {
                File value = (File) entry.getValue();
                postRequest.params(key, value);
                Log.e(TAG, "请求参数：\t" + "key=" + key + "\t" + "value=" + value.getPath());
            } else if (entry.getValue() instanceof String) {
                String value = (String) entry.getValue();
                postRequest.params(key, value);
                Log.e(TAG, "请求参数：\t" + "key=" + key + "\t" + "value=" + value);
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
                Log.e(TAG, "onError:" + "\n" + response.body());
                if (callback != null) {
                    callback.onError();
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                if (TextUtils.isEmpty(response.body())) {
                    return;
                }
                // Only code and msg are read here; callers receive the unparsed body.
                ResponseTokenBean responseBean = JSON.parseObject(response.body(), ResponseTokenBean.class);
                if (responseBean.getCode().equals("1")) {
                    callback.onSuccess(response.body());
                } else {
                    if (responseBean.getCode().equals("-1")) {
                        ToastUtil.showToast(mContext, responseBean.getMsg());
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        SPUtil.saveData(mContext,"nickname","");
                        SPUtil.saveData(mContext,"avatar","");
                        SPUtil.saveData(mContext,"phone","");
                        SPUtil.saveData(mContext,"id","");
                        SPUtil.saveData(mContext,"token","");
                        startActivity(intent);
                    } else {
                        ToastUtil.showToast(mContext, responseBean.getMsg());
                    }
                }
                // The dismiss runs after any toast or login navigation, so the dialog closes even
                // when callback.onSuccess was not called.
                dismissDialog();
            }
        });

    }
    /**
     * POST with no token header and no code check; any non-empty body goes straight to
     * callback.onSuccess.
     */
    protected void requestPost(String url, Map<String, Object> map, boolean isShowDialog, RequestCallbackData callback) {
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
        PostRequest<String> postRequest = OkGo.post("https://api.learning.example/api" + url);
        // Non-File, non-String values are dropped here in the same way as in the other POST
        // methods.
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            String key = entry.getKey();
            if (entry.getValue() instanceof File) {
                File value = (File) entry.getValue();
                postRequest.params(key, value);
                Log.e(TAG, "请求参数：\t" + "key=" + key + "\t" + "value=" + value.getPath());
            } else if (entry.getValue() instanceof String) {
                String value = (String) entry.getValue();
                postRequest.params(key, value);
                Log.e(TAG, "请求参数：\t" + "key=" + key + "\t" + "value=" + value);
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
                Log.e(TAG, "onError:" + "\n" + response.body());
                if (callback != null) {
                    callback.onError();
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                if (TextUtils.isEmpty(response.body())) {
                    return;
                }
                callback.onSuccess(response.body());
                dismissDialog();
            }
        });

    }

    /**
     * GET with no parameter map, so any query string must already be part of url; it returns at
     * once on an empty url or a null callback.
     */
    protected void requestGet(String url, boolean isShowDialog, RequestCallbackData callback) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (callback == null) {
            return;
        }
        GetRequest<String> getRequest = OkGo.get("https://api.learning.example/api" + url);
        getRequest.execute(new StringCallback() {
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
                Log.e(TAG, "onError:" + "\n" + response.body());
                if (callback != null) {
                    callback.onError();
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                // The body is logged before the empty check, so an empty response still appears in
                // the log even though the caller gets no onSuccess.
                Log.e(TAG, "onSuccess:" + "\n" + response.body());
                if (TextUtils.isEmpty(response.body())) {
                    return;
                }
                callback.onSuccess(response.body());
                dismissDialog();
            }
        });

    }

    /**
     * Callback used by every request method here; onSuccess receives the raw response body string,
     * which is never empty.
     */
    public interface RequestCallbackData {
        void onStart();

        void onFinish();

        void onError();

        void onSuccess(String data1);
    }

    public interface RequestCallback {
        void onStart();

        void onFinish();

        void onError();

        void onSuccess(String data1, String data2, String data3);
    }

    public interface RequestCallbackNoData {
        void onStart();

        void onFinish();

        void onError();

        void onSuccess(String data1, String data2);
    }

    public interface RequestCallbackFailure {
        void onStart();

        void onFinish();

        void onError();

        void onSuccess(String data1, String data2, String data3);
    }
}
