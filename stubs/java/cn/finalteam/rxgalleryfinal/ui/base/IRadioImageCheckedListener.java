/* Stand-in for the RxGalleryFinal library (not served): only what this app calls. */
package cn.finalteam.rxgalleryfinal.ui.base;

public interface IRadioImageCheckedListener {
    /** t is the path of the cropped image file. */
    void cropAfter(Object t);

    /** Whether the gallery closes after the crop. */
    boolean isActivityFinish();
}
