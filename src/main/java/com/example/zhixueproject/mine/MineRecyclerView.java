/*
 * Builds the "mine" screen as a RecyclerView with exactly three rows: position 0 shows the
 * profile, position 1 a menu and position 2 the function list. Each row is bound by its own
 * holder's setData. The profile and version beans given to the three-argument constructor are
 * shared by all holders. Most clicks first read the stored token and open either the requested
 * page or LoginActivity. Going live takes two requests: binding the function list fetches
 * push-stream data into anchorBeanData when zb is "1". Tapping the capacity row then fetches a
 * user signature, logs in to the Tencent IM SDK with it and starts TCCameraAnchorActivity with the
 * stored push data.
 */
package com.example.zhixueproject.mine;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.example.zhixueproject.HomeActivity;
import com.example.zhixueproject.R;
import com.example.zhixueproject.custom.AppUtil;
import com.example.zhixueproject.custom.MyProgressRecyclerView;
import com.example.zhixueproject.custom.MyProgressRecyclerViewA;
import com.example.zhixueproject.custom.RecyclerViewHolderBase;
import com.example.zhixueproject.custom.SPUtil;
import com.example.zhixueproject.custom.ToastUtil;
import com.example.zhixueproject.custom.WebViewHtmlActivity;
import com.example.zhixueproject.live.GetUserSigBean;
import com.example.zhixueproject.login.LoginActivity;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;

/**
 * Adapter with a fixed three-row layout that depends only on position, not on any list; the rows
 * differ in holder class, and each holder is its own click listener and dispatches by view id.
 */
public class MineRecyclerView extends MyProgressRecyclerViewA {

    //每个 item 布局的类型
    public static final int RV_DATUM = 0;
    public static final int RV_CLASSIFY = 1;
    public static final int RV_WEEK_COURSE = 2;

    // item 布局类型 Тип макета
    private int currentType = RV_DATUM;

    private Context context;

    private LayoutInflater inflater;

    /**
     * Profile bean read by all three holders: the profile row shows it, the menu builds the exam
     * address from its uid and the function list checks its zb flag. Only the three-argument
     * constructor sets it.
     */
    private MineInfoBean.DataBean dataBean;
    /**
     * Server version info; its ver string is compared with the installed version name when the
     * update row is tapped.
     */
    private MineVersionBean.DataBean versionBean;

    /**
     * Push-stream data for the live screen. It starts as an empty DataBean and is replaced only
     * when the push request made during function-list binding returns code 1. login copies
     * whatever it holds at that moment into the live screen's extras.
     */
    private TCCameraAnchorBean.DataBean anchorBeanData = new TCCameraAnchorBean.DataBean();

    /**
     * Sets only the context and inflater; dataBean and versionBean are not assigned by this form.
     */
    public MineRecyclerView(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Keeps both beans for every holder to read during binding and clicks; the adapter never
     * reloads them itself.
     */
    public MineRecyclerView(Context context, MineInfoBean.DataBean dataBean, MineVersionBean.DataBean versionBean) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.dataBean = dataBean;
        this.versionBean = versionBean;
    }

    /**
     * Creates one holder class per view type; the three types come from getItemViewType, so each
     * type is created for exactly one position.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //根据不同类型创建不同的 item布局视图 Создайте разные макеты элементов в зависимости от типа
        if (viewType == RV_DATUM) {
            // Layouts are inflated without a parent, so the root view's layout_ attributes are not
            // resolved against the RecyclerView.
            return new BannerViewHolder(context, inflater.inflate(R.layout.mine_datum, null));
        } else if (viewType == RV_CLASSIFY) {
            return new ClassifyHolder(context, inflater.inflate(R.layout.mine_assistant_view, null));
        } else if (viewType == RV_WEEK_COURSE) {
            return new WeekCourseHolder(context, inflater.inflate(R.layout.mine_function_list, null));
        }
        return null;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Each branch casts the holder by the type recomputed from position; the cast matches the
        // holder onCreateViewHolder built because both depend only on position.
        if (getItemViewType(position) == RV_DATUM) {
            //个人资料
            BannerViewHolder bannerViewHolder = (BannerViewHolder) holder;
            bannerViewHolder.setData();
        } else if (getItemViewType(position) == RV_CLASSIFY) {
            //菜单
            ClassifyHolder classifyHolder = (ClassifyHolder) holder;
            classifyHolder.setData();
        } else if (getItemViewType(position) == RV_WEEK_COURSE) {
            //功能列表
            WeekCourseHolder weekCourseHolder = (WeekCourseHolder) holder;
            weekCourseHolder.setData();
        }
    }

    @Override
    public int getItemCount() {
        // Fixed count: the screen always has these three rows, whatever the data holds.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        // Maps position to type: 0 gives the profile row, 1 the menu, and any other value, here
        // only 2, the function list. currentType keeps the last type computed.
        switch (position) {
            case 0:
                currentType = RV_DATUM;
                break;
            case 1:
                currentType = RV_CLASSIFY;
                break;
            default:
                currentType = RV_WEEK_COURSE;
                break;
        }
        return currentType;
    }

    /**
     * 个人资料
     */
    class BannerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private Context context;
        private RoundedImageView roundedImageView;
        private TextView mineName, tvMineCourse, tvMineCollect, mineFragmentUserLevel;
        private LinearLayout llMineCourse, llMineCollect;
        private RelativeLayout mineUserTop;
        private ImageView ivIconSet;

        /**
         * Looks up every view once; setData only fills them and wires listeners.
         */
        public BannerViewHolder(Context context, @NonNull View itemView) {
            super(itemView);
            this.context = context;
            roundedImageView = itemView.findViewById(R.id.mine_fragment_user_image);
            mineName = itemView.findViewById(R.id.mine_fragment_user_name);
            llMineCourse = itemView.findViewById(R.id.ll_mine_course);
            llMineCollect = itemView.findViewById(R.id.ll_mine_collect);
            mineUserTop = itemView.findViewById(R.id.mine_fragment_user_top);
            ivIconSet = itemView.findViewById(R.id.iv_icon_set);
            tvMineCourse = itemView.findViewById(R.id.tv_mine_course);
            tvMineCollect = itemView.findViewById(R.id.tv_mine_collect);
            mineFragmentUserLevel = itemView.findViewById(R.id.mine_fragment_user_level);
        }

        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        public void setData() {
            // Listeners are wired on every bind, with this holder as the single listener for all
            // five views.
            roundedImageView.setOnClickListener(this);
            llMineCourse.setOnClickListener(this);
            llMineCollect.setOnClickListener(this);
            ivIconSet.setOnClickListener(this);
            mineUserTop.setOnClickListener(this);

            // The stored token decides logged-in state. With no token, the row keeps whatever
            // image and text the layout or an earlier bind left in it.
            String token = (String) SPUtil.getData(context, "token", "");

            if (!TextUtils.isEmpty(token)) {

                Glide.with(context).load(dataBean.getHeadimgurl()).into(roundedImageView);

                // Caches the avatar address under "avatar", the same key the exit handler later
                // clears.
                SPUtil.saveData(context, "avatar", dataBean.getHeadimgurl());

                mineName.setText(dataBean.getNickname());
                tvMineCourse.setText(dataBean.getCourse());
                tvMineCollect.setText(dataBean.getCollect());

                // An empty signature shows a placeholder line instead of blank text.
                if (dataBean.getMy_sign().equals("")) {
                    mineFragmentUserLevel.setText("暂未设置个性签名");
                } else {
                    mineFragmentUserLevel.setText(dataBean.getMy_sign());
                }
            }
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_icon_set:
                    //配置个人资料
                    String token1 = (String) SPUtil.getData(context, "token", "");
                    if (!TextUtils.isEmpty(token1)) {
                        // Hands the current name, avatar and signature to the edit screen as the
                        // extras niceName, headImgUrl and mySign, so that screen opens pre-filled.
                        Intent intentAlter = new Intent(context, MineAlterDatumActivity.class);

                        intentAlter.putExtra("niceName", dataBean.getNickname());
                        intentAlter.putExtra("headImgUrl", dataBean.getHeadimgurl());
                        intentAlter.putExtra("mySign", dataBean.getMy_sign());
                        context.startActivity(intentAlter);
                    } else {
                        Intent intent = new Intent(context, LoginActivity.class);
                        context.startActivity(intent);
                    }

                    break;
                case R.id.mine_fragment_user_top:
                    //用户个人主页

                    String token = (String) SPUtil.getData(context, "token", "");
                    if (!TextUtils.isEmpty(token)) {

                    } else {
                        Intent intent = new Intent(context, LoginActivity.class);
                        context.startActivity(intent);
                    }

                    break;
                // Tapping either the course count or the collection count switches the home screen
                // through the static sChangeFragment hook with index 3. The menu's my-courses item
                // uses the same target.
                case R.id.ll_mine_collect:
                case R.id.ll_mine_course:
                    HomeActivity.GlobalParams.sChangeFragment.change(3);
                    break;
            }
        }
    }

    /**
     * 菜单 classifyHolder
     */
    class ClassifyHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private Context context;
        private LinearLayout llMenuMyCourse, llMenuMyExam, llMenuAbilityTest;

        /**
         * Views are found through the inherited itemView field, which super(ItemView) has just set
         * to the same view.
         */
        public ClassifyHolder(Context context, @NonNull View ItemView) {
            super(ItemView);
            this.context = context;
            llMenuMyCourse = itemView.findViewById(R.id.ll_menu_my_course);
            llMenuMyExam = itemView.findViewById(R.id.ll_menu_my_exam);
            llMenuAbilityTest = itemView.findViewById(R.id.ll_menu_ability_test);
        }

        /**
         * This row shows no bound data; binding only wires the three listeners.
         */
        public void setData() {
            llMenuMyCourse.setOnClickListener(this);
            llMenuMyExam.setOnClickListener(this);
            llMenuAbilityTest.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ll_menu_my_course:
                    //我的课程 Мои курсы
                    HomeActivity.GlobalParams.sChangeFragment.change(3);
                    break;
                case R.id.ll_menu_my_exam:
                    //我的考试

                    String token = (String) SPUtil.getData(context, "token", "");
                    if (!TextUtils.isEmpty(token)) {
                        // The exam page address ends with the user's uid, so it is built from
                        // dataBean at click time and only when a token exists.
                        Intent intent = new Intent(context, WebViewHtmlActivity.class);
                        intent.putExtra("title", "我的考试");
                        intent.putExtra("urlAddress", "http://www.edu-portal.example/wap/index.php?c=newcreate&a=zhun_bind1&uid=" + dataBean.getUid());
                        context.startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, LoginActivity.class);
                        context.startActivity(intent);
                    }

                    break;
                // Ability test opens its page without a token check, unlike the exam item.
                case R.id.ll_menu_ability_test:
                    //能力测试

                    MineRecyclerView.this.onWebViewHtml("能力测试", "http://www.edu-portal.example/wap/index.php?c=evaluate");

                    break;
            }
        }
    }

    /**
     * 功能列表
     */
    class WeekCourseHolder extends RecyclerViewHolderBase implements View.OnClickListener {

        private Context context;
        private RelativeLayout rlMineResume, rlMineCapacity, rlMinePlan, rlAboutUs, rlIconExit, rlMinePassword, rlServiceContact, rlIconUpdate;
        private TextView tvIconExit;

        /**
         * Finds the eight clickable rows and the exit label once; setData wires them all to this
         * holder.
         */
        public WeekCourseHolder(Context context, @NonNull View ItemView) {
            super(ItemView);
            this.context = context;
            rlMineResume = itemView.findViewById(R.id.rl_mine_resume);
            rlMineCapacity = itemView.findViewById(R.id.rl_mine_capacity);
            rlMinePlan = itemView.findViewById(R.id.rl_mine_plan);
            rlAboutUs = itemView.findViewById(R.id.rl_about_us);
            rlIconExit = itemView.findViewById(R.id.rl_icon_exit);
            rlMinePassword = itemView.findViewById(R.id.rl_mine_password);
            rlServiceContact = itemView.findViewById(R.id.rl_service_contact);
            rlIconUpdate = itemView.findViewById(R.id.rl_icon_update);
            tvIconExit = itemView.findViewById(R.id.tv_icon_exit);
        }

        @SuppressLint("WrongConstant")
        public void setData() {
            rlMineResume.setOnClickListener(this);
            rlMineCapacity.setOnClickListener(this);
            rlMinePlan.setOnClickListener(this);
            rlAboutUs.setOnClickListener(this);
            rlMinePassword.setOnClickListener(this);
            rlServiceContact.setOnClickListener(this);
            rlIconExit.setOnClickListener(this);
            rlIconUpdate.setOnClickListener(this);

            // The token decides both the exit row's label and whether the capacity row is shown.
            String token = (String) SPUtil.getData(context, "token", "");

            if (!TextUtils.isEmpty(token)) {
                tvIconExit.setText("退出登录");
                // A "1" in zb shows the capacity row and fetches push-stream data. Other values
                // leave the row's visibility as it already is, so a recycled row keeps its last
                // state.
                if (dataBean.getZb().equals("1")) {
                    this.rlMineCapacity.setVisibility(View.VISIBLE);

                    //老师有开播权限，获取推流信息
                    requestPostToken("/v1/zb/member_zb_push", context, mapParam, false, new MyProgressRecyclerView.RequestCallbackData() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(String data) {
                            // The response is parsed as TCCameraAnchorBean. Only code 1 replaces
                            // anchorBeanData. Any other code shows the server message and leaves
                            // the earlier data in place.
                            TCCameraAnchorBean tcCameraAnchorBean = JSON.parseObject(data, TCCameraAnchorBean.class);
                            if (tcCameraAnchorBean.getCode() == 1) {
                                anchorBeanData = tcCameraAnchorBean.getData();
                            } else {
                                ToastUtil.showToast(context, tcCameraAnchorBean.getMsg());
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
            } else {
                tvIconExit.setText("立即登录");
                // Logged out, the capacity row is always hidden, so live streaming is reachable
                // only with a token.
                this.rlMineCapacity.setVisibility(View.GONE);
            }
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.rl_mine_resume:
                    //我的简历

                    break;
                // Going live starts with the signature request; onGetUserSig chains into login,
                // which opens the anchor screen.
                case R.id.rl_mine_capacity:
                    //去直播

                    onGetUserSig();


                    break;
                case R.id.rl_mine_plan:
                    //职业规划

                    onWebViewHtml("职业规划", "http://www.edu-portal.example/wap/index.php?c=article");

                    break;
                case R.id.rl_about_us:
                    //关于我们

                    onWebViewHtml("关于我们", "http://www.edu-portal.example/course/index.php?c=wap&a=about");

                    break;
                case R.id.rl_mine_password:
                    //隐私协议

                    onWebViewHtml("隐私协议", "http://www.edu-portal.example/course/index.php?c=wap&a=yx");

                    break;
                // The confirmed choice uses ACTION_DIAL, which opens the dialer with the number
                // filled in rather than placing the call.
                case R.id.rl_service_contact:
                    //联系客服

                    new AlertDialog.Builder(context)
                            .setTitle("温馨提示")
                            .setMessage("是否需要拨打客服电话？")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    //进入拨打电话

                                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:12345678901"));

                                    context.startActivity(intent);
                                }
                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).show();
                    break;
                case R.id.rl_icon_exit:
                    //退出登录

                    String token = (String) SPUtil.getData(context, "token", "");
                    // With a token, confirming writes empty strings over the five stored login
                    // values (nickname, avatar, phone, id and token), then opens LoginActivity.
                    // Without a token, this row acts as a login link.
                    if (!TextUtils.isEmpty(token)) {
                        new android.app.AlertDialog.Builder(context)
                                .setTitle("温馨提示")
                                .setMessage("确认要离开学习平台吗？")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                        // The intent is built before the values are cleared; the
                                        // clearing, not the order, is what makes later token
                                        // checks see a logged-out user.
                                        Intent intent = new Intent(context, LoginActivity.class);

                                        SPUtil.saveData(context, "nickname", "");
                                        SPUtil.saveData(context, "avatar", "");
                                        SPUtil.saveData(context, "phone", "");
                                        SPUtil.saveData(context, "id", "");
                                        SPUtil.saveData(context, "token", "");


                                        context.startActivity(intent);



                                    }
                                })
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                })
                                .show();
                    } else {
                        //进入登录页面
                        Intent intent = new Intent(context, LoginActivity.class);
                        context.startActivity(intent);
                    }

                    break;
                case R.id.rl_icon_update:
                    //版本更新

                    /**
                     * 1.获取服务器版本号
                     * 2.获取当前软件的版本号
                     * 3.比较版本号
                     */
                    String ver = versionBean.getVer();
                    String versionName = AppUtil.getVersionName(context);
                    // Exact string equality decides the outcome. Server "1.2" against installed
                    // "1.2" shows the up-to-date toast, while "1.2" against "1.3", in either
                    // direction, opens the update dialog.
                    if (ver.equals(versionName)) {
                        ToastUtil.showToast(context, "当前已是最新版本");
                    } else if (!ver.equals(versionName)) {

                        if (!ver.equals(versionName)) {
                            new android.app.AlertDialog.Builder(context)
                                    .setTitle("版本更新")
                                    .setMessage("更新一些新功能~")
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            //进入下载页面进行更新
                                            Uri uri = Uri.parse("http://www.edu-portal.example/wap/index.php?c=Sale&a=app");
                                            // ACTION_VIEW with an http address hands the download
                                            // page to a browser; nothing is installed by the app
                                            // itself.
                                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                            context.startActivity(intent);
                                        }
                                    })
                                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    })
                                    .show();
                        }

                    }
                    break;
            }
        }

    }

    /**
     * Requests a signature from the server, then calls login with the stored phone number and that
     * signature. A code other than 1 shows the server message and stops there.
     */
    private void onGetUserSig() {

        // 获取用户签名 Получение подписи пользователя
        requestPostToken("/v1/zb/get_user_sign", context, mapParam, false, new RequestCallbackData() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String data) {
                // 解析 Analyse
                GetUserSigBean getUserSigBean = JSON.parseObject(data, GetUserSigBean.class);
                // 判断 Суждение
                if (getUserSigBean.getCode() == 1) {
                    String sig = getUserSigBean.getData().getSign();

                    // The stored phone number serves as the IM user ID, so the signature must have
                    // been issued for that same value.
                    String phone = (String) SPUtil.getData(context, "phone", "");

                    // 根据电话号码和签名登录 Вход с номером телефона и подписью
                    login(phone, sig);
                } else {
                    // 获取失败
                    ToastUtil.showToast(context, getUserSigBean.getMsg());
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
     * 登陆 Вход в систему
     *
     * @param userID Идентификатор пользователя
     * @param userSig Подпись пользователя
     */
    public void login(@NonNull String userID, @NonNull String userSig) {
        // 登陆成功后进入直播页面
        TIMManager.getInstance().login(
                userID, userSig,
                new TIMCallBack() {
                    @Override
                    public void onError(int i, String s) {
                        // Shows the SDK's error text; no retry is made and the live screen is not
                        // opened.
                        ToastUtil.showToast(context, s);
                    }

                    @Override
                    public void onSuccess() {

                        // Fills the live screen from anchorBeanData as it stands at login time;
                        // the numeric id becomes a string through concatenation with "".
                        Intent intentLive = new Intent(context, TCCameraAnchorActivity.class);
                        intentLive.putExtra("pushUrl", anchorBeanData.getPush_url());
                        intentLive.putExtra("chatGroup", anchorBeanData.getGroup_id());
                        intentLive.putExtra("teacherName", anchorBeanData.getNickname());
                        intentLive.putExtra("intro", anchorBeanData.getTitle());
                        intentLive.putExtra("groupId", anchorBeanData.getId() + "");
                        context.startActivity(intentLive);
                    }
                });
    }

    /**
     * 根据地址进入web页面
     *
     * @param title      标题
     * @param urlAddress 地址
     */
    private void onWebViewHtml(String title, String urlAddress) {
        // Shared by the menu and the function list; it uses the same extra keys, title and
        // urlAddress, as the exam item that builds its intent inline.
        Intent intent = new Intent(context, WebViewHtmlActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("urlAddress", urlAddress);
        context.startActivity(intent);
    }
}
