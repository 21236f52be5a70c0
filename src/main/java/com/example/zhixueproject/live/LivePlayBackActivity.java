/*
 * Runs the playback screen for one recorded live course. The course id comes in through the
 * intent, and each resume posts it to the detail endpoint. A successful reply fills the cover,
 * title, chapter, sale and PPT lists, loads the recording URL into the video player, joins the
 * course's IM chat group and registers a message listener, removed on destroy. Chat and "entered
 * the room" events travel as custom IM elements holding a small JSON object (msg, strName, cmd).
 * Incoming and self-sent events both end in notifyMsg, which trims and appends to the list backing
 * the chat adapter. Tabs, sharing, reminder subscription and sending are all routed through the
 * single onClick switch.
 */
package com.example.zhixueproject.live;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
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

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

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

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener so every bound control below can use this activity as its
 * listener, with onClick dispatching on the view id.
 */
public class LivePlayBackActivity extends BaseMapActivity implements View.OnClickListener {
    @BindView(R.id.iv_app_bar_back)
    ImageView ivAppBarBack;
    @BindView(R.id.tv_app_bar_title)
    TextView tvAppBarTitle;
    @BindView(R.id.iv_live_pic)
    ImageView ivLivePic;
    @BindView(R.id.anchor_video_view)
    JZVideoPlayerStandard jzPlayerStandard;
    @BindView(R.id.tv_live_not_start)
    TextView tvLiveNotStart;
    @BindView(R.id.tv_live_number)
    TextView tvLiveNumber;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.im_msg_listview)
    NoScrollListView imMsgListview;
    @BindView(R.id.tv_helper_hint)
    TextView tvHelperHint;
    @BindView(R.id.rv_interface_live)
    RecyclerView rvInterfaceLive;
    @BindView(R.id.rv_interface_sale)
    RecyclerView rvInterfaceSale;
    @BindView(R.id.interface_scrollView)
    ScrollView interfaceScrollView;
    @BindView(R.id.rl_mine_resume)
    RelativeLayout rlMineResume;
    @BindView(R.id.rv_ppt_download)
    RecyclerView rvPptDownload;
    @BindView(R.id.et_message)
    EditText etMessage;
    @BindView(R.id.tv_send_message)
    TextView tvSendMessage;
    @BindView(R.id.ll_interface_select)
    LinearLayout llInterfaceSelect;
    @BindView(R.id.ll_live_introduce)
    LinearLayout llLiveIntroduce;
    @BindView(R.id.tv_live_introduce)
    TextView tvLiveIntroduce;
    @BindView(R.id.tv_live_introduce_xz)
    TextView tvLiveIntroduceXz;
    @BindView(R.id.ll_chitchat_option)
    LinearLayout llChitchatOption;
    @BindView(R.id.tv_chitchat_option)
    TextView tvChitchatOption;
    @BindView(R.id.tv_chitchat_option_xz)
    TextView tvChitchatOptionXz;
    @BindView(R.id.ll_ppt_option)
    LinearLayout llPptOption;
    @BindView(R.id.tv_ppt_option)
    TextView tvPptOption;
    @BindView(R.id.tv_ppt_option_xz)
    TextView tvPptOptionXz;
    @BindView(R.id.ll_live_introduce_view)
    LinearLayout llLiveIntroduceView;
    @BindView(R.id.ll_chitchat)
    LinearLayout llChitchat;
    @BindView(R.id.ll_ppt)
    LinearLayout llPpt;
    @BindView(R.id.tv_ppt_shade)
    TextView tvPptShade;
    @BindView(R.id.ll_ppt_null)
    LinearLayout llPptNull;
    @BindView(R.id.tv_ppt)
    TextView tvPpt;
    @BindView(R.id.tv_wx_share)
    TextView tvWxShare;
    @BindView(R.id.rv_live_remind)
    RelativeLayout rvLiveRemind;
    @BindView(R.id.tv_icon_alarm)
    ImageView tvIconAlarm;
    @BindView(R.id.tv_live_remind)
    TextView tvLiveRemind;
    @BindView(R.id.tv_play_no)
    TextView tvPlayNo;
    @BindView(R.id.rl_play_no)
    RelativeLayout rlPlayNo;
    @BindView(R.id.iv_app_icon_share)
    ImageView ivAppIconShare;

    /**
     * Read once from the "groupId" intent extra in onCreate and sent as "id" to both the detail
     * and the subscribe endpoints.
     */
    private String groupId;//详情直播ID
    /**
     * Set to the group's member count by onFlockCount, then raised by one for every incoming
     * custom message whose cmd is not "1".
     */
    private int person;
    /** True until the first detail load has joined the group and added the message listener. */
    private Boolean firstLoad = true;
    /** Added on the first detail load, removed in onDestroy. */
    private TIMMessageListener messageListener;
    /**
     * Holds the data of the last successful detail reply, and stays null until that reply arrives.
     * The chat group id and the PPT list come from here.
     */
    private LiveDetailBean.DataBean detailBeanData;
    /**
     * Backing list shared with mChatMsgListAdapter. It is only changed inside notifyMsg's
     * main-thread Runnable, which keeps changes on the thread that redraws the list.
     */
    private ArrayList<TCChatEntity> mArrayListChatEntity = new ArrayList<>();
    /**
     * Bound to the main looper so IM SDK callbacks can post list updates onto the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Created in the detail success path. notifyMsg must not run before this is set, and the
     * join/entrance flow only starts after it exists.
     */
    private TCChatMsgListAdapter mChatMsgListAdapter;
    /**
     * Created on each successful detail load and stopped in onDestroy. Playback of the recording
     * itself goes through jzPlayerStandard.
     */
    private TXLivePlayer mLivePlayer;

    //分享链接
    private String shareUrl ="";
    //分享标题
    private String shareTitle ="";
    //分享描述
    private String shareDec ="";
    //分享图片
    private String shareImg ="";
    //回看地址
    private String playUrlRtmp;
    //ppt
    private List<LiveDetailBean.DataBean.PdfsBean> pdfsBeans;
    private String groupDec="";

    //发送弹幕内容
    private String message;

    //腾讯云对象
    private TIMConversation conversation;
    private TIMTextElem elemText;

    //计时器
    private Timer timer;
    /**
     * Kept alongside timer so stopTimer can cancel both before a new pair is scheduled.
     */
    private TimerTask timerTask;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before ButterKnife.bind, because binding looks up every
        // @BindView id in it.
        setContentView(R.layout.live_play_back_activity);
        ButterKnife.bind(this);

        onTheFirstLayout("color01");

        //获取需要的数据
        groupId = getIntent().getExtras().getString("groupId");
        tvHelperHint.setText("欢迎进入直播间：\n1、请自行调节手机音量至合适的状态。\n2、直播界面显示嘉宾发布的内容，听众发言可以在讨论区进行或以弹幕形式查看。\n3、直播结束后，你可以随时回看全部内容。");
        // Placeholder line shown until the group-info callback in onZbDetail replaces it with a
        // computed count.
        tvLiveNumber.setText("录播回放"+" | "+"74"+"人在线");//写死

        //绑定点击
        tvWxShare.setOnClickListener(this);
        jzPlayerStandard.setOnClickListener(this);
        llChitchatOption.setOnClickListener(this);
        llPptOption.setOnClickListener(this);
        llLiveIntroduce.setOnClickListener(this);
        tvSendMessage.setOnClickListener(this);
        ivAppBarBack.setOnClickListener(this);
        ivAppIconShare.setOnClickListener(this);
        rvLiveRemind.setOnClickListener(this);
        llPptNull.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        // The detail request runs on every resume, not just on create, so all views, adapters and
        // the chat conversation are rebuilt each time the screen returns to the foreground; the
        // group is joined and the listener added on the first load only (firstLoad).
        super.onResume();
        //获取详情数据
        onZbDetail();
    }

    /**
     * 获取详情数据
     */
    private void onZbDetail() {
        // Puts the course id into the inherited parameter map and posts it. Only a reply whose
        // code is 1 updates the screen; any other code, and any error, leaves the views as they
        // were.
        mapParam.put("id",groupId);
        requestPostToken("/v1/zb/detail", mapParam, false,new MyProgressBaseActivity.RequestCallbackData() {
            @Override
            public void onStart() {}

            @Override
            public void onSuccess(String data) {
                LiveDetailBean detailBean = JSON.parseObject(data, LiveDetailBean.class);
                if (detailBean.getCode()==1){
                    detailBeanData = detailBean.getData();
                    // The recording address handed to the video player further down.
                    playUrlRtmp = detailBeanData.getLu_url();
                    //数据赋值,页面介绍
                    Glide.with(mContext).load("http://www.edu-live.example/"+detailBeanData.getPic()).into(ivLivePic);
                    tvAppBarTitle.setText(detailBeanData.getTitle());
                    shareUrl = "http://www.live-lessons.example/course/index.php?c=wap&a=full&id=" + groupId;
                    shareTitle = detailBeanData.getTitle();
                    shareDec = "讲师：" + detailBeanData.getTeacher_name();
                    //课程章节列表
                    List<LiveDetailBean.DataBean.CourseBean> beanDataCourse = detailBeanData.getCourse();
                    // Each list gets a fresh adapter and layout manager on every load, so repeated
                    // resumes replace the old lists instead of appending to them.
                    SelectedGroupListsAdapter rvAdapter = new SelectedGroupListsAdapter(beanDataCourse,mContext);
                    rvInterfaceLive.setLayoutManager(new LinearLayoutManager(mContext));
                    rvInterfaceLive.setAdapter(rvAdapter);
                    //课程介绍
                    List<LiveDetailBean.DataBean.SaleBean> saleBeans = detailBeanData.getSale();
                    SelectedGroupSaleAdapter saleAdapter = new SelectedGroupSaleAdapter(saleBeans,mContext);
                    rvInterfaceSale.setLayoutManager(new LinearLayoutManager(mContext));
                    rvInterfaceSale.setAdapter(saleAdapter);
                    //PPT下载列表
                    pdfsBeans = detailBeanData.getPdfs();
                    PptUrlWebViewAdapter pptAdapter = new PptUrlWebViewAdapter(pdfsBeans,mContext);
                    rvPptDownload.setLayoutManager(new LinearLayoutManager(mContext));
                    rvPptDownload.setAdapter(pptAdapter);

                    // The no-play overlay and the cover image are hidden once details load. The
                    // cover stays visible only through the player's thumbnail.
                    rlPlayNo.setVisibility(View.GONE);
                    tvPlayNo.setVisibility(View.GONE);
                    ivLivePic.setVisibility(View.GONE);

                    //订阅提醒
                    int subscribe = detailBeanData.getSubscribe();
                    // A subscribe value of 1 shows the "book reminder" label. Any other value,
                    // including 0, shows the subscribed label. onSubscribeSms later sets the same
                    // subscribed text.
                    if (subscribe==1){//未订阅
                        tvLiveRemind.setText("预约提醒");
                    }else {
                        tvLiveRemind.setText("订阅成功");
                    }

                    mLivePlayer = new TXLivePlayer(mContext);//初始化
                    //聊天对接腾讯云
                    mChatMsgListAdapter = new TCChatMsgListAdapter(mContext,imMsgListview, mArrayListChatEntity);
                    imMsgListview.setAdapter(mChatMsgListAdapter);
                    //创建会话对象
                    conversation = TIMManager.getInstance().getConversation(TIMConversationType.Group, detailBeanData.getChat_group());
                    //消息对象
                    elemText = new TIMTextElem();
                    //加入群组并接收消息
                    if (firstLoad) {
                        firstLoad = false;
                        onAddApplyJoinGroup(detailBeanData.getChat_group());
                        onAddMessageListener();
                    }

                    // 设置横屏 0 || 竖屏 1 || 跟随手机 4
                    JZVideoPlayer.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                    jzPlayerStandard.thumbImageView.setScaleType(ImageView.ScaleType.CENTER);
                    JZVideoPlayerStandard.TOOL_BAR_EXIST = false;
                    Glide.with(mContext).load("http://www.edu-live.example/"+detailBeanData.getPic()).into(jzPlayerStandard.thumbImageView);
                    // Configures the player with the recording URL. Playback starts only when the
                    // user taps the player.
                    jzPlayerStandard.setUp(playUrlRtmp, JZVideoPlayer.SCREEN_WINDOW_LIST,"");

                    //获取群人数
                    ArrayList<String> groupList = new ArrayList<>();
                    // Shows the group's member count plus 73. For example, a reported memberNum of
                    // 20 becomes "录播回放 | 93人在线". The long is narrowed to int with intValue before
                    // the addition.
                    TIMValueCallBack<List<TIMGroupDetailInfoResult>> cb = new TIMValueCallBack<List<TIMGroupDetailInfoResult>>() {
                        @Override
                        public void onError(int i, String s) {}
                        @Override
                        public void onSuccess(List<TIMGroupDetailInfoResult> timGroupDetailInfoResults) {
                            // Only one group id is requested, so the loop normally runs once. If
                            // several results came back, the last one would set the label.
                            for (TIMGroupDetailInfo info : timGroupDetailInfoResults) {
                                long memberNum = info.getMemberNum();
                                int memberCount = new Long(memberNum).intValue();
                                int num = memberCount+73;
                                tvLiveNumber.setText("录播回放"+" | "+num+"人在线");
                            }
                        }
                    };
                    groupList.add(detailBeanData.getChat_group());
                    // Runs alongside the join request started above, so this count may be read
                    // before or after this user's own join is counted.
                    TIMGroupManager.getInstance().getGroupInfo(groupList,cb);
                    //启动计时器
                    startTimer();
                }
            }

            @Override
            public void onError() {}

            @Override
            public void onFinish() {}
        });
    }

    /**
     * 启动计时器
     */
    private void startTimer() {
        // Cancels any earlier timer first, because every resume triggers a new detail load and
        // would otherwise stack another timer.
        stopTimer();
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {

            }
        };
        //200毫秒后开始，每10秒执行一次
        timer.schedule(timerTask, 200, 10000);
    }

    /**
     * 停止计时器
     */
    public void stopTimer() {
        // Each object is nulled after cancelling, so calling this twice, or before any timer
        // exists, does nothing.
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
        // The three tab cases share one pattern. The chosen tab gets colorFF464D for both its text
        // and its underline view, and the other two get color333 text and colorFF underlines.
        // Exactly one of the three content panels is set to VISIBLE.
        switch (v.getId()){
            //返回
            case R.id.iv_app_bar_back:
                finish();
                break;
                //直播介绍，聊天，ppt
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
                    // The PPT tab also refreshes the empty/non-empty state through onLivePpt each
                    // time it is selected.
                    llPpt.setVisibility(View.VISIBLE);
                    //ppt列表
                    onLivePpt();
                    break;
            //分享接口
            case R.id.tv_wx_share:
                wxBindShare();
                break;
            case R.id.rv_live_remind:
                onSubscribeSms();
                break;
                //弹幕
            case R.id.tv_send_message:
                // Surrounding whitespace is trimmed, so a message of only spaces counts as empty
                // and is rejected with a toast.
                message = etMessage.getText().toString().trim();
                if (TextUtils.isEmpty(message)){
                    ToastUtil.showToast(mContext,"请正确填写消息");
                    return;
                }
                // cmd 1 marks an ordinary chat message. Receivers treat every other cmd as a room
                // entry.
                onSendMessage(message,1);
                break;
        }
    }

    /**
     * 直播提醒接口
     */
    private void onSubscribeSms() {
        // Posts the same course id to the SMS subscribe endpoint. The reply code here is compared
        // as the string "1", unlike the integer check in onZbDetail. On success, the server's
        // message is shown and the label switches to subscribed.
        mapParam.put("id",groupId);
        requestPostToken("/v1/zb/subscribe_sms", mapParam, false,new MyProgressBaseActivity.RequestCallbackData() {
            @Override
            public void onStart() {}
            @Override
            public void onSuccess(String data) {
                ResponseTokenBean responseTokenBean = JSON.parseObject(data, ResponseTokenBean.class);
                if (responseTokenBean.getCode().equals("1")){
                    ToastUtil.showToast(mContext,responseTokenBean.getMsg());
                    tvLiveRemind.setText("订阅成功");
                }
            }
            @Override
            public void onError() {}
            @Override
            public void onFinish() {}
        });
    }

    /**
     * 微信分享
     */
    private void wxBindShare() {
        // Builds a bottom sheet whose content is forced to the full screen width. Each of its two
        // share options dismisses the sheet first and then calls the matching share method.
        final Dialog bottomDialog = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.item_play_wx_share, null);
        TextView tvShareHy = contentView.findViewById(R.id.tv_share_hy);//好友
        TextView tvSharePyq = contentView.findViewById(R.id.tv_share_pyq);//朋友圈
        LinearLayout llShareOff = contentView.findViewById(R.id.ll_share_off);//取消
        //布局与dialog 大小控制
        bottomDialog.setContentView(contentView);
        //获得内容布局的属性
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        //设置宽度
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        //将属性设置给布局
        contentView.setLayoutParams(layoutParams);
        //设置窗口相对屏幕底部居中显示
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        //设置窗口弹出动画
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        //显示窗口
        bottomDialog.show();
        //取消
        llShareOff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });
        //分享好友
        tvShareHy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
                wxBindShareFriend();
            }
        });
        //分享朋友圈
        tvSharePyq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
                wxBindShareCircle();

            }
        });
    }
    /**
     * 微信分享好友
     */
    private void wxBindShareFriend() {
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        IWXAPI mIWXApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID",true);
        //注册APPID
        mIWXApi.registerApp("YOUR_WX_APP_ID");
        // If the client is not installed, a toast is shown and nothing is sent. Otherwise a
        // webpage message is built from the share fields and sent to a single chat, set by scene
        // WXSceneSession.
        if (WXHelper.isWxAppInstalled(mContext,mIWXApi)) {
            // 初始化一个WXWebpageObject对象，填写分享的网页地址
            WXWebpageObject mWXWebpageObject = new WXWebpageObject();
            mWXWebpageObject.webpageUrl = shareUrl;

            // 用WXWebpageObject对象初始化一个WXMediaMessage对象
            WXMediaMessage mWXMediaMessage = new WXMediaMessage(mWXWebpageObject);
            mWXMediaMessage.title =shareTitle;
            mWXMediaMessage.description = shareDec;
            //构造请求
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = "webpage";
            req.message = mWXMediaMessage;
            req.scene = SendMessageToWX.Req.WXSceneSession;
            //调用api接口，发送数据到微信
            mIWXApi.sendReq(req);
        }else {
            ToastUtil.showToast(mContext, "您还没有安装微信客户端");
        }
    }
    /**
     * 微信分享朋友圈
     */
    private void wxBindShareCircle() {
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        IWXAPI mIWXApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID",true);
        //注册APPID
        mIWXApi.registerApp("YOUR_WX_APP_ID");
        // Same as wxBindShareFriend except the scene is WXSceneTimeline, which posts the same
        // webpage message to the user's timeline.
        if (WXHelper.isWxAppInstalled(mContext,mIWXApi)) {
            // 初始化一个WXWebpageObject对象，填写分享的网页地址
            WXWebpageObject mWXWebpageObject = new WXWebpageObject();
            mWXWebpageObject.webpageUrl = shareUrl;

            // 用WXWebpageObject对象初始化一个WXMediaMessage对象
            WXMediaMessage mWXMediaMessage = new WXMediaMessage(mWXWebpageObject);
            mWXMediaMessage.title = shareTitle;
            mWXMediaMessage.description = shareDec;
            //构造请求
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = "webpage";
            req.message = mWXMediaMessage;
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
            //调用api接口，发送数据到微信
            mIWXApi.sendReq(req);
        }else {
            ToastUtil.showToast(mContext, "您还没有安装微信客户端");
        }
    }
    /**
     * ppt
     */
    private void onLivePpt() {
        // Uses the PDF list stored by the last successful detail load. An empty list shows the
        // "not uploaded" panel and hides the download list; otherwise, or before any load (the
        // reply then fills the list), the reverse.
        if (pdfsBeans != null && pdfsBeans.size() == 0){
            tvPpt.setText("PPT暂未上传");
            llPptNull.setVisibility(View.VISIBLE);
            rvPptDownload.setVisibility(View.GONE);
        }else {
            tvPpt.setText("查看PPT课件");
            llPptNull.setVisibility(View.GONE);
            rvPptDownload.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The timer is cancelled and the IM message listener added in onAddMessageListener is
        // removed.
        if (timer != null) {
            timer.cancel();
        }
        if (mLivePlayer != null) {
            // Passing true to stopPlay also clears the last rendered frame along with stopping the
            // live player.
            mLivePlayer.stopPlay(true);
        }
        TIMManager.getInstance().removeMessageListener(messageListener);
    }

    /**
     * 执行消息
     */
    private void notifyMsg(final TCChatEntity entity) {
        // Scrolls immediately, while the new entry is added later on the main looper. The scroll
        // therefore reflects the list as it was before this message.
        scrollView.fullScroll(ScrollView.FOCUS_DOWN);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // 刷新显示
                if (mArrayListChatEntity.size() > 1000) {
                    // 防止聊天消息过多，OOM
                    while (mArrayListChatEntity.size() > 900) {
                        mArrayListChatEntity.remove(0);
                    }
                }
                mArrayListChatEntity.add(entity);
                mChatMsgListAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 添加消息接受监听
     */
    private void onAddMessageListener() {
        // The listener is registered globally with TIMManager, once per screen. It reads every
        // TIMMessage of this course's chat group in each batch and walks that message's elements,
        // handling only those of type Custom.
        TIMManager.getInstance().addMessageListener(messageListener = new TIMMessageListener() {
            @Override
            public boolean onNewMessages(List<TIMMessage> msgs) {
                for (TIMMessage timMessage : msgs) {
                    if (!detailBeanData.getChat_group().equals(timMessage.getConversation().getPeer())) {
                        continue;
                    }
                    for (int i = 0; i < timMessage.getElementCount(); i++) {
                        TIMElem elem = timMessage.getElement(i);
                        TIMElemType elemType = elem.getType();
                        if (elemType == TIMElemType.Custom) {
                            //获取消息元素对象
                            TIMCustomElem e = (TIMCustomElem) elem;
                            //获取截取到的信息
                            byte[] data = e.getData();
                            //转换成字符串
                            String s = new String(data);
                            //json解析
                            // A payload that is not such JSON is skipped.
                            LiveTIMCustomElemBean elemBean = LiveTIMCustomElemBean.parse(s);
                            if (elemBean == null) {
                                continue;
                            }
                            //获取发送人姓名和消息内容(cmd=1为普通消息，cmd=2为进入房间)
                            String strName = elemBean.getStrName();
                            String cmd = elemBean.getCmd();
                            String msg = elemBean.getMsg();
                            // Only cmd "1" becomes a visible chat line. Every other cmd value, such as
                            // the 2 that onEntranceMessage sends, or none, only increments person.
                            if ("1".equals(cmd)) {
                                //处理电话号码
                                String senderName = FormatUtil.splitNumber(strName);
                                //创建聊天消息对象
                                TCChatEntity entity = new TCChatEntity();
                                //姓名
                                entity.setSenderName(senderName);
                                //发送消息内容
                                entity.setContent(msg);
                                //消息类型
                                entity.setType(0);
                                //刷新消息列表
                                notifyMsg(entity);
                            } else {
                                person = person + 1;
                            }

                        }
                    }
                }
                //如果此处返回 true，SDK 会跳过此消息；
                //返回 false，SDK 不会跳过此消息;（SDK 按收到消息的顺序，顺序抛给 OnNewMessageListener）
                return false;
            }
        });
    }

    /**
     * 第一次进入添加群
     * @param chatGroup
     */
    private void onAddApplyJoinGroup(String chatGroup) {
        // Joins the group with the reason text "聊天". Only a successful join refreshes the member
        // count and announces this user's entry. A failed join does neither, and nothing retries
        // it.
        TIMGroupManager.getInstance().applyJoinGroup(chatGroup, "聊天", new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {}
            @Override
            public void onSuccess() {
                //群总人数
                onFlockCount(chatGroup);
                //发送群总消息
                onEntranceMessage();
            }
        });
    }

    /**
     * 进入直播间
     */
    public void onEntranceMessage() {
        //进入房间消息
        //创建一个json对象
        JSONObject jsonObject = new JSONObject();
        // The sender name is the value stored under the "phone" key, with an empty string as the
        // default. It is passed through FormatUtil.splitNumber before display.
        String nickname =(String) SPUtil.getData(mContext,"phone","");
        try {
            jsonObject.put("msg", "");
            jsonObject.put("strName", nickname);
            // cmd is written as the number 2. Receivers read it back as a string through
            // LiveTIMCustomElemBean and compare it with "1".
            jsonObject.put("cmd", 2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final TIMCustomElem elem = new TIMCustomElem();
        final TIMMessage msg = new TIMMessage();
        // The JSON text is encoded with the platform default charset. The receiving listener
        // decodes it with new String(data), which also uses the default charset, so both sides
        // match on the same platform.
        elem.setData(jsonObject.toString().getBytes());
        //将elem添加到消息
        if (msg.addElement(elem) != 0) {
            return;
        }
        //发送消息，进入直播间
        conversation.sendMessage(msg, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {}

            // The local entry is added only after the server accepts the send. Own messages are
            // shown through this path, not through the incoming listener.
            @Override
            public void onSuccess(TIMMessage timMessage) {
                //处理电话号码
                String senderName = FormatUtil.splitNumber(nickname);
                //创建聊天消息对象
                TCChatEntity entity = new TCChatEntity();
                //姓名
                entity.setSenderName(senderName);
                //发送消息内容
                entity.setContent("进入直播间");
                //消息类型
                entity.setType(0);
                //刷新消息列表
                notifyMsg(entity);
            }
        });
    }

    /**
     * 发送消息
     */
    public void onSendMessage(final String sampleXml, int cmd) {
        //创建一个json对象
        JSONObject jsonObject = new JSONObject();
        //获取参数值
        String nickname =(String) SPUtil.getData(mContext,"phone","");
        // Builds the same JSON shape as onEntranceMessage, using the given text and cmd. It sends
        // through the conversation created in onZbDetail; before a successful detail load nothing
        // is sent and the text stays in the box.
        if (conversation == null) {
            return;
        }
        try {
            jsonObject.put("msg", sampleXml);
            jsonObject.put("strName", nickname);
            jsonObject.put("cmd", cmd);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final TIMCustomElem elem = new TIMCustomElem();
        final TIMMessage msg = new TIMMessage();
        elem.setData(jsonObject.toString().getBytes());
        //将elem添加到消息
        if (msg.addElement(elem) != 0) {
            return;
        }
        //发送消息
        conversation.sendMessage(msg, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {}

            @Override
            public void onSuccess(TIMMessage timMessage) {
                //处理电话号码
                String senderName = FormatUtil.splitNumber(nickname);
                //创建聊天消息对象
                TCChatEntity entity = new TCChatEntity();
                //姓名
                entity.setSenderName(senderName);
                //发送消息内容
                entity.setContent(sampleXml);
                //消息类型
                entity.setType(0);
                //刷新消息列表
                notifyMsg(entity);
                // The input box is cleared only on success, so text from a failed send stays in
                // the box for another try.
                etMessage.setText("");
            }
        });
    }

    /**
     * 获取群人数
     * @param chatGroup
     */
    private void onFlockCount(String chatGroup) {
        // Overwrites person with the reported member count. Later room-entry messages add to this
        // value, but nothing shown here displays it.
        ArrayList<String> groupList = new ArrayList<>();
        TIMValueCallBack<List<TIMGroupDetailInfoResult>> cb = new TIMValueCallBack<List<TIMGroupDetailInfoResult>>() {
            @Override
            public void onError(int i, String s) {}
            @Override
            public void onSuccess(List<TIMGroupDetailInfoResult> timGroupDetailInfoResults) {
                for (TIMGroupDetailInfo info : timGroupDetailInfoResults) {
                    long memberNum = info.getMemberNum();
                    int memberCount = new Long(memberNum).intValue();
                    person = memberCount;
                }
            }
        };
        groupList.add(chatGroup);
        TIMGroupManager.getInstance().getGroupInfo(groupList,cb);
    }

    @Override
    public void onBackPressed() {
        // The player library returns true when it used the back press itself, such as when leaving
        // fullscreen. In that case the activity stays open.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases every video in the player library, so playback stops whenever the screen leaves
        // the foreground and is set up again by the next resume's detail load.
        JZVideoPlayer.releaseAllVideos();
    }



}
