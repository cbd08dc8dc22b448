/* Stand-in for the RxGalleryFinal library (not served): only what this app calls. */
package cn.finalteam.rxgalleryfinal;

import android.app.Activity;

import cn.finalteam.rxgalleryfinal.ui.RxGalleryListener;
import cn.finalteam.rxgalleryfinal.ui.base.IRadioImageCheckedListener;

/**
 * The shortcut API: here the crop switch and the crop-result listener the app uses.
 */
public class RxGalleryFinalApi {

    private static final RxGalleryFinalApi INSTANCE = new RxGalleryFinalApi();

    private Activity activity;
    private boolean crop;

    public static RxGalleryFinalApi getInstance(Activity activity) {
        if (INSTANCE.activity != activity) {
            INSTANCE.activity = activity;
            INSTANCE.crop = false;
        }
        return INSTANCE;
    }

    /** Single picks opened from the activity given to getInstance are cropped. */
    public static RxGalleryFinalApi onCrop(boolean flag) {
        INSTANCE.crop = flag;
        return INSTANCE;
    }

    /** The listener that receives each cropped image. */
    public RxGalleryFinalApi onCropImageResult(IRadioImageCheckedListener listener) {
        RxGalleryListener.getInstance().setRadioImageCheckedListener(listener);
        return this;
    }

    static boolean cropsFor(Object context) {
        return INSTANCE.crop && INSTANCE.activity == context;
    }
}
