/*
 * Shows one live session: on every resume it posts the session id to the detail endpoint, fills
 * the header and the course, sale and PPT lists from the reply, starts a TXLivePlayer on the
 * returned url, and joins the session's IM chat group. Chat runs through one group
 * TIMConversation. Every message is a TIMCustomElem whose bytes are a JSON object with msg,
 * strName and cmd. Incoming elements of this group with cmd "1" become lines in the chat list, and
 * any other cmd only bumps the person counter. Three tab rows switch between the introduction,
 * chat and PPT panels. A bottom dialog shares a web page to WeChat, either to a chat or to the
 * timeline.
 */
package com.example.zhixueproject.live;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.example.zhixueproject.R;
import com.example.zhixueproject.custom.BaseMapActivity;
import com.example.zhixueproject.custom.FormatUtil;
import com.example.zhixueproject.custom.MyProgressBaseActivity;
import com.example.zhixueproject.custom.NoScrollListView;
import com.example.zhixueproject.custom.SPUtil;
import com.example.zhixueproject.custom.TCChatEntity;
import com.example.zhixueproject.custom.TCChatMsgListAdapter;
import com.example.zhixueproject.custom.ToastUtil;
import com.example.zhixueproject.mine.PptUrlWebViewAdapter;
import com.example.zhixueproject.mine.SelectedGroupListsAdapter;
import com.example.zhixueproject.mine.SelectedGroupSaleAdapter;
import com.example.zhixueproject.okgo.ResponseTokenBean;
import com.example.zhixueproject.wxapi.WXHelper;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.group.TIMGroupDetailInfo;
import com.tencent.imsdk.ext.group.TIMGroupDetailInfoResult;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 直播进入界面
 */

public class LiveInterfaceActivity extends BaseMapActivity implements View.OnClickListener {

    @BindView(R.id.tv_app_bar_title)
    TextView tvAppBarTitle;
    @BindView(R.id.iv_app_bar_back)
    ImageView ivAppBarBack;
    @BindView(R.id.iv_app_icon_share)
    ImageView ivAppIconShare;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.iv_live_pic)
    ImageView ivLivePic;
    @BindView(R.id.rv_interface_live)
    RecyclerView rvInterfaceLive;
    @BindView(R.id.tv_ppt)
    TextView tvPpt;
    @BindView(R.id.rv_interface_sale)
    RecyclerView rvInterfaceSale;
    @BindView(R.id.rv_ppt_download)
    RecyclerView rvPptDownload;
    @BindView(R.id.tv_wx_share)
    TextView tvWxShare;
    @BindView(R.id.anchor_video_view)
    TXCloudVideoView anchorVideoView;
    @BindView(R.id.ll_live_introduce_view)
    LinearLayout llLiveIntroduceView;
    @BindView(R.id.ll_chitchat)
    LinearLayout llChitchat;
    @BindView(R.id.ll_ppt)
    LinearLayout llPpt;
    @BindView(R.id.rl_mine_resume)
    RelativeLayout rlMineResume;
    @BindView(R.id.ll_online_number)
    LinearLayout llOnlineNumber;
    @BindView(R.id.ll_interface_select)
    LinearLayout llInterfaceSelect;
    @BindView(R.id.im_msg_listview)
    NoScrollListView imMsgListview;
    @BindView(R.id.tv_helper_hint)
    TextView tvHelperHint;
    @BindView(R.id.et_message)
    EditText etMessage;
    @BindView(R.id.tv_send_message)
    TextView tvSendMessage;
    @BindView(R.id.riv_datum_photo)
    RoundedImageView rivDatumPhoto;
    @BindView(R.id.tv_teacher_name)
    TextView tvTeacherName;
    @BindView(R.id.tv_live_title)
    TextView tvLiveTitle;
    @BindView(R.id.tv_live_start_time)
    TextView tvLiveStartTime;
    @BindView(R.id.tv_viewer)
    TextView tvViewer;
    @BindView(R.id.tv_live_number)
    TextView tvLiveNumber;
    @BindView(R.id.ll_live_introduce)
    LinearLayout llLiveIntroduce;
    @BindView(R.id.tv_live_introduce_xz)
    TextView tvLiveIntroduceXz;
    @BindView(R.id.tv_chitchat_option)
    TextView tvChitchatOption;
    @BindView(R.id.tv_chitchat_option_xz)
    TextView tvChitchatOptionXz;
    @BindView(R.id.ll_chitchat_option)
    LinearLayout llChitchatOption;
    @BindView(R.id.ll_ppt_option)
    LinearLayout llPptOption;
    @BindView(R.id.tv_play_no)
    TextView tvPlayNo;
    @BindView(R.id.tv_live_introduce)
    TextView tvLiveIntroduce;
    @BindView(R.id.interface_scrollView)
    ScrollView interfaceScrollView;
    @BindView(R.id.ll_ppt_null)
    LinearLayout llPptNull;
    @BindView(R.id.tv_ppt_shade)
    TextView tvPptShade;
    @BindView(R.id.tv_ppt_option)
    TextView tvPptOption;
    @BindView(R.id.tv_ppt_option_xz)
    TextView tvPptOptionXz;
    /**
     * Backing list for the chat ListView. The adapter built in the detail callback wraps this same
     * instance, and only notifyMsg changes it, which trims it to at most about 1000 entries.
     */
    private ArrayList<TCChatEntity> mArrayListChatEntity = new ArrayList<TCChatEntity>();
    private TCChatMsgListAdapter  mChatMsgListAdapter;
    /**
     * Read from the "groupId" intent extra and sent as the "id" parameter to the detail and
     * subscribe endpoints. The IM group used for chat is the separate chat_group value from the
     * detail reply.
     */
    private String                groupId;                //直播ID
    private LiveDetailBean.DataBean detailBeanData;
    private TXLivePlayer mLivePlayer;
    private String playUrlRtmp;
    /**
     * Set from the detail reply, null until it arrives. onLivePpt reads its size.
     */
    private List<LiveDetailBean.DataBean.PdfsBean> pdfsBeans;

    private TimerTask timerTask;
    private Timer timer;
    /**
     * Seeded with the group member count by onFlockCount, then incremented once for each incoming
     * custom element whose cmd is not "1".
     */
    private int person;
    /** True until the first detail load has joined the group and added the message listener. */
    private Boolean firstLoad = true;
    /** Added on the first detail load, removed in onDestroy. */
    private TIMMessageListener messageListener;
    /**
     * Bound to the main looper so notifyMsg can change the chat list and adapter from IM callbacks
     * on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * message keeps the last trimmed input. The share fields start as empty strings, are set from
     * the detail reply and are copied as they are into the WeChat web page message.
     */
    private String message ,shareUrl = "" ,shareTitle = "", shareDec = "", shareImg = "", groupDec="";
    /**
     * Created in the detail success callback from chat_group. onEntranceMessage and onSendMessage
     * send through it; onSendMessage sends nothing before that callback.
     */
    private TIMConversation conversation;
    private TIMTextElem elemText;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_interface_activity);
        ButterKnife.bind(this);
        // Setup from the base activity, run right after view binding and before any views are used
        // here.
        onTheFirstLayout("white");
        //直播ID
        groupId = getIntent().getExtras().getString("groupId");
        tvHelperHint.setText("欢迎进入直播间：\n" +
                "1、请自行调节手机音量至合适的状态。\n" +
                "2、直播界面显示嘉宾发布的内容，听众发言可以在讨论" +
                "区进行或以弹幕形式查看。\n" +
                "3、直播结束后，你可以随时回看全部内容。");
        Log.i("fadwacz", "groupId111:" + groupId);

        // Every listener routes to onClick. anchorVideoView and ivAppIconShare have no case in its
        // switch, so clicks on them fall through with no effect.
        tvWxShare.setOnClickListener(this);
        anchorVideoView.setOnClickListener(this);
        llChitchatOption.setOnClickListener(this);
        llPptOption.setOnClickListener(this);
        llLiveIntroduce.setOnClickListener(this);
        tvSendMessage.setOnClickListener(this);
        ivAppBarBack.setOnClickListener(this);
        ivAppIconShare.setOnClickListener(this);
    }


    /*
     * 直播详情接口
     * */
    @Override
    protected void onResume() {
        // The detail request runs on every resume, not just once, so the views below are refreshed
        // each time the screen returns; joining the group and the listener happen once (firstLoad).
        super.onResume();
        onZbDetail();
    }
    private void onZbDetail() {
        // mapParam is the base activity's shared parameter map. Putting "id" overwrites any
        // earlier value under that key before the post.
        mapParam.put("id", groupId);
        requestPostToken("/v1/zb/detail", mapParam, false, new MyProgressBaseActivity.RequestCallbackData() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String responseInfo) {
                LiveDetailBean liveDetailBean = JSON.parseObject(responseInfo, LiveDetailBean.class);
                // Only a reply with code 1 drives any setup. Any other code leaves the views,
                // player and chat untouched.
                if (liveDetailBean.getCode() == 1) {

                    detailBeanData = liveDetailBean.getData();

                    playUrlRtmp = detailBeanData.getUrl();
                    // The reply's pic and app_pic are relative paths, so a fixed host prefix is
                    // prepended before Glide loads them.
                    Glide.with(mContext).load("http://www.media.example/" + detailBeanData.getPic()).into(ivLivePic);
                    Glide.with(mContext).load("http://www.media.example/" + detailBeanData.getApp_pic()).into(rivDatumPhoto);
                    tvTeacherName.setText("讲师：" + detailBeanData.getTeacher_name());
                    tvLiveStartTime.setText("直播时间：" + detailBeanData.getTime());
                    tvViewer.setText(detailBeanData.getViewer() + "人听课");
                    tvLiveTitle.setText(detailBeanData.getTitle());
                    tvAppBarTitle.setText(detailBeanData.getTitle());
                    shareUrl = "http://www.live-lessons.example/course/index.php?c=wap&a=full&id=" + groupId;
                    shareTitle = detailBeanData.getTeacher_name() + "正在直播...";
                    shareDec = detailBeanData.getTitle();

                    // Each of the three lists gets its own vertical LinearLayoutManager and an
                    // adapter built over the list straight from the reply.
                    final List<LiveDetailBean.DataBean.CourseBean> beanDataCourse = detailBeanData.getCourse();
                    SelectedGroupListsAdapter adapterLive = new SelectedGroupListsAdapter(beanDataCourse, mContext);
                    rvInterfaceLive.setLayoutManager(new LinearLayoutManager(mContext));
                    rvInterfaceLive.setAdapter(adapterLive);

                    final List<LiveDetailBean.DataBean.SaleBean> BeanDataSale = detailBeanData.getSale();
                    SelectedGroupSaleAdapter adapterSale = new SelectedGroupSaleAdapter(BeanDataSale, mContext);
                    rvInterfaceSale.setLayoutManager(new LinearLayoutManager(mContext));
                    rvInterfaceSale.setAdapter(adapterSale);

                    pdfsBeans = detailBeanData.getPdfs();
                    PptUrlWebViewAdapter pdfAdapter = new PptUrlWebViewAdapter(pdfsBeans, mContext);
                    rvPptDownload.setLayoutManager(new LinearLayoutManager(mContext));
                    rvPptDownload.setAdapter(pdfAdapter);
                    // Shows the start time next to a fixed online count. A later cmd "1" message
                    // replaces this text with a count taken from the group info.
                    tvLiveNumber.setText(detailBeanData.getTime() + "  |  79人在线");

                    // The player is bound to the video view here and only starts playing further
                    // down, once the chat setup is done. The previous load's player is stopped first.
                    if (mLivePlayer != null) {
                        mLivePlayer.stopPlay(true);
                    }
                    mLivePlayer = new TXLivePlayer(mContext);
                    mLivePlayer.setPlayerView(anchorVideoView);

                    // The adapter shares mArrayListChatEntity, so notifyDataSetChanged in
                    // notifyMsg is enough to show new lines.
                    mChatMsgListAdapter = new TCChatMsgListAdapter(mContext, imMsgListview, mArrayListChatEntity);
                    imMsgListview.setAdapter(mChatMsgListAdapter);
                    // 获得conversation对象
                    conversation = TIMManager.getInstance().getConversation(
                            TIMConversationType.Group,    //会话类型：群组
                            detailBeanData.getChat_group());     //群组Id
                    //创建消息元素
                    elemText = new TIMTextElem();

                    // The join request is asynchronous. Its success path fetches the member count
                    // and sends the entry message, while the listener below is added at once
                    // whether or not the join succeeds. Both happen on the first load only.
                    if (firstLoad) {
                        firstLoad = false;
                        onAddApplyJoinGroup(detailBeanData.getChat_group());
                        //添加消息监听器
                        onAddMessageListener();
                    }

                    // Playback starts with playUrlRtmp from the reply, using play type 1, render
                    // mode 0 and rotation 0.
                    mLivePlayer.startPlay(playUrlRtmp, TXLivePlayer.PLAY_TYPE_LIVE_FLV);

                    mLivePlayer.setRenderMode(0);
                    mLivePlayer.setRenderRotation(0);
                    // Starts the repeating timer after playback begins. Each incoming chat message
                    // starts it again.
                    startTimer();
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
    private void startTimer() {
        // Cancelling the previous timer first means repeated calls leave at most one Timer thread
        // scheduled.
        stopTimer();
        /**
         * 声明计时器
         */
        timer = new Timer();
        /**
         * 声明任务
         */
        timerTask = new TimerTask() {
            @Override
            public void run() {
            }
        };
        //三个参数
        //参数一：定义的任务名
        //参数二：多长时间后开始执行
        //参数三：每两次启动任务的间隔
        timer.schedule(timerTask, 200, 10 * 1000);
    }

    /**
     * Cancels both the timer and the task and nulls them, so it is harmless to call twice.
     * startTimer and onDestroy both rely on it.
     */
    public void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }
    @SuppressLint("ResourceAsColor")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.iv_app_bar_back:
                finish();
                break;

            // Each tab case paints its own label and underline in colorFF464D, resets the other
            // two to color333 text with a colorFF underline, and shows exactly one of the three
            // panels.
            case R.id.ll_live_introduce:
                tvLiveIntroduceXz.setBackgroundColor(mContext.getResources().getColor(R.color.colorFF464D));
                tvLiveIntroduce.setTextColor(mContext.getResources().getColor(R.color.colorFF464D));
                tvChitchatOption.setTextColor(mContext.getResources().getColor(R.color.color333));
                tvChitchatOptionXz.setBackgroundColor(mContext.getResources().getColor(R.color.colorFF));
                tvPptOption.setTextColor(mContext.getResources().getColor(R.color.color333));
                tvPptOptionXz.setBackgroundColor(mContext.getResources().getColor(R.color.colorFF));
                llLiveIntroduceView.setVisibility(View.VISIBLE);
                llChitchat.setVisibility(View.GONE);
                llPpt.setVisibility(View.GONE);
                break;
            case R.id.ll_chitchat_option:
                tvLiveIntroduceXz.setBackgroundColor(mContext.getResources().getColor(R.color.colorFF));
                tvLiveIntroduce.setTextColor(mContext.getResources().getColor(R.color.color333));
                tvChitchatOption.setTextColor(mContext.getResources().getColor(R.color.colorFF464D));
                tvChitchatOptionXz.setBackgroundColor(mContext.getResources().getColor(R.color.colorFF464D));
                tvPptOption.setTextColor(mContext.getResources().getColor(R.color.color333));
                tvPptOptionXz.setBackgroundColor(mContext.getResources().getColor(R.color.colorFF));
                llLiveIntroduceView.setVisibility(View.GONE);
                llChitchat.setVisibility(View.VISIBLE);
                llPpt.setVisibility(View.GONE);
                break;
            case R.id.ll_ppt_option:
                tvLiveIntroduceXz.setBackgroundColor(mContext.getResources().getColor(R.color.colorFF));
                tvLiveIntroduce.setTextColor(mContext.getResources().getColor(R.color.color333));
                tvChitchatOption.setTextColor(mContext.getResources().getColor(R.color.color333));
                tvChitchatOptionXz.setBackgroundColor(mContext.getResources().getColor(R.color.colorFF));
                tvPptOption.setTextColor(mContext.getResources().getColor(R.color.colorFF464D));
                tvPptOptionXz.setBackgroundColor(mContext.getResources().getColor(R.color.colorFF464D));
                llLiveIntroduceView.setVisibility(View.GONE);
                llChitchat.setVisibility(View.GONE);
                llPpt.setVisibility(View.VISIBLE);

                // Opening the PPT tab also re-checks whether the PDF list is empty and picks the
                // placeholder or the list.
                onLivePpt();
                break;
            case R.id.tv_send_message:
                // The text is trimmed, so input made only of spaces counts as empty and is
                // rejected with a toast before anything is sent.
                message = etMessage.getText().toString().trim();
                if (TextUtils.isEmpty(message)) {
                    ToastUtil.showToast(mContext, "请正确填写消息");
                    return;
                }
                // Sent with cmd 1, the value that receivers' listeners turn into a visible chat
                // line.
                onSendMessage(message, 1);
                break;
            case R.id.tv_wx_share:
                wxBindShare();
                break;
        }
    }

    /*
    * 预约提醒
    * */
    private void onSubscribeSms() {
        // Posts the same session id to the subscribe endpoint. The reply code is compared as the
        // string "1", and the server message is shown only in that case.
        mapParam.put("id", groupId);
        requestPostToken("/v1/zb/subscribe_sms", mapParam, false, new MyProgressBaseActivity.RequestCallbackData() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String responseInfo) {
                //转换为实体类
                ResponseTokenBean responseTokenBean = JSON.parseObject(responseInfo, ResponseTokenBean.class);
                if (responseTokenBean.getCode().equals("1")) {
                    ToastUtil.showToast(mContext, responseTokenBean.getMsg());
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

    /*
     * 微信分享弹窗
     * */
    private void wxBindShare() {
        // Builds a bottom sheet dialog. Each of the two share options dismisses it before calling
        // its share method, and the close row only dismisses it.
        final Dialog bottomDialog = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.item_play_wx_share, null);
        TextView tvShareHy = contentView.findViewById(R.id.tv_share_hy);
        TextView tvSharePyq = contentView.findViewById(R.id.tv_share_pyq);
        LinearLayout llShareOff = contentView.findViewById(R.id.ll_share_off);
        bottomDialog.setContentView(contentView);
        // The view is inflated with a null parent, so it has no layout params until setContentView
        // adds it. That is why this read must come after setContentView, and why the width is then
        // forced to the full screen width.
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        bottomDialog.show();
        llShareOff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });

        tvShareHy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
                wxBindShareFriend();
            }
        });

        tvSharePyq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
                wxBindShareCircle();
            }
        });
    }

    private void wxBindShareFriend() {
        // Creates and registers a fresh WeChat API handle on each share. When the WeChat app is
        // missing, only a toast is shown.
        IWXAPI mIWXApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        mIWXApi.registerApp("YOUR_WX_APP_ID");
        if (WXHelper.isWxAppInstalled(mContext, mIWXApi)) {
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = shareUrl;
            WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = shareTitle;
            msg.description = shareDec;

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The transaction string is echoed back in WeChat's response, which lets that response
            // be matched to this kind of request.
            req.transaction = "webpage";
            req.message = msg;
            //分享类型为会话WXSceneSession，朋友圈WXSceneTimeline
            req.scene = SendMessageToWX.Req.WXSceneSession;
            mIWXApi.sendReq(req);
        } else {
            ToastUtil.showToast(mContext, "您还没有安装微信客户端");
        }
    }

    private void wxBindShareCircle() {
        IWXAPI mIWXApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        mIWXApi.registerApp("YOUR_WX_APP_ID");
        if (WXHelper.isWxAppInstalled(mContext, mIWXApi)) {
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = shareUrl;
            WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = shareTitle;
            msg.description = shareDec;

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = "webpage";
            req.message = msg;
            //分享类型为朋友圈WXSceneTimeline，会话WXSceneSession
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
            mIWXApi.sendReq(req);
        } else {
            ToastUtil.showToast(mContext, "您还没有安装微信客户端");
        }
    }

    /*
     *直播ppt界面判断是否有内容
     * */
    private void onLivePpt() {
        // An empty list shows the "not uploaded" placeholder and hides the recycler. A non-empty
        // list, or none yet (the detail reply fills the recycler), does the reverse and changes
        // the heading text to match.
        if (pdfsBeans != null && pdfsBeans.size() == 0) {
            tvPpt.setText("PPT暂未上传");
            llPptNull.setVisibility(View.VISIBLE);
            rvPptDownload.setVisibility(View.GONE);
        } else {
            tvPpt.setText("查看PPT课件");
            llPptNull.setVisibility(View.GONE);
            rvPptDownload.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The timer is stopped first. The player is null when no detail reply ever succeeded,
        // hence the check. stopPlay(true) also asks the SDK to clear the last rendered frame.
        stopTimer();
        if (mLivePlayer != null) {
            mLivePlayer.stopPlay(true);
        }
        anchorVideoView.onDestroy();
        TIMManager.getInstance().removeMessageListener(messageListener);
    }


    private void notifyMsg(final TCChatEntity entity) {
        // The scroll runs on the calling thread at once, before the new entry is added on the main
        // thread, so it scrolls to the bottom as it was before this line is shown.
        scrollView.fullScroll(ScrollView.FOCUS_DOWN);
        //在主线程中更新聊天列表
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Trimming starts only once the list has more than 1000 entries, and it drops the
                // oldest from the front down to 900. For example, 1001 entries lose 101 and become
                // 900, then the new entry makes 901.
                if (mArrayListChatEntity.size() > 1000) {
                    /***
                     * 在聊天消息达到上限时 清空一部分
                     *
                     * */
                    while (mArrayListChatEntity.size() > 900) {
                        mArrayListChatEntity.remove(0);
                    }
                }
                mArrayListChatEntity.add(entity);
                mChatMsgListAdapter.notifyDataSetChanged();
            }
        });
    }

    private void onAddMessageListener() {
        //注册消息监听器
        TIMManager.getInstance().addMessageListener(messageListener = new TIMMessageListener() {//消息监听器
            @Override
            public boolean onNewMessages(List<TIMMessage> msgs) {
                // Every message of the delivered batch that belongs to this room's chat group is
                // examined. Its elements are walked in order, and only Custom elements are handled.
                for (TIMMessage timMessage : msgs) {
                    if (!detailBeanData.getChat_group().equals(timMessage.getConversation().getPeer())) {
                        continue;
                    }
                    //遍历元素，例如：文字元素、图片元素等等
                    for (int i = 0; i < timMessage.getElementCount(); ++i) {
                        TIMElem elem = timMessage.getElement(i);
                        //获取当前元素的类型
                        TIMElemType elemType = elem.getType();
                        if (elemType == TIMElemType.Custom) {
                            TIMCustomElem e = (TIMCustomElem) elem;
                            byte[] data = e.getData();
                            // The element bytes are decoded as a string and parsed as the same JSON
                            // object that onSendMessage and onEntranceMessage build, with msg, strName
                            // and cmd.
                            String s = new String(data);
                            // A payload that is not such JSON is skipped.
                            LiveTIMCustomElemBean liveTIMCustomElemBean = LiveTIMCustomElemBean.parse(s);
                            if (liveTIMCustomElemBean == null) {
                                continue;
                            }
                            String strName = liveTIMCustomElemBean.getStrName();
                            String cmd = liveTIMCustomElemBean.getCmd();
                            String msg = liveTIMCustomElemBean.getMsg();
                            // cmd "1" is a chat line. Any other cmd, such as the cmd 2 entry message,
                            // or none, only adds one to person and shows nothing.
                            if ("1".equals(cmd)) {
                                // The sender's strName is passed through FormatUtil.splitNumber before
                                // display, the same treatment the local echoes give the saved phone
                                // value.
                                String senderName = FormatUtil.splitNumber(strName);
                                TCChatEntity entity = new TCChatEntity();
                                entity.setSenderName(senderName);
                                entity.setContent(msg);
                                entity.setType(0);
                                notifyMsg(entity);
                                ArrayList<String> groupList = new ArrayList<>();
                                TIMValueCallBack<List<TIMGroupDetailInfoResult>> cb = new TIMValueCallBack<List<TIMGroupDetailInfoResult>>() {
                                    @Override
                                    public void onError(int i, String s) {
                                    }

                                    @Override
                                    public void onSuccess(List<TIMGroupDetailInfoResult> timGroupDetailInfoResults) {
                                        for (TIMGroupDetailInfo detailInfo : timGroupDetailInfoResults) {
                                            // The long member count is narrowed to int and shown plus
                                            // 73. For example, 20 members gives "录播回放 | 93人在线". With a
                                            // single id requested, the last result in the list sets
                                            // the text.
                                            int memberNum = new Long(detailInfo.getMemberNum()).intValue();
                                            int num = memberNum + 73;
                                            tvLiveNumber.setText("录播回放 | " + num + "人在线");
                                        }
                                    }
                                };
                                // This local groupId shadows the field and holds the IM chat group id,
                                // not the session id.
                                String groupId = detailBeanData.getChat_group();
                                groupList.add(groupId);
                                TIMGroupManager.getInstance().getGroupInfo(groupList, cb);
                                // Each chat line restarts the timer, so its next run is again 200 ms
                                // away and then every 10 seconds after that.
                                startTimer();
                            } else {
                                person++;
                            }
                        }
                    }
                }
                //返回false继续调用其它监听器，返回true不再继续调用
                return false;
            }
        });
    }

    /*
    * 添加申请加入群组
    * */
    private void onAddApplyJoinGroup(String chatGroup) {
        // "聊天" is sent as the join reason. Errors are ignored, so a failed join sends no entry
        // message and leaves person unset by the count request.
        TIMGroupManager.getInstance().applyJoinGroup(chatGroup, "聊天", new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
            }

            @Override
            public void onSuccess() {
                onFlockCount(chatGroup);
                onEntranceMessage();
            }
        });
    }
    /*
    * 发送进入消息
    * */
    public void onEntranceMessage() {
        JSONObject jsonObject = new JSONObject();
        // The sender name is the "phone" value saved through SPUtil, or "" when nothing is stored.
        final String nickname = (String) SPUtil.getData(mContext, "phone", "");
        try {
            jsonObject.put("msg", "");
            jsonObject.put("strName", nickname);
            // cmd 2 differs from the chat value 1, so other clients' listeners count this message
            // in person instead of showing it.
            jsonObject.put("cmd", 2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        TIMCustomElem elem = new TIMCustomElem();
        TIMMessage msg = new TIMMessage();
        elem.setData(jsonObject.toString().getBytes());
        // A non-zero result from addElement means the element was not added, so the message is
        // dropped without sending.
        if (msg.addElement(elem) != 0) {
            return;
        }
        conversation.sendMessage(msg, new TIMValueCallBack<TIMMessage>() {//发送消息回调
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess(TIMMessage timMessage) {
                String senderName = FormatUtil.splitNumber(nickname);
                TCChatEntity entity = new TCChatEntity();
                entity.setSenderName(senderName);
                entity.setContent("进入直播间");
                entity.setType(0);
                notifyMsg(entity);
            }
        });
    }
    /*
    * 发送消息
    * */
    public void onSendMessage(final String sampleXml, int cmd) {
        // Uses the same JSON shape as the entry message, with the caller's text and cmd. A failed
        // JSON put is only printed, and the message is still built from whatever was added. Until
        // a detail reply has made the conversation nothing is sent and the text stays in the box.
        if (conversation == null) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        final String nickname = (String) SPUtil.getData(mContext, "phone", "");
        try {
            jsonObject.put("msg", sampleXml);
            jsonObject.put("strName", nickname);
            jsonObject.put("cmd", cmd);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        TIMCustomElem elem = new TIMCustomElem();
        TIMMessage msg = new TIMMessage();
        elem.setData(jsonObject.toString().getBytes());
        if (msg.addElement(elem) != 0) {
            return;
        }
        conversation.sendMessage(msg, new TIMValueCallBack<TIMMessage>() {//发送消息回调
            @Override
            public void onError(int code, String desc) {
            }

            // On success the line is echoed into the local list and the input is cleared. On error
            // nothing happens, so the typed text stays in the box.
            @Override
            public void onSuccess(TIMMessage timMessage) {
                String senderName = FormatUtil.splitNumber(nickname);
                TCChatEntity entity = new TCChatEntity();
                entity.setSenderName(senderName);
                entity.setContent(sampleXml);
                entity.setType(0);
                notifyMsg(entity);
                etMessage.setText("");

            }
        });
    }
    /*
    * 获取群人数
    * */
    private void onFlockCount(String chatGroup) {
        // Requests group info for the single given id and stores its member count, narrowed from
        // long to int, in person. Any later non-chat custom message raises that count by one.
        ArrayList<String> groupList = new ArrayList<>();
        TIMValueCallBack<List<TIMGroupDetailInfoResult>> cb = new TIMValueCallBack<List<TIMGroupDetailInfoResult>>() {
            @Override
            public void onError(int i, String s) {
            }

            @Override
            public void onSuccess(List<TIMGroupDetailInfoResult> timGroupDetailInfoResults) {
                for (TIMGroupDetailInfo detailInfo : timGroupDetailInfoResults) {
                    long memberNum = detailInfo.getMemberNum();
                    Integer memberCount = new Long(memberNum).intValue();
                    person = memberCount;
                }

            }

        };
        groupList.add(chatGroup);
        TIMGroupManager.getInstance().getGroupInfo(groupList, cb);
    }
}
