/*
 * Shows a paged list of live-class playbacks and, when one is tapped, signs the user into Tencent
 * IM and opens the playback screen. Every load goes through onCourseOrderPost. It posts the
 * current page number and appends the returned items to arrayListUploading. On the first success
 * for each new view it attaches the adapter, and after that it only notifies it. The inner adapter
 * renders the very same list object the fragment fills, so clearing or appending here followed by
 * notifyDataSetChanged is what updates the screen. A row tap runs onGetUserSig and then login, and
 * only a successful IM login starts LivePlayBackActivity with the row id as groupId.
 */
package com.example.zhixueproject.live;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.example.zhixueproject.R;
import com.example.zhixueproject.custom.FormatUtil;
import com.example.zhixueproject.custom.MyProgressBaseFragment;
import com.example.zhixueproject.custom.SPUtil;
import com.example.zhixueproject.custom.ToastUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;

import java.util.ArrayList;
import java.util.List;

public class LivePlayBackListFragment extends MyProgressBaseFragment {
    /**
     * Page number sent with each request. It starts at 1 and is reset to 1 on resume and on
     * pull-to-refresh. Being static, one value is shared by every instance of this fragment.
     */
    private static int page = 1;
    /**
     * Backing list for the adapter. The adapter holds this same reference, so the list is changed
     * in place with clear and add, never replaced.
     */
    private ArrayList<LiveParticularsBean.DataBeanX.DataBean> arrayListUploading = new  ArrayList<>();
    @BindView(R.id.rv_live_particulars)
    XRecyclerView recyclerView;
    private LiveParticularsAdapter adapter;
    private Unbinder unbinder;
    /**
     * True until the first successful response for each new view, which is when the layout manager
     * and adapter get attached to the recycler view.
     */
    private boolean firstLoad = true;

    @Override
    public View initView() {
        View view = View.inflate(context, R.layout.live_particulars_activity,null);
        unbinder = ButterKnife.bind(this,view);
        onTheFirstLayout("colorFF");
        adapter = new LiveParticularsAdapter(arrayListUploading,context);
        firstLoad = true;
        // Runs after the adapter is built because onResumeTaskIndex notifies it right away; this
        // starts the first load of page 1.
        onResumeTaskIndex();
        return view;
    }

    /**
     * Full reset: back to page 1 with an empty list, then fetch, so items from an earlier load do
     * not stay in front of the new first page.
     */
    private void onResumeTaskIndex(){
        page=1;
        arrayListUploading.clear();
        adapter.notifyDataSetChanged();
        onCourseOrderPost();
    }

    /**
     * Clears the list but leaves the page number alone; the pull-to-refresh listener sets it to 1
     * before calling here.
     */
    private void onRefreshTaskIndex(){
        arrayListUploading.clear();
        adapter.notifyDataSetChanged();
        onCourseOrderPost();
    }

    /**
     * Expects the caller to have advanced the page counter already; the new page's items are
     * appended after the existing ones.
     */
    private void onLoadMoreListTask() {
        onCourseOrderPost();
    }

    private void onCourseOrderPost() {
        // The page is written into the parameter map on every call, overwriting the previous
        // value, e.g. "2" after one load-more.
        mapParam.put("page",page+"");
        requestPostToken("/v1/zb/playback", mapParam, false, new RequestCallbackData() {

            @Override
            public void onStart() {
            }
            @Override
            public void onSuccess(String data) {
                LiveParticularsBean liveParticularsBean = JSON.parseObject(data, LiveParticularsBean.class);
                // Items are only added when code is 1 and data is present; any other response
                // leaves the list and the view untouched.
                if (liveParticularsBean.getCode()==1){
                    if (liveParticularsBean.getData()!=null){
                        LiveParticularsBean.DataBeanX dataBeanX = liveParticularsBean.getData();
                        if (dataBeanX!=null){
                            List<LiveParticularsBean.DataBeanX.DataBean> data1 = dataBeanX.getData();
                            // Appends rather than replaces, so callers clear the list first when
                            // they want a fresh first page. This loop index shadows the static
                            // page counter inside the loop only.
                            for (int i = 0; data1.size()>i; i++) {
                                arrayListUploading.add(data1.get(i));
                            }
                            if (firstLoad){
                                recyclerView.setLayoutManager(new LinearLayoutManager(context));
                                recyclerView.setAdapter(adapter);
                                firstLoad=false;
                            }else {
                                adapter.notifyDataSetChanged();
                            }
                            // The listener is set again after every successful load, so its
                            // onLoadMore reads the last_page of the newest response.
                            recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
                                @Override
                                public void onRefresh() {
                                    page=1;
                                    onRefreshTaskIndex();
                                    recyclerView.refreshComplete();
                                }
                                @Override
                                public void onLoadMore() {
                                    // Example with last_page 3. At page 1 a load-more moves to
                                    // page 2 and fetches it. At page 2 it moves to 3, fetches it,
                                    // and the check below then shows the end-of-list toast on that
                                    // same call. At page 3 nothing is fetched and only the toast
                                    // appears.
                                    // The next load-more waits until the fetched page has
                                    // arrived (onFinish); with nothing fetched it is allowed at once.
                                    if (dataBeanX.getLast_page()>page){
                                        page=page+1;
                                        onLoadMoreListTask();
                                    }else {
                                        recyclerView.loadMoreComplete();
                                    }
                                    if (dataBeanX.getLast_page()==page){
                                        ToastUtil.showToast(context,"已经到底了!");
                                    }
                                }
                            });
                        }
                    }
                }
            }

            @Override
            public void onError() {
            }

            @Override
            public void onFinish() {
                recyclerView.loadMoreComplete();
            }


        });
    }

    /**
     * Renders the fragment's playback list from the same ArrayList the fragment fills. A row tap
     * hands the item's id to the enclosing fragment's onGetUserSig.
     */
    public class LiveParticularsAdapter extends RecyclerView.Adapter<LiveParticularsAdapter.MyViewHolder> {
        private ArrayList<LiveParticularsBean.DataBeanX.DataBean> arrayList;
        private Context context;

        public LiveParticularsAdapter(ArrayList<LiveParticularsBean.DataBeanX.DataBean> arrayList, Context context) {
            this.arrayList = arrayList;
            this.context = context;
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            MyViewHolder holder = new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.live_particulars_adapter, parent, false));
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
            // The item's picture path is appended to a fixed base address before Glide loads it
            // into the rounded image.
            Glide.with(context).load("http://www.app-host.example/" + arrayList.get(position).getPic()).into(holder.rvLiveParticulars);
            holder.tvTitle.setText(arrayList.get(position).getTitle());
            String times = FormatUtil.times(arrayList.get(position).getStart_time());
            holder.tvStartTime.setText(times);
            holder.tvTeacherName.setText(arrayList.get(position).getTeacher_name());
            // Copied into a final local so the click listener captures this row's id instead of
            // looking up a position later.
            final int id = arrayList.get(position).getId();
            holder.llAccompanyThink.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The numeric id becomes the groupId string that is passed through to the
                    // playback activity.
                    onGetUserSig(""+id);
                }
            });
        }

        @Override
        public int getItemCount() {
            return arrayList.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {

            private final TextView tvTitle;
            private final TextView tvStartTime;
            private final TextView tvTeacherName;
            private final RoundedImageView rvLiveParticulars;
            private final LinearLayout llAccompanyThink;

            public MyViewHolder(@NonNull View itemView) {
                super(itemView);
                tvTitle = itemView.findViewById(R.id.tv_title);
                tvStartTime = itemView.findViewById(R.id.tv_start_time);
                tvTeacherName = itemView.findViewById(R.id.tv_teacher_name);
                rvLiveParticulars = itemView.findViewById(R.id.iv_live_particulars);
                llAccompanyThink = itemView.findViewById(R.id.ll_accompany_think);
            }
        }

    }
    /**
     * First step of opening a playback: it fetches an IM user signature. With code 1 it logs in
     * using the saved phone number as the identifier; any other code shows the server's message.
     */
    private void onGetUserSig(final String groupId){
        requestPostToken("/v1/zb/get_user_sign", mapParam, false, new RequestCallbackData() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) {
                GetUserSigBean getUserSigBean = JSON.parseObject(data, GetUserSigBean.class);
                if (getUserSigBean.getCode()==1){
                    String sign = getUserSigBean.getData().getSign();
                    // Reads the "phone" value LoginActivity saves after sign-in; if none was
                    // saved, the default empty string is used.
                    String nickName = (String) SPUtil.getData(context, "phone", "");
                    login(nickName,sign,groupId);
                }else {
                    ToastUtil.showToast(context,getUserSigBean.getMsg());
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

    /**
     * Tencent IM login. Only on success does it open LivePlayBackActivity with the groupId extra;
     * an error shows the SDK's description.
     */
    public void login( @NonNull String identifier,   @NonNull String userSig, final String groupId) {
        TIMManager.getInstance().login( identifier, userSig, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                ToastUtil.showToast(context,desc);
            }

            @Override
            public void onSuccess() {
                Intent intent = new Intent(context, LivePlayBackActivity.class);
                intent.putExtra("groupId",groupId);
                startActivity(intent);
            }
        });
    }

}
