/*
 * Shows the details of one course. On every resume it posts the course id to the detail endpoint,
 * parses the reply with fastjson, and fills in the title, the price, the buyer count and the two
 * bottom buttons. It then hands the course data to a one-column list adapter. The flags
 * aBooleanBuy and canCollect are set from that reply and decide what the bottom buttons do
 * when clicked. The collect button posts a toggle request and flips its flag only when that
 * succeeds. The share icon opens a bottom dialog whose two choices send the same webpage message
 * to WeChat, one to a chat and one to the timeline, using the name and short_name cached from the
 * last detail reply.
 */
package com.example.zhixueproject.video;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.JZVideoPlayer;

import com.alibaba.fastjson.JSON;
import com.example.zhixueproject.R;
import com.example.zhixueproject.custom.BaseMapActivity;
import com.example.zhixueproject.custom.MyProgressBaseActivity;
import com.example.zhixueproject.custom.ToastUtil;
import com.example.zhixueproject.custom.Util;
import com.example.zhixueproject.wxapi.WXHelper;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * One onClick method below handles clicks on all four bound views; onCreate registers it on each
 * of them.
 */
public class VideoParticularsActivity extends BaseMapActivity implements View.OnClickListener{
    @BindView(R.id.rv_video_particulars)
    RecyclerView recyclerView;  //课程档次的RecyclerView
    @BindView(R.id.tv_play_bestowal_zf)
    TextView tvPlayBestowalZf;  //底部赠送支付tv状态
    @BindView(R.id.tv_play_collect)
    TextView tvPlayCollect;     //底部收藏tv
    @BindView(R.id.tv_price)
    TextView tvPrice;           //价格
    @BindView(R.id.tv_false_buy_count)
    TextView tvFalseBuyCount;   //已用人数
    @BindView(R.id.iv_app_bar_back)
    ImageView  ivAppBarBack;    //返回
    @BindView(R.id.iv_app_icon_share)
    ImageView  ivAppIconShare;  //分享
    @BindView(R.id.tv_app_bar_title)
    TextView tvAppBarTitle;     //标题
    /**
     * True means the buy button opens the payment screen. It becomes false once the detail reply
     * reports the course as paid.
     */
    private Boolean aBooleanBuy = true;
    /**
     * True means the next collect click sends type "1" to collect, and false means it sends "0" to
     * cancel. It changes only after the server answers with code 1.
     */
    private Boolean canCollect = true;   //收藏判断
    private String groupId;

    private VideoParticularsRecyclerView particularsRecyclerView;
    private CourseDetailBean.DataBean beanData;  //课程详情数据类
    /**
     * Raw pay value from the detail reply. 0 counts as not bought and any other value as bought;
     * it is also passed to the list adapter.
     */
    private int pay;  //是否已购买
    /**
     * Title and summary used in the share message. Both stay null until the first successful
     * detail reply.
     */
    private String name;  //标题
    private String short_name; //简介

    private static final int THUMB_SIZE = 150;  //图片大小

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_particulars_activity);
        ButterKnife.bind(this);
        //获取id
        groupId = this.getIntent().getExtras().getString("groupId");
        tvPlayBestowalZf.setOnClickListener(this);
        tvPlayCollect.setOnClickListener(this);
        ivAppBarBack.setOnClickListener(this);
        ivAppIconShare.setOnClickListener(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate fetches the buy and collect state again each time
        // the screen returns, for example from the payment screen.
        onIndexPost();
    }

    /**
     * 获取课程详情数据
     */
    private void onIndexPost() {

        // mapParam is inherited and reused by every request in this class, so the id is put again
        // before each post.
        mapParam.put("id", groupId);
        requestPostToken("/v1/course/detail", mapParam, false, new MyProgressBaseActivity.RequestCallbackData() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) {
                // Only code 1 is handled. Any other code leaves the screen unchanged, and the
                // start, error and finish callbacks do nothing.
                CourseDetailBean courseDetailBean = JSON.parseObject(data, CourseDetailBean.class);
                int code = courseDetailBean.getCode();
                Boolean aBoolean = true;
                if (code == 1) {
                    beanData = courseDetailBean.getData();

                    tvAppBarTitle.setText(courseDetailBean.getData().getName());
                    tvPlayCollect.setVisibility(View.VISIBLE);
                    //判断是否是免费课程
                    if (courseDetailBean.getData().getPrice().equals("0")) {
                        tvPrice.setText("免费");
                    } else {
                        tvPrice.setText("¥ " + courseDetailBean.getData().getPrice());
                    }

                    tvFalseBuyCount.setText("已用" + courseDetailBean.getData().getFalse_buy_count() + "人购买");
                    pay = courseDetailBean.getData().getPay();
                    //短信息
                    name = courseDetailBean.getData().getName();
                    short_name = courseDetailBean.getData().getShort_name();

                    //判断是否已购买
                    if(pay == 0){
                        // pay 0 gives the red "立即学习" button and buying stays enabled. Any other
                        // value gives the green "已购买" button, and clicks then only show a toast.
                        tvPlayBestowalZf.setText("立即学习");
                        tvPlayBestowalZf.setBackgroundResource(R.drawable.shape_bgo_hong);
                        aBooleanBuy = aBoolean;
                    }else {
                        tvPlayBestowalZf.setText("已购买");
                        tvPlayBestowalZf.setBackgroundResource(R.drawable.shape_bgo_green);
                        aBooleanBuy = false;
                    }

                    //是否收藏
                    int collect = courseDetailBean.getData().getCollect();
                    // collect 0 means not collected, so the next click adds it. Any other value
                    // shows the collected style, and the next click removes it.
                    if(collect == 0 ){
                        tvPlayCollect.setText("收藏课程");
                        tvPlayCollect.setTextColor(tvPlayCollect.getResources().getColor(R.color.color666666));
                        canCollect = aBoolean;
                    }else {
                        tvPlayCollect.setTextColor(tvPlayCollect.getResources().getColor(R.color.colorFF464D));
                        tvPlayCollect.setText("已收藏");
                        canCollect = false;
                    }


                    // A new adapter is built on every successful reply, so each resume replaces
                    // the list with fresh course data, pay state and groupId.
                    particularsRecyclerView = new VideoParticularsRecyclerView(mContext, courseDetailBean.getData(), recyclerView, pay, groupId);
                    //判断是否设置固定大小
                    recyclerView.setHasFixedSize(true);
                    //不支持嵌套滚动
                    recyclerView.setNestedScrollingEnabled(false);
                    // Up to 600 off-screen item views are kept without rebinding. A new
                    // RecycledViewPool is made per reply, so this list shares no pooled views.
                    recyclerView.setItemViewCacheSize(600);
                    RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
                    recyclerView.setRecycledViewPool(recycledViewPool);
                    //配置适配器
                    recyclerView.setLayoutManager(new GridLayoutManager(mContext, 1));
                    // The single-span GridLayoutManager set just above makes a one-column list.
                    // The adapter is attached last, after all the list settings.
                    recyclerView.setAdapter(particularsRecyclerView);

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
    public void onBackPressed() {
        // The video player gets the back press first. The activity closes only when the player
        // does not consume it.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases every player, so no video keeps playing while this screen is hidden.
        JZVideoPlayer.releaseAllVideos();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_app_bar_back:
                finish();
                break;
            case R.id.iv_app_icon_share:////微信分享
                wxBindShare();
                break;
            case R.id.tv_play_bestowal_zf:////立即学习
                // aBooleanBuy starts as true, so a click before the detail reply arrives also
                // opens the payment screen.
                if(aBooleanBuy){
                    Intent intent = new Intent(mContext, PaymentPriceActivity.class);
                    intent.putExtra("groupId", groupId);
                    startActivity(intent);
                }else {
                    ToastUtil.showToast(mContext,"该课程已购买完成~");
                }
                break;
            case R.id.tv_play_collect:////收藏
                // The request asks for the opposite of the current state. The label and the flag
                // change only in the success callback.
                if(canCollect){
                    onCourseCollect("1");
                }else {
                    onCourseCollect("0");
                }

                break;
        }
    }

    /**
     * 收藏
     */
    private void onCourseCollect(String type) {
        // type is "1" to collect and "0" to cancel, as chosen in onClick.
        mapParam.put("id", groupId);
        mapParam.put("type", type);
        requestPostToken("/v1/course/collect", mapParam, false, new MyProgressBaseActivity.RequestCallbackData() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) {
                CourseCollectBean courseCollectBean = JSON.parseObject(data, CourseCollectBean.class);
                if (courseCollectBean.getCode() == 1) {
                    // type comes from the enclosing call, so the button is set to the state that
                    // was requested; the state is not read back from the reply.
                    if(type.equals("0")){
                        tvPlayCollect.setTextColor(tvPlayCollect.getResources().getColor(R.color.color666666));
                        tvPlayCollect.setText("收藏课程");
                        canCollect = true;
                    }else {
                        tvPlayCollect.setTextColor(tvPlayCollect.getResources().getColor(R.color.colorFF464D));
                        tvPlayCollect.setText("已收藏");
                        canCollect = false;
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

    /**
     * 微信分享
     */
    private void wxBindShare(){
        // A bottom dialog with three actions: chat, timeline and close. Each action dismisses the
        // dialog before doing anything else.
        final Dialog bottomDialog = new Dialog(this,R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.item_play_wx_share,null);
        TextView tvShareHy = contentView.findViewById(R.id.tv_share_hy);  //分享微信好友
        TextView tvSharePyq = contentView.findViewById(R.id.tv_share_pyq);  //分享朋友圈
        LinearLayout llShareOff =contentView.findViewById(R.id.ll_share_off);  //关闭

        bottomDialog.setContentView(contentView);
        // The layout params are taken after setContentView; setting their width to the screen
        // width makes the sheet span the full width.
        ViewGroup.LayoutParams params = contentView.getLayoutParams();
        params.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(params);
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

    /**
     * 分享微信好友
     */
    private void wxBindShareFriend(){
        // A new API handle is created and registered with the app id on every share. Nothing is
        // kept between calls.
        IWXAPI mIWXApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);

        mIWXApi.registerApp("YOUR_WECHAT_APP_ID");

        // When no WeChat client is installed, only a toast is shown and nothing is sent.
        boolean wxAppInstalled = WXHelper.isWxAppInstalled(mContext, mIWXApi);

        if(wxAppInstalled)
        {
            WXWebpageObject wxWebpageObject = new WXWebpageObject();
            // The shared link points to the web detail page of this course, keyed by groupId.
            wxWebpageObject.webpageUrl = "www.course-site.example/course/index.php?c=wap&a=wapdetail&id="+groupId;

            WXMediaMessage msg = new WXMediaMessage(wxWebpageObject);
            //分享title
            msg.title = name;
            //分享内容
            msg.description = short_name;
            //设置分享缩略图
            Bitmap bitmapA = BitmapFactory.decodeResource(getResources(), R.mipmap.app_logo);
            // Util.bmpToByteArray turns the decoded app logo bitmap into the thumbnail bytes.
            msg.thumbData = Util.bmpToByteArray(bitmapA,true);//缩略图
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = "webpage";
            req.message = msg;
            // WXSceneSession sends the message to a chat. wxBindShareCircle differs only in the
            // scene it uses.
            req.scene = SendMessageToWX.Req.WXSceneSession;//默认分享到会话

            mIWXApi.sendReq(req);

        }else {
            ToastUtil.showToast(mContext,"您还没有安装微信客户端");
        }

    }


    /**
     * 分享微信朋友圈
     */
    private void wxBindShareCircle(){
        // Same steps as wxBindShareFriend; only the scene set below differs.
        IWXAPI mIWXApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);

        mIWXApi.registerApp("YOUR_WECHAT_APP_ID");

        boolean wxAppInstalled = WXHelper.isWxAppInstalled(mContext, mIWXApi);

        if(wxAppInstalled)
        {
            WXWebpageObject wxWebpageObject = new WXWebpageObject();
            wxWebpageObject.webpageUrl = "www.course-site.example/course/index.php?c=wap&a=wapdetail&id="+groupId;

            WXMediaMessage msg = new WXMediaMessage(wxWebpageObject);
            //分享title
            msg.title = name;
            //分享内容
            msg.description = short_name;
            //设置分享缩略图
            Bitmap bitmapA = BitmapFactory.decodeResource(getResources(), R.mipmap.app_logo);
            msg.thumbData = Util.bmpToByteArray(bitmapA,true);//缩略图
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = "webpage";
            req.message = msg;
            // WXSceneTimeline posts to the timeline instead of a chat.
            req.scene = SendMessageToWX.Req.WXSceneTimeline;//默认分享到朋友圈

            mIWXApi.sendReq(req);

        }else {
            ToastUtil.showToast(mContext,"您还没有安装微信客户端");
        }

    }

}
