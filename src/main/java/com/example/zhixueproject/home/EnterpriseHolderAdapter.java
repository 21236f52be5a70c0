/*
 * Binds a list of company entries from the index response into RecyclerView rows. Each row shows
 * the company picture, loaded by Glide from the site's base address plus the entry's relative
 * path, along with its name and its viewer count followed by a play suffix. Tapping a row opens
 * ClassifyDetailsActivity with no extras, so every company leads to the same screen. The list and
 * the context come from the constructor, and every bind reads them directly.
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

public class EnterpriseHolderAdapter extends RecyclerView.Adapter<EnterpriseHolderAdapter.MyViewHolder> {

    private Context context;
    /**
     * Held by reference. The item count and each bind read this list directly, so later changes by
     * the caller show only after a notify call.
     */
    private List<IndexPostBean.DataBean.CompanyBean> listNew;

    public EnterpriseHolderAdapter(List<IndexPostBean.DataBean.CompanyBean> listNew, Context context) {
        this.listNew = listNew;
        this.context = context;
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        MyViewHolder myViewHolder = new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.enterprise_adapter, parent, false));
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // The pic field is appended to the fixed base address, so it must be a path relative to
        // the site root. For example, a pic of img/1.png is fetched at the base address followed
        // by img/1.png.
        Glide.with(context).load("http://www.course-portal.example/" + listNew.get(position).getPic()).into(holder.famousEnterpriseImage);
        holder.famousEnterpriseName.setText(listNew.get(position).getName());
        holder.famousEnterpriseCount.setText(listNew.get(position).getViewer() + "播放");
        holder.ll_enterprise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ClassifyDetailsActivity.class);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return listNew.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout ll_enterprise;
        private RoundedImageView famousEnterpriseImage;
        private TextView famousEnterpriseName;
        private TextView famousEnterpriseCount;
        private TextView famousEnterpriseStatus;


        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            ll_enterprise = itemView.findViewById(R.id.ll_enterprise);
            famousEnterpriseImage = itemView.findViewById(R.id.famous_enterprise_image);
            famousEnterpriseName = itemView.findViewById(R.id.famous_enterprise_name);
            famousEnterpriseCount = itemView.findViewById(R.id.famous_enterprise_count);
            famousEnterpriseStatus = itemView.findViewById(R.id.famous_enterprise_status);
        }
    }
}
