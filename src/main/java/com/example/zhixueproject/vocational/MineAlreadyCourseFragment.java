/*
 * Screen listing the courses the user has ordered, paged from /v2/order/course_order, with
 * recommended courses from /v1/course/recom_course shown under the last row. Resuming with a saved
 * token restarts at page 1; each successful order page appends its entries, asks for the
 * recommendations and then installs the pull-to-refresh and load-more listener. The
 * AlreadyCourseAdapter is attached only when the first recommendation response succeeds and is
 * notified on later ones, and it shares arrayListUploading and dataBeanList with this fragment.
 * Without a token, or when the order total is 0, an empty-message view replaces the list, and
 * tapping it opens ClassifyDetailsNewActivity.
 */
package com.example.zhixueproject.vocational;

import android.content.Intent;
import android.text.TextUtils;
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
import com.example.zhixueproject.details.ClassifyDetailsNewActivity;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class MineAlreadyCourseFragment extends MyProgressBaseFragment implements View.OnClickListener {

    private Unbinder unbinder;
    @BindView(R.id.rv_already_course)
    XRecyclerView recyclerView;
    @BindView(R.id.ll_task_none_message)
    LinearLayout llTaskNoneMessage;

    private String token;
    /**
     * Order entries across all loaded pages, in page order; the adapter holds this same list, so
     * it is cleared and filled in place, never replaced.
     */
    private ArrayList<CourseOrderBean.DataBeanX.DataBean> arrayListUploading = new ArrayList<>();
    /**
     * Recommendation entries, shared in place with the adapter and, through it, with the nested
     * CourseHotAdapter.
     */
    private ArrayList<CourseHotBean.DataBean> dataBeanList = new ArrayList<>();
    /**
     * True until the first recommendation success attaches the layout manager and adapter; after
     * that, results are shown through notifyDataSetChanged.
     */
    private boolean firstLoad = true;
    /**
     * Static, so one page counter serves every instance of this fragment in the process.
     */
    private static int pageNumber = 1;
    private AlreadyCourseAdapter adapter;

    @Override
    public View initView() {

        final View view = View.inflate(context, R.layout.already_course_fragment, null);
        // Binding fills recyclerView and llTaskNoneMessage, which the next lines and the request
        // callbacks rely on.
        unbinder = ButterKnife.bind(this, view);
        onTheFirstLayout("colorFF");

        llTaskNoneMessage.setOnClickListener(this);
        // The adapter is built over the two shared lists here but not attached yet; onCourseHot
        // attaches it.
        adapter = new AlreadyCourseAdapter(arrayListUploading, dataBeanList, context);
        return view;
    }

    private void onCourseHot(){
        // Sends the inherited mapParam, which by then also holds the page entry put there by
        // onCourseOrderPost.
        requestPostAll("/v1/course/recom_course", mapParam, false, new MyProgressBaseFragment.RequestCallbackNoData() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) {
                final CourseHotBean courseHotBean = JSON.parseObject(data, CourseHotBean.class);
                // Only code 1 counts as success; any other code leaves the lists and the adapter
                // as they were.
                if (courseHotBean.getCode() == 1) {
                    List<CourseHotBean.DataBean> beanData = courseHotBean.getData();
                    // Replaces the list, so the recommendations show once whatever the page.
                    dataBeanList.clear();
                    for (int i = 0; beanData.size() > i; i++) {
                        dataBeanList.add(beanData.get(i));
                    }
                    if (firstLoad) {
                        //设置布局管理器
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
            public void onFinish() {

            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();

        // The token is read again on each resume, so a login or logout made elsewhere is picked up
        // when the screen returns.
        token = (String) SPUtil.getData(context, "token", "");
        if (!TextUtils.isEmpty(token)) {
            onResumeTaskIndex();
        } else {
            recyclerView.setVisibility(View.GONE);
            llTaskNoneMessage.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Each resume restarts at page 1 with an empty list. dataBeanList is replaced by the next
     * recommendation response.
     */
    private void onResumeTaskIndex() {
        pageNumber = 1;
        arrayListUploading.clear();
        adapter.notifyDataSetChanged();
        onCourseOrderPost();
    }

    /**
     * Unlike a resume, refresh also empties dataBeanList right away; it is refilled by the
     * recommendation request that follows a successful order page. The caller resets pageNumber
     * first.
     */
    private void onRefreshTaskIndex() {
        arrayListUploading.clear();
        adapter.notifyDataSetChanged();
        dataBeanList.clear();
        onCourseOrderPost();
    }

    /**
     * The caller has already raised pageNumber; entries from the new page are appended after the
     * existing ones.
     */
    private void onLoadMorelistTask() {
        onCourseOrderPost();
    }

    private void onCourseOrderPost() {

        // The page number travels in the shared mapParam, so it must be set before each request.
        mapParam.put("page", "" + pageNumber);
        requestPostToken("/v2/order/course_order", mapParam, false, new MyProgressBaseFragment.RequestCallbackData() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) {
                final CourseOrderBean courseOrderBean = JSON.parseObject(data, CourseOrderBean.class);
                if (courseOrderBean.getCode() == 1) {
                    final CourseOrderBean.DataBeanX courseOrderBeanData = courseOrderBean.getData();
                    if (courseOrderBeanData != null) {
                        // A total of 0 means the user has no orders, which shows the empty message
                        // instead of the list.
                        if (courseOrderBeanData.getTotal() != 0) {
                            recyclerView.setVisibility(View.VISIBLE);
                            llTaskNoneMessage.setVisibility(View.GONE);
                            List<CourseOrderBean.DataBeanX.DataBean> beanDataData = courseOrderBeanData.getData();
                            for (int i = 0; beanDataData.size() > i; i++) {
                                arrayListUploading.add(beanDataData.get(i));
                            }

                                // Recommendations are requested after every successful non-empty
                                // order page, and their response is what attaches or notifies the
                                // adapter, so the appended entries appear only then.
                                onCourseHot();

                            // The listener is replaced on each success, so load-more compares
                            // against last_page from the latest response.
                            recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
                                @Override
                                public void onRefresh() {
                                    pageNumber = 1;
                                    onRefreshTaskIndex();
                                    // refreshComplete runs right after the request is sent, not
                                    // when its response arrives.
                                    recyclerView.refreshComplete();
                                }

                                @Override
                                public void onLoadMore() {

                                    // Example: with last_page 3 and pageNumber 2, page 3 is
                                    // requested and, since pageNumber is now 3, the end toast also
                                    // shows; at pageNumber 3 only the toast shows.
                                    if (courseOrderBeanData.getLast_page() > pageNumber) {
                                        pageNumber++;
                                        onLoadMorelistTask();
                                    }
                                    if (courseOrderBeanData.getLast_page() == pageNumber) {
                                        ToastUtil.showToast(context, "已经到底了!");
                                    }
                                    // Ends the load-more indicator at once; the request itself
                                    // finishes later.
                                    recyclerView.loadMoreComplete();
                                }
                            });

                        } else {
                            recyclerView.setVisibility(View.GONE);
                            llTaskNoneMessage.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            @Override
            public void onError() {
                // A load-more page that failed is asked for again on the next scroll.
                if (pageNumber > 1) {
                    pageNumber--;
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
        if (!hidden) {
            // Reapplies the layout call when the fragment becomes visible again after being
            // hidden.
            onTheFirstLayout("colorFF");
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The empty-message view is the only view that registers this listener here.
            case R.id.ll_task_none_message:
                final Intent intent = new Intent(context, ClassifyDetailsNewActivity.class);
                context.startActivity(intent);
                break;
        }

    }

}
