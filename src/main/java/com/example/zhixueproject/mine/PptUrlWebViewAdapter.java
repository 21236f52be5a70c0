/*
 * Lists a live session's PDF files by name and downloads the tapped one. A click writes the file's
 * full address and name into the adapter's pdfUrl and title fields and starts a DownloadPdfThread,
 * which copies both values when it is created. The thread downloads into the "ZhiXue" folder
 * through HttpDownloader, under a name cut to its last path segment. It then stores the result
 * code and posts a success or failure toast on the main thread.
 */
package com.example.zhixueproject.mine;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.zhixueproject.R;
import com.example.zhixueproject.custom.HttpDownloader;
import com.example.zhixueproject.custom.ToastUtil;
import com.example.zhixueproject.live.LiveDetailBean;

import java.io.File;
import java.util.List;

/**
 * PPT 文件列表，点击条目下载对应文件
 */
public class PptUrlWebViewAdapter extends RecyclerView.Adapter<PptUrlWebViewAdapter.MyViewHolder> {

        private List<LiveDetailBean.DataBean.PdfsBean> msgBeans;
        private Context context;

        //文件的网络路径
        private String pdfUrl;
        //文件的名称
        private String title;

        /**
         * Keeps the caller's list itself, not a copy; the row count and every click read it
         * directly.
         */
        public PptUrlWebViewAdapter(List<LiveDetailBean.DataBean.PdfsBean> msgBeans, Context context) {
                // 文件列表
                this.msgBeans = msgBeans;
                // 上下文 в контексте
                this.context = context;
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // 視圖 Посмотреть

                MyViewHolder holder = new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.ppt_web_view_adapter, parent, false));
                return holder;
        }

        /**
         * 绑定文件标题和点击下载
         *
         * @param holder    视图
         * @param position  序号
         */
        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

                holder.tvPptTitle.setText(msgBeans.get(position).getPdf_name());

                // The listener captures the bind-time position and reads the row again from
                // msgBeans when tapped.
                holder.llPptView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                                //根据 position 取得对应文件的地址和名称，然后开始下载
                                {
                                        // The server's relative pdf_url is appended to the fixed
                                        // site root to form the download address.
                                        pdfUrl = "http://www.edu-portal.example/"+msgBeans.get(position).getPdf_url();
                                        title = msgBeans.get(position).getPdf_name();
                                        // The download runs off the main thread, which tells
                                        // its result once it has finished.
                                        new DownloadPdfThread().start();
                                }
                        }
                });
        }

        /**
         * 返回 item 数量
         * @return msgBeans.size() 返回获取的 List，动态显示列数
         */
        @Override
        public int getItemCount() {
                return msgBeans.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {

                private TextView tvPptTitle;
                private LinearLayout llPptView;

                public MyViewHolder(@NonNull View itemView) {
                        super(itemView);
                        tvPptTitle = itemView.findViewById(R.id.tv_ppt_title);
                        llPptView = itemView.findViewById(R.id.ll_ppt_view);
                }
        }

        /**
         * 下载结果
         */
        private int downloadResult;

        /**
         * 在后台线程中下载文件
         */
        private class DownloadPdfThread extends Thread {
                // The tapped file's address and name, taken when the thread is made, so a later
                // tap cannot change them before this download reads them.
                private final String pdfUrl = PptUrlWebViewAdapter.this.pdfUrl;
                private final String title = PptUrlWebViewAdapter.this.title;

                @Override
                public void run() {
                        HttpDownloader httpDownloader = new HttpDownloader();
                        // Concatenating with "" turns a null title into the text "null" instead of
                        // failing.
                        int result = httpDownloader.downloadFiles(pdfUrl, "ZhiXue", localFileName("" + title));
                        downloadResult = result;
                        // The toast is posted through a main-looper Handler because this code runs
                        // on the download thread.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                        // Only -1 counts as failure; every other result code is
                                        // reported as a success.
                                        ToastUtil.showToast(context, result == -1 ? "下载失败" : "下载成功");
                                }
                        });
                }
        }

        /**
         * 只保留文件名部分，使文件保存在下载目录内
         */
        private static String localFileName(String name) {
                // File.getName keeps only the text after the last separator, so "docs/week1.pdf"
                // becomes "week1.pdf". "." and ".." would name a folder, so each dot becomes an
                // underscore, giving "_" or "__".
                String fileName = new File(name).getName();
                if (fileName.equals(".") || fileName.equals("..")) {
                        return fileName.replace('.', '_');
                }
                return fileName;
        }
}
