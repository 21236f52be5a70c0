/*
 * Screen that downloads a remote PDF named in the intent extras and pages through it once the
 * download finishes. initView reads the file name and title, shows a loading toast and hides the
 * PDF container, then builds a RemotePDFViewPager with this activity as its DownloadFile.Listener.
 * onSuccess hides the progress bar, builds an adapter for the downloaded file and swaps the new
 * pager into the container. onFailure only hides the progress bar and shows an error toast.
 */
package com.example.zhixueproject.custom;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.zhixueproject.R;

import es.voghdev.pdfviewpager.library.PDFViewPager;
import es.voghdev.pdfviewpager.library.RemotePDFViewPager;
import es.voghdev.pdfviewpager.library.adapter.PDFPagerAdapter;
import es.voghdev.pdfviewpager.library.remote.DownloadFile;
import es.voghdev.pdfviewpager.library.util.FileUtil;

public class WebViewPPTActivity extends MyBaseRecedeActivity implements DownloadFile.Listener, View.OnClickListener {
    private RemotePDFViewPager remotePDFViewPager;
    private PDFPagerAdapter adapter;
    private String pptFile;
    private String pptTiTle;
    @BindView(R.id.pdfViewPager)
    PDFViewPager pdfViewPager;
    @BindView(R.id.remote_pdf_root)
    RelativeLayout remotePdfRoot;
    @BindView(R.id.pb_bar)
    ProgressBar pbBar;
    @BindView(R.id.iv_app_bar_back)
    ImageView ivAppBarBack;
    @BindView(R.id.tv_app_bar_title)
    TextView tvAppBarTitle;

    @Override
    protected int getLayoutResId() {
        return R.layout.live_particulars_ppt_activity;
    }

    @Override
    protected String getAppBarTitle() {
        return null;
    }

    @Override
    protected String getAppBarTitleRight() {
        return null;
    }

    @Override
    protected void initView() {
        // getExtras returns null when the intent carries no extras, so this screen must be started
        // with a bundle holding "pptFile" and "pptTiTle".
        Bundle bundle = getIntent().getExtras();
        pptFile = bundle.getString("pptFile");
        pptTiTle = bundle.getString("pptTiTle");
        tvAppBarTitle.setText(pptTiTle);
        ToastUtil.showToast(mContext, "加载中，请耐心等待");
        ivAppBarBack.setOnClickListener(this);
        // The container stays hidden until onSuccess, so the progress bar is the only feedback
        // during the download.
        remotePdfRoot.setVisibility(View.GONE);
        setDownloadListener(pptFile);
    }

    protected void setDownloadListener(String url) {
        // The activity serves as both context and listener, so the result arrives in onSuccess or
        // onFailure below. The pager is not yet attached to any layout here.
        remotePDFViewPager = new RemotePDFViewPager(this, url, this);
        remotePDFViewPager.setId(R.id.pdfViewPager);
    }

    @Override
    public void onSuccess(String url, String destinationPath) {
        pbBar.setVisibility(View.GONE);
        remotePdfRoot.setVisibility(View.VISIBLE);
        // The adapter gets only the file name taken from the URL, for example "x.pdf" from a URL
        // ending in "/docs/x.pdf". The destinationPath argument is not used.
        adapter = new PDFPagerAdapter(this, FileUtil.extractFileNameFromURL(url));
        remotePDFViewPager.setAdapter(adapter);
        updateLayout();
    }

    private void updateLayout() {
        // Removes whatever the layout put in the container, including the bound pdfViewPager, so
        // the downloaded pager becomes its only child. The addView call that follows requests the
        // new layout pass.
        remotePdfRoot.removeAllViewsInLayout();
        remotePdfRoot.addView(remotePDFViewPager, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onFailure(Exception e) {
        pbBar.setVisibility(View.GONE);
        ToastUtil.showToast(this, "数据加载错误");
    }

    /**
     * Progress reports are ignored; the progress bar is only hidden once the download ends.
     */
    @Override
    public void onProgressUpdate(int progress, int total) {

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields, which initView, the download callbacks and onClick all read.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // The adapter keeps the downloaded file open until it is closed.
        if (adapter != null) {
            adapter.close();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Only the back arrow is handled, and it closes the screen.
        switch (v.getId()) {
            case R.id.iv_app_bar_back:
                finish();
                break;
            default:
                break;
        }
    }
}
