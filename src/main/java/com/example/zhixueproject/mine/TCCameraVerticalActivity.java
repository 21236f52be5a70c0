/*
 * Plays a live stream and joins its chat group. Every resume posts the detail request, but only
 * the first successful reply sets up the player, the chat list, the group conversation and the
 * incoming-message listener; later replies only rebuild the course and sale lists. Chat traffic
 * travels as custom IM elements whose JSON carries msg, strName and cmd. A received cmd equal to
 * "1" is shown as a chat line and raises the viewer count, while any other non-null cmd closes the
 * screen. Messages sent from here use the same JSON and are added to the local list only after the
 * server accepts them. The share popup draws a QR code for the group id and can save its card to
 * the gallery.
 */
package com.example.zhixueproject.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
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
import com.example.zhixueproject.custom.QRCodeUtil;
import com.example.zhixueproject.custom.SPUtil;
import com.example.zhixueproject.custom.TCChatEntity;
import com.example.zhixueproject.custom.TCChatMsgListHAdapter;
import com.example.zhixueproject.custom.TCInputTextMsgADialog;
import com.example.zhixueproject.custom.ToastUtil;
import com.example.zhixueproject.live.LiveDetailBean;
import com.example.zhixueproject.live.LiveTIMCustomElemBean;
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
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.TXLivePushConfig;
import com.tencent.rtmp.TXLivePusher;
import com.tencent.rtmp.ui.TXCloudVideoView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TCCameraVerticalActivity extends BaseMapActivity implements View.OnClickListener, TCInputTextMsgADialog.OnTextSendListener {

    @BindView(R.id.anchor_rl_controllLayer)
    RelativeLayout anchorRlControllLayer;
    @BindView(R.id.anchor_video_view)
    TXCloudVideoView anchorVideoView;
    @BindView(R.id.anchor_iv_head_icon)
    CircleImageView anchorIvHeadIcon;
    @BindView(R.id.anchor_tv_member_counts)
    TextView anchorTvMemberCounts;
    @BindView(R.id.btn_course)
    ImageView btnCourse;
    @BindView(R.id.iv_lecturer_share)
    ImageView ivLecturerShare;
    @BindView(R.id.iv_lecturer_praise)
    ImageView ivLecturerPraise;
    @BindView(R.id.iv_lecturer_exit)
    ImageView ivLecturerExit;

    private TXLivePushConfig mLivePushConfig;
    private TXLivePusher mLivePusher;
    /**
     * Read once in onCreate; sent as the "id" parameter of every detail request and appended to
     * the address encoded in the share QR code.
     */
    private String groupId;

    /**
     * IM group id taken from the first successful detail reply; used to join the group, open the
     * conversation and filter incoming messages.
     */
    private String chatGroup;
    /**
     * Backing list of the chat adapter; notifyMsg is the only writer and trims it so it stays near
     * 900 to 1001 entries.
     */
    private ArrayList<TCChatEntity> mArrayListChatEntity = new ArrayList<>();
    private TCChatMsgListHAdapter mChatMsgListAdapter;
    /**
     * Bound to the main looper so that list changes and adapter notifications posted through it
     * run on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private TIMTextElem elemText;
    /**
     * Stays null until the first successful detail reply creates it; onSendMessage returns early
     * while it is null.
     */
    private TIMConversation conversation;
    private String message;
    private TCInputTextMsgADialog mInputTextMsgDialog;
    private PopupWindow popupWindow;
    private SelectedGroupListsAdapter adapter;
    private SelectedGroupSaleAdapter saleAdapter;
    private TXLivePlayer mLivePlayer;
    /**
     * Guards the one-time setup in onZbDetail, so later resumes do not restart playback, rejoin
     * the group or add a second message listener.
     */
    private Boolean firstLoad = true;
    private String teacherName;
    private String intro;
    /**
     * Base count from the detail reply; viewerAdd counts received cmd "1" messages, and the label
     * shows their sum.
     */
    private int viewer;
    private int viewerAdd = 0;
    private Bitmap shareBitmap;
    /**
     * Kept in a field so that onDestroy can unregister the same instance that onAddMessageListener
     * registered.
     */
    private TIMMessageListener messageListener;
    @BindView(R.id.et_message)
    EditText etMessage;
    @BindView(R.id.im_msg_listview)
    ListView imMsgListview;
    @BindView(R.id.tv_confrim_btn)
    TextView tvConfrimBtn;
    @BindView(R.id.tv_cancel_popup)
    TextView tvCancelPopup;
    @BindView(R.id.ll_anchor_recommend)
    LinearLayout llAnchorRecommend;
    @BindView(R.id.interface_scrollView)
    ScrollView interfaceScrollView;
    @BindView(R.id.rv_course_order_all)
    RecyclerView rvCourseOrderAll;
    @BindView(R.id.rv_interface_sale)
    RecyclerView rvInterfaceSale;
    @BindView(R.id.tv_live_name)
    TextView tvLiveName;
    @BindView(R.id.rl_root)
    RelativeLayout rlRoot;
    @BindView(R.id.tool_bar)
    LinearLayout toolBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lecturer_vertical_activity);
        ButterKnife.bind(this);
        onTheFirstLayout("color12E5");
        //直播页面初始化
        ivLecturerExit.setOnClickListener(this);
        btnCourse.setOnClickListener(this);
        tvCancelPopup.setOnClickListener(this);
        ivLecturerShare.setOnClickListener(this);
        tvConfrimBtn.setOnClickListener(this);
        ivLecturerPraise.setOnClickListener(this);
        // The starting intent must carry a groupId extra. It is read only here and reused by each
        // detail request and by the share code.
        groupId = getIntent().getExtras().getString("groupId");


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Called on every resume, so the course and sale lists are refetched each time the screen
        // returns to the foreground.
        onZbDetail();

    }


    private void onZbDetail() {
        // mapParam is inherited and shared, so the id entry is overwritten before each request
        // rather than added to a fresh map.
        mapParam.put("id", groupId);
        requestPostToken("/v1/zb/detail", mapParam, false, new MyProgressBaseActivity.RequestCallbackData() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) {
                LiveDetailBean detailBean = JSON.parseObject(data, LiveDetailBean.class);
                // Any code other than 1 is ignored without feedback, and the screen stays as it
                // was.
                if (detailBean.getCode() == 1) {
                    LiveDetailBean.DataBean detailBeanData = detailBean.getData();
                    List<LiveDetailBean.DataBean.CourseBean> beanDataCourse = detailBeanData.getCourse();
                    // Adapters are rebuilt from every successful reply and attached in both
                    // branches below, so the lists always show the latest reply.
                    adapter = new SelectedGroupListsAdapter(beanDataCourse, mContext);
                    List<LiveDetailBean.DataBean.SaleBean> saleBeans = detailBeanData.getSale();
                    saleAdapter = new SelectedGroupSaleAdapter(saleBeans, mContext);
                    //判断只执行一次
                    if (firstLoad) {
                        // Runs once, on the first reply with code 1; every field set here is fixed
                        // for the life of the activity.
                        String playUrlRtmp = detailBeanData.getUrl();
                        teacherName = detailBeanData.getTeacher_name();
                        intro = detailBeanData.getTitle();
                        viewer = detailBeanData.getViewer();
                        // The initial label; the message listener later replaces it with viewer
                        // plus viewerAdd.
                        anchorTvMemberCounts.setText(detailBeanData.getViewer() + "人在线观看");
                        Glide.with(mContext).load("http://www.learning-app.example/" + detailBeanData.getPhoto()).into(anchorIvHeadIcon);

                        //显示老师的名字
                        tvLiveName.setText(teacherName);

                        //直播详情课程
                        rvCourseOrderAll.setLayoutManager(new LinearLayoutManager(mContext));
                        rvCourseOrderAll.setAdapter(adapter);
                        //直播详情优惠
                        rvInterfaceSale.setLayoutManager(new LinearLayoutManager(mContext));
                        rvInterfaceSale.setAdapter(saleAdapter);
                        firstLoad = false;
                        chatGroup = detailBeanData.getChat_group();
                        //初始化聊天弹框
                        mInputTextMsgDialog = new TCInputTextMsgADialog(mContext, R.style.InputDialog, chatGroup);
                        mInputTextMsgDialog.setmOnTextSendListener(TCCameraVerticalActivity.this);
                        //创建LivePusher对象
                        mLivePushConfig = new TXLivePushConfig();
                        mLivePusher = new TXLivePusher(mContext);
                        mLivePusher.setConfig(mLivePushConfig);

                        //聊天信息显示
                        imMsgListview.setVisibility(View.VISIBLE);

                        mLivePlayer = new TXLivePlayer(mContext);
                        mLivePlayer.setPlayerView(anchorVideoView);
                        mChatMsgListAdapter = new TCChatMsgListHAdapter(mContext, imMsgListview, mArrayListChatEntity);
                        imMsgListview.setAdapter(mChatMsgListAdapter);
                        // The conversation must exist before onAddApplyJoinGroup runs, because a
                        // successful join sends the entrance notice through it without a null
                        // check.
                        conversation = TIMManager.getInstance().getConversation(TIMConversationType.Group, chatGroup);
                        elemText = new TIMTextElem();

                        //普通拉流开始
                        mLivePlayer.startPlay(playUrlRtmp + ".flv", TXLivePlayer.PLAY_TYPE_LIVE_FLV);
                        mLivePlayer.setRenderMode(0);
                        mLivePlayer.setRenderRotation(0);
                        // The join request is only started here. The listener is registered right
                        // away, without waiting for the join to succeed.
                        onAddApplyJoinGroup();
                        onAddMessageListener();

                    } else {
                        rvCourseOrderAll.setAdapter(adapter);
                        rvInterfaceSale.setAdapter(saleAdapter);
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

    //加入群聊
    private void onAddApplyJoinGroup() {
        // Join errors are dropped. In that case no member count is fetched and no entrance notice
        // is sent, but the listener stays registered.
        TIMGroupManager.getInstance().applyJoinGroup(chatGroup, "聊天", new TIMCallBack() {
            //接口返回了错误码code和错误描述desc，可用于catch失败原因
            @Override
            public void onError(int code, String desc) {
            }

            //申请加群请求成功回调
            @Override
            public void onSuccess() {
                // Both calls run only after the join succeeds, so the entrance notice goes out as
                // a group member.
                onFlockCount(chatGroup);
                onEntranceMessage();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The exit notice is sent after super.onDestroy. onSendMessage returns without sending
        // when the conversation was never created, for example when the detail request never
        // succeeded. Then the listener is removed and the player stopped, if there are any.
        onSendMessage("退出直播间", 1);
        TIMManager.getInstance().removeMessageListener(messageListener);
        if (mLivePlayer != null) {
            mLivePlayer.stopPlay(true);
        }
    }

    @Override
    public void onClick(View v) {
        // The like and the typed message both go out with cmd 1. Receivers therefore show them as
        // chat lines and add one to their viewer count for each.
        switch (v.getId()) {
            case R.id.iv_lecturer_praise:
                onSendMessage("为您点赞", 1);
                break;
            case R.id.iv_lecturer_exit:
                finish();
                break;
            case R.id.iv_lecturer_share:
                showShareDialog();
                break;
            case R.id.btn_course:
                //推荐课程
                llAnchorRecommend.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_cancel_popup:
                llAnchorRecommend.setVisibility(View.GONE);
                break;
            case R.id.tv_confrim_btn:
                // Trimmed text is kept in a field. An empty result only shows a toast, and the
                // input is cleared later by onSendMessage when the server accepts the send.
                message = etMessage.getText().toString().trim();
                if (TextUtils.isEmpty(message)) {
                    ToastUtil.showToast(mContext, "请正确填写消息");
                } else {
                    onSendMessage(message, 1);
                }
                break;
        }
    }

    /**
     * Posting keeps every list change and adapter notification on the main looper, whichever
     * thread calls in. The size check runs before the add. For example, at 1000 entries the add
     * makes 1001. On the next call the oldest 101 are removed down to 900, then the new one makes
     * 901.
     */
    private void notifyMsg(final TCChatEntity entity) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mArrayListChatEntity.size() > 1000) {
                    while (mArrayListChatEntity.size() > 900) {
                        mArrayListChatEntity.remove(0);
                    }
                }
                mArrayListChatEntity.add(entity);
                mChatMsgListAdapter.notifyDataSetChanged();
            }
        });
    }

    //消息的监听回调
    private void onAddMessageListener() {


        messageListener = new TIMMessageListener() {
            @Override
            public boolean onNewMessages(List<TIMMessage> msgs) {

                // Every message of the batch is read; those of other conversations are skipped.
                for (TIMMessage timMessage : msgs) {
                    // chatGroup is assigned before this listener is registered, so it is non-null
                    // here. Messages from any other peer are skipped as a whole.
                    if (!chatGroup.equals(timMessage.getConversation().getPeer())) {
                        continue;
                    }
                    //获取这条消息的元素个数
                    int size = timMessage.getElementCount();
                    //遍历取出这条消息
                    for (int i = 0; i < size; i++) {
                        TIMElem elem = timMessage.getElement(i);
                        //获取当前元素的类型
                        TIMElemType elemType = elem.getType();

                        if (elemType == TIMElemType.Custom) {
                            TIMCustomElem e = (TIMCustomElem) elem;
                            // The bytes are decoded with the platform default charset, the same
                            // one getBytes uses when this class builds outgoing messages.
                            byte[] data = e.getData();
                            String s = new String(data);
                            LiveTIMCustomElemBean elemBean = LiveTIMCustomElemBean.parse(s);
                            // Elements that LiveTIMCustomElemBean cannot parse are skipped, and
                            // the remaining elements of the same message are still read.
                            if (elemBean == null) {
                                continue;
                            }
                            //发送的消息人
                            String strName = elemBean.getStrName();
                            //发送的标识
                            String cmd = elemBean.getCmd();
                            //发送消息内容
                            String msg = elemBean.getMsg();

                            if ("1".equals(cmd)) {
                                //显示消息类型
                                String senderName = FormatUtil.splitNumber(strName);

                                TCChatEntity entity = new TCChatEntity();
                                entity.setSenderName(senderName);
                                entity.setContent(msg);
                                entity.setType(0);
                                notifyMsg(entity);

                                // Each received cmd "1" message adds one, whether it is an
                                // entrance notice, a like or a chat line. For example, viewer 20
                                // followed by three such messages shows 23.
                                viewerAdd++;
                                int viewerAll = viewer + viewerAdd;
                                anchorTvMemberCounts.setText(viewerAll + "人在线观看");

                            } else if (cmd != null) {
                                finish();
                                ToastUtil.showToast(mContext, "直播已结束");
                            }
                        }
                    }
                }
                return false;
            }
        };
        TIMManager.getInstance().addMessageListener(messageListener);
    }

    //进入聊天房间的提示
    public void onEntranceMessage() {

        //构建自定义消息对象
        JSONObject jsonObject = new JSONObject();
        // The sender name is whatever is stored under "phone", or the empty string if nothing is
        // stored.
        String nickname = (String) SPUtil.getData(mContext, "phone", "");

        try {
            jsonObject.put("msg", "进入直播间");
            jsonObject.put("strName", nickname);
            // cmd is written as the number 1, in the same format onSendMessage uses for its cmd
            // argument.
            jsonObject.put("cmd", 1);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        TIMCustomElem elem = new TIMCustomElem();
        TIMMessage msg = new TIMMessage();
        elem.setData(jsonObject.toString().getBytes());
        //添加内容
        if (msg.addElement(elem) != 0) {
            return;
        }
        //发送消息
        conversation.sendMessage(msg, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {

            }

            @Override
            public void onSuccess(TIMMessage timMessage) {

                // The local echo is added only on success, so a failed send leaves no trace in the
                // list.
                String senderName = FormatUtil.splitNumber(nickname);

                TCChatEntity entity = new TCChatEntity();
                entity.setSenderName(senderName);
                entity.setContent("进入直播间");
                entity.setType(0);
                notifyMsg(entity);

            }
        });
    }

    //发送消息
    public void onSendMessage(String sampleXml, int cmd) {

        //构建自定义消息对象
        JSONObject jsonObject = new JSONObject();
        // Builds the same JSON shape as onEntranceMessage. Every call in this class passes cmd 1,
        // including the exit notice sent from onDestroy.
        String nickname = (String) SPUtil.getData(mContext, "phone", "");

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
        //添加内容
        if (msg.addElement(elem) != 0) {
            return;
        }
        //会话尚未建立时无法发送
        if (conversation == null) {
            return;
        }
//设置一个消息的回调，只有成功或失败的回调，2个方法只会执行一个
        conversation.sendMessage(msg, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                //发送消息失败
            }

            //发送消息成功
            @Override
            public void onSuccess(TIMMessage timMessage) {

                //显示消息类型
                String senderName = FormatUtil.splitNumber(nickname);

                TCChatEntity entity = new TCChatEntity();
                entity.setSenderName(senderName);
                entity.setContent(sampleXml);
                entity.setType(0);
                notifyMsg(entity);

                // Runs for every successful send, including likes and the exit notice, so any text
                // being typed is cleared then too.
                etMessage.setText("");
            }
        });
    }

    /**
     * 聊天中的人数统计
     *
     * @param chatGroup
     */
    private void onFlockCount(String chatGroup) {

        // getGroupInfo takes a list, so the single group id is wrapped in one.
        List<String> groupList = new ArrayList<>();
        groupList.add(chatGroup);
        TIMValueCallBack<List<TIMGroupDetailInfoResult>> cb = new TIMValueCallBack<List<TIMGroupDetailInfoResult>>() {
            @Override
            public void onError(int code, String desc) {

            }

            @Override
            public void onSuccess(List<TIMGroupDetailInfoResult> timGroupDetailInfoResults) {
                for (TIMGroupDetailInfo info : timGroupDetailInfoResults) {
                    long num = info.getMemberNum();
                    //人数
                    Long aLong = new Long(num);
                    int i = aLong.intValue();
                }
            }


        };
//获取群信息
        TIMGroupManager.getInstance().getGroupInfo(groupList, cb);
    }

    @Override
    public void onRecvRoomCustomMsg(String roomID, String userID, String userName, String userAvatar, String cmd, String message) {

    }

    @Override
    public void onRecvRoomTextMsg(String roomID, String userID, String userName, String userAvatar, String message) {

    }

    /**
     * 输入框监听
     *
     * @param msg
     */
    @Override
    public void onTextSend(String msg, boolean tanmuOpen) {

    }

//直播向好友分享课程
    private void showShareDialog() {
        // A new full-screen popup is inflated on each click. With a null background it depends on
        // setFocusable and setOutsideTouchable, and on the overlay view below, to be dismissed.
        View shareView = LayoutInflater.from(mContext).inflate(R.layout.item_lecturer_share, null);
        popupWindow = new PopupWindow(shareView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(null);
        popupWindow.showAtLocation(shareView, Gravity.CENTER, 0, 0);
        final RelativeLayout rlYunKe = shareView.findViewById(R.id.rl_yun_ke);
        TextView tvOrderColonelName = shareView.findViewById(R.id.tv_order_colonel_name);
        TextView tvLecturerIntro = shareView.findViewById(R.id.tv_lecturer_intro);
        ImageView ivColonelQRCode = shareView.findViewById(R.id.iv_colonel_q_r_code);
        View viewOrderColonel = shareView.findViewById(R.id.view_order_colonel);
        //设置老师直播的名字
        tvOrderColonelName.setText(teacherName + "老师-正在直播...");
        tvLecturerIntro.setText(intro);

        Bitmap bmp = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.logo_a);
        // The QR bitmap is drawn at 181 by 181 pixels with the logo bitmap passed in.
        int height = 181;
        int width = 181;
        //二维码的跳转
        Bitmap qrCodeBitmap = QRCodeUtil.createQRImage("http://www.learning-app.example/course/index.php?c=wap&a=full&id=" + groupId, width, height, bmp);
        ivColonelQRCode.setImageBitmap(qrCodeBitmap);

        // Tapping the overlay view closes the popup without saving.
        viewOrderColonel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        //保存图片
        rlYunKe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //先关闭popupWindow
                popupWindow.dismiss();

                rlYunKe.setDrawingCacheEnabled(true);//启用DrawingCache并创建位图
                rlYunKe.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                rlYunKe.layout(0, 0, rlYunKe.getMeasuredWidth(), rlYunKe.getMeasuredHeight());
                // 创建一个DrawingCache的拷贝
                shareBitmap = Bitmap.createBitmap(rlYunKe.getDrawingCache());
                rlYunKe.setDrawingCacheEnabled(false);//禁用DrawingCache
                saveImageToGallery(mContext, shareBitmap);
            }
        });
    }

    /**
     * Saves in three steps. First it writes a JPEG at quality 100 to a directory in the external
     * storage root. Then it inserts that file into MediaStore, and finally it broadcasts a media
     * scan for the path. mkdir creates only that one directory level. The file name is the current
     * time in milliseconds, so two saves within the same millisecond share one name.
     */
    public static void saveImageToGallery(Context context, Bitmap bmp) {
        // 首先保存图片
        File appDir = new File(Environment.getExternalStorageDirectory(), "Boohee");
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        try {
            // A failed write is only printed; execution still goes on to the MediaStore insert
            // below.
            FileOutputStream fos = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // 其次把文件插入到系统图库
        try {
            MediaStore.Images.Media.insertImage(context.getContentResolver(),
                    file.getAbsolutePath(), fileName, null);
            // The toast is shown whenever insertImage does not throw FileNotFoundException.
            ToastUtil.showToast(context, "图片已保存到相册");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // 最后通知图库更新
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse(file.getAbsolutePath())));
    }
}
