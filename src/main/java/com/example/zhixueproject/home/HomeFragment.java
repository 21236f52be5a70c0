/*
 * Builds the home tab: it inflates the layout, binds views with ButterKnife, and posts to
 * /v1/index. When the reply's code is 1, the parsed data goes to a new HomeRecyclerView adapter
 * shown in a one-column grid. A pull to refresh repeats that request, and each successful reply
 * replaces the adapter. Whenever the tab is resumed or shown again, the status bar style is
 * reapplied, and a saved flag can switch the host activity to another tab. A separate method shows
 * a full-screen statement popup over a web page; its consent button stores agreement and its
 * refusal button ends the process.
 */
package com.example.zhixueproject.home;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.example.zhixueproject.HomeActivity;
import com.example.zhixueproject.R;
import com.example.zhixueproject.custom.MyProgressBaseFragment;
import com.example.zhixueproject.custom.SPUtil;

public class HomeFragment extends MyProgressBaseFragment {

    @BindView(R.id.rv_home_view)
    RecyclerView recyclerView;
    @BindView(R.id.save_home)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Null until the first index reply with code 1 arrives, which is why the refresh listener
     * checks it.
     */
    private HomeRecyclerView adapter;
    private Unbinder unbinder;
    private Handler.Callback callback;
    private Handler handler;
    private PopupWindow popupWindow;


    @Override
    @SuppressLint("WrongConstant")
    public View initView() {
        View view = View.inflate(context, R.layout.fragment_home, null);

        // Binding must happen before the listener below touches swipeRefreshLayout, or that field
        // is still null.
        unbinder = ButterKnife.bind(this, view);

        //去掉沉浸式 改变状态栏颜色
        onTheFirstLayout("color0E");

        //刷新时直接通知数据变化
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The adapter only exists after the index request succeeds.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                // A pull asks for the page again, so a failed first load can be retried.
                onIndexPost();
                // The spinner stops as soon as the request is issued, not from the success or
                // finish callbacks.
                swipeRefreshLayout.setRefreshing(false);
            }
        });

        onIndexPost();

        return view;
    }

    private void onIndexPost() {
        // Only onSuccess does any work; start, error and finish are empty, so a failed request
        // leaves the current list as it was.
        requestPostAl("/v1/index", mapParam, false, new RequestCallbackNoData() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String response) {
                IndexPostBean ip = JSON.parseObject(response, IndexPostBean.class);
                // Any code other than 1 is ignored, which keeps the previous adapter if there was
                // one.
                if (ip.getCode() == 1) {
                    // Each success builds a new adapter, so a refresh rebuilds the whole list from
                    // the latest reply instead of updating the old one.
                    adapter = new HomeRecyclerView(getContext(), ip.getData());
                    recyclerView.setHasFixedSize(true);
                    //禁止嵌套滑动，使滑动顺畅
                    recyclerView.setNestedScrollingEnabled(false);
                    //缓存条目数量
                    recyclerView.setItemViewCacheSize(600);
                    //创建缓存池
                    RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
                    //设置缓存池
                    recyclerView.setRecycledViewPool(recycledViewPool);
                    // A grid with one span lays the items out as a single vertical column.
                    recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
                    recyclerView.setAdapter(adapter);
                }
            }

            @Override
            public void onError() {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();

    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            //全面屏沉浸式
            onTheFirstLayout("color0E");

        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, which covers returns from other activities that onHiddenChanged
        // does not see.
        onTheFirstLayout("color0E");
        //判断推荐学习跳到我的 保存状态
        String fhome = (String) SPUtil.getData(context, "No", "");

        // The flag is stored under the key No. When it reads Yes, the host switches to tab index 3
        // and the flag is overwritten with No, so the switch happens once per stored Yes.
        if (fhome.equals("Yes")) {
            HomeActivity.GlobalParams.sChangeFragment.change(3);
            SPUtil.saveData(context,"No","No");
        }
    }

    /**
     * 是否同意弹窗声明
     */
    public void onStatement() {

        // Inflated with no parent; the popup supplies the full-screen match_parent size itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_accompany_view, null);
        //弹出窗口
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        //设置窗体是否可触摸
        popupWindow.setTouchable(true);
        //设置窗体是否可获得焦点
        popupWindow.setFocusable(true);
        //设置外面点击消失
        popupWindow.setOutsideTouchable(true);
        //设置弹出窗体背景
        popupWindow.setBackgroundDrawable(null);
        //显示
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);

        TextView tvAccompanyConsent = view.findViewById(R.id.tv_accompany_consent);
        TextView tvAccompanyOppose = view.findViewById(R.id.tv_accompany_oppose);
        WebView webView = view.findViewById(R.id.web_accompany);
        webView.loadUrl("http://www.course-portal.example/course/index.php?c=wap&a=yx");
        //滚动条设置
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        WebSettings webSettings = webView.getSettings();
        //设置缩放
        webSettings.setSupportZoom(true);
        //缩小内容以适应屏幕
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBuiltInZoomControls(false);
        //加载手机屏幕大小
        webSettings.setUseWideViewPort(true);
        DisplayMetrics metrics = new DisplayMetrics();
        int mDensity = metrics.densityDpi;
        // Picks a default zoom per density bucket: low maps to CLOSE, medium to MEDIUM and high to
        // FAR. Any other value keeps the WebView's default zoom.
        if (mDensity == DisplayMetrics.DENSITY_LOW) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        } else if (mDensity == DisplayMetrics.DENSITY_MEDIUM) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        } else if (mDensity == DisplayMetrics.DENSITY_HIGH) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        }
        //设置支持Javascrip
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // From API 19 on, the page renders on a hardware layer and loads images at once. Older
        // versions use a software layer and turn off automatic image loading.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            webSettings.setLoadsImagesAutomatically(true);
        } else {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            webSettings.setLoadsImagesAutomatically(false);
        }
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Every progress value below 100 calls showDialog again, so it runs repeatedly
                // while the page loads.
                if (newProgress == 100) {
                    //加载进度条隐藏
                    dismissDialog();
                } else {
                    //加载进度条
                    showDialog();
                }
            }
        });
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only links containing from=app are loaded in this WebView. Returning true for
                // every link means other links are neither opened here nor handed to another app.
                if (url.contains("from=app")) {
                    view.loadUrl(url);
                }
                return true;
            }

            //证书错误时取消加载
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }


            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {

                super.onPageStarted(view, url, favicon);
            }

        });

        tvAccompanyConsent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                SPUtil.saveData(context, "Statement", "YES");
            }
        });

        tvAccompanyOppose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //殺死自己程序 關閉APP
                System.exit(0);
            }
        });
    }
}
