/*
 * Runs the anchor's side of a live lesson. onCreate reads the push address and chat group from the
 * intent extras, starts the camera preview and the stream push, joins the IM group and registers a
 * message listener. Custom IM messages of that group, and the anchor's own entry message, become
 * chat rows that notifyMsg appends on the main thread to the list shared with the message adapter.
 * The exit, share and camera buttons go through onClick, and sharing opens a bottom dialog that
 * sends a WeChat webpage card. onDestroy announces the end, removes the listener and stops the
 * push and preview.
 */
package com.example.zhixueproject.mine;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.example.zhixueproject.R;
import com.example.zhixueproject.custom.BaseMapActivity;
import com.example.zhixueproject.custom.FormatUtil;
import com.example.zhixueproject.custom.SPUtil;
import com.example.zhixueproject.custom.TCChatEntity;
import com.example.zhixueproject.custom.TCChatMsgListHAdapter;
import com.example.zhixueproject.custom.TCInputTextMsgADialog;
import com.example.zhixueproject.custom.TCSimpleUserInfo;
import com.example.zhixueproject.custom.ToastUtil;
import com.example.zhixueproject.custom.Util;
import com.example.zhixueproject.live.LiveTIMCustomElemBean;
import com.example.zhixueproject.live.TCChatMsgAdapter;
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
import com.tencent.rtmp.TXLivePushConfig;
import com.tencent.rtmp.TXLivePusher;
import com.tencent.rtmp.ui.TXCloudVideoView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * ButterKnife fills the annotated view fields inside onCreate, so they are null before
 * ButterKnife.bind runs.
 */
public class TCCameraAnchorActivity extends BaseMapActivity implements TCInputTextMsgADialog.OnTextSendListener,View.OnClickListener{


    @BindView(R.id.anchor_video_view)
    TXCloudVideoView anchorVideoView;
    @BindView(R.id.anchor_tv_member_counts)
    TextView anchorTvMemberCounts;
    @BindView(R.id.anchor_rl_controllLayer)
    RelativeLayout anchorRlControllLayer;
    @BindView(R.id.rv_course_order_all)
    RecyclerView rvCourseOrderAll;
    @BindView(R.id.rl_root)
    RelativeLayout rlRoot;
    @BindView(R.id.ll_anchor_recommend)
    LinearLayout llAnchorRecommend;
    @BindView(R.id.tv_cancel_popup)
    TextView tvCancelPopup;
    @BindView(R.id.tv_live_name)
    TextView tvLiveName;
    @BindView(R.id.anchor_iv_head_icon)
    CircleImageView anchorIvHeadIcon;
    @BindView(R.id.iv_lecturer_exit_b)
    ImageView ivLecturerExit;
    @BindView(R.id.btn_course)
    ImageView btnCourse;
    @BindView(R.id.iv_lecturer_share)
    ImageView ivLecturerShare;
    @BindView(R.id.im_msg_listview)
    RecyclerView imMsgListview;
    @BindView(R.id.switch_cam)
    ImageView switchCam;
    /**
     * Records which camera is wanted; onClick flips it on every tap and copies it into
     * mLivePushConfig.
     */
    private boolean mFrontCamera = true;
    private TXLivePusher mLivePusher;
    /**
     * Backing list of chat rows, handed as the same instance to tcChatMsgAdapter; it is changed
     * only inside notifyMsg's posted runnable, and each change is followed by a data-set refresh.
     */
    private ArrayList<TCChatEntity> mArrayListChatEntity = new ArrayList<TCChatEntity>();

    private TCChatMsgListHAdapter mChatMsgListAdapter;
    private TCInputTextMsgADialog mInputTextMsgDialog;

    private TXLivePlayer mLivePlayer;
    /**
     * Bound to the main looper, so whatever thread an IM callback runs on, the work it posts here
     * runs on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    //聊天
    private String pushUrl;
    /**
     * IM group id used to join, to open the conversation and to filter incoming messages.
     */
    private String chatGroup;
    private String teacherName;
    private String intro;
    /**
     * Appended to the shared page address in both WeChat share methods; it is a separate extra
     * from chatGroup.
     */
    private String groupId;
    private TCChatMsgAdapter tcChatMsgAdapter;
    private TIMConversation conversation;
    private TIMTextElem elemText;
    private TXLivePushConfig mLivePushConfig;
    /**
     * Kept so onDestroy can remove the same listener instance that onAddMessageListener
     * registered.
     */
    private TIMMessageListener messageListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lecturer_live_activity);
        ButterKnife.bind(this);
        onTheFirstLayout("color12E5");
        ivLecturerExit.setOnClickListener(this);
        ivLecturerShare.setOnClickListener(this);

        switchCam.setOnClickListener(this);
        // The intent must carry extras. Without them the bundle is null and the next line throws.
        // pushUrl must not be null either, because onStartPush calls equals on it.
        Bundle bundle = getIntent().getExtras();
        pushUrl = bundle.getString("pushUrl");
        chatGroup = bundle.getString("chatGroup");
        teacherName = bundle.getString("teacherName");
        intro = bundle.getString("intro");
        groupId = bundle.getString("groupId");
        Log.i("sadeead", "chatGroup:" + chatGroup);

        String avatar = (String) SPUtil.getData(mContext, "avatar", "");
        Glide.with(mContext).load(avatar).into(anchorIvHeadIcon);
        tvLiveName.setText(teacherName);
        // The config is attached before the preview starts, and onStartPush later pushes with this
        // same pusher.
        mLivePushConfig = new TXLivePushConfig();
        mLivePusher = new TXLivePusher(this);
        mLivePusher.setConfig(mLivePushConfig);
        //开启预览
        mLivePusher.startCameraPreview(anchorVideoView);
        imMsgListview.setVisibility(View.VISIBLE);
        mLivePlayer = new TXLivePlayer(mContext);
        mLivePlayer.setPlayerView(anchorVideoView);

        tcChatMsgAdapter = new TCChatMsgAdapter(mArrayListChatEntity, mContext);
        // A grid with one span lays the chat rows out as a single column.
        imMsgListview.setLayoutManager(new GridLayoutManager(mContext, 1));
        imMsgListview.setAdapter(tcChatMsgAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        //设置为true,列表将从最底部开始展示，类似于短信
        linearLayoutManager.setStackFromEnd(true);
        rvCourseOrderAll.setLayoutManager(linearLayoutManager);
        // The conversation must exist before onAddApplyJoinGroup runs, because the join's success
        // path sends through it via onEntranceMessage.
        conversation = TIMManager.getInstance().getConversation(
                TIMConversationType.Group,    //群组
                chatGroup);                  //群组 Id
        elemText = new TIMTextElem();
        // The join is asynchronous: the listener is registered and the push started right away,
        // while the entry message waits for the join to succeed.
        onAddApplyJoinGroup();
        onAddMessageListener();
        onStartPush();
        Log.i("ddwdwdwdw", "CODE2222222222:");
    }

    private void onAddApplyJoinGroup() {
        Log.i("ddwdwdwdw", "CODE2222222222:");
        // On failure only the code is logged, so no entry message is sent and no member count is
        // requested.
        TIMGroupManager.getInstance().applyJoinGroup(chatGroup, "聊天", new TIMCallBack() {

            @Override
            public void onError(int code, String desc) {
                //接口返回了错误码 code 和错误描述 desc，可用于定位请求失败原因
                Log.i("ddwdwdwdw", "CODE:" + code);

            }

            @Override
            public void onSuccess() {
                // After a successful join the member count is requested and the entry message goes
                // out with cmd 1, which also adds the local entry row.
                onFlockCount(chatGroup);
                Log.i("ddwdwdwdw", "CODE:" + "wwwwwwwwww");
                onEntranceMessage("进入直播间",1);


            }

        });
    }

    /**
     * getGroupInfo takes a list, so the single id is wrapped in a one-element list; errors from
     * the request are ignored.
     */
    private void onFlockCount(String group_id) {
        //要查询的群列表
        ArrayList<String> groupIdList = new ArrayList<String>();
        TIMValueCallBack<List<TIMGroupDetailInfoResult>> cb = new TIMValueCallBack<List<TIMGroupDetailInfoResult>>() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess(List<TIMGroupDetailInfoResult> groupResList) {
                //遍历获取每个群的信息
                for (TIMGroupDetailInfo res : groupResList) {
                    long memberNum = res.getMemberNum();
                    int i = new Long(memberNum).intValue();
                }
            }
        };
        groupIdList.add(group_id);
        //调用群信息拉取接口
        TIMGroupManager.getInstance().getGroupInfo(groupIdList, cb);
    }


    /**
     * Sends a custom element to chatGroup. Its JSON is {"msg": sampleXml, "strName": <saved phone>,
     * "cmd": cmd}.
     * Only cmd 1 also echoes an "entered" row into the local list, because the sender does not get
     * its own message through the listener.
     */
    public void onEntranceMessage(String sampleXml,int cmd) {


        // If a put throws, the stack trace is printed and the partly filled object is still sent.
        JSONObject jsonObject = new JSONObject();
        // The saved phone value is the sender name both in the payload and in the local row; it is
        // empty when nothing was saved.
        final String nickname = (String) SPUtil.getData(mContext, "phone", "");
        try {

            jsonObject.put("msg", sampleXml);
            jsonObject.put("strName", nickname);
            jsonObject.put("cmd",cmd);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        TIMCustomElem elem = new TIMCustomElem();
        TIMMessage msg = new TIMMessage();
        // getBytes uses the platform default charset, the same one the listener's new String(data)
        // decodes with.
        elem.setData(jsonObject.toString().getBytes());
        // A non-zero result means the element was not added; the method then returns without
        // sending and without a row.
        if (msg.addElement(elem) != 0) {
            return;
        }
        conversation.sendMessage(msg, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {//发送消息失败
            }

            @Override
            public void onSuccess(TIMMessage msg) {//发送消息成功
                // The row is added only after the send succeeds, so a failed send shows no entry
                // line.
                if (cmd==1){
                    // The name is formatted with FormatUtil.splitNumber just as the listener
                    // formats received names, so the anchor's row looks like the others.
                    String senderName = FormatUtil.splitNumber(nickname);
                    TCChatEntity entity = new TCChatEntity();
                    entity.setSenderName(senderName);
                    entity.setContent("进入直播间");
                    entity.setType(0);
                    notifyMsg(entity);
                }

            }
        });
    }


    /**
     * Listens for new IM messages of chatGroup. Only custom elements whose cmd is "1" or "0" become
     * chat rows. Any other cmd, or a payload that is not such JSON, is dropped. onDestroy removes
     * the listener.
     */
    private void onAddMessageListener() {

        messageListener = new TIMMessageListener() {//消息监听器
            @Override
            public boolean onNewMessages(List<TIMMessage> msgs) {//收到新消息
                //解析自定义消息
                for (TIMMessage timMessage : msgs) {
                    // The listener is registered on TIMManager, not on this conversation, so
                    // messages whose peer is not chatGroup are skipped here.
                    if (!chatGroup.equals(timMessage.getConversation().getPeer())) {
                        continue;
                    }
                    //获取一条消息中的元素个数，例如文本、表情、图片分别对应一个元素
                    for (int i = 0; i < timMessage.getElementCount(); i++) {
                        TIMElem elem = timMessage.getElement(i);
                        //获取元素对应类型
                        TIMElemType elemType = elem.getType();
                        // Elements that are not custom, such as plain text, add no row.
                        if (elemType == TIMElemType.Custom) {
                            TIMCustomElem e = (TIMCustomElem) elem;
                            byte[] data = e.getData();
                            String s = new String(data);
                            // The payload is parsed as the same JSON that onEntranceMessage
                            // builds. A missing cmd makes getCmd return null, which matches no cmd.
                            LiveTIMCustomElemBean liveTIMCustomElemBean = LiveTIMCustomElemBean.parse(s);
                            if (liveTIMCustomElemBean == null) {
                                continue;
                            }
                            String strName = liveTIMCustomElemBean.getStrName();
                            String cmd = liveTIMCustomElemBean.getCmd();
                            String msg = liveTIMCustomElemBean.getMsg();
                            // Example: a payload with cmd 1 and the entry text as msg becomes a
                            // row showing that text under the formatted sender; the end message
                            // sent with cmd 2 adds no row.
                            if ("1".equals(cmd) || "0".equals(cmd)) {
                                //发布公屏文字
                                String senderName = FormatUtil.splitNumber(strName);
                                TCChatEntity entity = new TCChatEntity();
                                entity.setSenderName(senderName);
                                entity.setContent(msg);
                                entity.setType(0);
                                notifyMsg(entity);

                            }
                        }

                    }
                }

                // Returns false for every batch, whether or not rows were added.
                return false;
            }
        };
        TIMManager.getInstance().addMessageListener(messageListener);

    }

    private void showInputMsgDialog() {
        WindowManager windowManager = getWindowManager();
        windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = mInputTextMsgDialog.getWindow().getAttributes();
        lp.width = 0; //设置宽度
        mInputTextMsgDialog.getWindow().setAttributes(lp);
        mInputTextMsgDialog.setCancelable(true);
        mInputTextMsgDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        mInputTextMsgDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The end message (cmd 2) is sent while the conversation still exists. It adds no local
        // row. The listener is removed, and the push and the preview are stopped after it.
        onEntranceMessage("直播结束",2);
        TIMManager.getInstance().removeMessageListener(messageListener);
        mLivePusher.stopPusher();
        mLivePusher.stopCameraPreview(true);
    }

    /**
     * Posts the trim and the append to the main-thread handler; posted runnables run in the order
     * they were posted, so rows keep the order in which notifyMsg was called.
     */
    private void notifyMsg(final TCChatEntity entity) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Trims in bulk, not per message: once the list holds more than 1000 rows, the
                // oldest are removed until 900 remain. Example: at 1001 rows, 101 are removed, and
                // the new row makes 901.
                if (mArrayListChatEntity.size() > 1000) {
                    while (mArrayListChatEntity.size() > 900) {
                        mArrayListChatEntity.remove(0);
                    }
                }
                mArrayListChatEntity.add(entity);
                // A full refresh is used because a trim can remove many rows at once.
                tcChatMsgAdapter.notifyDataSetChanged();
            }
        });

    }

    /**
     * 将收到的文字消息加入聊天列表
     *
     * @param userInfo
     * @param msg
     */
    public void handleTextMsg(TCSimpleUserInfo userInfo, String msg) {
        // userInfo must not be null; only its nickname is used, and the row goes through notifyMsg
        // like the IM rows.
        TCChatEntity entity = new TCChatEntity();
        entity.setSenderName(userInfo.nickname);
        entity.setContent(msg);
        entity.setType(0);
        notifyMsg(entity);
    }

    @Override
    public void onRecvRoomTextMsg(String roomId, String userId, String nickName, String headPic, String textMsg) {
        TCSimpleUserInfo userInfo = new TCSimpleUserInfo(userId, nickName, headPic);
        handleTextMsg(userInfo, textMsg);
    }

    @Override
    public void onRecvRoomCustomMsg(String roomId, String userId, String userName, String headPic, String userAction, String actionMsg) {
        TCSimpleUserInfo userInfo = new TCSimpleUserInfo(userId, userName, headPic);
        // Integer.valueOf throws NumberFormatException for a null or non-numeric userAction; only
        // action 1 adds a chat row, and other numbers are ignored.
        int action = Integer.valueOf(userAction);
        if (action == 1) {
            handleTextMsg(userInfo, actionMsg);
        }
    }

    @Override
    public void onTextSend(String msg, boolean tanmuOpen) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_lecturer_exit_b:
                finish();
                break;
            case R.id.iv_lecturer_share:
                wxBindShare();
                break;
            case R.id.switch_cam:
                // While the pusher is live the camera switches at once; otherwise only the flag
                // and the config record the choice.
                mFrontCamera = !mFrontCamera;
                if (mLivePusher.isPushing()) {
                    mLivePusher.switchCamera();
                }
                // Keeps mLivePushConfig in step with mFrontCamera after every tap, whether or not
                // a push is running.
                mLivePushConfig.setFrontCamera(mFrontCamera);
                break;
        }
    }
    private void wxBindShare() {
        final Dialog bottomDialog = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.item_play_wx_share, null);
        TextView tvShareHy = contentView.findViewById(R.id.tv_share_hy);
        TextView tvSharePyq = contentView.findViewById(R.id.tv_share_pyq);
        LinearLayout llShareOff = contentView.findViewById(R.id.ll_share_off);
        bottomDialog.setContentView(contentView);
        // The content is stretched to the full screen width, and the window is placed at the
        // bottom with its own animation.
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        bottomDialog.show();
        llShareOff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomDialog.dismiss();
            }
        });
        tvShareHy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each share option dismisses the dialog before building the share request, and
                // the close option only dismisses it.
                bottomDialog.dismiss();
                wxBindShareFriend();
            }
        });
        tvSharePyq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomDialog.dismiss();
                wxBindShareCircle();
            }
        });
    }

    /**
     * Builds a webpage card titled with teacherName plus a live suffix, described by intro and
     * with the app logo as its thumbnail, and sends it to a chat session; it differs from
     * wxBindShareCircle only in the scene.
     */
    private void wxBindShareFriend() {
        IWXAPI mIWXApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        mIWXApi.registerApp("YOUR_WX_APP_ID");
        // If the WeChat app is not installed, only a toast is shown and nothing is sent.
        if (WXHelper.isWxAppInstalled(mContext, mIWXApi)) {
            WXWebpageObject webpage = new WXWebpageObject();
            // groupId is appended as it is, so a null groupId puts the text null into the address.
            webpage.webpageUrl = "http://www.live-lessons.example/course/index.php?c=wap&a=full&id=" + groupId;
            WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = teacherName + "正在直播...";
            msg.description = intro;
            Bitmap thumbBmp = BitmapFactory.decodeResource(getResources(), R.mipmap.app_logo);
            msg.thumbData = Util.bmpToByteArray(thumbBmp, true);
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = "webpage";
            req.message = msg;
            req.scene = SendMessageToWX.Req.WXSceneSession;
            mIWXApi.sendReq(req);
        } else {
            ToastUtil.showToast(mContext, "您还没有安装微信客户端");
        }
    }

    /**
     * Sends the same card as wxBindShareFriend, but to the timeline scene.
     */
    private void wxBindShareCircle() {
        IWXAPI mIWXApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        mIWXApi.registerApp("YOUR_WX_APP_ID");
        if (WXHelper.isWxAppInstalled(mContext, mIWXApi)) {
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = "http://www.live-lessons.example/course/index.php?c=wap&a=full&id=" + groupId;
            WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = teacherName + "正在直播...";
            msg.description = intro;
            Bitmap thumbBmp = BitmapFactory.decodeResource(getResources(), R.mipmap.app_logo);
            msg.thumbData = Util.bmpToByteArray(thumbBmp, true);
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = "webpage";
            req.message = msg;
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
            mIWXApi.sendReq(req);
        } else {
            ToastUtil.showToast(mContext, "您还没有安装微信客户端");
        }
    }

    /**
     * Starts pushing only when pushUrl is not empty. Surrounding whitespace is trimmed before the
     * push. A return of 0 is reported as success, and every other return value as a failure.
     */
    private void onStartPush() {
        String rtmpURL = pushUrl;
        //推流地址不为空时开始推流
        if (!rtmpURL.equals("")) {
            int i = mLivePusher.startPusher(rtmpURL.trim());
            if (i != 0) {
                ToastUtil.showToast(mContext, "开启直播失败，请检查您的网络状态");
            } else {
                ToastUtil.showToast(mContext, "开启直播成功");
            }
        }
    }
}
