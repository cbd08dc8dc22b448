/*
 * Passes an activity result to RxGalleryFinal so the result of a gallery pick reaches it. The
 * lazily created instance has no state of its own, so get() only gives access to that one
 * forwarding method.
 */
package com.zalmedor.yangyu.app.utils;

import android.content.Intent;

import cn.finalteam.rxgalleryfinal.RxGalleryFinal;

/**
 * 图库选图的结果转交：选图界面在 onActivityResult 里调用，把图库的结果交给 RxGalleryFinal
 */
public class SimpleRxGalleryFinal {

    private static SimpleRxGalleryFinal instance;

    private SimpleRxGalleryFinal() {
    }

    public static SimpleRxGalleryFinal get() {
        if (instance == null) {
            instance = new SimpleRxGalleryFinal();
        }
        return instance;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        RxGalleryFinal.onActivityResult(requestCode, resultCode, data);
    }
}
