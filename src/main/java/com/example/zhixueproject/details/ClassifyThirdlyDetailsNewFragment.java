/*
 * Shows one page of a two-level course list built from PCategoriesBean data: an outer vertical
 * list with a row per category and, inside each row, a nested list of course cards. The
 * two-argument constructor stores the list of category lists and the page index in the fragment
 * arguments. initView inflates the classify_thirdly_details_fragment layout, binds the annotated
 * views and calls initViewOn, which reads both values back and gives the list at that index to
 * SpecialMrAdapter. Each outer row hands its courses to a SpecialViewMrAdapter, whose cards open
 * VideoParticularsActivity with the course id when tapped.
 */
package com.example.zhixueproject.details;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.example.zhixueproject.R;
import com.example.zhixueproject.custom.MyProgressBaseFragment;
import com.example.zhixueproject.video.VideoParticularsActivity;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class ClassifyThirdlyDetailsNewFragment extends MyProgressBaseFragment {
    /**
     * Set in initView and released in onDestroyView; onDestroyView relies on initView having run
     * first.
     */
    private Unbinder unbinder;
    @BindView(R.id.rv_view_details)
    RecyclerView recyclerView;
    @BindView(R.id.tv_view_not)
    TextView tvViewNot;
    @BindView(R.id.ll_details_all)
    LinearLayout llDetailsAll;
    /**
     * Restored from the arguments in initViewOn, so a fragment rebuilt through the empty
     * constructor gets the values saved with its arguments.
     */
    private int position1;
    private ArrayList<List<ClassifyDetailsNewBean.DataBean.PCategoriesBean>> arrayList;

    /**
     * Used by the system when it rebuilds the fragment; the data comes back from the arguments.
     */
    public ClassifyThirdlyDetailsNewFragment() {
    }

    /**
     * Stores the category lists and the page index in the arguments; position1 must index into
     * arrayList by the time the view is built.
     */
    public ClassifyThirdlyDetailsNewFragment(ArrayList<List<ClassifyDetailsNewBean.DataBean.PCategoriesBean>> arrayList, int position1) {
        Bundle arguments = new Bundle();
        // The inner lists and beans must also be Serializable for the arguments to be saved with
        // the fragment state.
        arguments.putSerializable("arrayList", arrayList);
        arguments.putInt("position1", position1);
        setArguments(arguments);
    }

    @Override
    public View initView() {
        View view = View.inflate(context, R.layout.classify_thirdly_details_fragment, null);
        // Must come before initViewOn, which uses the bound recyclerView.
        unbinder = ButterKnife.bind(this, view);
        onTheFirstLayout("colorFF");
        initViewOn();
        return view;
    }

    @SuppressWarnings("unchecked")
    private void initViewOn() {
        // With no arguments set, getArguments() returns null and this throws; the unchecked cast
        // is not checked at runtime against the element type.
        arrayList = (ArrayList<List<ClassifyDetailsNewBean.DataBean.PCategoriesBean>>) getArguments().getSerializable("arrayList");
        position1 = getArguments().getInt("position1");
        // With two category lists, a position1 of 0 shows the first; a position1 of 2 or more
        // throws IndexOutOfBoundsException.
        List<ClassifyDetailsNewBean.DataBean.PCategoriesBean> childrenBeans = arrayList.get(position1);
        SpecialMrAdapter specialMrAdapter = new SpecialMrAdapter(childrenBeans, context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(specialMrAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Repeats the page setup from initView whenever the fragment is shown again; nothing
        // happens when it is hidden.
        if (!hidden) {
            onTheFirstLayout("colorFF");
        }
    }

    /**
     * One row per category: its name and a nested list of its courses.
     */
    private class SpecialMrAdapter extends RecyclerView.Adapter<SpecialMrAdapter.MyViewHolder> {
        private Context context;
        private List<ClassifyDetailsNewBean.DataBean.PCategoriesBean> subGroupBeanBeans;

        public SpecialMrAdapter(List<ClassifyDetailsNewBean.DataBean.PCategoriesBean> subGroupBeanBeans, Context context) {
            this.subGroupBeanBeans = subGroupBeanBeans;
            this.context = context;
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            MyViewHolder holder = new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.found_voice_fenlei, parent, false));
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
            holder.tvFoundVoice.setText(subGroupBeanBeans.get(position).getName());
            List<ClassifyDetailsNewBean.DataBean.PCategoriesBean.CoursesBean> courses = subGroupBeanBeans.get(position).getCourses();
            // A fresh inner adapter on each bind keeps a recycled row from showing the courses of
            // a category bound to it earlier.
            SpecialViewMrAdapter specialViewMrAdapter = new SpecialViewMrAdapter(courses, context);
            holder.rvFoundVoice.setLayoutManager(new LinearLayoutManager(context));
            holder.rvFoundVoice.setAdapter(specialViewMrAdapter);
        }

        @Override
        public int getItemCount() {
            // An empty category list yields no rows.
            return subGroupBeanBeans.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            private RecyclerView rvFoundVoice;
            private TextView tvFoundVoice;

            public MyViewHolder(@NonNull View itemView) {
                super(itemView);
                rvFoundVoice = itemView.findViewById(R.id.rv_found_voice);
                tvFoundVoice = itemView.findViewById(R.id.tv_found_voice);
            }
        }
    }

    /**
     * One card per course, with the same fields and click behaviour as the outer rows' nested
     * lists expect.
     */
    private class SpecialViewMrAdapter extends RecyclerView.Adapter<SpecialViewMrAdapter.MyViewHolder> {
        private List<ClassifyDetailsNewBean.DataBean.PCategoriesBean.CoursesBean> subGroupBeanBeans;
        private Context context;

        public SpecialViewMrAdapter(List<ClassifyDetailsNewBean.DataBean.PCategoriesBean.CoursesBean> subGroupBeanBeans, Context context) {
            this.subGroupBeanBeans = subGroupBeanBeans;
            this.context = context;
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            MyViewHolder holder = new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.found_voice_book_fenlei, parent, false));
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
            // Appends the course's app_pic path to a fixed base address and lets Glide load the
            // image into the card asynchronously.
            Glide.with(context).load("http://www.courses.example/" + subGroupBeanBeans.get(position).getApp_pic()).into(holder.ivVoiceBook);
            holder.tvTitleName.setText(subGroupBeanBeans.get(position).getShort_name());
            holder.tvBookReferral.setText(subGroupBeanBeans.get(position).getName());
            // Puts the learner count into a fixed sentence; a count of 8 gives 已有8人学习.
            holder.tvBookTime.setText("已有" + subGroupBeanBeans.get(position).getFalse_buy_count() + "人学习");
            // Only a price equal to 0 gets the free label; otherwise the value follows a ¥ sign.
            if (subGroupBeanBeans.get(position).getPrice() == 0) {
                holder.tvVoiceMoney.setText("免费");
            } else {
                holder.tvVoiceMoney.setText("¥" + subGroupBeanBeans.get(position).getPrice());
            }
            // The listener is replaced on every bind, so it always refers to the course bound most
            // recently to this card.
            holder.llVoiceBook.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, VideoParticularsActivity.class);
                    // Sends the course id as a string under groupId; an id of 12 becomes "12".
                    intent.putExtra("groupId", subGroupBeanBeans.get(position).getId() + "");
                    context.startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return subGroupBeanBeans.size();
        }

        /**
         * Caches the card's views once per created row.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            private LinearLayout llVoiceBook;
            private RoundedImageView ivVoiceBook;
            private TextView tvTitleName;
            private TextView tvBookReferral;
            private TextView tvBookTime;
            private TextView tvVoiceMoney;

            public MyViewHolder(@NonNull View itemView) {
                super(itemView);
                llVoiceBook = itemView.findViewById(R.id.ll_voice_book);
                ivVoiceBook = itemView.findViewById(R.id.iv_voice_book);
                tvTitleName = itemView.findViewById(R.id.tv_title_name);
                tvBookReferral = itemView.findViewById(R.id.tv_book_referral);
                tvBookTime = itemView.findViewById(R.id.tv_book_time);
                tvVoiceMoney = itemView.findViewById(R.id.tv_voice_money);
            }
        }
    }
}
