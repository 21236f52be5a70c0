/*
 * Shows one sale item, identified by the groupId extra, and lets the user buy or study it, collect
 * it, or share it to WeChat. On every onResume it posts the sale_detail request through the
 * inherited requestPostToken. The success callback fills the price and title views, sets the
 * aBooleanBuy and canCollect flags, and rebuilds the list adapter from the returned data. Taps go
 * through the single onClick. The buy buttons read aBooleanBuy. The collect button reads
 * canCollect and posts a request that flips the flag only on success. The share icon opens a
 * bottom sheet leading to a friend or timeline share, whose title and description come from the
 * last detail response.
 */
package com.example.zhixueproject.special;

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
import android.widget.RelativeLayout;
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
import com.example.zhixueproject.custom.SPUtil;
import com.example.zhixueproject.custom.ToastUtil;
import com.example.zhixueproject.custom.Util;
import com.example.zhixueproject.okgo.UrlConstant;
import com.example.zhixueproject.video.CourseCollectBean;
import com.example.zhixueproject.wxapi.WXHelper;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Class: SpecialSellActivity
 */
public class SpecialSellActivity extends BaseMapActivity implements View.OnClickListener{
    @BindView(R.id.rv_video_particulars)
    RecyclerView recyclerView;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_false_buy_count)
    TextView tvFalseBuyCount;
    @BindView(R.id.iv_app_bar_back)
    ImageView ivAppBarBack;
    @BindView(R.id.iv_app_icon_share)
    ImageView ivAppIconShare;
    @BindView(R.id.tv_app_bar_title)
    TextView tvAppBarTitle;
    @BindView(R.id.tv_video_price)
    TextView tvVideoPrice;
    @BindView(R.id.tv_play_bestowal)
    TextView tvPlayBestowal;
    @BindView(R.id.tv_play_bestowal_zf)
    TextView tvPlayBestowalZf;
    @BindView(R.id.rl_video)
    RelativeLayout rlVideo;
    @BindView(R.id.tv_play_collect)
    TextView tvPlayCollect;

    /**
     * Read once in onCreate; it is sent as id with every detail and collect request and is
     * appended to the share link.
     */
    private String groupId;
    /**
     * Replaced by a new adapter on every successful detail response.
     */
    private SpecialSellRecyclerView particularsRecyclerView ;
    /**
     * True means the next tap on the collect button sends "1" (collect); it starts from the
     * detail's collect and flips only after a successful response.
     */
    private Boolean canCollect = true;
    /**
     * True while the detail reports the item unpaid (pay 0); both buy buttons then open the price
     * screen instead of closing this one.
     */
    private Boolean aBooleanBuy = true;
    /**
     * Both name and short_name stay null until the first successful detail response, so a share
     * before then carries no title or description.
     */
    private String name;
    private String short_name;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_special_activity);
        ButterKnife.bind(this);

        // The launching intent must carry extras containing groupId; getExtras is dereferenced
        // with no null check.
        groupId = getIntent().getExtras().getString("groupId");
        // All five clickable views share this activity as listener and are told apart by id in
        // onClick.
        tvPlayBestowalZf.setOnClickListener(this);
        tvPlayCollect.setOnClickListener(this);
        ivAppBarBack.setOnClickListener(this);
        ivAppIconShare.setOnClickListener(this);
        tvPlayBestowal.setOnClickListener(this);

    }
    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in onCreate refreshes the buy and collect state whenever the
        // screen returns, for example after coming back from SpecialSellPriceActivity.
        onIndexPost();
    }

    /**
     * 专卖详情
     */
    private void onIndexPost() {

        // mapParam is an inherited map that onCourseCollect also fills; put replaces an existing
        // id rather than adding a second one.
        mapParam.put("id", groupId);
        // onStart, onError and onFinish are empty, so a failed request leaves the views and flags
        // from the previous load as they were.
        requestPostToken(UrlConstant.sale_detail,mapParam,false, new MyProgressBaseActivity.RequestCallbackData() {
            @Override
            public void onStart() {

            }
            @Override
            public void onSuccess(String data) {
                SpecialSellBean specialSellBean = JSON.parseObject(data, SpecialSellBean.class);
                // Any code other than 1 is ignored, with the same effect as a failed request.
                if (specialSellBean.getCode()==1){

                    tvAppBarTitle.setText(specialSellBean.getData().getTitle());
                    name = specialSellBean.getData().getTitle();
                    short_name = specialSellBean.getData().getSummary();
                    // A price of 0 shows the free label; any other value is prefixed with a yuan
                    // sign, e.g. 99 shows as ¥ 99 in both price views.
                    if (specialSellBean.getData().getPrice()==0){
                        tvPrice.setText("免费");
                        tvVideoPrice.setText("免费");
                    }else {
                        tvPrice.setText("¥ "+specialSellBean.getData().getPrice());
                        tvVideoPrice.setText("¥ "+specialSellBean.getData().getPrice());
                    }
                    // The hits value is what is shown as the purchase count.
                    tvFalseBuyCount.setText("已用"+specialSellBean.getData().getHits()+"人购买");
                    // pay 0 means not bought: the buttons invite purchase and aBooleanBuy sends
                    // taps to the price screen. Any other value shows the bought state and makes
                    // taps close the activity.
                    if (specialSellBean.getData().getPay() == 0){
                        tvPlayBestowal.setText("立即购买");
                        tvPlayBestowalZf.setText("立即学习");
                        tvPlayBestowalZf.setBackgroundResource(R.drawable.shape_bgo_hong);
                        aBooleanBuy = true;
                    }else {
                        tvPlayBestowal.setText("立即学习");
                        tvPlayBestowalZf.setText("已购买");
                        tvPlayBestowalZf.setBackgroundResource(R.drawable.shape_bgo_green);
                        aBooleanBuy = false;
                    }
                    //是否收藏: collect 0 means not collected, so the next tap collects it.
                    if (specialSellBean.getData().getCollect() == 0){
                        tvPlayCollect.setText("收藏课程");
                        canCollect = true;
                    }else {
                        tvPlayCollect.setText("已收藏");
                        canCollect = false;
                    }
                    //获取数据初始化适配器
                    particularsRecyclerView = new SpecialSellRecyclerView(mContext,specialSellBean.getData(),recyclerView);
                    recyclerView.setHasFixedSize(true);
                    //禁用嵌套滑动
                    recyclerView.setNestedScrollingEnabled(false);
                    // With 600 cached item views, off-screen items stay bound instead of being
                    // rebound when scrolled back into view.
                    recyclerView.setItemViewCacheSize(600);
                    //设置回收池
                    RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
                    // A fresh pool on each load, so item views are not shared with any other list.
                    recyclerView.setRecycledViewPool(recycledViewPool);
                    //设置管理器
                    recyclerView.setLayoutManager(new GridLayoutManager(mContext,1));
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
        // backPress returns true when the video player consumed the press, for example by leaving
        // full screen, and the activity then stays open.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Releases every player whenever the screen leaves the foreground, so playback does not
        // continue behind another activity.
        JZVideoPlayer.releaseAllVideos();
    }
    @Override
    public void onClick(View v) {
         switch (v.getId()){

             // Both buy buttons fall through to the same handling.
             case R.id.tv_play_bestowal_zf:
             case R.id.tv_play_bestowal:
                 if (aBooleanBuy){
                     Intent intent = new Intent(mContext,SpecialSellPriceActivity.class);
                     intent.putExtra("groupId",groupId);
                     startActivity(intent);
                 }else{
                     // For a bought item, SPUtil saves the value Yes under the key No, then the
                     // screen closes.
                     SPUtil.saveData(mContext,"No","Yes");
                     finish();
                 }
                 break;
             case R.id.iv_app_bar_back:
                 finish();
                 break;
             case R.id.iv_app_icon_share:
                 wxBindShare();
                 break;
             case R.id.tv_play_collect:
                 // canCollect decides the request type: true sends 1 to collect, false sends 0 to
                 // remove.
                 if (canCollect){
                     onCourseCollect("1");
                 }else {
                     onCourseCollect("0");
                 }
                 break;
         }
    }

    /**
     * 专卖收藏
     * @param type 1 收藏，0 取消收藏
     */
    private void onCourseCollect(final String type) {
        // Reuses the inherited mapParam and the course_collect endpoint with this sale item's id.
        mapParam.put("id",groupId);
        mapParam.put("type",type);
        requestPostToken(UrlConstant.course_collect, mapParam, false, new MyProgressBaseActivity.RequestCallbackData() {
            @Override
            public void onStart() {

            }
            @Override
            public void onSuccess(String data) {
                CourseCollectBean courseCollectBean = JSON.parseObject(data, CourseCollectBean.class);
                if (courseCollectBean.getCode()==1){
                    // type is final so this callback can read it. The label and canCollect follow
                    // the type that was sent, e.g. a successful type 0 restores the collect label
                    // and sets canCollect true. A failed request leaves both unchanged, so the
                    // next tap sends the same type again.
                    if (type.equals("0")){
                        tvPlayCollect.setText("收藏课程");
                        canCollect = true;
                    }else {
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
    private void wxBindShare() {
        // The BottomDialog style, together with the bottom gravity set below, places the share
        // sheet along the lower edge of the screen.
        final Dialog bottomDialog = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.item_play_wx_share, null);
        final TextView tvShareHy = contentView.findViewById(R.id.tv_share_hy);
        final TextView tvSharePyq = contentView.findViewById(R.id.tv_share_pyq);
        LinearLayout llShareOff = contentView.findViewById(R.id.ll_share_off);

        bottomDialog.setContentView(contentView);
        // Read after setContentView because the view was inflated with no parent and gains layout
        // params only when the dialog attaches it; the width is then stretched to the full screen
        // width in pixels.
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        bottomDialog.show();
        // Listeners are attached after show; each of the three options dismisses the sheet first,
        // and the two share options then start their share.
        llShareOff.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomDialog.dismiss();
            }
        });
        tvShareHy.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomDialog.dismiss();
                wxBindShareFriend();
            }
        });
        tvSharePyq.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                bottomDialog.dismiss();
                wxBindShareCircle();
            }
        });

    }

    /**
     * 分享好友
     */
    private  void wxBindShareFriend() {
        // The link embeds groupId; the friend and timeline methods build the same link and message
        // and differ only in scene.
        String url = "http://www.learning-portal.example/wap/index.php?c=Sale&a=index&id="+groupId;
        // The same app id string goes to createWXAPI and registerApp, and a new API object is
        // created on each share.
        IWXAPI mIWXApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        mIWXApi.registerApp("YOUR_WX_APP_ID");
        // When WeChat is not installed, only a toast is shown and nothing is sent.
        if (WXHelper.isWxAppInstalled(mContext, mIWXApi)) {
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = url;
            WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = name;
            msg.description = short_name;
            // The bundled app logo is the thumbnail for every share; thumbData takes bytes, so the
            // bitmap is converted with Util.bmpToByteArray.
            Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.app_logo);
            msg.thumbData = Util.bmpToByteArray(thumb, true);

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = "webpage";
            req.message = msg;
            // The session scene sends the page into a single chat.
            req.scene = SendMessageToWX.Req.WXSceneSession;
            mIWXApi.sendReq(req);
        } else {
            ToastUtil.showToast(mContext,"您还没有安装微信客户端");
        }
    }

    /**
     * 分享朋友圈
     */
    private  void wxBindShareCircle() {
        String url = "http://www.learning-portal.example/wap/index.php?c=Sale&a=index&id="+groupId;
        IWXAPI mIWXApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        mIWXApi.registerApp("YOUR_WX_APP_ID");
        if (WXHelper.isWxAppInstalled(mContext, mIWXApi)) {
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = url;
            WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = name;
            msg.description = short_name;
            Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.app_logo);
            msg.thumbData = Util.bmpToByteArray(thumb, true);

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = "webpage";
            req.message = msg;
            // The timeline scene posts the page to the user's Moments feed instead of a chat.
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
            mIWXApi.sendReq(req);
        } else {
            ToastUtil.showToast(mContext,"您还没有安装微信客户端");
        }
    }
}
