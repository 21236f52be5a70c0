/*
 * Adapter for the sale detail page built by SpecialSaleActivity. It always shows three rows over
 * one SaleOrderDetailBean.DataBean: position 0 is a title block, position 1 the course list and
 * position 2 the download list. getItemViewType maps a position to a type, and onCreateViewHolder
 * inflates the matching layout and holder. onBindViewHolder casts back to that holder and calls
 * its setData, which reads the shared dataBean. The title row's icon opens a full-screen notice
 * popup and copies the test link to the clipboard.
 */
package com.example.zhixueproject.vocational;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.zhixueproject.R;

public class SpecialSaleRecyclerView extends RecyclerView.Adapter {
    /**
     * These three view types are returned by getItemViewType, and both holder methods compare
     * against them, so the values must stay distinct.
     */
    public static final int RV_TITLE = 0;
    public static final int COURSE_LEARNING = 1;
    public static final int RV_DATA_DOWNLOAD = 2;
    private LayoutInflater inflater;
    /**
     * Holds the type last computed by getItemViewType; nothing else reads it.
     */
    private int currentType = RV_TITLE;
    private Context context;
    /**
     * The popup shown most recently; its dismiss button refers to this field, so it closes the
     * latest popup.
     */
    private PopupWindow popupWindow;
    /**
     * Data shared by all three holders; each setData reads it at bind time.
     */
    private SaleOrderDetailBean.DataBean dataBean;

    public SpecialSaleRecyclerView(Context context, SaleOrderDetailBean.DataBean dataBean) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.dataBean = dataBean;

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == RV_TITLE) {
            // Layouts are inflated without a parent, so the layout parameters on their XML roots
            // are not applied.
            return new VideoPlayHolder(context, inflater.inflate(R.layout.special_sale_title_view, null));
        } else if (viewType == COURSE_LEARNING) {
            return new HeadViewHolder(context, inflater.inflate(R.layout.special_sale_course_view, null));
        } else if (viewType == RV_DATA_DOWNLOAD) {
            return new OutlineHolder(context, inflater.inflate(R.layout.special_sale_download_view, null));
        }
        // Reached only for a type outside the three constants, which getItemViewType never
        // returns.
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The type is recomputed from the position; it matches the holder because both come from
        // getItemViewType.
        if (getItemViewType(position) == RV_TITLE) {
            VideoPlayHolder videoPlayHolder = (VideoPlayHolder) holder;
            videoPlayHolder.setData();
        } else if (getItemViewType(position) == COURSE_LEARNING) {
            HeadViewHolder headViewHolder = (HeadViewHolder) holder;
            headViewHolder.setData();
        } else if (getItemViewType(position) == RV_DATA_DOWNLOAD) {
            OutlineHolder outlineHolder = (OutlineHolder) holder;
            outlineHolder.setData();
        }
    }

    /**
     * Inflates the notice layout and shows it as a full-window popup centered on screen. Its
     * tv_accompany_consent button dismisses it.
     */
    private void onStatement() {
        View inflate = LayoutInflater.from(context).inflate(R.layout.special_sale_view, null);
        popupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(null);
        popupWindow.showAtLocation(inflate, Gravity.CENTER, 0, 0);
        TextView tvAccompanyConsent = inflate.findViewById(R.id.tv_accompany_consent);
        tvAccompanyConsent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    @Override
    public int getItemCount() {
        // Fixed at three rows, matching the three view types; getItemViewType would map any
        // further position to the download type.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        switch (position) {
            case 0:
                currentType = RV_TITLE;
                break;
            case 1:
                currentType = COURSE_LEARNING;
                break;
            default:
                currentType = RV_DATA_DOWNLOAD;
                break;
        }
        return currentType;
    }

    class OutlineHolder extends RecyclerView.ViewHolder {
        private Context context;
        private RecyclerView recyclerView;
        private LinearLayout llSpecialSaleDownload;

        public OutlineHolder(Context context, View itemView) {
            super(itemView);
            this.context = context;
            recyclerView = itemView.findViewById(R.id.rv_sale_download);
            llSpecialSaleDownload = itemView.findViewById(R.id.ll_special_sale_download);
        }

        public void setData() {
            // An empty pdf list hides the whole download block instead of showing an empty list;
            // getPdfs must return a list, since size() is called on it.
            if (dataBean.getPdfs().size() != 0) {
                llSpecialSaleDownload.setVisibility(View.VISIBLE);
                // A new adapter and layout manager are attached on every bind.
                SaleDownLoadAdapter adapter = new SaleDownLoadAdapter(dataBean.getPdfs(), context);
                recyclerView.setLayoutManager(new LinearLayoutManager(context));
                recyclerView.setAdapter(adapter);
            } else {
                llSpecialSaleDownload.setVisibility(View.GONE);
            }
        }
    }

    class HeadViewHolder extends RecyclerView.ViewHolder {
        private Context context;
        private RecyclerView recyclerView;

        public HeadViewHolder(Context context, View itemView) {
            super(itemView);
            this.context = context;
            recyclerView = itemView.findViewById(R.id.rv_sale_course);
        }

        public void setData() {
            // The course list is laid out vertically, with a new adapter made on each bind.
            SaleCourseAdapter adapter = new SaleCourseAdapter(dataBean.getCourse(), context);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setAdapter(adapter);
        }
    }

    class VideoPlayHolder extends RecyclerView.ViewHolder {
        private Context context;
        private TextView tvSaleTitle;
        private TextView tvSaleSummary;
        private ImageView ivSaleUrl;
        private LinearLayout llSpecialSaleTitle;

        public VideoPlayHolder(Context context, View itemView) {
            super(itemView);
            this.context = context;
            tvSaleTitle = itemView.findViewById(R.id.tv_sale_title);
            tvSaleSummary = itemView.findViewById(R.id.tv_sale_summary);
            ivSaleUrl = itemView.findViewById(R.id.iv_sale_url);
            llSpecialSaleTitle = itemView.findViewById(R.id.ll_special_sale_title);
        }

        public void setData() {
            tvSaleTitle.setText(dataBean.getTitle());
            tvSaleSummary.setText(dataBean.getSummary());
            // An empty test link hides the link area. getTest_url must be non-null, since equals
            // is called on it.
            if (!dataBean.getTest_url().equals("")) {
                llSpecialSaleTitle.setVisibility(View.VISIBLE);
            } else {
                llSpecialSaleTitle.setVisibility(View.GONE);
            }
            ivSaleUrl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Show the notice popup and copy the test link to the clipboard
                    onStatement();
                    ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    // The current test_url of dataBean is copied as plain text after the popup is
                    // shown.
                    cmb.setText(dataBean.getTest_url());
                }
            });
        }
    }
}
