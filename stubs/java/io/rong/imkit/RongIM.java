/* Stand-in for the RongCloud IM SDK (IMKit/IMLib 2.x, not served): only what this app calls. */
package io.rong.imkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

/**
 * IM client and kit without a server. connect takes the user id from the token ("userId:rest",
 * or the whole token); conversations and their unread counts are kept in memory. Screens are
 * opened by intent on rong:// URIs that the app's manifest catches:
 * rong://&lt;package&gt;/conversation/&lt;type&gt;?targetId=..&amp;title=.. and rong://&lt;package&gt;/conversationlist.
 * Answers come on the main thread.
 */
public class RongIM {
    private static final RongIM INSTANCE = new RongIM();
    private static Context appContext;

    /** Hears the total unread count (of the types it was registered for) whenever it changes. */
    public interface OnReceiveUnreadCountChangedListener {
        void onMessageIncreased(int count);
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, Conversation> conversations = new LinkedHashMap<>();
    private final Map<String, List<String>> messages = new LinkedHashMap<>();
    private String currentUserId;
    private OnReceiveUnreadCountChangedListener unreadListener;
    private List<Conversation.ConversationType> unreadTypes;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static RongIM getInstance() {
        return INSTANCE;
    }

    /** Connects as the token's user; an empty token, or one with blanks, answers RC_CONN_TOKEN_INCORRECT. */
    public static void connect(final String token, final RongIMClient.ConnectCallback callback) {
        if (appContext == null) {
            INSTANCE.answerError(callback, RongIMClient.ErrorCode.RC_NOT_INIT);
            return;
        }
        if (TextUtils.isEmpty(token) || token.matches(".*\\s.*")) {
            INSTANCE.answerError(callback, RongIMClient.ErrorCode.RC_CONN_TOKEN_INCORRECT);
            return;
        }
        int colon = token.indexOf(':');
        final String userId = colon > 0 ? token.substring(0, colon) : token;
        if (!TextUtils.equals(userId, INSTANCE.currentUserId)) {
            INSTANCE.conversations.clear();
            INSTANCE.messages.clear();
        }
        INSTANCE.currentUserId = userId;
        INSTANCE.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess(userId);
                }
            }
        });
        INSTANCE.notifyUnread();
    }

    /** Disconnects and forgets this user's conversations. */
    public void logout() {
        currentUserId = null;
        conversations.clear();
        messages.clear();
        notifyUnread();
    }

    public String getCurrentUserId() {
        return currentUserId;
    }

    // ---------------------------------------------------------------- screens

    public void startPrivateChat(Context context, String targetId, String title) {
        startConversation(context, Conversation.ConversationType.PRIVATE, targetId, title);
    }

    /** Opens the conversation screen; the conversation is listed and its messages count as read. */
    public void startConversation(Context context, Conversation.ConversationType type, String targetId, String title) {
        Conversation c = obtainConversation(type, targetId, title);
        if (!TextUtils.isEmpty(title)) {
            c.setConversationTitle(title);
        }
        clearMessagesUnreadStatus(type, targetId);
        Uri uri = Uri.parse("rong://" + context.getPackageName() + "/conversation/" + type.getName())
                .buildUpon()
                .appendQueryParameter("targetId", targetId)
                .appendQueryParameter("title", title == null ? "" : title)
                .build();
        start(context, uri);
    }

    private static void start(Context context, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage(context.getPackageName());
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    // ---------------------------------------------------------------- conversations

    /**
     * Hands this client a private message from senderId, as the IM server would: the sender's
     * conversation is listed with the text and one more unread message. Ignored while not connected.
     */
    public boolean receivePrivateMessage(String senderId, String senderName, String text) {
        if (currentUserId == null || TextUtils.isEmpty(senderId)) {
            return false;
        }
        Conversation c = obtainConversation(Conversation.ConversationType.PRIVATE, senderId, senderName);
        c.setLatestMessage(text);
        c.setSentTime(System.currentTimeMillis());
        c.setUnreadMessageCount(c.getUnreadMessageCount() + 1);
        getMessages(Conversation.ConversationType.PRIVATE, senderId).add(text);
        notifyUnread();
        return true;
    }

    /**
     * Sends a text in a conversation (ConversationFragment's send button): it is kept as the
     * conversation's latest message. Answers false, sending nothing, while not connected.
     */
    public boolean sendTextMessage(Conversation.ConversationType type, String targetId, String text) {
        if (currentUserId == null) {
            return false;
        }
        Conversation c = obtainConversation(type, targetId, null);
        c.setLatestMessage(text);
        c.setSentTime(System.currentTimeMillis());
        getMessages(type, targetId).add(text);
        return true;
    }

    /** The texts of a conversation, oldest first (a live list). */
    public List<String> getMessages(Conversation.ConversationType type, String targetId) {
        List<String> list = messages.get(key(type, targetId));
        if (list == null) {
            list = new ArrayList<>();
            messages.put(key(type, targetId), list);
        }
        return list;
    }

    /** The listed conversations, latest first. */
    public List<Conversation> getConversationList() {
        List<Conversation> list = new ArrayList<>(conversations.values());
        Collections.sort(list, new Comparator<Conversation>() {
            @Override
            public int compare(Conversation a, Conversation b) {
                return Long.compare(b.getSentTime(), a.getSentTime());
            }
        });
        return list;
    }

    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId) {
        Conversation c = conversations.get(key(type, targetId));
        if (c != null && c.getUnreadMessageCount() != 0) {
            c.setUnreadMessageCount(0);
            notifyUnread();
        }
    }

    /** The listener hears the current count now and every change after (no types: all types). */
    public void setOnReceiveUnreadCountChangedListener(OnReceiveUnreadCountChangedListener listener,
                                                       Conversation.ConversationType... types) {
        unreadListener = listener;
        unreadTypes = types == null || types.length == 0 ? null : Arrays.asList(types);
        notifyUnread();
    }

    private int unreadCount(List<Conversation.ConversationType> types) {
        int count = 0;
        for (Conversation c : conversations.values()) {
            if (types == null || types.contains(c.getConversationType())) {
                count += c.getUnreadMessageCount();
            }
        }
        return count;
    }

    private void notifyUnread() {
        final OnReceiveUnreadCountChangedListener listener = unreadListener;
        if (listener == null) {
            return;
        }
        final int count = unreadCount(unreadTypes);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onMessageIncreased(count);
            }
        });
    }

    private Conversation obtainConversation(Conversation.ConversationType type, String targetId, String title) {
        String key = key(type, targetId);
        Conversation c = conversations.get(key);
        if (c == null) {
            c = Conversation.obtain(type, targetId, TextUtils.isEmpty(title) ? targetId : title);
            c.setSentTime(System.currentTimeMillis());
            conversations.put(key, c);
        }
        return c;
    }

    private static String key(Conversation.ConversationType type, String targetId) {
        return type.getName() + "/" + targetId;
    }

    private void answerError(final RongIMClient.ResultCallback<?> callback, final RongIMClient.ErrorCode code) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onError(code);
                }
            }
        });
    }
}
