// Stand-in for Tencent LiteAV (com.tencent.rtmp): camera pusher without camera or encoder; it only
// keeps the pusher state (config, preview view, url, pushing).
package com.tencent.rtmp;

import android.content.Context;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePusher {
    private TXLivePushConfig config = new TXLivePushConfig();
    private TXCloudVideoView previewView;
    private String pushUrl;
    private boolean pushing;

    public TXLivePusher(Context context) {
    }

    public void setConfig(TXLivePushConfig config) {
        this.config = config;
    }

    public void startCameraPreview(TXCloudVideoView view) {
        previewView = view;
    }

    public void stopCameraPreview(boolean clearLastFrame) {
        previewView = null;
    }

    /** 0 on start, -5 for an empty url (as the SDK answers an invalid url). */
    public int startPusher(String url) {
        if (url == null || url.isEmpty()) {
            return -5;
        }
        pushUrl = url;
        pushing = true;
        return 0;
    }

    public void stopPusher() {
        pushing = false;
    }

    public boolean isPushing() {
        return pushing;
    }

    public void switchCamera() {
        config.setFrontCamera(!config.isFrontCamera());
    }

    public String getPushUrl() {
        return pushUrl;
    }
}
