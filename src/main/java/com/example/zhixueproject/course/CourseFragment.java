/*
 * Builds the course home screen: it inflates a layout holding a list inside a pull-to-refresh
 * wrapper, binds both views through ButterKnife, and posts to "/v1/course/index". When the parsed
 * reply has code 1, a CourseRecyclerView adapter is built from its data and installed on the list.
 * Both initView and the refresh listener call onIndexPost. onTheFirstLayout("color0E") is called
 * on creation, on every resume, and whenever the fragment is shown again.
 */
package com.example.zhixueproject.course;

import android.annotation.SuppressLint;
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

/**
 * 课程Fragment
 */

public class CourseFragment extends MyProgressBaseFragment {


    @BindView(R.id.rv_home_view)
    RecyclerView recyclerView;
    @BindView(R.id.save_home)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Null until the first successful reply, then replaced by a new instance on every successful
     * load.
     */
    private CourseRecyclerView adapter;
    /**
     * Holds the binding returned by ButterKnife.bind, whose unbind nulls both view fields.
     */
    private Unbinder unbinder;

    @Override
    @SuppressLint("WrongConstant")
    public View initView() {
        View view = View.inflate(context, R.layout.fragment_home, null);
        unbinder = ButterKnife.bind(this, view);
        onTheFirstLayout("color0E");
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //数据未加载成功时没有适配器
                if (adapter != null) {
                    // Redraws the current page at once, using the data from the previous load.
                    adapter.notifyDataSetChanged();
                }
                // A pull asks for the page again, so a failed first load can be retried.
                onIndexPost();
                // The spinner is stopped right after the request is issued, not in onFinish.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        onIndexPost();
        return view;
    }

    /**
     * 请求课程首页数据
     */
    private void onIndexPost() {
        // The page is built only inside onSuccess; onError and onFinish do nothing, so a failed
        // request leaves the list empty until the next pull.
        requestPostAl("/v1/course/index", mapParam, false, new RequestCallbackNoData() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) {
                // Parses the whole reply; only code 1 is treated as success, and any other code
                // leaves the list as it was.
                CoursePostBean coursePostBean = JSON.parseObject(data, CoursePostBean.class);
                //判断是否请求成功
                if (coursePostBean.getCode() == 1) {
                    // Each success builds a new adapter over the new data and reapplies all list
                    // settings, so a refresh rebuilds the whole page.
                    adapter = new CourseRecyclerView(getContext(),coursePostBean.getData());
                    recyclerView.setHasFixedSize(true);
                    recyclerView.setNestedScrollingEnabled(false);
                    // Keeps up to 600 off-screen rows cached; with the adapter's five rows, none
                    // are recycled.
                    recyclerView.setItemViewCacheSize(600);
                    RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
                    recyclerView.setRecycledViewPool(recycledViewPool);
                    // One column, so the grid lays rows out like a vertical list.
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

        // Reapplies the same call that initView and onResume make, each time the fragment becomes
        // visible.
        if (!hidden) {
            onTheFirstLayout("color0E");
        }


    }

    @Override
    public void onResume() {
        super.onResume();
        onTheFirstLayout("color0E");
    }


}
