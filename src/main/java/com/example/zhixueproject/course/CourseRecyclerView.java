/*
 * Adapter for the course home page with a fixed five rows, always in this order: banner, category
 * shortcuts, this week's courses, teacher live, and hot courses. getItemViewType maps each
 * position to its type, onCreateViewHolder inflates the matching layout and holder, and
 * onBindViewHolder casts the holder and calls its setData. Every inner holder reads the one
 * DataBean given to the constructor. The three list rows each build a child adapter over their
 * slice of that data. Category links open ClassifyDetailsActivity, while banner slides and hot
 * courses open VideoParticularsActivity.
 */
package com.example.zhixueproject.course;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Outline;
import android.os.Build;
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

import com.bumptech.glide.Glide;
import com.example.zhixueproject.R;
import com.example.zhixueproject.details.ClassifyDetailsActivity;
import com.example.zhixueproject.video.VideoParticularsActivity;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程RecyclerView
 */
public class CourseRecyclerView extends RecyclerView.Adapter {

    /**
     * The type values equal the row positions 0 to 4.
     */
    public static final int RV_BANNER = 0;
    public static final int RV_CLASSIFY = 1;
    public static final int RV_WEEK_COURSE = 2;
    public static final int RV_TEACHER_LIVE = 3;
    public static final int RV_HOT_COURSE = 4;

    /**
     * Scratch value written and returned by getItemViewType; nothing else reads it.
     */
    private int currentType = RV_BANNER;
    private LayoutInflater inflater;
    private Context context;
    /**
     * Shared by all inner holders; set once and never replaced, so new data needs a new adapter.
     */
    private CoursePostBean.DataBean dataBean;

    public CourseRecyclerView(Context context, CoursePostBean.DataBean data) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.dataBean = data;

    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // viewType comes from getItemViewType, so each position always gets the same holder class.
        if (viewType == RV_BANNER) {
            // Inflated against the list, so the row root keeps its layout params from XML.
            return new BannerViewHolder(context, inflater.inflate(R.layout.banner_course, parent, false));
        } else if (viewType == RV_CLASSIFY) {
            return new ClassifyHolder(context, inflater.inflate(R.layout.sort_course_view, parent, false));
        } else if (viewType == RV_WEEK_COURSE) {
            return new WeekCourseHolder(context, inflater.inflate(R.layout.leader_week_course, parent, false));
        } else if (viewType == RV_TEACHER_LIVE) {
            return new TeacherLiveHolder(context, inflater.inflate(R.layout.leader_teacher_live, parent, false));
        } else if (viewType == RV_HOT_COURSE) {
            return new HotCourseHolder(context, inflater.inflate(R.layout.leader_hot_course, parent, false));
        }


        // Reached only for a type outside 0 to 4, which getItemViewType never returns.
        return null;
    }

    /**
     * Required because the banner's setData uses view outlines and clipping, which need API 21.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // The cast is safe because onCreateViewHolder built this holder for the same type.
        if (getItemViewType(position) == RV_BANNER) {
            BannerViewHolder bannerViewHolder = (BannerViewHolder) holder;
            bannerViewHolder.setData();
        } else if (getItemViewType(position) == RV_CLASSIFY) {
            ClassifyHolder classifyHolder = (ClassifyHolder) holder;
            classifyHolder.setData();
        } else if (getItemViewType(position) == RV_WEEK_COURSE) {
            WeekCourseHolder weekCourseHolder = (WeekCourseHolder) holder;
            weekCourseHolder.setData();
        } else if (getItemViewType(position) == RV_TEACHER_LIVE) {
            TeacherLiveHolder teacherLive = (TeacherLiveHolder) holder;
            teacherLive.setData();
        } else if (getItemViewType(position) == RV_HOT_COURSE) {
            HotCourseHolder hotCourseHolder = (HotCourseHolder) holder;
            hotCourseHolder.setData();
        }
    }

    @Override
    public int getItemCount() {
        // Fixed at five whatever the data holds; a row whose list is empty still appears with an
        // empty inner list.
        return 5;
    }

    @Override
    public int getItemViewType(int position) {
        // Position n maps to type n. The default covers positions past 4, which a count of 5 never
        // produces.
        switch (position) {
            case 0:
                currentType = RV_BANNER;
                break;
            case 1:
                currentType = RV_CLASSIFY;
                break;
            case 2:
                currentType = RV_WEEK_COURSE;
                break;
            case 3:
                currentType = RV_TEACHER_LIVE;
                break;
            case 4:
                currentType = RV_HOT_COURSE;
                break;
            default:
                currentType = RV_HOT_COURSE;
                break;
        }
        return currentType;
    }

    /**
     * 轮播图
     */
    class BannerViewHolder extends RecyclerView.ViewHolder implements OnBannerListener {


        /**
         * Shadows the adapter's context field with the same value passed in by onCreateViewHolder.
         */
        private Context context;
        private Banner banner;
        private LinearLayout homeTopTool;
        private MyImageLoader mMyImageLoader;

        public BannerViewHolder(Context context, View itemView) {
            super(itemView);
            this.context = context;
            banner = itemView.findViewById(R.id.banner);
            homeTopTool = itemView.findViewById(R.id.home_top_tool);

        }


        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        public void setData() {

            // Set again on each bind; the header tool area opens ClassifyDetailsActivity with no
            // extras.
            homeTopTool.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(context, ClassifyDetailsActivity.class);
                    context.startActivity(intent);

                }
            });


            List<CoursePostBean.DataBean.SliderBean> sliderBeans = dataBean.getSlider();
            //图片地址
            List<String> imageUrls = new ArrayList<>();
            //图片文本
            List<String> imageTitles = new ArrayList<>();

            // Builds two parallel lists of the same length, one entry per slide.
            for (int i = 0; i < sliderBeans.size(); i++) {
                //拼接一个地址放到图片链接集合中
                String imageUrl = "http://www.course-site.example/" + sliderBeans.get(i).getPic();
                imageUrls.add(imageUrl);
                //拼接一个idx索引号放入标题图片集合中
                String imageTitle = i + "";
                imageTitles.add(imageTitle);

            }


            mMyImageLoader = new MyImageLoader();
            //设置指示器样式
            banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
            //设置图片加载器
            banner.setImageLoader(mMyImageLoader);
            //设置Banner图片地址
            banner.setImages(imageUrls);
            //设置轮播间隔时间
            banner.setDelayTime(2000);
            //设置自动轮播
            banner.isAutoPlay(true);
            //设置指示器的位置
            banner.setIndicatorGravity(BannerConfig.CENTER);
            //设置banner的标签，与图片一一对应
            banner.setBannerTitles(imageTitles);
            // start is called after every setting above, so they all apply to this run.
            banner.start();
            //设置banner的圆角
            banner.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {

                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), 20);
                }
            });
            banner.setClipToOutline(true);
            // Banner clicks are handled here, not by the holder's own OnBannerClick.
            banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    // Slides 0, 1 and 2 open VideoParticularsActivity with the fixed groupIds 103,
                    // 50 and 43. Any later slide does nothing, whatever the slider data holds.
                    if (position == 0) {
                        Intent intent = new Intent(context, VideoParticularsActivity.class);
                        intent.putExtra("groupId", 103 + "");
                        context.startActivity(intent);
                    } else if (position == 1) {

                        Intent intent = new Intent(context, VideoParticularsActivity.class);
                        intent.putExtra("groupId", 50 + "");
                        context.startActivity(intent);
                    } else if (position == 2) {

                        Intent intent = new Intent(context, VideoParticularsActivity.class);
                        intent.putExtra("groupId", 43 + "");
                        context.startActivity(intent);
                    }
                }
            });

        }

        /**
         * Never registered as the banner's listener, so it is never called by the banner.
         */
        @Override
        public void OnBannerClick(int position) {

        }

        /**
         * 在此方法中用Glide 框架加载图片
         */
        private class MyImageLoader extends ImageLoader {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                // Loads through the application context, so the Glide request is not tied to the
                // hosting activity's lifecycle.
                Glide.with(context.getApplicationContext()).load(path).into(imageView);
            }
        }


    }

    /**
     * 课程分类
     */
    class ClassifyHolder extends RecyclerView.ViewHolder implements View.OnClickListener {


        private Context context;
        private TextView tvHotCourses, tvFamousTeacherLive, tvTodayDiscount, tvLearnPlan;

        /**
         * itemView is the superclass copy of ItemView, so the lookups below search the same view.
         */
        public ClassifyHolder(Context context, View ItemView) {
            super(ItemView);
            this.context = context;
            tvHotCourses = itemView.findViewById(R.id.tv_hot_courses);
            tvFamousTeacherLive = itemView.findViewById(R.id.tv_famous_teacher_live);
            tvLearnPlan = itemView.findViewById(R.id.tv_learn_plan);
            tvTodayDiscount = itemView.findViewById(R.id.tv_today_discount);

        }


        /**
         * The holder itself is the listener for all four shortcuts.
         */
        public void setData() {
            tvHotCourses.setOnClickListener(this);
            tvFamousTeacherLive.setOnClickListener(this);
            tvLearnPlan.setOnClickListener(this);
            tvTodayDiscount.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            // All four shortcut ids open the same ClassifyDetailsActivity with no extras; any
            // other id falls through and does nothing.
            switch (v.getId()) {
                case R.id.tv_hot_courses:
                case R.id.tv_famous_teacher_live:
                case R.id.tv_today_discount:
                case R.id.tv_learn_plan:

                    Intent intent = new Intent(context, ClassifyDetailsActivity.class);
                    context.startActivity(intent);


                    break;
            }
        }


    }

    /**
     * 本周课程
     */
    class WeekCourseHolder extends RecyclerView.ViewHolder {

        private Context context;
        private RecyclerView recyclerView;
        private TextView tvTeacherLive;
        private LinearLayoutManager linearLayoutManager;

        /**
         * Finds the horizontal course list and the header link for this row.
         */
        public WeekCourseHolder(Context context, View ItemView) {
            super(ItemView);
            this.context = context;
            recyclerView = itemView.findViewById(R.id.rv_week_course);
            tvTeacherLive = itemView.findViewById(R.id.tv_teacher_live);

        }

        @SuppressLint("WrongConstant")
        public void setData() {

            tvTeacherLive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(context, ClassifyDetailsActivity.class);
                    context.startActivity(intent);


                }
            });

            /**
             * 从CoursePostBean添加WeekCourseHolderAdapter进行数据绑定
             */
            WeekCourseHolderAdapter adapter = new WeekCourseHolderAdapter(dataBean.getNew_course(), context);

            // Builds a child adapter over new_course and shows it as a horizontal list.
            linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            //绑定横向布局
            recyclerView.setLayoutManager(linearLayoutManager);
            //绑定适配器
            recyclerView.setAdapter(adapter);
            //通过PagerSnapHelper实现整页滑动
            PagerSnapHelper snapHelper = new PagerSnapHelper();
            // attachToRecyclerView throws if a fling listener is already set. Since setData runs
            // on every bind, the old snap helper's listener is cleared first.
            recyclerView.setOnFlingListener(null);
            snapHelper.attachToRecyclerView(recyclerView);

        }


    }

    /**
     * 名师直播
     */
    class TeacherLiveHolder extends RecyclerView.ViewHolder {

        private Context context;
        private RecyclerView recyclerView;
        private TextView tvTeacherLive;
        private LinearLayoutManager linearLayoutManager;

        /**
         * Uses its own layout, whose header link has the same id as in the week row.
         */
        public TeacherLiveHolder(Context context, View ItemView) {
            super(ItemView);
            this.context = context;
            recyclerView = itemView.findViewById(R.id.rv_teacher_live);
            tvTeacherLive = itemView.findViewById(R.id.tv_teacher_live);

        }

        @SuppressLint("WrongConstant")
        public void setData() {

            tvTeacherLive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(context, ClassifyDetailsActivity.class);
                    context.startActivity(intent);

                }
            });
            // Feeds the zb list to a horizontal, page-snapping list, built the same way as the
            // week row.
            CourseTeacherHolderAdapter adapter = new CourseTeacherHolderAdapter(dataBean.getZb(), context);
            linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            //绑定横向布局
            recyclerView.setLayoutManager(linearLayoutManager);
            //绑定适配器
            recyclerView.setAdapter(adapter);
            //通过PagerSnapHelper实现整页滑动
            PagerSnapHelper snapHelper = new PagerSnapHelper();
            // Cleared before each attach for the same reason as in WeekCourseHolder.
            recyclerView.setOnFlingListener(null);
            snapHelper.attachToRecyclerView(recyclerView);

        }


    }

    /**
     * 热卖课程
     */
    class HotCourseHolder extends RecyclerView.ViewHolder {

        private Context context;
        private RecyclerView recyclerView;
        private TextView tvLeaderHot;

        public HotCourseHolder(Context context, View ItemView) {
            super(ItemView);
            this.context = context;
            // Despite its id, this list shows hot_course items.
            recyclerView = itemView.findViewById(R.id.rv_home_special);
            tvLeaderHot = itemView.findViewById(R.id.tv_leader_hot);

        }

        @SuppressLint("WrongConstant")
        public void setData() {


            tvLeaderHot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(context, ClassifyDetailsActivity.class);
                    context.startActivity(intent);

                }
            });

            // Unlike the two rows above, hot courses use a vertical list with no snapping.
            CourseHotHolderAdapter adapter = new CourseHotHolderAdapter(dataBean.getHot_course(), context);

            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setAdapter(adapter);

        }


    }


}
