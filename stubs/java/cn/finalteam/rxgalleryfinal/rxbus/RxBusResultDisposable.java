/* Stand-in for the RxGalleryFinal library (not served): only what this app calls. */
package cn.finalteam.rxgalleryfinal.rxbus;

import android.util.Log;

/**
 * Receives the pick result (an ImageRadioResultEvent or ImageMultipleResultEvent).
 */
public abstract class RxBusResultDisposable<T> {

    protected abstract void onEvent(T t) throws Exception;

    public final void onNext(T t) {
        try {
            onEvent(t);
        } catch (Exception e) {
            onError(e);
        }
    }

    protected void onError(Throwable e) {
        Log.e("RxGalleryFinal", "result handler failed", e);
    }
}
