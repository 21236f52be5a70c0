/*
 * Drives a three-row course detail screen. Row 0 hosts the video player, row 1 shows the course
 * name, description and lecturer, and row 2 holds four tabs: an HTML introduction, an expandable
 * chapter and video list, a lecturer panel and an evaluation panel. The player row's holder stores
 * its player in the shared jzPlayerStandard field, which onPlayAllVideoUrl and the chapter list
 * use later, so that holder must exist before any outline row asks to play. Tapping a video row
 * records its chapter and index in groupPosition1 and childPosition1 and redraws the list.
 * Redrawing that row sends its URL to the player when pay is 1 or the video is free, and otherwise
 * opens PaymentPriceActivity with courseGroupId.
 */
package com.example.zhixueproject.video;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.hardware.SensorManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.bumptech.glide.Glide;
import com.example.zhixueproject.R;
import com.example.zhixueproject.custom.SuperExpandableListView;
import com.example.zhixueproject.custom.WebViewHtmlActivity;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Adapter with exactly three fixed rows. The RecyclerView passed in as playAll is scrolled back to
 * its top whenever a video is loaded, so the player row comes into view.
 */
public class VideoParticularsRecyclerView extends RecyclerView.Adapter{

    /**
     * View type constants. getItemViewType maps positions 0, 1 and 2 to these in that order.
     */
    public static final int RV_VIDEO_PLAY = 0;
    public static final int RV_HEAD = 1;
    public static final int RV_OUTLINE = 2;

    /**
     * Holds the last type computed by getItemViewType. It is written on every call and read only
     * there.
     */
    private int currentType = RV_VIDEO_PLAY;
    private boolean enabled=true;
    /**
     * Set to "1" after the player row's first bind, so later binds, such as after the row scrolls
     * back into view, don't reset the player or reload the first video.
     */
    private String videoPlayState="0";
    /**
     * Works the same way for the outline row, so rebinding doesn't rebuild the chapter list or
     * reload the HTML.
     */
    private String outlineState="0";

    private Context context;
    private LayoutInflater inflater;
    private CourseDetailBean.DataBean dataBean;
    private RecyclerView rvPlayAll;
    /**
     * Compared with 1 everywhere it is used. At 1 any video plays and chapter practice opens; any
     * other value allows only free videos and sends locked content to the payment screen.
     */
    private int pay;
    /**
     * Passed as the groupId extra each time PaymentPriceActivity is started.
     */
    private String courseGroupId;

    /**
     * Assigned in VideoPlayHolder's constructor and read by onPlayAllVideoUrl and the chapter
     * list. It stays null until the first row's holder is created.
     */
    public  JZVideoPlayerStandard jzPlayerStandard;

    public VideoParticularsRecyclerView(Context context, CourseDetailBean.DataBean dataBean, RecyclerView playAll,int pay,String courseGroupId) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.dataBean = dataBean;
        this.rvPlayAll = playAll;
        this.pay=pay;
        this.courseGroupId=courseGroupId;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // getItemViewType returns only the three type constants, so one of these branches always
        // matches and the final null return isn't reached.
        if (viewType == RV_VIDEO_PLAY) {
            VideoPlayHolder videoPlayHolder = new VideoPlayHolder(context,inflater.inflate(R.layout.video_head_view, null));
            return videoPlayHolder;
        } else if (viewType==RV_HEAD){
            HeadViewHolder headViewHolder=new HeadViewHolder(context,inflater.inflate(R.layout.video_section_two_view, null));
            return headViewHolder;
        }else
            if (viewType==RV_OUTLINE){
            OutlineHolder outlineHolder=new OutlineHolder(context,inflater.inflate(R.layout.video_view_outline, null));
            return outlineHolder;
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The type comes from the position, so each cast below matches the holder that
        // onCreateViewHolder built for that type.
        if (getItemViewType(position) == RV_VIDEO_PLAY) {
            VideoPlayHolder videoPlayHolder = (VideoPlayHolder) holder;
            if (videoPlayState.equals("0")){
                videoPlayHolder.setData();
                videoPlayState="1";
            }
        } else if (getItemViewType(position)==RV_HEAD){
            HeadViewHolder headViewHolder=(HeadViewHolder) holder;
            // The head row copies its texts again on every bind, unlike the other two rows.
            headViewHolder.setData();
        }else
            if (getItemViewType(position)==RV_OUTLINE){
            OutlineHolder outlineHolder=(OutlineHolder) holder;
            if (outlineState.equals("0")){
                outlineHolder.setData();
                outlineState="1";
            }
        }

    }

    @Override
    public int getItemCount() {
        // Always three rows (player, head and outline), whatever the course data holds.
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
            // Not reached while getItemCount is 3. Any extra position would be treated as another
            // outline row.
            default:
                currentType = RV_OUTLINE;
                break;

        }
        return currentType;
    }

    //Recyclerview第1个条目的ViewHolder
    class VideoPlayHolder extends RecyclerView.ViewHolder{

        private Context context;
        private TextView tvJzVideo;
        JZVideoPlayer.JZAutoFullscreenListener jzAutoFullscreenListener;
        SensorManager sensorManager;
        public VideoPlayHolder(Context context, View ItemView) {
            super(ItemView);
            this.context = context;
            // Publishes this row's player to the outer field that the outline row also uses for
            // playback.
            jzPlayerStandard=itemView.findViewById(R.id.jz_player_standard);
            tvJzVideo = itemView.findViewById(R.id.tv_jz_video);
        }

        /**
         * Sets the fullscreen orientation to landscape, centres the thumbnail and hides the tool
         * bar. Then, if the first chapter has at least one video, it shows the course picture and
         * loads that first video. With no chapters, or with an empty or null first chapter list,
         * the player is left unset and tvJzVideo stays visible.
         */
        public void setData(){
            sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            jzAutoFullscreenListener = new JZVideoPlayer.JZAutoFullscreenListener();
            JZVideoPlayer.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
            jzPlayerStandard.thumbImageView.setScaleType(ImageView.ScaleType.CENTER);
            jzPlayerStandard.TOOL_BAR_EXIST=false;
            List<CourseDetailBean.DataBean.VideosBeanX> zhangList=dataBean.getVideos();
            if (zhangList.size()!=0){
                CourseDetailBean.DataBean.VideosBeanX zhang=zhangList.get(0);
                List<CourseDetailBean.DataBean.VideosBeanX.VideosBean> videos=zhang.getVideos();
                if (videos!=null&&videos.size()!=0){
                    CourseDetailBean.DataBean.VideosBeanX.VideosBean video=videos.get(0);
                    String picApp = dataBean.getPic();
                    String picture = "http://www.learning-portal.example/"+picApp;
                    Glide.with(context).load(picture).into( jzPlayerStandard.thumbImageView);
                    // Sets the player up empty first. onPlayAllVideoUrl below sets it up again
                    // with the real URL and reloads the same thumbnail.
                    jzPlayerStandard.setUp("",JZVideoPlayer.SCREEN_WINDOW_LIST,"");
                    tvJzVideo.setVisibility(View.GONE);
                    String videoUrl = video.getVideo();
                    onPlayAllVideoUrl(picture,videoUrl);
                }
            }
        }

    }

    //Recyclerview第2个条目的ViewHolder
    class HeadViewHolder extends RecyclerView.ViewHolder{

        private Context context;
        private TextView tvVideoName;
        private TextView tvVideoDesc;
        private TextView tvVideoLecturerName;

        public HeadViewHolder(Context context, View ItemView) {
            super(ItemView);
            this.context = context;
            tvVideoName=itemView.findViewById(R.id.tv_video_name);
            tvVideoDesc=itemView.findViewById(R.id.tv_video_desc);
            tvVideoLecturerName=itemView.findViewById(R.id.tv_video_lecturer_name);
        }

        public void setData(){
            tvVideoName.setText(dataBean.getName());
            tvVideoDesc.setText(dataBean.getDesc());
            // getLecturer() must not return null here, or the call on it throws.
            tvVideoLecturerName.setText(dataBean.getLecturer().getLecturer_name());
        }
    }

    //Recyclerview第3个条目的ViewHolder
    class OutlineHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        private Context context;
        private TextView rbCourseIntroduce;
        private TextView rbCourseList;
        private TextView rbCourseNotice;
        private TextView rbStudentEvaluate;
        private WebView webView;//课程介绍
        private LinearLayout viewCourseIntroduce;
        private LinearLayout viewCourseNotice;
        private LinearLayout llStudentEvaluate;
        private LinearLayout viewCourseList;
        /**
         * The expandable chapter and video list that onExpandable fills and fully expands.
         */
        private SuperExpandableListView recyclerView;
        private RoundedImageView rivLecturerPic;
        private TextView tvLecturerName;
        private TextView tvLecturerIntro;
        private TextView tvCourseIntroduce;
        private TextView tvCourseList;
        private TextView tvCourseNotice;
        private TextView tvStudentEvaluate;


        public OutlineHolder(Context context, View ItemView) {
            super(ItemView);
            this.context = context;
            rbCourseIntroduce = itemView.findViewById(R.id.rb_course_introduce);
            rbCourseList = itemView.findViewById(R.id.rb_course_list);
            rbCourseNotice = itemView.findViewById(R.id.rb_course_notice);
            rbStudentEvaluate = itemView.findViewById(R.id.rb_student_evaluate);
            webView=itemView.findViewById(R.id.web_view);
            viewCourseIntroduce=itemView.findViewById(R.id.view_course_introduce);
            viewCourseNotice=itemView.findViewById(R.id.view_course_notice);
            llStudentEvaluate = itemView.findViewById(R.id.ll_student_evaluate);
            viewCourseList=itemView.findViewById(R.id.view_course_list);
            recyclerView=itemView.findViewById(R.id.rv_play_outline);

            rivLecturerPic=itemView.findViewById(R.id.riv_lecturer_pic);
            tvLecturerName=itemView.findViewById(R.id.tv_lecturer_name);
            tvLecturerIntro=itemView.findViewById(R.id.tv_lecturer_intro);

            tvCourseIntroduce=itemView.findViewById(R.id.tv_course_introduce);
            tvCourseList=itemView.findViewById(R.id.tv_course_list);
            tvCourseNotice=itemView.findViewById(R.id.tv_course_notice);
            tvStudentEvaluate=itemView.findViewById(R.id.tv_student_evaluate);
        }

        /**
         * Wires the four tab labels to onClick, builds the chapter list and loads the course
         * detail HTML. No visibility is set here, so the panel shown first comes from the layout.
         */
        public void setData(){
            rbCourseIntroduce.setOnClickListener(this);
            rbCourseList.setOnClickListener(this);
            rbCourseNotice.setOnClickListener(this);
            rbStudentEvaluate.setOnClickListener(this);
            onExpandable();

            String content = dataBean.getDetail();
            onCourseOrderXu(webView,content);
        }

        @Override
        public void onClick(View v) {
            // Each tab colours its own label colorFD5169 and the other three color9. It then shows
            // only its matching indicator text and panel before loading that panel's content.
            switch (v.getId()){
                case R.id.rb_course_introduce:
                    rbCourseIntroduce.setTextColor(rbCourseIntroduce.getResources().getColor(R.color.colorFD5169));
                    rbCourseList.setTextColor(rbCourseList.getResources().getColor(R.color.color9));
                    rbCourseNotice.setTextColor(rbCourseList.getResources().getColor(R.color.color9));
                    rbStudentEvaluate.setTextColor(rbCourseList.getResources().getColor(R.color.color9));

                    tvCourseIntroduce.setVisibility(View.VISIBLE);
                    tvCourseList.setVisibility(View.GONE);
                    tvCourseNotice.setVisibility(View.GONE);
                    tvStudentEvaluate.setVisibility(View.GONE);

                    viewCourseIntroduce.setVisibility(View.VISIBLE);
                    viewCourseList.setVisibility(View.GONE);
                    viewCourseNotice.setVisibility(View.GONE);
                    llStudentEvaluate.setVisibility(View.GONE);
                    String content = dataBean.getDetail();
                    // Reloads the detail HTML each time the introduction tab is chosen.
                    onCourseOrderXu(webView,content);
                    break;
                case R.id.rb_course_list:
                    rbCourseIntroduce.setTextColor(rbCourseIntroduce.getResources().getColor(R.color.color9));
                    rbCourseList.setTextColor(rbCourseList.getResources().getColor(R.color.colorFD5169));
                    rbCourseNotice.setTextColor(rbCourseList.getResources().getColor(R.color.color9));
                    rbStudentEvaluate.setTextColor(rbCourseList.getResources().getColor(R.color.color9));
                    viewCourseIntroduce.setVisibility(View.GONE);
                    viewCourseList.setVisibility(View.VISIBLE);
                    viewCourseNotice.setVisibility(View.GONE);
                    llStudentEvaluate.setVisibility(View.GONE);
                    tvCourseIntroduce.setVisibility(View.GONE);
                    tvCourseList.setVisibility(View.VISIBLE);
                    tvCourseNotice.setVisibility(View.GONE);
                    tvStudentEvaluate.setVisibility(View.GONE);
                    // Rebuilds the list with a new adapter. That also resets the adapter's
                    // remembered payment-prompt position to chapter 0, video 0.
                    onExpandable();
                    break;
                case R.id.rb_course_notice:
                    rbCourseIntroduce.setTextColor(rbCourseIntroduce.getResources().getColor(R.color.color9));
                    rbCourseList.setTextColor(rbCourseList.getResources().getColor(R.color.color9));
                    rbCourseNotice.setTextColor(rbCourseList.getResources().getColor(R.color.colorFD5169));
                    rbStudentEvaluate.setTextColor(rbCourseList.getResources().getColor(R.color.color9));
                    viewCourseIntroduce.setVisibility(View.GONE);
                    viewCourseList.setVisibility(View.GONE);
                    viewCourseNotice.setVisibility(View.VISIBLE);
                    llStudentEvaluate.setVisibility(View.GONE);
                    tvCourseIntroduce.setVisibility(View.GONE);
                    tvCourseList.setVisibility(View.GONE);
                    tvCourseNotice.setVisibility(View.VISIBLE);
                    tvStudentEvaluate.setVisibility(View.GONE);
                    // The lecturer picture, name and intro are filled only when this tab is
                    // chosen, not in setData.
                    Glide.with(context).load("http://www.learning-portal.example/" + dataBean.getLecturer().getLecturer_pic()).into(rivLecturerPic);
                    tvLecturerName.setText(dataBean.getLecturer().getLecturer_name());
                    tvLecturerIntro.setText(dataBean.getLecturer().getLecturer_intro());
                    break;
                case R.id.rb_student_evaluate:

                    rbCourseIntroduce.setTextColor(rbCourseIntroduce.getResources().getColor(R.color.color9));
                    rbCourseList.setTextColor(rbCourseList.getResources().getColor(R.color.color9));
                    rbCourseNotice.setTextColor(rbCourseList.getResources().getColor(R.color.color9));
                    rbStudentEvaluate.setTextColor(rbCourseList.getResources().getColor(R.color.colorFD5169));
                    viewCourseIntroduce.setVisibility(View.GONE);
                    viewCourseList.setVisibility(View.GONE);
                    viewCourseNotice.setVisibility(View.GONE);
                    llStudentEvaluate.setVisibility(View.VISIBLE);
                    tvCourseIntroduce.setVisibility(View.GONE);
                    tvCourseList.setVisibility(View.GONE);
                    tvCourseNotice.setVisibility(View.GONE);
                    tvStudentEvaluate.setVisibility(View.VISIBLE);
                    // The evaluation tab only switches panels and loads nothing.
                    break;
            }
        }

        /**
         * Parallel per-chapter lists built by onExpandable. For chapter i, entry j of each inner
         * list describes the same video: its title, a "0" flag, its URL and its shiChang value.
         */
        private ArrayList<ArrayList<String>> arrayList;
        private ArrayList<ArrayList<String>> videoUrl;
        private ArrayList<ArrayList<String>> shiChang;
        private ArrayList<ArrayList<String>> ChildrenData;
        private List<String> GroupData;
        /**
         * Holds chapters in dataBean order, so index i matches GroupData index i when the adapter
         * reads chapter ids, question counts and per-video is_free.
         */
        private ArrayList<CourseDetailBean.DataBean.VideosBeanX> allArrayList;
        //可扩展ExpandableListView的数据
        private void onExpandable(){
            // Runs only when the first chapter has a non-empty video list; otherwise the list
            // keeps its previous adapter. For example, chapter A with two videos and chapter B
            // with none give GroupData [A, B] and ChildrenData [[A1, A2], [无]].
            List<CourseDetailBean.DataBean.VideosBeanX> zhangList=dataBean.getVideos();
            if (zhangList.size()!=0){
                CourseDetailBean.DataBean.VideosBeanX zhang=zhangList.get(0);
                List<CourseDetailBean.DataBean.VideosBeanX.VideosBean> videos=zhang.getVideos();
                if (videos!=null&&videos.size()!=0){
                    CourseDetailBean.DataBean.VideosBeanX.VideosBean video=videos.get(0);
                    String picapp = video.getPic();
                    String pictureD = "http://www.learning-portal.example/"+picapp;
                    GroupData = new ArrayList<>();
                    for (int i = 0; i < zhangList.size(); i++) {
                        String section = zhangList.get(i).getCourse_zhang();
                        GroupData.add(section);
                    }
                    // New lists are created on each call, so a rebuild from the course-list tab
                    // starts fresh instead of appending to the previous outline.
                    ChildrenData = new ArrayList<>();
                    arrayList=new ArrayList<>();
                    videoUrl=new ArrayList<>();
                    shiChang=new ArrayList<>();
                    allArrayList=new ArrayList<>();
                    for (int i=0;i<GroupData.size();i++){
                        ArrayList<String> titles = new ArrayList<>();
                        ArrayList<String> arrayList1 = new ArrayList<>();
                        ArrayList<String> urls = new ArrayList<>();
                        ArrayList<String> shiChang1 = new ArrayList<>();
                        allArrayList.add(zhangList.get(i));
                        List<CourseDetailBean.DataBean.VideosBeanX.VideosBean> chapterVideos=zhangList.get(i).getVideos();
                        // A chapter with a null video list still gets one "无" entry in every
                        // parallel list. This keeps the indexes aligned and gives the group one
                        // row, whose tap the row listener ignores.
                        if (chapterVideos!=null){
                            for (int j = 0; j <chapterVideos.size() ; j++) {
                                titles.add(chapterVideos.get(j).getTitle());
                                arrayList1.add("0");
                                String aVideo=chapterVideos.get(j).getVideo();
                                urls.add(aVideo);
                                shiChang1.add(chapterVideos.get(j).getShichang());
                            }
                            ChildrenData.add(titles);
                            arrayList.add(arrayList1);
                            videoUrl.add(urls);
                            shiChang.add(shiChang1);
                        }else {
                            titles .add("无");
                            arrayList1.add("无");
                            urls .add("无");
                            shiChang1 .add("无");
                            ChildrenData.add(titles);
                            arrayList.add(arrayList1);
                            videoUrl.add(urls);
                            shiChang.add(shiChang1);
                        }
                    }
                    // The adapter keeps these same list objects. Its getGroupCount and getGroup
                    // read this holder's GroupData, which is the same list as its groupArray.
                    ExpandableAdapter adapter = new ExpandableAdapter(GroupData, ChildrenData,arrayList,pictureD,videoUrl,shiChang,context,allArrayList);
                    recyclerView.setAdapter(adapter);
                    // Expands every chapter so all video rows show without tapping the headers.
                    for(int i = 0; i<allArrayList.size(); i++) {
                        // 展开每一个分组
                        recyclerView.expandGroup(i);
                    }
                    }
                }
        }

        /**
         * Renders chapters as groups and videos as children from the parallel lists. Every call
         * inflates a new view and ignores convertView, so row state lives only in the lists and in
         * groupPosition1 and childPosition1.
         */
        private class ExpandableAdapter extends BaseExpandableListAdapter{
            private ArrayList<ArrayList<String>> ChildrenData;
            private List<String> groupArray;
            /**
             * Position of the last locked video for which the payment screen was opened. While
             * these still hold their starting 0 and 0, a locked chapter 0, video 0 doesn't open
             * that screen.
             */
            private int groupPosiTion=0;
            private int childPosiTion=0;
            private ArrayList<ArrayList<String>> arrayLists;
            private ArrayList<ArrayList<String>> videoUrl;
            private String pictureD;
            private ArrayList<ArrayList<String>> shiChang;
            private Context context;
            private ArrayList<CourseDetailBean.DataBean.VideosBeanX> allArrayList;

            public ExpandableAdapter(List<String> groupArray, ArrayList<ArrayList<String>> ChildrenData,
                                     ArrayList<ArrayList<String>> arrayLists, String pictureD,
                                     ArrayList<ArrayList<String>> videoUrl,
                                     ArrayList<ArrayList<String>> shiChang,Context context,
                                     ArrayList<CourseDetailBean.DataBean.VideosBeanX> allArrayList) {
                this.groupArray = groupArray;
                this.ChildrenData = ChildrenData;
                this.arrayLists=arrayLists;
                this.videoUrl=videoUrl;
                this.pictureD=pictureD;
                this.shiChang=shiChang;
                this.context=context;
                this.allArrayList=allArrayList;
            }
            @Override
            public int getGroupCount() {
                return 	GroupData.size();
            }

            @Override
            public int getChildrenCount(int groupPosition) {
                // Returns the inner list's size. A chapter without videos reports 1 because of its
                // placeholder entry.
                return ChildrenData.get(groupPosition).size()==0?0:ChildrenData.get(groupPosition).size();
            }

            @Override
            public Object getGroup(int groupPosition) {
                return GroupData.get(groupPosition);
            }

            @Override
            public Object getChild(int groupPosition, int childPosition) {
                return ChildrenData.get(groupPosition).get(childPosition);
            }

            @Override
            public long getGroupId(int groupPosition) {
                return groupPosition;
            }

            @Override
            public long getChildId(int groupPosition, int childPosition) {
                return childPosition;
            }

            /**
             * Ids are plain positions, which shift whenever the lists are rebuilt.
             */
            @Override
            public boolean hasStableIds() {
                return false;
            }

            @Override
            public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
               // groupPosition is final so the click listeners created below can read it later.
               View view = View.inflate(context, R.layout.item_lte_relate_group,null);
                GroupHolder holder=new GroupHolder(view);
                // Chapters are numbered from 1, so index 0 named X shows as 1.X.
                holder.tvGroup.setText((groupPosition + 1)+ "." +groupArray.get(groupPosition));
               int count=allArrayList.get(groupPosition).getQuestions_count();
               // The practice row appears only for chapters with questions. With pay 1 it opens
               // WebViewHtmlActivity with this chapter's id and the course id; with any other
               // value it shows the paid-course toast and opens PaymentPriceActivity.
               if (count!=0){
                   holder.rlAnswerRelation.setVisibility(View.VISIBLE);
                   if (pay==1){
                       holder.rlAnswerRelation.setOnClickListener(new View.OnClickListener() {
                           @Override
                           public void onClick(View v) {
                               int zhangId=allArrayList.get(groupPosition).getId();
                               Intent intent=new Intent(context, WebViewHtmlActivity.class);
                               intent.putExtra("title", "题库练习");
                               intent.putExtra("urlAddress", "http://www.learning-portal.example/course/index.php?c=wap&a=laochang&course_zhang_id="+zhangId+"&course_id="+dataBean.getId());
                               context.startActivity(intent);
                           }
                       });
                   }else {
                       holder.rlAnswerRelation.setOnClickListener(new View.OnClickListener() {
                           @Override
                           public void onClick(View v) {
                               Toast.makeText(context, "该课程为付费课程", Toast.LENGTH_SHORT).show();
                               Intent intent = new Intent(context, PaymentPriceActivity.class);
                               intent.putExtra("groupId", courseGroupId);
                               context.startActivity(intent);
                           }
                       });
                   }
               }else {
                   holder.rlAnswerRelation.setVisibility(View.GONE);
               }

                return view;
            }

            @Override
            public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
               // Shows the 1-based lesson number, the title and "视频 | " followed by the shiChang
               // value. The row matching groupPosition1 and childPosition1 is drawn in colorFF464D
               // as playing.
               View view = View.inflate(context, R.layout.item_lte_relate_child,null);
                final ChildHolder holder=new ChildHolder(view);
                if (groupPosition!=groupArray.size()-1){
                    int size = ChildrenData.get(groupPosition).size();
                }
                holder.tvHomePoint.setText((childPosition + 1) + ".");
                holder.tvItem.setText(ChildrenData.get(groupPosition).get(childPosition));
                holder.tvShiChang.setText("视频 | " + shiChang.get(groupPosition).get(childPosition));
                // This runs whenever the row is rebuilt, for example after notifyDataSetChanged,
                // so the player is set up again each time the playing row is redrawn.
                if (groupPosition==groupPosition1&& childPosition==childPosition1){
                    holder.tvItem.setTextColor(holder.tvItem.getResources().getColor(R.color.colorFF464D));
                    holder.tvPopulation.setTextColor(holder.tvPopulation.getResources().getColor(R.color.colorFF464D));
                    holder.tvShiChang.setTextColor(holder.tvShiChang.getResources().getColor(R.color.colorFF464D));
                    holder.tvOutLine.setTextColor(holder.tvOutLine.getResources().getColor(R.color.colorFF464D));
                    holder.tvHomePoint.setTextColor(holder.tvHomePoint.getResources().getColor(R.color.colorFF464D));

                    holder.tvOutLine.setText("正在播放");
                    holder.ivBFline.setVisibility(View.GONE);
                    holder.iv_bf_line_b.setVisibility(View.VISIBLE);

                    String issue=arrayLists.get(groupPosition).get(childPosition);
                    String url0=videoUrl.get(groupPosition).get(childPosition);
                    jzPlayerStandard.SAVE_PROGRESS =false;
                    // Read from allArrayList, so the row must belong to a chapter with a real
                    // video list. The click listener keeps placeholder rows from being selected.
                    int is_free=allArrayList.get(groupPosition).getVideos().get(childPosition).getIs_free();
                      // With pay 1 any video plays. Otherwise only is_free 1 plays, and a locked
                      // video leads to the payment screen.
                      if (pay==1){
                       onPlayAllVideoUrl("http://www.learning-portal.example/"+dataBean.getPic(),url0);
                   }else {

                          if (is_free==1){//免费视频直接播放
                              onPlayAllVideoUrl("http://www.learning-portal.example/"+dataBean.getPic(),url0);
                          }else {

                              // Skips a locked video for which the screen was already opened, so
                              // redraws of the same highlighted row don't open it again. For
                              // example, tapping chapter 1, video 2 opens it once and stores 1 and
                              // 2; the next redraw matches and does nothing.
                              if (groupPosiTion==groupPosition&&childPosiTion==childPosition){

                              }else {
                                  childPosiTion=childPosition+0;
                                  groupPosiTion=groupPosition;
                                  Toast.makeText(context, "该课程为付费课程", Toast.LENGTH_SHORT).show();
                                  Intent intent = new Intent(context, PaymentPriceActivity.class);
                                  intent.putExtra("groupId", courseGroupId);
                                  context.startActivity(intent);
                              }
                          }

                    }
                }
                holder.rl_out_line.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A chapter without videos has only a placeholder row, with nothing to play.
                        if (allArrayList.get(groupPosition).getVideos()==null){
                            return;
                        }
                        // Stores the tapped row as the playing one in the outer fields and redraws
                        // the whole list. The redraw clears the old highlight and runs the play or
                        // payment logic above for the new row.
                        if (groupPosition==groupPosition&& childPosition==childPosition){
                            groupPosition1=groupPosition;
                            childPosition1=childPosition;
                            ExpandableAdapter.this.notifyDataSetChanged();
                        }else {
                            holder.tvOutLine.setText("立即播放");
                            holder.tvOutLine.setTextColor(holder.tvOutLine.getResources().getColor(R.color.color333));
                            holder.tvShiChang.setTextColor(holder.tvShiChang.getResources().getColor(R.color.color333));
                            holder.tvItem.setTextColor(holder.tvItem.getResources().getColor(R.color.color333));
                            holder.tvHomePoint.setTextColor(holder.tvHomePoint.getResources().getColor(R.color.color6d8da));
                        }

                    }
                });
                return view;
            }
            //判断是否可以选择子条目
            @Override
            public boolean isChildSelectable(int groupPosition, int childPosition) {
                return true;
            }
            private TextView createView(String content){
                AbsListView.LayoutParams lp = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,80);
                TextView myText = new TextView(context);
                myText.setLayoutParams(lp);
                myText.setGravity(Gravity.CENTER_VERTICAL|Gravity.LEFT);
                myText.setPadding(80, 0, 0, 0);
                myText.setText(content);
                return myText;
            }
            class ChildHolder {
                private TextView tvItem;
                private TextView tvPopulation;//人气参数
                private RelativeLayout rl_out_line;
                private TextView tvShiChang;
                private TextView tvHomePoint;//课时
                private TextView tvOutLine;
                private ImageView ivBFline;
                private ImageView iv_bf_line_b;
                /**
                 * Looks up the row's views once for each newly inflated child view.
                 */
                public ChildHolder(View view) {
                    tvItem = view.findViewById(R.id.tv_relate_item);
                    tvPopulation = view.findViewById(R.id.tv_population);
                    rl_out_line = view.findViewById(R.id.rl_out_line);
                    tvShiChang = view.findViewById(R.id.tv_shi_chang);
                    tvHomePoint = view.findViewById(R.id.tv_home_point);
                    ivBFline = view.findViewById(R.id.iv_bf_line);
                    iv_bf_line_b = view.findViewById(R.id.iv_bf_line_b);
                    tvOutLine = view.findViewById(R.id.tv_out_line);
                }
            }
            class GroupHolder {
                private TextView tvGroup;//父类条目的内容
                private RelativeLayout rlAnswerRelation;//答疑和练习

                public GroupHolder(View view) {
                    tvGroup=view.findViewById(R.id.tv_relate_group);
                    rlAnswerRelation=view.findViewById(R.id.rl_answer_relation);
                }
            }

        }
    }

    /**
     * Scrolls the outer list to row 0, shows url as the thumbnail and sets the player up with the
     * video URL in list-window mode. It doesn't call start itself. jzPlayerStandard must already
     * be set by VideoPlayHolder.
     */
    private void onPlayAllVideoUrl(String url, String video){
        jzPlayerStandard.SAVE_PROGRESS =false;
        rvPlayAll.scrollToPosition(0);
        Glide.with(context).load(url).into( jzPlayerStandard.thumbImageView);
        jzPlayerStandard.setUp(video,JZVideoPlayer.SCREEN_WINDOW_LIST,"");

    }
    private Timer timer;
    private TimerTask timerTask;
    /**
     * Chapter and video index of the row drawn as playing. Both start at 0, so the first video of
     * the first chapter is highlighted before any tap.
     */
    private int groupPosition1;
    private int childPosition1;
    private String groupId;

    /**
     * Loads content as HTML into webView as UTF-8, with zoom and wide viewport off and JavaScript
     * on.
     */
    private void onCourseOrderXu(WebView webView,String content){

        WebSettings webSettings=webView.getSettings();
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setSupportZoom(false);
        webSettings.setUseWideViewPort(false);

        //将图片调整到适合webView的大小
        webSettings.setLoadWithOverviewMode(true);
        // 滚动条
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        //支持javascript
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // The prepended style caps images at the WebView's width, and height:auto keeps their
        // proportions.
        String str = "<style>\n" +
                "  \n" +
                "img{\n" +
                " max-width:100%;\n" +
                " height:auto;\n" +
                "}\n" +
                "  \n" +
                "</style>";
        // Plain concatenation, so a null content adds the text null after the style block.
        String html = str + content;
        // A null base URL gives relative links and image paths in content no site to resolve
        // against.
        webView.loadDataWithBaseURL(null, html, "text/html; charset=UTF-8", null, null);
    }

}
