/*
 * Opens a one-to-one chat screen with the given user through the RongIM kit singleton, passing the
 * title on unchanged.
 */
package com.zalmedor.yangyu.app.utils;

import android.content.Context;

import io.rong.imkit.RongIM;

/**
 * 融云聊天
 */
public class RongCloudUtils {

    /**
     * 打开与 targetUserId 的单聊界面（rong://包名/conversation/private?targetId=..&title=..，
     * 由 activity.im.ConversationActivity 接住）
     */
    public static void startPrivateChat(Context context, String targetUserId, String title) {
        RongIM.getInstance().startPrivateChat(context, targetUserId, title);
    }
}
