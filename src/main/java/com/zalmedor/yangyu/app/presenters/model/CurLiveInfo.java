/*
 * Holds the one room the user is in, as static fields that any class reads and writes through
 * static accessors, with clear() resetting them. The heartbeat reads getRoomNum() on each send,
 * and the chat dialog compares getHostID() with the logged-in user, so both only see a room after
 * its setters have run.
 */
package com.zalmedor.yangyu.app.presenters.model;

/**
 * The room the user is in now. All state is static: there is one current room.
 */
public class CurLiveInfo {

    private static int roomNum;
    private static String hostID;
    private static String title;
    private static String coverurl;
    private static int members;
    private static int admires;

    public static int getRoomNum() {
        return roomNum;
    }

    public static void setRoomNum(int roomNum) {
        CurLiveInfo.roomNum = roomNum;
    }

    public static String getHostID() {
        return hostID;
    }

    /**
     * InputTextMsgDialog compares this value with the logged-in user id to tag the host's own chat
     * lines.
     */
    public static void setHostID(String hostID) {
        CurLiveInfo.hostID = hostID;
    }

    public static String getTitle() {
        return title;
    }

    public static void setTitle(String title) {
        CurLiveInfo.title = title;
    }

    public static String getCoverurl() {
        return coverurl;
    }

    public static void setCoverurl(String coverurl) {
        CurLiveInfo.coverurl = coverurl;
    }

    public static int getMembers() {
        return members;
    }

    public static void setMembers(int members) {
        CurLiveInfo.members = members;
    }

    public static int getAdmires() {
        return admires;
    }

    public static void setAdmires(int admires) {
        CurLiveInfo.admires = admires;
    }

    /**
     * Forgets the room, when it is left.
     */
    public static void clear() {
        // Numbers go back to 0 and strings to null. After this, a host check with TextUtils.equals
        // never matches a non-null user id.
        roomNum = 0;
        hostID = null;
        title = null;
        coverurl = null;
        members = 0;
        admires = 0;
    }
}
