package com.zalmedor.yangyu.app.presenters.model;

/**
 * Summary of a room when it is left (LiveView.quiteRoomComplete).
 */
public class LiveInfoJson {

    private int roomNum;
    private String hostID;
    private String title;
    private int members;
    private int admires;

    public int getRoomNum() {
        return roomNum;
    }

    public void setRoomNum(int roomNum) {
        this.roomNum = roomNum;
    }

    public String getHostID() {
        return hostID;
    }

    public void setHostID(String hostID) {
        this.hostID = hostID;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getMembers() {
        return members;
    }

    public void setMembers(int members) {
        this.members = members;
    }

    public int getAdmires() {
        return admires;
    }

    public void setAdmires(int admires) {
        this.admires = admires;
    }
}
