/*
 * Shows a paged list of live sessions fetched from the server. Tapping a row gets an IM signature,
 * logs in to Tencent IM and then opens a viewer, playback or broadcaster screen. initView binds
 * the layout, builds the adapter over arrayListUploading and starts the first request; each
 * response appends to that same list, so the adapter shows new rows once notified. The static page
 * counter is sent as the "page" parameter and is reset, incremented or reused by the resume,
 * refresh and load-more paths. A tap runs onGetUserSig and then login, and an activity starts only
 * after login succeeds.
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
import com.example.zhixueproject.mine.TCCameraVerticalActivity;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;

import java.util.ArrayList;
import java.util.List;

public class LiveParticularsListFragment extends MyProgressBaseFragment {


    private Unbinder unbinder;

    @BindView(R.id.rv_live_particulars)
    XRecyclerView recyclerView;
    /**
     * Static, so every instance of this fragment shares one counter; it holds the page number sent
     * with the next request and starts at 1.
     */
    private static int page=1;
    private LiveParticularsAdapter adapter;
    /**
     * Handed by reference to the adapter, so rows appended here by responses and removed by clears
     * are what the list shows.
     */
    private ArrayList<LiveParticularsBean.DataBeanX.DataBean> arrayListUploading = new ArrayList<>();
    /**
     * Overwritten with the recording URL of the row last bound or clicked; the login path reads
     * its own parameter of the same name instead of this field.
     */
    private String luUrl;
    /**
     * Stays true until the first successful response for each new view; it decides whether the
     * list still needs its layout manager and adapter attached.
     */
    private boolean firstLoad=true;

    @Override
    public View initView() {
        View view = View.inflate(context, R.layout.live_particulars_activity, null);
        // Binding has to come before any request so that recyclerView is set when the first
        // response arrives.
        unbinder = ButterKnife.bind(this, view);
        onTheFirstLayout("colorFF");
        // Created before the request so onSuccess can attach it; it wraps the very list the
        // responses fill.
        adapter = new LiveParticularsAdapter(arrayListUploading, context);
        // Reset for each new view, because a freshly inflated XRecyclerView has no layout manager
        // or adapter yet.
        firstLoad = true;
        onResumeTaskIndex();
        return view;
    }

    /**
     * Full reload: page goes back to 1 and the list is emptied and announced before the request,
     * so old rows disappear at once.
     */
    private void onResumeTaskIndex() {
        page = 1;
        arrayListUploading.clear();
        adapter.notifyDataSetChanged();
        onCourseOrderPost();
    }

    /**
     * Same as onResumeTaskIndex but leaves page alone; its caller, onRefresh, sets page to 1
     * first.
     */
    private void onRefreshTaskIndex() {
        arrayListUploading.clear();
        adapter.notifyDataSetChanged();
        onCourseOrderPost();
    }

    /**
     * Relies on onLoadMore having already incremented page, so this request fetches the next page
     * and appends it.
     */
    private void onLoadMoreListTask() {
        onCourseOrderPost();
    }


    private void onCourseOrderPost() {
        // mapParam is inherited and is also sent by onGetUserSig, so the page entry stays in it
        // for later requests.
        mapParam.put("page", "" + page);
        requestPostToken("/v1/zb",mapParam, false, new MyProgressBaseFragment.RequestCallbackData() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) {
                LiveParticularsBean particularsBean;
                particularsBean = JSON.parseObject(data, LiveParticularsBean.class);
                // Only code 1 is handled; any other code leaves the list and the loading listener
                // as they were.
                if (particularsBean.getCode() == 1) {
                    if (particularsBean.getData() != null) {
                        LiveParticularsBean.DataBeanX dataBeanX = particularsBean.getData();
                        if (dataBeanX != null) {
                            List<LiveParticularsBean.DataBeanX.DataBean> beanXData = dataBeanX.getData();
                            // Appends instead of replacing, so pages accumulate: after pages 1 and
                            // 2 with ten rows each, the list holds 20 rows.
                            for (int i = 0; beanXData.size() > i; i++) {
                                arrayListUploading.add(beanXData.get(i));
                            }

                            // Attach layout manager and adapter only on the first successful load
                            if (firstLoad){
                                recyclerView.setLayoutManager(new LinearLayoutManager(context));
                                recyclerView.setAdapter(adapter);
                                firstLoad =false;
                            }else{
                                adapter.notifyDataSetChanged();
                            }
                            // Set again after each success so the listener reads this response's
                            // last_page.
                            recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
                                @Override
                                public void onRefresh() {
                                    // Resets paging before onRefreshTaskIndex, which does not
                                    // touch page; refreshComplete runs right after the request is
                                    // sent, not when it finishes.
                                    page = 1;
                                    onRefreshTaskIndex();
                                    recyclerView.refreshComplete();
                                }

                                @Override
                                public void onLoadMore() {
                                    // Example: with last_page 3 and page 2, page becomes 3 and a
                                    // fetch starts; with page already 3, nothing is fetched and
                                    // only the load-more state is closed.
                                    if (dataBeanX.getLast_page() > page) {
                                        page++;
                                        onLoadMoreListTask();
                                    } else {
                                        recyclerView.loadMoreComplete();
                                    }
                                    // Checked after the possible increment, so the toast shows on
                                    // the call that fetches the final page and again on each later
                                    // pull while page equals last_page.
                                    if (dataBeanX.getLast_page() == page) {
                                        ToastUtil.showToast(context, "已经到底了!");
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
                // Only now, with the page in, may the next load-more start.
                recyclerView.loadMoreComplete();
            }
        });
    }
    /**
     * Fetches a signature for the IM login and then logs in with the phone number stored in
     * preferences; groupId, theRelation and luUrl are passed on untouched to choose the screen.
     */
    private void onGetUserSig(String groupId,int theRelation, String luUrl) {
        // Sends the same shared mapParam, so the current page entry goes along with this request.
        requestPostToken("/v1/zb/get_user_sign",mapParam, false, new MyProgressBaseFragment.RequestCallbackData() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) {
                GetUserSigBean sigBean = JSON.parseObject(data, GetUserSigBean.class);
                // The signature is used only on code 1; otherwise the server message is toasted
                // and no login happens.
                if (sigBean.getCode() == 1) {
                    String sign = sigBean.getData().getSign();
                    // The nickname is the stored phone number, or an empty string when none is
                    // saved.
                    String nickName = (String) SPUtil.getData(context, "phone", "");
                    login(nickName, sign, groupId,theRelation, luUrl);
                } else {
                    ToastUtil.showToast(context, sigBean.getMsg());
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
     * Navigation happens only after the IM login succeeds; a failed login opens no screen and
     * shows the SDK's description.
     */
    public void login(@NonNull String identifier, @NonNull String userSig, String groupId,int theRelation, String luUrl) {
        // Both outcomes arrive through the IM SDK callback; the screen is chosen only inside
        // onSuccess.
        TIMManager.getInstance().login(identifier, userSig, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                ToastUtil.showToast(context, desc);
            }

            @Override
            public void onSuccess() {

                // 1: viewer (live room or playback if a recording exists), 2: broadcaster
                if (theRelation==1){
                    // luUrl is the recording URL of the item clicked; an empty value opens the live
                    // room and any other value opens playback.
                    if (luUrl.equals("")){
                        Intent intent = new Intent(context, LiveInterfaceActivity.class);
                        intent.putExtra("groupId", groupId);
                        startActivity(intent);
                    }else{
                        Intent intent = new Intent(context, LivePlayBackActivity.class);
                        intent.putExtra("groupId", groupId);
                        startActivity(intent);
                    }

                }else if (theRelation==2){
                    // Relation 2 ignores luUrl; any value other than 1 or 2 still logs in but
                    // opens no screen.
                    Intent intent = new Intent(context, TCCameraVerticalActivity.class);
                    intent.putExtra("groupId", groupId);
                    startActivity(intent);
                }


            }
        });

    }
    /**
     * An inner class, so it can write the fragment's luUrl field and call onGetUserSig directly.
     */
    public class LiveParticularsAdapter extends RecyclerView.Adapter<LiveParticularsAdapter.MyViewHolder> {
        private ArrayList<LiveParticularsBean.DataBeanX.DataBean> arrayList;
        private Context context;


        public LiveParticularsAdapter(ArrayList<LiveParticularsBean.DataBeanX.DataBean> arrayList, Context context) {

            // Keeps the caller's list itself rather than a copy, which is how appended rows reach
            // the view.
            this.arrayList = arrayList;
            this.context = context;
        }

        @Override
        @NonNull
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated against the parent but not attached (false), leaving attachment to
            // RecyclerView.
            MyViewHolder holder = new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.live_particulars_adapter, parent, false));
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
            // The row's picture path is appended to a fixed host prefix and loaded into the
            // rounded image view.
            Glide.with(context).load("http://www.media-host.example/"+arrayList.get(position).getPic()).into(holder.rvLiveParticulars);
            holder.tvTitle.setText(arrayList.get(position).getTitle());
            // start_time is formatted by FormatUtil.times before it is shown.
            String s = FormatUtil.times(arrayList.get(position).getStart_time());
            holder.tvStartTime.setText(s);
            holder.tvTeacherName.setText(arrayList.get(position).getTeacher_name());
            // The row id becomes the groupId string for the IM flow; id 42, for example, is sent
            // as "42".
            int id = arrayList.get(position).getId();
            String itemLuUrl = arrayList.get(position).getLu_url();
            // Each bind overwrites the field, so after scrolling it holds whichever row was bound
            // last.
            luUrl = itemLuUrl;
            int theRelation = arrayList.get(position).getThe_relation();
            // A new listener replaces the old one on every bind, so a recycled holder acts on the
            // row it now shows.
            holder.llAccompanyThink.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                   // The clicked row's URL is written back here and handed on to the login
                   // callback, so rows bound meanwhile cannot change the screen it opens.
                   luUrl = itemLuUrl;
                   onGetUserSig(""+id,theRelation, itemLuUrl);
                }
            });
        }

        @Override
        public int getItemCount() {
            // Reads the size of the shared list, so the count changes as soon as responses append.
            return arrayList.size();
        }

        /**
         * Looks up the row views once per inflated row, so binding only has to set values.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            private RoundedImageView rvLiveParticulars;
            private TextView tvTitle,tvStartTime,tvTeacherName;
            private LinearLayout llAccompanyThink;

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
}
