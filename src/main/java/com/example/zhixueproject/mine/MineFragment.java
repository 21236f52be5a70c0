/*
 * Shows the "mine" page as a one-column RecyclerView built by MineRecyclerView. onResume checks
 * the saved token. With a token it fetches /v1/my/info and then, on code 1, /v1/version, and
 * builds the adapter from both results. Without a token it shows an adapter built with no data,
 * then fetches /v1/version and rebuilds it with the version data alone.
 * Pull-to-refresh runs the same two-step fetch, and onTheFirstLayout is applied again on resume
 * and whenever the fragment becomes visible.
 */
package com.example.zhixueproject.mine;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.example.zhixueproject.R;
import com.example.zhixueproject.custom.MyProgressBaseFragment;
import com.example.zhixueproject.custom.SPUtil;

public class MineFragment extends MyProgressBaseFragment {
    private Unbinder unbinder;
    @BindView(R.id.rv_home_view)
    RecyclerView recyclerView;
    @BindView(R.id.save_home)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Replaced on every load, never updated in place.
     */
    private MineRecyclerView adapter;
    /**
     * Set by the /v1/my/info response and read later in onVersion, so signed in onVersion must only
     * run after that response arrives; signed out it is null.
     */
    private MineInfoBean mineInfoBean;
    private MineVersionBean versionBean;

    @SuppressLint("WrongConstant")
    @Override
    public View initView() {
        View view = View.inflate(context, R.layout.fragment_mine, null);
        // unbinder keeps the binding returned for this inflated view.
        unbinder = ButterKnife.bind(this, view);
        onTheFirstLayout("color0E");
        // A pull runs the same chained fetch used in onResume.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                onIndexPost();
                // The spinner is hidden as soon as the request is sent, not when the response
                // returns.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        return view;
    }

    private void onIndexPost() {
        /**
         * 我的个人信息接口名称: /v1/my/info
         */
        requestPostToken("/v1/my/info", mapParam, false, new RequestCallbackData() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) {
                // The stored bean is kept for onVersion, which reads mineInfoBean.getData() when
                // it builds the adapter.
                mineInfoBean = JSON.parseObject(data, MineInfoBean.class);
                if (mineInfoBean.getCode() == 1) {
                    // The version request is made only after the info request succeeds with code
                    // 1. If the code is anything else, the list is left as it was.
                    onVersion();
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

    private void onVersion() {
        /**
         *  接口名称: /v1/version
         *  type: 类型
         */
        mapParam.put("type", "2");
        // This uses requestPostAl with a no-data callback, unlike the token request for the info
        // call.
        requestPostAl("/v1/version", mapParam, false, new RequestCallbackNoData() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) {
                versionBean = JSON.parseObject(data, MineVersionBean.class);
                // The adapter takes both the profile data and the version data, which is why the
                // two requests are chained.
                adapter = new MineRecyclerView(getContext(), mineInfoBean == null ? null : mineInfoBean.getData(),
                        versionBean.getData());
                recyclerView.setHasFixedSize(true);
                recyclerView.setNestedScrollingEnabled(false);
                // A cache of 600 item views and a fresh pool are set on each rebuild.
                recyclerView.setItemViewCacheSize(600);
                RecyclerView.RecycledViewPool pool = new RecyclerView.RecycledViewPool();
                recyclerView.setRecycledViewPool(pool);
                // A GridLayoutManager with span count 1 lays items out in a single column.
                recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
                recyclerView.setAdapter(adapter);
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
        // The layout style is applied again only when the fragment becomes visible, not when it is
        // hidden.
        if (!hidden) {
            onTheFirstLayout("color0E");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        onTheFirstLayout("color0E");
        // A missing token defaults to the empty string, which selects the logged-out branch.
        String token = (String) SPUtil.getData(context, "token", "");
        if (!TextUtils.isEmpty(token)) {
            onIndexPost();
        } else {
            // The logged-out adapter is built without profile or version data and uses the same
            // list settings as onVersion; onVersion then rebuilds it with the version data alone.
            adapter = new MineRecyclerView(getContext());
            recyclerView.setHasFixedSize(true);
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setItemViewCacheSize(600);
            RecyclerView.RecycledViewPool pool = new RecyclerView.RecycledViewPool();
            recyclerView.setRecycledViewPool(pool);
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
            recyclerView.setAdapter(adapter);
            mineInfoBean = null;
            onVersion();
        }

    }
}
