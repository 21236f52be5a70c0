/*
 * Binds the job list from the index response into rows. Each row shows the company logo, the job
 * name, a province-city location, experience and education texts, the company name and a min-max
 * salary range. Tapping a row opens ClassifyDetailsActivity with no extras. Unlike the two course
 * strips, the count is the real list size, so positions index the list directly.
 */
package com.example.zhixueproject.home;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.zhixueproject.R;
import com.example.zhixueproject.details.ClassifyDetailsActivity;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class PositionHolderAdapter extends RecyclerView.Adapter<PositionHolderAdapter.MyViewHolder> {

    private Context context;
    private List<IndexPostBean.DataBean.JobBean> listNew;

    public PositionHolderAdapter(List<IndexPostBean.DataBean.JobBean> listNew, Context context) {
        this.listNew = listNew;
        this.context = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        MyViewHolder myViewHolder = new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.position_adapter, parent, false));
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // The logo path comes from the job's nested company entry and is appended to the fixed
        // base address, as the other adapters do with their images.
        Glide.with(context)
                .load("http://www.course-portal.example/" + listNew.get(position).getCompany().getLogo())
                .into(holder.stationListProfilePic);
        holder.stationListName.setText(listNew.get(position).getName());
        // Joins the nested province and city names with a dash, so Guangdong and Shenzhen give
        // Guangdong-Shenzhen. Both nested entries must be present.
        holder.stationListAddress.setText(listNew.get(position).getProvince().getName() + "-" + listNew.get(position).getCity().getName());
        // Prefixes the experience text with an experience label; education is shown as given.
        holder.stationListWorkExperience.setText("经验" + listNew.get(position).getExp_txt());
        holder.stationListEducation.setText(listNew.get(position).getEdu_txt());
        holder.tvPositionCompany.setText(listNew.get(position).getCompany().getName());
        // Joins the two salary bounds with a dash in whatever form the getters return them, so
        // 5000 and 8000 show as 5000-8000.
        holder.stationListSalary.setText(listNew.get(position).getMinsalary() + "-" + listNew.get(position).getMaxsalary());
        holder.ll_position.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ClassifyDetailsActivity.class);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The real size, so an empty list shows no rows.
        return listNew.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private RoundedImageView stationListProfilePic;
        private TextView stationListName;
        private TextView stationListAddress;
        private TextView stationListWorkExperience;
        private TextView stationListEducation;
        private TextView tvPositionCompany;
        private TextView stationListSalary;
        private LinearLayout ll_position;

        /**
         * Each holder finds all eight views once, so a bind only sets their content.
         */
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            stationListProfilePic = itemView.findViewById(R.id.station_list_profile_pic);
            stationListName = itemView.findViewById(R.id.station_list_name);
            stationListAddress = itemView.findViewById(R.id.station_list_address);
            stationListWorkExperience = itemView.findViewById(R.id.station_list_work_experience);
            stationListEducation = itemView.findViewById(R.id.station_list_education);
            tvPositionCompany = itemView.findViewById(R.id.tv_position_company);
            stationListSalary = itemView.findViewById(R.id.station_list_salary);
            ll_position = itemView.findViewById(R.id.ll_position);
        }
    }
}
