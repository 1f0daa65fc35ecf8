// Stand-in for com.youth.banner.listener.OnBannerListener (not served by the registry): told the
// position of the Banner page that was tapped.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
