/*
 * Shows the signed-in user's collected courses as a paged list, with recommended courses fetched
 * alongside. onResume reads the saved token and, when there is one, resets to page 1 and calls
 * onCourseOrderPost. Each successful page appends its items to arrayListUploading, fetches
 * recommendations through onCourseHot and installs a refresh/load-more listener bound to that
 * page's response. CollectionCourseAdapter gets both lists but is attached to the RecyclerView
 * only when the first recommendation response arrives. The page counter is static, so every
 * instance of this fragment shares it.
 */
package com.example.zhixueproject.vocational;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.example.zhixueproject.R;
import com.example.zhixueproject.custom.MyProgressBaseFragment;
import com.example.zhixueproject.custom.SPUtil;
import com.example.zhixueproject.custom.ToastUtil;
import com.example.zhixueproject.details.ClassifyDetailsActivity;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class MineCollectionCourseFragment extends MyProgressBaseFragment implements View.OnClickListener {

    private Unbinder unbinder;
    private String token;
    /**
     * Guards the one-time setLayoutManager/setAdapter in onCourseHot; later recommendation
     * responses only notify the adapter.
     */
    private boolean firstLoad = true;
    @BindView(R.id.rv_already_course)
    XRecyclerView recyclerView;
    @BindView(R.id.ll_task_none_message)
    LinearLayout llTaskNoneMessage;
    /**
     * Collected items gathered across pages: appended once per loaded page, cleared on resume and
     * on refresh.
     */
    private ArrayList<CollectListBean.DataBeanX.DataBean> arrayListUploading = new ArrayList<>();
    private CollectionCourseAdapter adapter;
    /**
     * Next page to request. It is raised by load-more, lowered by onError and reset to 1 on resume
     * and refresh.
     */
    private static int page = 1;
    /**
     * Recommended courses, given to the adapter next to the collected items and replaced whole on
     * each recommendation response.
     */
    private ArrayList<CourseHotBean.DataBean> dataBeanList = new ArrayList<>();

    @Override
    public View initView() {
        View view = View.inflate(context, R.layout.already_course_fragment, null);
        unbinder = ButterKnife.bind(this, view);
        onTheFirstLayout("colorFF");
        llTaskNoneMessage.setOnClickListener(this);
        // Created here but set on the RecyclerView only inside onCourseHot's first successful
        // response.
        adapter = new CollectionCourseAdapter(arrayListUploading, dataBeanList, context);
        return view;
    }


    /**
     * Replaces dataBeanList with the recommended courses, so they show once whatever the page.
     */
    private void onCourseHot() {
        Log.i("dwfawsdxsx", "wdddddddd");
        // Sends whatever mapParam holds at this point, which includes the page entry put there by
        // onCourseOrderPost.
        requestPostAll("/v1/course/recom_course", mapParam, false, new RequestCallbackNoData() {

            @Override
            public void onSuccess(String json) {
                CourseHotBean courseHotBean = JSON.parseObject(json, CourseHotBean.class);

                // Any code other than 1 leaves the list, the adapter and firstLoad unchanged.
                if (courseHotBean.getCode() == 1) {

                    List<CourseHotBean.DataBean> beanData = courseHotBean.getData();
                    dataBeanList.clear();
                    for (int i = 0; beanData.size() > i; i++) {
                        dataBeanList.add(beanData.get(i));
                    }
                    // Until this first success the RecyclerView has no adapter, so collected items
                    // stay unshown even after their page has loaded.
                    if (firstLoad) {
                        recyclerView.setLayoutManager(new LinearLayoutManager(context));
                        recyclerView.setAdapter(adapter);
                        firstLoad = false;

                    } else {
                        adapter.notifyDataSetChanged();
                    }

                }
            }

            @Override
            public void onError() {

            }

            @Override
            public void onStart() {


            }

            @Override
            public void onFinish() {

            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Read again on every resume, so a token saved or cleared elsewhere takes effect when the
        // fragment comes back.
        token = (String) SPUtil.getData(context, "token", "");
        if (!TextUtils.isEmpty(token)) {
            onResumeTaskIndex();
        } else {
            // With no token no request is made; only the empty-state panel shows, and it leads to
            // the category screen.
            recyclerView.setVisibility(View.GONE);
            llTaskNoneMessage.setVisibility(View.VISIBLE);
        }
    }

    private void onResumeTaskIndex() {
        // Each resume starts over from page 1 and drops the loaded items, so pages are not
        // appended twice across resumes.
        page = 1;
        arrayListUploading.clear();
        adapter.notifyDataSetChanged();
        onCourseOrderPost();

    }

    /**
     * Unlike resume, refresh also clears the recommendations; the page load fetches them again.
     */
    private void onRefreshTaskIndex() {
        arrayListUploading.clear();
        adapter.notifyDataSetChanged();
        dataBeanList.clear();

        onCourseOrderPost();
    }

    private void onLoadMorelistTask() {
        onCourseOrderPost();
    }

    private void onCourseOrderPost() {

        // The page entry is overwritten on each call, so the shared map always carries the current
        // page.
        mapParam.put("page", "" + page);
        requestPostToken("/v2/course/collect_list", mapParam, false, new RequestCallbackData() {

            @Override
            public void onSuccess(String json) {

                CollectListBean collectListBean = JSON.parseObject(json, CollectListBean.class);

                if (collectListBean.getCode() == 1) {

                    CollectListBean.DataBeanX homeTaskBeanData = collectListBean.getData();
                    if (homeTaskBeanData != null) {
                        // Only a non-zero total installs the loading listener below; an empty
                        // result sets no refresh or load-more handler.
                        if (homeTaskBeanData.getTotal() != 0) {
                            recyclerView.setVisibility(View.VISIBLE);
                            llTaskNoneMessage.setVisibility(View.GONE);
                            List<CollectListBean.DataBeanX.DataBean> beanDataData = homeTaskBeanData.getData();

                            for (int i = 0; beanDataData.size() > i; i++) {
                                arrayListUploading.add(beanDataData.get(i));

                            }

                            // Runs on every successful page; each call replaces the recommendations.
                            onCourseHot();

                            // Replaced on each successful page. The listener captures this
                            // response's homeTaskBeanData, so its last_page checks use the latest
                            // page's value.
                            recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
                                @Override
                                public void onRefresh() {
                                    MineCollectionCourseFragment.page = 1;
                                    onRefreshTaskIndex();
                                    // Runs as soon as onRefreshTaskIndex returns, not from the
                                    // request callback.
                                    recyclerView.refreshComplete();
                                }

                                @Override
                                public void onLoadMore() {
                                    // Example: with last_page 3 and page at 2, page becomes 3, page 3 is
                                    // requested and the end-of-list toast shows at once.
                                    if (homeTaskBeanData.getLast_page() > page) {
                                        page++;
                                        onLoadMorelistTask();
                                    }
                                    if (homeTaskBeanData.getLast_page() == page) {
                                        ToastUtil.showToast(context, "已经到底了!");
                                    }
                                    recyclerView.loadMoreComplete();
                                }


                            });
                        } else {
                            // With zero collected items the recommendations still load, and both
                            // the list and the empty-state panel are set visible.
                            onCourseHot();
                            recyclerView.setVisibility(View.VISIBLE);
                            llTaskNoneMessage.setVisibility(View.VISIBLE);

                        }
                    }

                }


            }

            @Override
            public void onStart() {

            }


            @Override
            public void onError() {
                // A load-more page that failed is asked for again on the next scroll.
                if (page > 1) {
                    page--;
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment is shown again, it repeats the onTheFirstLayout call made in
        // initView.
        if (!hidden) {
            onTheFirstLayout("colorFF");
        }
    }

    @Override
    public void onClick(View v) {
        // The empty-state panel shows when there is no token or no collected course; tapping it
        // opens ClassifyDetailsActivity.
        if ( v.getId() == R.id.ll_task_none_message) {
            Intent intent = new Intent(context, ClassifyDetailsActivity.class);
            context.startActivity(intent);
        }
    }
}
