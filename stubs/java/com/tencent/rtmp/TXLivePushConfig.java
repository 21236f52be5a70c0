// Stand-in for Tencent LiteAV (com.tencent.rtmp): pusher settings (only the camera side is used).
package com.tencent.rtmp;

public class TXLivePushConfig {
    private boolean frontCamera = true;

    public void setFrontCamera(boolean front) {
        frontCamera = front;
    }

    public boolean isFrontCamera() {
        return frontCamera;
    }
}
