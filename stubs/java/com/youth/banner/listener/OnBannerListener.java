/* Stand-in for the banner 1.4 library (not served): only what this app calls. */
package com.youth.banner.listener;

public interface OnBannerListener {
    /** position indexes the image list given to Banner.update. */
    void OnBannerClick(int position);
}
