/*
 * Drives a three-row page for one special-topic course package, built from a single
 * SpecialSellBean.DataBean. Row 0 shows the long cover picture; row 1 shows the title, summary,
 * prices, buyer count and buyer avatars; row 2 holds a two-tab section with the course list and an
 * HTML introduction in a WebView. getItemViewType maps each position to a holder type,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder calls that holder's
 * setData, which reads the shared dataBean. The cover and outline rows are filled only on their
 * first bind, tracked by two string flags, while the head row is refilled on every bind.
 */
package com.example.zhixueproject.special;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.zhixueproject.R;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 专题RecyclerView的适配器
 */
public class SpecialSellRecyclerView extends RecyclerView.Adapter {

    /**
     * The view types double as row positions: getItemViewType maps 0, 1 and 2 to these constants
     * one to one.
     */
    public static final int RV_VIDEO_PLAY = 0;
    public static final int RV_HEAD = 1;
    public static final int RV_OUTLINE = 2;
    /**
     * Overwritten on every getItemViewType call; it only carries the value back out of that
     * method.
     */
    private int currentType = RV_VIDEO_PLAY;
    private Context context;
    private LayoutInflater inflater;
    private SpecialSellBean.DataBean dataBean;
    private RecyclerView rvPlayAll;
    private boolean enabled = true;
    /**
     * Flips from "0" to "1" after the cover row's first fill and is never reset within this
     * adapter.
     */
    private String videoLoaded = "0";
    /**
     * The same once-only guard for the outline row, so its listeners, course adapter and WebView
     * load are set up a single time.
     */
    private String outlineLoaded = "0";
    private Timer timer;
    private TimerTask timerTask;

    public SpecialSellRecyclerView(Context context, SpecialSellBean.DataBean dataBean, RecyclerView rvPlayAll) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.dataBean = dataBean;
        this.rvPlayAll = rvPlayAll;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType comes from getItemViewType, so each of the three rows gets its own holder class
        // and layout.
        if (viewType == RV_VIDEO_PLAY) {
            // Inflated without a parent, so the layout parameters on the layout's root are not
            // applied against the RecyclerView.
            VideoPlayHolder holder = new VideoPlayHolder(context, inflater.inflate(R.layout.special_head_view, null));
            return holder;
        } else if (viewType == RV_HEAD) {
            HeadViewHolder holder = new HeadViewHolder(context, inflater.inflate(R.layout.special_two_view, null));
            return holder;
        } else if (viewType == RV_OUTLINE) {
            OutlineHolder holder = new OutlineHolder(context, inflater.inflate(R.layout.special_sell_view, null));
            return holder;
        }
        // Not reached for the types this adapter produces, since getItemViewType returns only the
        // three constants.
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == RV_VIDEO_PLAY) {
            VideoPlayHolder videoPlayHolder = (VideoPlayHolder) holder;
            if (videoLoaded.equals("0")) {
                videoPlayHolder.setData();
                videoLoaded = "1";
            }
        } else if (getItemViewType(position) == RV_HEAD) {
            HeadViewHolder headViewHolder = (HeadViewHolder) holder;
            // The head row is refilled on every bind, unlike the other two rows.
            headViewHolder.setData();
        } else if (getItemViewType(position) == RV_OUTLINE) {
            OutlineHolder outlineHolder = (OutlineHolder) holder;
            if (outlineLoaded.equals("0")) {
                outlineHolder.setData();
                outlineLoaded = "1";
            }
        }
    }

    /**
     * 在WebView中加载课程介绍的HTML内容
     */
    private void onCourseOrder(WebView webMsg, String msgBean) {
        WebSettings webSettings = webMsg.getSettings();
        // The description HTML is treated as UTF-8 both here and in the MIME type passed to the
        // load below.
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setSupportZoom(false);//不支持缩放
        webSettings.setUseWideViewPort(false);
        // 页面内容缩放至适合屏幕宽度
        webSettings.setLoadWithOverviewMode(true);
        webMsg.getSettings().setJavaScriptEnabled(true);
        // The prepended style caps every image at the WebView's width and scales its height in
        // proportion, so wide pictures in the description do not overflow.
        String css = "<style>\n" +
                "  \n" +
                "img{\n" +
                " max-width:100%;\n" +
                " height:auto;\n" +
                "}\n" +
                "  \n" +
                "</style>";
        // The HTML is passed in as a string, with no base URL and no history URL.
        webMsg.loadDataWithBaseURL(null, css + msgBean, "text/html; charset=UTF-8", null, null);
    }

    @Override
    public int getItemCount() {
        // Fixed at three rows whatever the data holds; all three read the same dataBean.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        switch (position) {
            case 0:
                currentType = RV_VIDEO_PLAY;
                break;
            case 1:
                currentType = RV_HEAD;
                break;
            case 2:
                currentType = RV_OUTLINE;
                break;
            // Positions beyond 2 would fall back to the outline type, although getItemCount never
            // yields them.
            default:
                currentType = RV_OUTLINE;
        }
        return currentType;
    }

    class VideoPlayHolder extends RecyclerView.ViewHolder {
        private Context context;
        private ImageView ivPlayerStandard;

        public VideoPlayHolder(Context context, View ItemView) {
            super(ItemView);
            this.context = context;
            ivPlayerStandard = itemView.findViewById(R.id.iv_player_standard);
        }

        public void setData() {
            // Loads the long cover picture after prefixing the host to the relative path the
            // server returns.
            Glide.with(context).load("http://www.lesson-host.example/" + dataBean.getLong_pic()).into(ivPlayerStandard);
        }
    }

    class HeadViewHolder extends RecyclerView.ViewHolder {
        private Context context;
        private TextView tvVideoName;
        private TextView tvVideoDesc;
        private TextView tvPrice;
        private TextView tvOldPrice;
        private TextView tvHits;
        private RecyclerView recyclerView;

        public HeadViewHolder(Context context, View ItemView) {
            super(ItemView);
            this.context = context;
            tvVideoName = itemView.findViewById(R.id.tv_video_name);
            tvVideoDesc = itemView.findViewById(R.id.tv_video_desc);
            tvPrice = itemView.findViewById(R.id.tv_price);
            tvOldPrice = itemView.findViewById(R.id.tv_old_price);
            tvHits = itemView.findViewById(R.id.tv_hits);
            recyclerView = itemView.findViewById(R.id.rv_special_sell);
        }

        public void setData() {
            tvVideoName.setText(dataBean.getTitle());
            tvVideoDesc.setText(dataBean.getSummary());
            // The current price shows as a bare number, while the old price gets a yuan sign and a
            // strike-through paint flag.
            tvPrice.setText("" + dataBean.getPrice());
            tvOldPrice.setText("¥" + dataBean.getOld_price());
            tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            // A hit count of 25, for example, shows as "25人已购买".
            tvHits.setText(dataBean.getHits() + "人已购买");
            List<SpecialSellBean.DataBean.AvatarBean> beanAvatar = dataBean.getAvatar();
            SpecialSellHeadAdapter adapter = new SpecialSellHeadAdapter(beanAvatar, context);
            // One grid column per avatar, so all avatars sit in a single row; with no buyers yet
            // the grid keeps the one column GridLayoutManager needs.
            recyclerView.setLayoutManager(new GridLayoutManager(context, Math.max(1, beanAvatar.size())));
            recyclerView.setAdapter(adapter);
        }

    }

    class OutlineHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private Context context;
        private TextView rbCourseList;
        private TextView rbCourseIntroduce;
        private WebView webView;
        private LinearLayout viewCourseList;
        private LinearLayout viewCourseIntroduce;
        private TextView tvCourseIntroduce;
        private TextView tvCourseList;
        private RecyclerView recyclerView;

        public OutlineHolder(Context context, View ItemView) {
            super(ItemView);
            this.context = context;
            rbCourseList = itemView.findViewById(R.id.rb_course_list);
            tvCourseList = itemView.findViewById(R.id.tv_course_list);
            viewCourseList = itemView.findViewById(R.id.view_course_list);
            recyclerView = itemView.findViewById(R.id.rv_special_sell);
            rbCourseIntroduce = itemView.findViewById(R.id.rb_course_introduce);
            tvCourseIntroduce = itemView.findViewById(R.id.tv_course_introduce);
            viewCourseIntroduce = itemView.findViewById(R.id.view_course_introduce);
            webView = itemView.findViewById(R.id.web_view);
        }

        /**
         * Wires both tab buttons to this holder, fills the course list and loads the description,
         * so both tabs have content before either is tapped.
         */
        public void setData() {
            rbCourseIntroduce.setOnClickListener(this);
            rbCourseList.setOnClickListener(this);

            SpecialSellRecyclerView.OutlineHolder.SpecialSellAdapter adapter = new SpecialSellRecyclerView.OutlineHolder.SpecialSellAdapter(dataBean.getCourse(), context);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setAdapter(adapter);
            onCourseOrder(webView, dataBean.getDescr());//课程总说明
        }

        @Override
        public void onClick(View v) {
            // Each tap highlights the tapped tab's title and greys the other, then swaps which
            // indicator text and content block is visible; the two cases set opposite values on
            // the same four views.
            switch (v.getId()) {
                case R.id.rb_course_list://课程列表
                    rbCourseIntroduce.setTextColor(rbCourseIntroduce.getResources().getColor(R.color.color333));
                    rbCourseList.setTextColor(rbCourseList.getResources().getColor(R.color.colorFD5169));
                    tvCourseIntroduce.setVisibility(View.GONE);
                    tvCourseList.setVisibility(View.VISIBLE);
                    viewCourseIntroduce.setVisibility(View.GONE);
                    viewCourseList.setVisibility(View.VISIBLE);
                    break;
                case R.id.rb_course_introduce://课程介绍
                    rbCourseIntroduce.setTextColor(rbCourseIntroduce.getResources().getColor(R.color.colorFD5169));
                    rbCourseList.setTextColor(rbCourseList.getResources().getColor(R.color.color333));
                    viewCourseIntroduce.setVisibility(View.VISIBLE);
                    viewCourseList.setVisibility(View.GONE);
                    tvCourseIntroduce.setVisibility(View.VISIBLE);
                    tvCourseList.setVisibility(View.GONE);
                    // Reloads the description HTML on every switch to the introduction tab, on top
                    // of the load done in setData.
                    onCourseOrder(webView, dataBean.getDescr());//课程总说明
                    break;
            }
        }


        /**
         * Separate from the package-level SpecialSellAdapter: this one lists SpecialSellBean
         * courses for the outline tab, using a different row layout.
         */
        public class SpecialSellAdapter extends RecyclerView.Adapter<SpecialSellRecyclerView.OutlineHolder.SpecialSellAdapter.MyViewHolder> {
            private List<SpecialSellBean.DataBean.CourseBean> listNew;
            private Context context;

            public SpecialSellAdapter(List<SpecialSellBean.DataBean.CourseBean> listNew, Context context) {
                this.listNew = listNew;
                this.context = context;
            }

            @NonNull
            @Override
            public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                MyViewHolder holder = new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.soecial_sell_hot_adapter, parent, false));
                return holder;
            }

            @Override
            public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
                // Binds the course name, its short name, the lecturer name and the app picture,
                // adding the host prefix to the picture's relative path.
                holder.recommendCourseHotName.setText(listNew.get(position).getName());
                holder.famousTeacherName.setText(listNew.get(position).getShort_name());
                holder.tvTeacher.setText(listNew.get(position).getLecturer().getLecturer_name());
                Glide.with(context).load("http://www.lesson-host.example/" + listNew.get(position).getApp_pic()).into(holder.roundedImageView);
            }

            @Override
            public int getItemCount() {
                // One row per course, taken from the list handed over by setData.
                return listNew.size();
            }

            public class MyViewHolder extends RecyclerView.ViewHolder {
                private TextView tvTeacher;
                private RoundedImageView roundedImageView;
                private TextView recommendCourseHotName;
                private TextView famousTeacherName;
                private TextView tvFalseBuyCount;
                private LinearLayout llHotCourse;

                public MyViewHolder(@NonNull View itemView) {
                    super(itemView);
                    tvTeacher = itemView.findViewById(R.id.tv_teacher);
                    roundedImageView = itemView.findViewById(R.id.riv_course_hot);
                    recommendCourseHotName = itemView.findViewById(R.id.recommend_course_hot_name);
                    famousTeacherName = itemView.findViewById(R.id.famous_teacher_name);
                    tvFalseBuyCount = itemView.findViewById(R.id.tv_false_buy_count);
                    llHotCourse = itemView.findViewById(R.id.ll_hot_course);
                }
            }
        }
    }
}
