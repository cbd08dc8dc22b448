/* Stand-in for RongCloud IMKit's photoview (not served): only what this app calls. */
package io.rong.photoview;

import android.content.Context;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * An ImageView that shows the whole photo centred and tells its OnPhotoTapListener whether a
 * tap landed on the photo (with the place on it) or beside it.
 */
public class PhotoView extends ImageView {

    private PhotoViewAttacher.OnPhotoTapListener onPhotoTapListener;
    private float lastX = -1;
    private float lastY = -1;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        setClickable(true);
    }

    public void setOnPhotoTapListener(PhotoViewAttacher.OnPhotoTapListener listener) {
        this.onPhotoTapListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastX = event.getX();
            lastY = event.getY();
        }
        return super.onTouchEvent(event);
    }

    /** A tap (or a click without a touch, taken at the centre) goes to the photo tap listener. */
    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        if (onPhotoTapListener == null) {
            return handled;
        }
        float x = lastX < 0 ? getWidth() / 2f : lastX;
        float y = lastY < 0 ? getHeight() / 2f : lastY;
        lastX = -1;
        lastY = -1;
        RectF shown = displayRect();
        if (shown != null && shown.width() > 0 && shown.height() > 0 && shown.contains(x, y)) {
            onPhotoTapListener.onPhotoTap(this, (x - shown.left) / shown.width(), (y - shown.top) / shown.height());
        } else {
            onPhotoTapListener.onOutsidePhotoTap();
        }
        return true;
    }

    /** Where the photo is drawn, in view coordinates; null without a photo. */
    private RectF displayRect() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return null;
        }
        RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        getImageMatrix().mapRect(rect);
        rect.offset(getPaddingLeft(), getPaddingTop());
        return rect;
    }
}
