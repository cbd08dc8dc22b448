/* Stand-in for the RongCloud IM SDK (IMKit/IMLib 2.x, not served): only what this app calls. */
package io.rong.imkit.model;

import io.rong.imlib.model.Conversation;

/** A conversation as a list row shows it. */
public class UIConversation {

    /** How a row shows unread messages: not at all, as a dot, or as a count. */
    public enum UnreadRemindType {
        NO_REMIND, REMIND_ONLY, REMIND_WITH_COUNTING
    }

    private Conversation.ConversationType conversationType;
    private String conversationTargetId;
    private String uiConversationTitle;
    private String conversationContent;
    private int unReadMessageCount;
    private long uiConversationTime;
    private UnreadRemindType unreadType = UnreadRemindType.REMIND_WITH_COUNTING;

    public static UIConversation obtain(Conversation conversation) {
        UIConversation ui = new UIConversation();
        ui.conversationType = conversation.getConversationType();
        ui.conversationTargetId = conversation.getTargetId();
        ui.uiConversationTitle = conversation.getConversationTitle() != null
                ? conversation.getConversationTitle() : conversation.getTargetId();
        ui.conversationContent = conversation.getLatestMessage();
        ui.unReadMessageCount = conversation.getUnreadMessageCount();
        ui.uiConversationTime = conversation.getSentTime();
        return ui;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public String getConversationTargetId() {
        return conversationTargetId;
    }

    public String getUIConversationTitle() {
        return uiConversationTitle;
    }

    /** Text of the latest message, or null. */
    public String getConversationContent() {
        return conversationContent;
    }

    public int getUnReadMessageCount() {
        return unReadMessageCount;
    }

    public long getUIConversationTime() {
        return uiConversationTime;
    }

    public UnreadRemindType getUnReadType() {
        return unreadType;
    }

    public void setUnreadType(UnreadRemindType unreadType) {
        this.unreadType = unreadType;
    }
}
