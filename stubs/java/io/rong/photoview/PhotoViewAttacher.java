/* Stand-in for RongCloud IMKit's photoview (not served): only what this app calls. */
package io.rong.photoview;

import android.view.View;

public class PhotoViewAttacher {

    public interface OnPhotoTapListener {
        /** x and y are the tap's place on the photo, as fractions of its width and height. */
        void onPhotoTap(View view, float x, float y);

        /** A tap beside the photo. */
        void onOutsidePhotoTap();
    }
}
