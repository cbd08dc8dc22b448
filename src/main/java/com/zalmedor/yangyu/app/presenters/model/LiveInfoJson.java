package com.zalmedor.yangyu.app.presenters.model;

/**
 * Summary of a room when it is left (LiveView.quiteRoomComplete); nothing reads its details.
 */
public class LiveInfoJson {
}
