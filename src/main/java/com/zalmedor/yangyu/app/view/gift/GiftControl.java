/*
 * Shares gift banners between two display slots. loadGift fills the first free slot or queues the
 * gift; when a slot hides, it calls onFinish, which shows the oldest queued gift in that slot.
 * setGiftLayout must run before loadGift, because loadGift reads both layouts.
 */
package com.zalmedor.yangyu.app.view.gift;

import android.content.Context;

import java.util.LinkedList;

/**
 * 礼物显示调度: 两个 GiftFrameLayout 轮流显示, 都在显示时排队, 空出一个就显示下一个
 */
public class GiftControl implements GiftFrameLayout.OnGiftFinishListener {

    private GiftFrameLayout firstLayout;
    private GiftFrameLayout secondLayout;
    private final LinkedList<GiftModel> queue = new LinkedList<>();

    public GiftControl(Context context) {
    }

    public void setGiftLayout(GiftFrameLayout first, GiftFrameLayout second) {
        firstLayout = first;
        secondLayout = second;
        first.setOnGiftFinishListener(this);
        second.setOnGiftFinishListener(this);
    }

    public void loadGift(GiftModel gift) {
        if (!firstLayout.isShowing()) {
            firstLayout.showGift(gift);
        } else if (!secondLayout.isShowing()) {
            secondLayout.showGift(gift);
        } else {
            // Gifts are kept in arrival order, and poll later takes them from the head.
            queue.add(gift);
        }
    }

    @Override
    public void onFinish(GiftFrameLayout layout) {
        GiftModel next = queue.poll();
        // An empty queue returns null, and the finished slot stays hidden until loadGift picks it
        // again.
        if (next != null) {
            layout.showGift(next);
        }
    }
}
