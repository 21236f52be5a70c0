/*
 * Builds the home screen as a seven-row RecyclerView adapter in which each row position is a
 * different section type with its own holder. getItemViewType maps a position to a type constant,
 * onCreateViewHolder inflates that section's layout, and onBindViewHolder calls the matching
 * holder's setData. Most holders read their list from the IndexPostBean.DataBean passed to the
 * constructor; the hot-course row instead fetches its list from the course index endpoint on every
 * bind. Most sections host a nested RecyclerView fed by a separate adapter, and most taps open a
 * detail screen carrying a fixed groupId extra. Tapping a teacher live row checks the stored
 * token, requests a user signature, logs into the Tencent IM SDK and only then opens the live room
 * or its playback.
 */
package com.example.zhixueproject.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Outline;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.example.zhixueproject.R;
import com.example.zhixueproject.course.CourseHotHolderAdapter;
import com.example.zhixueproject.course.CoursePostBean;
import com.example.zhixueproject.custom.MyProgressRecyclerView;
import com.example.zhixueproject.custom.MyProgressRecyclerViewA;
import com.example.zhixueproject.custom.RecyclerViewHolderBase;
import com.example.zhixueproject.custom.SPUtil;
import com.example.zhixueproject.custom.ToastUtil;
import com.example.zhixueproject.custom.WebViewHtmlActivity;
import com.example.zhixueproject.details.ClassifyDetailsNewActivity;
import com.example.zhixueproject.live.GetUserSigBean;
import com.example.zhixueproject.live.LiveInterfaceActivity;
import com.example.zhixueproject.live.LiveParticularsListActivity;
import com.example.zhixueproject.live.LivePlayBackActivity;
import com.example.zhixueproject.login.LoginActivity;
import com.example.zhixueproject.video.VideoParticularsActivity;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Fixed-layout adapter: the set of rows never depends on data, only each row's contents do. Adding
 * a section means changing the constants, getItemCount, getItemViewType, onCreateViewHolder and
 * onBindViewHolder together.
 */
public class HomeRecyclerView extends MyProgressRecyclerViewA {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Each type constant equals the position getItemViewType returns it for, from type 0 at row 0
     * to type 6 at row 6. onCreateViewHolder and onBindViewHolder compare against these same
     * values.
     */
    public static final int RV_BANNER = 0;
    public static final int RV_CLASSIFY = 1;
    public static final int RV_HOT_COURSE = 2;
    public static final int RV_HOT_LIVE = 3;
    public static final int RV_TEACHER_LIVE = 4;
    public static final int RV_ENTERPRISE_RECOMMEND = 5;
    public static final int RV_RECOMMEND_POSITION = 6;
    /**
     * Home payload that every holder's setData reaches through the outer instance. It is set once
     * in the constructor and never replaced, so showing fresh data means building a new adapter.
     */
    private IndexPostBean.DataBean dataBean ;
    /**
     * Overwritten on every getItemViewType call and read only there. It therefore holds the type
     * of the last position asked about, not any per-row state.
     */
    private int currentType = RV_BANNER;//当前类型

    /**
     * The inflater is built once from the same context and reused for every section layout.
     */
    public HomeRecyclerView(Context context,IndexPostBean.DataBean dataBean) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.dataBean = dataBean;
    }
    /*
    * 创建RecyclerView的ViewHolder布局
    * */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each branch pairs one type constant with one layout and one holder class. The class
        // chosen here must match the cast done for the same type in onBindViewHolder, or binding
        // throws ClassCastException.
        if (viewType == RV_BANNER) {
            return new BannerViewHolder(context, inflater.inflate(R.layout.banner_home, null));
        } else if (viewType == RV_CLASSIFY) {
            return new ClassifyHolder(context, inflater.inflate(R.layout.sort_home_view, null));
        } else if (viewType == RV_HOT_COURSE) {
            return new HotCourseHolder(context, inflater.inflate(R.layout.leader_special_home, null));
        } else if (viewType == RV_HOT_LIVE) {
            return new HotLiveHolder(context, inflater.inflate(R.layout.leader_home_point, null));
        }else if (viewType == RV_TEACHER_LIVE){
            return new TeacherLiveHolder(context, inflater.inflate(R.layout.leader_home_live, null));
        }else if (viewType == RV_ENTERPRISE_RECOMMEND){
            return new HotCourseAHolder(context, inflater.inflate(R.layout.leader_hot_course, null));
        }else if (viewType == RV_RECOMMEND_POSITION){
            return new PositionHolder(context, inflater.inflate(R.layout.leader_home_position, null));
        }
        // Reached only for a viewType outside 0 to 6, which getItemViewType never returns.
        return null;
    }
    /*
    * 创建RecyclerView ViewHolder加载数据的布局
    * */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Re-derives the type from the position and casts the holder to the class
        // onCreateViewHolder made for that type. Every rebind calls setData again. Listeners are
        // re-registered and nested adapters are rebuilt each time a section scrolls back into
        // view.
        if (getItemViewType(position) == RV_BANNER) {
            BannerViewHolder bannerViewHolder = (BannerViewHolder) holder;
            bannerViewHolder.setData();
        } else if (getItemViewType(position) == RV_CLASSIFY) {
            ClassifyHolder classifyHolder = (ClassifyHolder) holder;
            classifyHolder.setData();
        } else if (getItemViewType(position) == RV_HOT_COURSE) {
            HotCourseHolder hotCourseHolder = (HotCourseHolder) holder;
            hotCourseHolder.setData();
        } else if (getItemViewType(position) == RV_HOT_LIVE) {
            HotLiveHolder hotLiveHolder = (HotLiveHolder) holder;
            hotLiveHolder.setData();
        }else if (getItemViewType(position) == RV_TEACHER_LIVE) {
            TeacherLiveHolder teacherLiveHolder = (TeacherLiveHolder) holder;
            teacherLiveHolder.setData();
        }else if (getItemViewType(position) == RV_ENTERPRISE_RECOMMEND) {
            HotCourseAHolder hotCourseAHolder = (HotCourseAHolder) holder;
            hotCourseAHolder.setData();
        }else if (getItemViewType(position) == RV_RECOMMEND_POSITION) {
            PositionHolder positionHolder = (PositionHolder) holder;
            positionHolder.setData();
        }
    }

    /*
     * 返回总共的ItemView数量，每次增加布局就可以改这里
     * 多类型布局，手动加载ViewHolder布局与数据
     * */
    @Override
    public int getItemCount() {
        // One row per section, positions 0 to 6. The count is fixed and does not depend on how
        // many items dataBean holds, so a section with an empty list still gets its row.
        return 7;
    }

    /**
     * 加载布局与数据的位置，表示第几个ItemView
     */
    @Override
    public int getItemViewType(int position) {
        // Positions map one to one onto the type constants; for example, position 3 yields
        // RV_HOT_LIVE, which is 3.
        switch (position) {
            case 0:
                currentType = RV_BANNER;
                break;
            case 1:
                currentType = RV_CLASSIFY;
                break;
            case 2:
                currentType = RV_HOT_COURSE;
                break;
            case 3:
                currentType = RV_HOT_LIVE;
                break;
            case 4:
                currentType = RV_TEACHER_LIVE;
                break;
            case 5:
                currentType = RV_ENTERPRISE_RECOMMEND;
                break;
            case 6:
                currentType = RV_RECOMMEND_POSITION;
                break;
            // Any position past 6 would fall back to the recommended-position section. With
            // getItemCount fixed at 7, this branch is not reached.
            default:
                currentType = RV_RECOMMEND_POSITION;
                break;
        }
        return currentType;
    }

    // BannerView首页轮播
    class BannerViewHolder extends RecyclerView.ViewHolder implements OnBannerListener {
        /**
         * Keeps its own copy of the outer adapter's context. The banner and the top toolbar are
         * looked up once in the constructor and reconfigured on each setData.
         */
        private Context context;
        private Banner banner;
        private LinearLayout homeTopTool;//顶部导航栏View
        /**
         * A new loader is created on every setData call and handed to the banner before setImages.
         */
        private MyImageLoader mMyImageLoader;//Glide加载图片类

        public BannerViewHolder(Context context, View itemView) {
            super(itemView);
            this.context = context;
            banner = itemView.findViewById(R.id.banner);
            homeTopTool = itemView.findViewById(R.id.home_top_tool);
        }

        /*
        * 设置轮播图的加载的图片、标题等
        * */
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        public void setData() {
            // Builds two parallel lists from the slider entries, one full image URL and one title
            // per entry, then configures and starts the banner, rounds its corners and wires the
            // click handlers. Both lists match the slider list in length, so three slides give
            // three URLs and the titles 0, 1 and 2.
            List<IndexPostBean.DataBean.SliderBean> sliderBeans = dataBean.getSlider();
            List<String> imageUrls = new ArrayList<>();
            List<String> imageTitles = new ArrayList<>();
            for (int i = 0; i < sliderBeans.size();i++){
                // Each slider pic is a relative path appended to the fixed site prefix, forming
                // the URL the Glide loader fetches.
                String imageUrl = "http://www.course-portal.example/"+sliderBeans.get(i).getPic();
                imageUrls.add(imageUrl);
                // Each title is just the slide index as text, so the title list only keeps its
                // count in step with the images.
                String imageTitle = ""+i;
                imageTitles.add(imageTitle);
            }

            // 设置图片加载器
            mMyImageLoader = new MyImageLoader();
            // All banner configuration, from style through titles, is applied before start(), the
            // call that launches the banner with it.
            banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
            banner.setImageLoader(mMyImageLoader);
            banner.setImages(imageUrls);
            // Two-second interval between automatic page changes, given in milliseconds.
            banner.setDelayTime(2000);
            banner.isAutoPlay(true);
            banner.setIndicatorGravity(BannerConfig.CENTER);
            banner.setBannerTitles(imageTitles);
            banner.start();

            //设置banner图四周圆角的角度
            banner.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    //参数1，参数2，指的是，从哪里开始圆角，参数3：右边距，参数4：底边距，参数5：圆角大小
                    outline.setRoundRect(0,0,view.getWidth(),view.getHeight(),20);
                }
            });
            // Clipping to the outline is what actually cuts the corners; without it, the outline
            // only shapes shadows. Both outline calls need API 21, which is why setData carries
            // RequiresApi for Lollipop.
            banner.setClipToOutline(true);

            //设置banner图的监听事件
            banner.setOnBannerListener(new OnBannerListener() {
                // Only the first three slides navigate: slides 0, 1 and 2 each open the video
                // detail screen with their own fixed groupId string. A tap on any later slide does
                // nothing, whatever the slider data holds.
                @Override
                public void OnBannerClick(int position) {
                    if (position == 0){
                        Intent intent = new Intent(context, VideoParticularsActivity.class);
                        intent.putExtra("groupId","103");
                        context.startActivity(intent);
                    }else if (position == 1){
                        Intent intent = new Intent(context, VideoParticularsActivity.class);
                        intent.putExtra("groupId","50");
                        context.startActivity(intent);
                    }else if (position == 2){
                        Intent intent = new Intent(context, VideoParticularsActivity.class);
                        intent.putExtra("groupId","43");
                        context.startActivity(intent);
                    }
                }
            });
            //跳转到列表页面
            homeTopTool.setOnClickListener(new View.OnClickListener() {
                // The top toolbar opens the category list screen without any groupId extra.
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, ClassifyDetailsNewActivity.class);
                    context.startActivity(intent);
                }
            });
        }

        /**
         * Has an empty body. The banner's clicks go to the anonymous listener registered in
         * setData rather than to this method.
         */
        @Override
        public void OnBannerClick(int position) {

        }
        // 自定义图片加载器
        private class MyImageLoader extends ImageLoader {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                // Loads through the application context, so the Glide request is tied to the
                // application's lifetime rather than to the hosting activity's.
                Glide.with(context.getApplicationContext()).load(path).into(imageView);
            }
        }
    }

    //分类视图
    class ClassifyHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * Five top-menu entries share one click handler, this holder, which tells them apart by
         * view id.
         */
        private Context context;
        private TextView homeTopMenuExcellentCourses;
        private TextView homeTopMenuLive;
        private TextView homeTopMenuTest;
        private TextView homeTopMenuWork;
        private TextView homeTopMenuListenBook;

        public ClassifyHolder(Context context, View ItemView) {
            super(ItemView);
            this.context = context;
            homeTopMenuExcellentCourses = itemView.findViewById(R.id.home_top_menu_excellent_courses);
            homeTopMenuLive = itemView.findViewById(R.id.home_top_menu_live);
            homeTopMenuTest = itemView.findViewById(R.id.home_top_menu_test);
            homeTopMenuWork = itemView.findViewById(R.id.home_top_menu_work);
            homeTopMenuListenBook = itemView.findViewById(R.id.home_top_menu_listen_book);
        }

        /**
         * Only registers listeners; this row shows no data from dataBean.
         */
        public void setData() {
            homeTopMenuExcellentCourses.setOnClickListener(this);
            homeTopMenuLive.setOnClickListener(this);
            homeTopMenuTest.setOnClickListener(this);
            homeTopMenuWork.setOnClickListener(this);
            homeTopMenuListenBook.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Four entries open the video detail screen, each with its own fixed groupId string.
            // The fifth opens an in-app web page through the outer onWebViewHtml. A view id not
            // listed here does nothing.
            switch (v.getId()) {
                case R.id.home_top_menu_excellent_courses:
                    Intent intentCourses = new Intent(context, VideoParticularsActivity.class);
                    intentCourses.putExtra("groupId","172");
                    context.startActivity(intentCourses);
                    break;
                case R.id.home_top_menu_listen_book:
                    Intent intentBook = new Intent(context, VideoParticularsActivity.class);
                    intentBook.putExtra("groupId","132");
                    context.startActivity(intentBook);
                    break;
                case R.id.home_top_menu_live:
                    Intent intentLive = new Intent(context, VideoParticularsActivity.class);
                    intentLive.putExtra("groupId","50");
                    context.startActivity(intentLive);
                    break;
                case R.id.home_top_menu_test:
                    Intent intentTest = new Intent(context, VideoParticularsActivity.class);
                    intentTest.putExtra("groupId","158");
                    context.startActivity(intentTest);
                    break;
                case R.id.home_top_menu_work:
                    // The title and address are passed on as intent extras for WebViewHtmlActivity
                    // to load.
                    onWebViewHtml("趣味测评","http://www.course-portal.example/wap/index.php?c=evaluate");
                    break;
            }
        }
    }
    //领导特选
    class HotCourseHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * Horizontal paged strip of vocational courses, with four category shortcuts and a title
         * link above it.
         */
        private Context context;
        private RecyclerView recyclerView;
        private LinearLayoutManager linearLayoutManager;
        private TextView tvLeaderSpecial;
        private LinearLayout categoryMenuRecommend;//推荐
        private LinearLayout categoryMenuAccounting;//会计出纳
        private LinearLayout categoryMenuSocialWorker;//社工
        private LinearLayout categoryMenuTeacherTrain;//教师培训

        public HotCourseHolder(Context context, View ItemView) {
            super(ItemView);
            this.context = context;
            recyclerView = itemView.findViewById(R.id.rv_home_special);
            tvLeaderSpecial = itemView.findViewById(R.id.tv_leader_special);
            categoryMenuRecommend = itemView.findViewById(R.id.category_menu_recommend);
            categoryMenuAccounting = itemView.findViewById(R.id.category_menu_accounting);
            categoryMenuSocialWorker = itemView.findViewById(R.id.category_menu_social_worker);
            categoryMenuTeacherTrain = itemView.findViewById(R.id.category_menu_teacher_train);
        }
        //设置领导特选的数据
        @SuppressLint("WrongConstant")
        public void setData() {
            // All five clickable views route to onClick below through this holder.
            tvLeaderSpecial.setOnClickListener(this);//跳转到列表页
            categoryMenuRecommend.setOnClickListener(this);
            categoryMenuAccounting.setOnClickListener(this);
            categoryMenuSocialWorker.setOnClickListener(this);
            categoryMenuTeacherTrain.setOnClickListener(this);

            // The adapter wraps the vocat_course list from the shared payload. A fresh adapter and
            // a fresh layout manager are created on every bind.
            HotCourseHolderAdapter adapter = new HotCourseHolderAdapter(dataBean.getVocat_course(),context);
            linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setAdapter(adapter);

            PagerSnapHelper snapHelper = new PagerSnapHelper();//类似ViewPager，一次只能滑动一页
            // Clearing the fling listener must come before attaching a new snap helper.
            // attachToRecyclerView throws IllegalStateException when the RecyclerView already has
            // an OnFlingListener, which is the case on every rebind because the previous helper
            // installed itself as that listener.
            recyclerView.setOnFlingListener(null);//取消自带的滑动效果
            snapHelper.attachToRecyclerView(recyclerView);//绑定到recyclerView。
        }

        @Override
        public void onClick(View v) {
            // Each category opens the list screen with its own groupId: recommend 0, accounting 1,
            // social worker 2 and teacher training 3. The title link opens the same screen with no
            // groupId.
            switch (v.getId()) {
                case R.id.category_menu_accounting:
                    Intent intentMenu = new Intent(context, ClassifyDetailsNewActivity.class);
                    intentMenu.putExtra("groupId","1");
                    context.startActivity(intentMenu);
                    break;
                case R.id.category_menu_recommend:
                    Intent intentRecommend = new Intent(context, ClassifyDetailsNewActivity.class);
                    intentRecommend.putExtra("groupId","0");
                    context.startActivity(intentRecommend);
                    break;
                case R.id.category_menu_social_worker:
                    Intent intentWorker = new Intent(context, ClassifyDetailsNewActivity.class);
                    intentWorker.putExtra("groupId","2");
                    context.startActivity(intentWorker);
                    break;
                case R.id.category_menu_teacher_train:
                    Intent intentTeacher = new Intent(context, ClassifyDetailsNewActivity.class);
                    intentTeacher.putExtra("groupId","3");
                    context.startActivity(intentTeacher);
                    break;
                case R.id.tv_leader_special:
                    Intent intent = new Intent(context, ClassifyDetailsNewActivity.class);
                    context.startActivity(intent);
                    break;
            }
        }
    }

    //热点直播公共类
    class HotLiveHolder extends RecyclerView.ViewHolder {
        /**
         * Same horizontal paged strip as the special-course row, but fed from the recom_course
         * list.
         */
        private Context context;
        private RecyclerView recyclerView;
        private LinearLayoutManager linearLayoutManager;
        private TextView tvHomePoint;

        public HotLiveHolder(Context context, View ItemView) {
            super(ItemView);
            this.context = context;
            recyclerView = itemView.findViewById(R.id.rv_home_point);
            tvHomePoint = itemView.findViewById(R.id.tv_home_point);
        }

        @SuppressLint("WrongConstant")
        public void setData() {
            // The header text opens the category list screen with no extras.
            tvHomePoint.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, ClassifyDetailsNewActivity.class);
                    context.startActivity(intent);
                }
            });

            HotNominateHolderAdapter adapter = new HotNominateHolderAdapter(dataBean.getRecom_course(),context);

            linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(linearLayoutManager);
            PagerSnapHelper snapHelper = new PagerSnapHelper();//类似ViewPager，一次只能滑动一页
            // Uses the same reset-then-attach order as HotCourseHolder, which keeps rebinding from
            // throwing; here the adapter is set after the helper is attached.
            recyclerView.setOnFlingListener(null);//取消自带的滑动效果
            snapHelper.attachToRecyclerView(recyclerView);//绑定到recyclerView。
            recyclerView.setAdapter(adapter);
        }
    }
    //热门讲师主播视图holder
    class TeacherLiveHolder extends RecyclerView.ViewHolder {
        /**
         * Vertical list of live sessions from the zb list; its header opens the full live list
         * screen.
         */
        private Context context;
        private RecyclerView recyclerView;
        private TextView tvHomeLive;

        public TeacherLiveHolder(Context context, View ItemView) {
            super(ItemView);
            this.context = context;
            recyclerView = itemView.findViewById(R.id.rv_home_live);
            tvHomeLive = itemView.findViewById(R.id.tv_home_live);
        }

        @SuppressLint("WrongConstant")
        public void setData() {
            tvHomeLive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, LiveParticularsListActivity.class);
                    context.startActivity(intent);
                }
            });
            TeacherLiveHolderAdapter adapter = new TeacherLiveHolderAdapter(dataBean.getZb(), context);
            // A default LinearLayoutManager is vertical, so this list scrolls normally, with no
            // snap helper, unlike the two strips above.
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * Non-static inner adapter: it relies on the enclosing HomeRecyclerView instance for the
     * requestPostToken call and the mapParam that onGetUserSig uses.
     */
    public class TeacherLiveHolderAdapter extends RecyclerView.Adapter<TeacherLiveHolderAdapter.MyViewHolder>{
        private List<IndexPostBean.DataBean.ZbBean> listNew;
        private Context context;
        private String luUrl;
        public TeacherLiveHolderAdapter(List<IndexPostBean.DataBean.ZbBean> listNew, Context context) {
            this.listNew = listNew;
            this.context = context;
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflates each row against the parent with attachToRoot false, so the row keeps the
            // layout params declared in teacher_live_adapter.
            MyViewHolder holder = new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.teacher_live_adapter, parent, false));
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
            // Fills one row from the entry at this position. The cover image comes from the site
            // prefix plus app_pic, followed by the short title, the teacher name in two views, and
            // the viewer count with a suffix, so 12 viewers shows 12人在学.
            Glide.with(context).load("http://www.course-portal.example/"+listNew.get(position).getApp_pic()).into(holder.famousTeacherImage);
            holder.famousTeacherCourseName.setText(listNew.get(position).getShort_title());
            holder.famousTeacherCourseDate.setText(listNew.get(position).getTeacher_name());
            holder.famousTeacherName.setText("讲师：" + listNew.get(position).getTeacher_name());
            holder.famousTeacherStudyCount.setText(listNew.get(position).getViewer() + "人在学");
            // luUrl is a single adapter-wide field, so after binding it holds the value of
            // whichever row was bound last, not of any particular row. The click handler below
            // reassigns it and hands it on to the login for that reason.
            luUrl = listNew.get(position % listNew.size()).getLu_url();

            // The status label follows the row's recording URL: an empty value labels the row as
            // live, and any other value labels it as playback. The click path below applies the
            // same test to choose the screen.
            if (luUrl.equals("")){
                holder.famousTeacherCourseStatus.setText("观看直播");
            }else {
                holder.famousTeacherCourseStatus.setText("观看回放");
            }
            holder.ll_teacher_live.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A non-empty stored token counts as logged in. Without one, the tap opens the
                    // login screen instead of requesting a signature.
                    String token = (String) SPUtil.getData(context, "token","");
                    if (!TextUtils.isEmpty(token)) {
                        // position is the bound position, captured as final. It is always below
                        // the list size, so the modulo returns it unchanged; for example, 3 % 5 is
                        // 3.
                        int id = listNew.get(position % listNew.size()).getId();//房间id
                        String teacher_name = listNew.get(position % listNew.size()).getTeacher_name();//讲师名称
                        // 以点击项的回放地址决定进入直播还是回放
                        luUrl = listNew.get(position % listNew.size()).getLu_url();

                        onGetUserSig(""+id, luUrl);

                    }else {
                        Intent intent = new Intent(context, LoginActivity.class);
                        context.startActivity(intent);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // The row count follows the zb list exactly.
            return listNew.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder{
            private RoundedImageView famousTeacherImage;
            private TextView famousTeacherCourseName;
            private TextView famousTeacherCourseDate;
            private TextView famousTeacherName;
            private TextView famousTeacherStudyCount;
            private TextView famousTeacherCourseStatus;
            private LinearLayout ll_teacher_live;

            public MyViewHolder(@NonNull View itemView) {
                super(itemView);
                ll_teacher_live = itemView.findViewById(R.id.ll_teacher_live);
                famousTeacherImage = itemView.findViewById(R.id.famous_teacher_image);
                famousTeacherCourseName = itemView.findViewById(R.id.famous_teacher_course_name);
                famousTeacherCourseDate = itemView.findViewById(R.id.famous_teacher_course_date);
                famousTeacherName = itemView.findViewById(R.id.famous_teacher_name);
                famousTeacherStudyCount = itemView.findViewById(R.id.famous_teacher_study_count);
                famousTeacherCourseStatus = itemView.findViewById(R.id.famous_teacher_course_status);
            }
        }

        private void onGetUserSig(final String groupId, final String luUrl) {
            // The room id is not added to mapParam here; only the groupId (and the row's luUrl)
            // captured by the closure carries it forward to login. With a code other than 1 the
            // server message is shown as a toast and no screen opens.
            requestPostToken("/v1/zb/get_user_sign", context, mapParam, false, new MyProgressRecyclerViewA.RequestCallbackData() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(String data) {
                    // The response is parsed into GetUserSigBean; only code 1 carries a sign that
                    // is used.
                    GetUserSigBean userSigBean = JSON.parseObject(data, GetUserSigBean.class);
                    if (userSigBean.getCode() == 1) {
                        String sign = userSigBean.getData().getSign();//签名
                        // The stored phone value becomes the IM identifier that the signature is
                        // paired with at login.
                        String nickName = (String) SPUtil.getData(context, "phone", "");
                        login(nickName, sign,groupId, luUrl);//腾讯登录
                    } else {
                        ToastUtil.showToast(context, userSigBean.getMsg());
                    }
                }

                // Start, error and finish have empty bodies, so a failed request gives no feedback
                // and opens nothing.
                @Override
                public void onError() {

                }

                @Override
                public void onFinish() {

                }
            });
        }
        //腾讯云登录
        public void login(@NonNull String identifier, @NonNull String userSig,final String groupId, final String luUrl) {
            // A login failure shows the SDK's description.
            TIMManager.getInstance().login(identifier, userSig, new TIMCallBack() {
                @Override
                public void onError(int code, String desc) {
                    ToastUtil.showToast(context, desc);
                }
                @Override
                public void onSuccess() {
                    // luUrl is the clicked row's recording URL, captured at the click. An empty
                    // string opens the live room; anything else opens playback.
                    if (luUrl.equals("")){
                        Intent intent = new Intent(context, LiveInterfaceActivity.class);
                        // The room id reaches both screens as the same groupId string extra.
                        intent.putExtra("groupId",""+groupId);
                        context.startActivity(intent);
                    }else {
                        Intent intent = new Intent(context, LivePlayBackActivity.class);
                        intent.putExtra("groupId",""+groupId);
                        context.startActivity(intent);
                    }
                }
            });
        }
    }
    //热门精品
    class HotCourseAHolder extends  RecyclerViewHolderBase{
        /**
         * Unlike the other sections, this holder gets its list from the network on every bind
         * rather than from the shared payload.
         */
        private Context context;
        private RecyclerView recyclerView;
        private TextView tvLeaderHot;

        public HotCourseAHolder(Context context, View ItemView){
            super(ItemView);
            this.context = context;
            recyclerView = itemView.findViewById(R.id.rv_home_special);
            tvLeaderHot = itemView.findViewById(R.id.tv_leader_hot);
        }
        @SuppressLint("WrongConstant")
        public void setData(){
            // Posts to the course index endpoint with the shared mapParam. The adapter is set only
            // inside onSuccess, and only for code 1. Until a successful response arrives, and
            // after any other code, the list keeps whatever it showed before.
            requestPostAl("/v1/course/index",mapParam,false,new MyProgressRecyclerView.RequestCallbackNoData() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(String data) {
                    CoursePostBean coursePostBean = JSON.parseObject(data, CoursePostBean.class);
                    if (coursePostBean.getCode() == 1){
                        // This local dataBean shadows the outer home payload field; inside this
                        // callback it is the course response's data.
                        CoursePostBean.DataBean dataBean = coursePostBean.getData();
                        CourseHotHolderAdapter adapter = new CourseHotHolderAdapter( dataBean.getHot_course(),context);
                        recyclerView.setLayoutManager(new LinearLayoutManager(context));
                        recyclerView.setAdapter(adapter);
                    }
                }

                @Override
                public void onError() {

                }

                @Override
                public void onFinish() {

                }
            });
            //更多热门课程
            tvLeaderHot.setOnClickListener(new View.OnClickListener() {
                // The link to more hot courses is wired at once, whatever the outcome of the
                // request.
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, ClassifyDetailsNewActivity.class);
                    context.startActivity(intent);
                }
            });
        }
    }

    //推荐岗位
    class PositionHolder extends RecyclerView.ViewHolder{
        /**
         * Vertical list of recommended jobs from the job list, with a link to more jobs that opens
         * the category list screen.
         */
        private Context context;
        private RecyclerView recyclerView;
        private TextView tvHomePosition;

        public PositionHolder(Context context, View ItemView) {
            super(ItemView);
            this.context = context;
            recyclerView = itemView.findViewById(R.id.rv_position);
            tvHomePosition = itemView.findViewById(R.id.tv_home_position);
        }
        @SuppressLint("WrongConstant")
        public void setData() {
            //更多岗位列表
            tvHomePosition.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, ClassifyDetailsNewActivity.class);
                    context.startActivity(intent);
                }
            });
            PositionHolderAdapter adapter = new PositionHolderAdapter(dataBean.getJob(),context);
            // The list is vertical by default and has no snap helper.
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setAdapter(adapter);
        }
    }
    //企业推荐
    class EnterpriseHolder extends  RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * Horizontal paged strip of companies from the company list, with four menu shortcuts that
         * all lead to the same list screen.
         */
        private Context context;
        private RecyclerView recyclerView;
        private LinearLayoutManager linearLayoutManager;
        private LinearLayout categoryMenuNearbyWork;//附近工作
        private LinearLayout categoryMenuHotEnterPrice;//热点企业
        private LinearLayout categoryMenuStationClassification;//岗位分类
        private LinearLayout categoryMenuWantHire;//想坐招聘

        public EnterpriseHolder(Context context, View ItemView){
            super(ItemView);
            this.context = context;
            recyclerView = itemView.findViewById(R.id.rv_enterprise);
            categoryMenuNearbyWork = itemView.findViewById(R.id.category_menu_nearby_work);
            categoryMenuHotEnterPrice = itemView.findViewById(R.id.category_menu_hot_enter_price);
            categoryMenuStationClassification = itemView.findViewById(R.id.category_menu_station_classification);
            categoryMenuWantHire = itemView.findViewById(R.id.category_menu_want_hire);
        }
        @SuppressLint("WrongConstant")
        public void setData(){
            categoryMenuNearbyWork.setOnClickListener(this);
            categoryMenuHotEnterPrice.setOnClickListener(this);
            categoryMenuStationClassification.setOnClickListener(this);
            categoryMenuWantHire.setOnClickListener(this);

            EnterpriseHolderAdapter adapter = new EnterpriseHolderAdapter(dataBean.getCompany(),context);
            linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setAdapter(adapter);


            PagerSnapHelper snapHelper = new PagerSnapHelper();//类似ViewPager，一次只能滑动一页
            // Same fling-listener reset before attaching the snap helper, so a repeated setData on
            // the same RecyclerView does not throw.
            recyclerView.setOnFlingListener(null);//取消自带的滑动效果
            snapHelper.attachToRecyclerView(recyclerView);//绑定到recyclerView。
        }
        /*
        * 分类菜单点击后跳转到列表页
        * */
        @Override
        public void onClick(View v) {
            // The four cases fall through to one branch, so every menu entry opens the category
            // list screen with no extras.
            switch (v.getId()){
                case R.id.category_menu_hot_enter_price:
                case R.id.category_menu_nearby_work:
                case R.id.category_menu_station_classification:
                case R.id.category_menu_want_hire:
                    Intent intent = new Intent(context, ClassifyDetailsNewActivity.class);
                    context.startActivity(intent);
                    break;
            }
        }
    }
    //Webview加载网页链接
    private void onWebViewHtml(String title,String urlAddress) {
        // Starts the web page screen from the adapter's context; the classify menu reaches it
        // through the outer instance.
        Intent intent = new Intent(context, WebViewHtmlActivity.class);
        intent.putExtra("title",title);
        intent.putExtra("urlAddress",urlAddress);
        context.startActivity(intent);
    }
}
