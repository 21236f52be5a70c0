/*
 * Lists the signed-in user's sale orders page by page, with recommended courses loaded next to
 * them. On each resume the saved token is checked; with a token, page resets to 1 and
 * onCourseOrderPost asks for that page. A successful page appends its orders to
 * arrayListUploading, calls onCourseHot and sets a refresh/load-more listener tied to that
 * response. SpecialSaleAdapter receives both lists but is attached to the RecyclerView only in
 * onCourseHot's first successful response. The static page counter is shared by all instances of
 * this fragment.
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

public class MineSpecialSaleFragment extends MyProgressBaseFragment implements View.OnClickListener {

    private Unbinder unbinder;
    private String token;
    /**
     * True until the first recommendation response sets the layout manager and adapter; after that
     * responses only notify.
     */
    private boolean firstLoad = true;
    @BindView(R.id.rv_already_course)
    XRecyclerView recyclerView;
    @BindView(R.id.ll_task_none_message)
    LinearLayout llTaskNoneMessage;
    /**
     * Orders gathered from every loaded page, emptied on resume and refresh.
     */
    private ArrayList<SpecialSaleBean.DataBeanX.DataBean> arrayListUploading = new ArrayList<>();
    private SpecialSaleAdapter adapter;
    /**
     * Current page: load-more raises it, onError lowers it, resume and refresh set it back to 1.
     */
    private static int page = 1;
    private ArrayList<CourseHotBean.DataBean> dataBeanList = new ArrayList<>();

    @Override
    public View initView() {
        View view = View.inflate(context, R.layout.already_course_fragment, null);
        unbinder = ButterKnife.bind(this, view);
        onTheFirstLayout("colorFF");
        llTaskNoneMessage.setOnClickListener(this);
        // Not set on the RecyclerView here; onCourseHot does that on its first success.
        adapter = new SpecialSaleAdapter(arrayListUploading, dataBeanList, context);
        return view;
    }


    /**
     * Replaces dataBeanList with the recommended courses, so they show once whatever the page.
     */
    private void onCourseHot() {
        // The request carries mapParam as it stands, including the page entry written by
        // onCourseOrderPost.
        requestPostAll("/v1/course/recom_course", mapParam, false, new RequestCallbackNoData() {

            @Override
            public void onSuccess(String json) {
                CourseHotBean courseHotBean = JSON.parseObject(json, CourseHotBean.class);

                if (courseHotBean.getCode() == 1) {

                    List<CourseHotBean.DataBean> beanData = courseHotBean.getData();
                    dataBeanList.clear();
                    for (int i = 0; beanData.size() > i; i++) {
                        dataBeanList.add(beanData.get(i));
                    }
                    // Before this runs the RecyclerView has no adapter, so loaded orders are not
                    // drawn until the recommendations arrive.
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
        token = (String) SPUtil.getData(context, "token", "");
        // An empty saved token skips every request and leaves only the empty-state panel on
        // screen.
        if (!TextUtils.isEmpty(token)) {
            onResumeTaskIndex();
        } else {
            recyclerView.setVisibility(View.GONE);
            llTaskNoneMessage.setVisibility(View.VISIBLE);
        }
    }

    private void onResumeTaskIndex() {
        // Restarting at page 1 with an emptied list keeps a resume from appending pages already
        // shown.
        page = 1;
        arrayListUploading.clear();
        adapter.notifyDataSetChanged();
        onCourseOrderPost();

    }

    /**
     * Refresh also clears recommendations; the page load fetches them again.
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

        // Overwrites the page key each time so the shared parameter map sends the current page.
        mapParam.put("page", "" + page);
        requestPostToken("/v2/order/sale_order", mapParam, false, new RequestCallbackData() {

            @Override
            public void onSuccess(String json) {

                SpecialSaleBean specialSaleBean = JSON.parseObject(json, SpecialSaleBean.class);

                if (specialSaleBean.getCode() == 1) {

                    SpecialSaleBean.DataBeanX homeTaskBeanData = specialSaleBean.getData();
                    if (homeTaskBeanData != null) {
                        // The loading listener is installed only for a non-zero total; an empty
                        // result leaves no handler from this response.
                        if (homeTaskBeanData.getTotal() != 0) {
                            recyclerView.setVisibility(View.VISIBLE);
                            llTaskNoneMessage.setVisibility(View.GONE);
                            List<SpecialSaleBean.DataBeanX.DataBean> beanDataData = homeTaskBeanData.getData();

                            for (int i = 0; beanDataData.size() > i; i++) {
                                arrayListUploading.add(beanDataData.get(i));

                            }

                            // Called per successful page; each call replaces the recommendations.
                            onCourseHot();

                            // Set again for every successful page; the listener closes over this
                            // response, so its last_page comparisons use the newest page's value.
                            recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
                                @Override
                                public void onRefresh() {
                                    MineSpecialSaleFragment.page = 1;
                                    onRefreshTaskIndex();
                                    // Called right after onRefreshTaskIndex returns, not when its
                                    // request completes.
                                    recyclerView.refreshComplete();
                                }

                                @Override
                                public void onLoadMore() {
                                    // Example: last_page 2 and page at 1 fetches page 2 and
                                    // immediately shows the end-of-list toast.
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
                            // With zero orders the list is hidden and only the empty-state panel
                            // shows; unlike a non-empty page, no recommendation request is made.
                            recyclerView.setVisibility(View.GONE);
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
        // Repeats initView's onTheFirstLayout call whenever the fragment becomes visible again.
        if (!hidden) {
            onTheFirstLayout("colorFF");
        }
    }

    @Override
    public void onClick(View v) {
        // The empty-state panel, shown with no token or no orders, leads to
        // ClassifyDetailsNewActivity.
        if ( v.getId() == R.id.ll_task_none_message) {
            Intent intent = new Intent(context, ClassifyDetailsNewActivity.class);
            context.startActivity(intent);
        }
    }
}
