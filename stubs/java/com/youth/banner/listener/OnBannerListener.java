// Stand-in for the Banner 1.x library (not served by any registry): page click listener (0-based position).
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
