/*
 * Lists the PDF files of a sale order: tapping a title opens the file in WebViewPPTActivity, and
 * tapping its download text saves it through HttpDownloader on a separate thread. The download
 * click stores the file URL, title and tapped view in adapter fields. DownloadPdfThread reads
 * those fields, writes downloadResult and posts onStatement to the tapped view, which shows a
 * full-screen popup with the outcome. Since these fields belong to the adapter, they hold only the
 * latest tap's values.
 */
package com.example.zhixueproject.vocational;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.zhixueproject.R;
import com.example.zhixueproject.custom.HttpDownloader;
import com.example.zhixueproject.custom.WebViewPPTActivity;

import java.util.List;

public class SaleDownLoadAdapter extends RecyclerView.Adapter<SaleDownLoadAdapter.MyViewHolder> {
    private List<SaleOrderDetailBean.DataBean.PdfsBean> arrayList;
    private Context context;
    /**
     * Written by the download thread and read by the popup that tells its result.
     */
    private int downloadResult;
    /**
     * URL and name of the most recently tapped file, read by DownloadPdfThread after it starts.
     */
    private String pdfUrl;
    private String title;
    /**
     * The tapped download button; the popup is posted to it once the download has ended.
     */
    private View downloadButton;
    /**
     * Set by each onStatement call; the popup's confirm text dismisses it.
     */
    private PopupWindow popupWindow;

    public SaleDownLoadAdapter(List<SaleOrderDetailBean.DataBean.PdfsBean> courseBeans, Context context) {
        arrayList = courseBeans;
        this.context = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.sale_download_adapter, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        holder.tvSaleTitle.setText(arrayList.get(position).getPdf_name());
        holder.tvSaleTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, WebViewPPTActivity.class);
                // Opens the file online from its full URL, not from a downloaded copy.
                intent.putExtra("pptFile", "http://www.courses.example/" + arrayList.get(position).getPdf_url());
                intent.putExtra("pptTiTle", arrayList.get(position).getPdf_name());
                context.startActivity(intent);

            }
        });
        holder.tvSaleDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All three fields must be set before the thread starts, because run() reads them
                // instead of taking arguments.
                SaleDownLoadAdapter.this.pdfUrl = "http://www.courses.example/" + arrayList.get(position).getPdf_url();
                title = arrayList.get(position).getPdf_name();
                downloadButton = v;
                new SaleDownLoadAdapter.DownloadPdfThread().start();
            }
        });
    }

    // Downloads the selected file into the "ZhiXue" folder off the UI thread
    private class DownloadPdfThread extends Thread {
        @Override
        public void run() {
            HttpDownloader httpDownloader = new HttpDownloader();
            // Blocks this worker thread until the transfer ends; the file goes to the ZhiXue
            // folder, with the PDF name as its name argument.
            downloadResult = httpDownloader.downloadFiles(pdfUrl, "ZhiXue", "" + title);
            // The popup tells the result once the download has ended, on the main thread.
            downloadButton.post(new Runnable() {
                @Override
                public void run() {
                    onStatement();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tvSaleTitle;
        private LinearLayout llSaleDownload;
        private TextView tvSaleDownload;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tvSaleTitle = itemView.findViewById(R.id.tv_sale_title);
            llSaleDownload = itemView.findViewById(R.id.ll_sale_download);
            tvSaleDownload = itemView.findViewById(R.id.tv_sale_download);
        }
    }
    /**
     * Builds a new popup from special_sale_view on each call and sizes it to fill the window;
     * touchable and focusable let its confirm text take the tap.
     */
    private void onStatement() {

        View inflate = LayoutInflater.from(context).inflate(R.layout.special_sale_view, null);
        popupWindow = new PopupWindow(inflate, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(null);
        // Shown before its text is filled in; both happen in the same UI-thread pass.
        popupWindow.showAtLocation(inflate, Gravity.CENTER, 0, 0);
        TextView tvSpecialSale=inflate.findViewById(R.id.tv_special_sale);
        // -1 is a failed download; 0 and 1 leave the file in the folder.
        tvSpecialSale.setText(downloadResult == -1 ? "下载失败" : "下载成功");
        TextView tvAccompanyConsent = inflate.findViewById(R.id.tv_accompany_consent);
        tvAccompanyConsent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the popup held in the field, which is the one shown most recently.
                popupWindow.dismiss();
            }
        });
    }
}
