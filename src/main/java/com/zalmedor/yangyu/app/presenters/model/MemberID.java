package com.zalmedor.yangyu.app.presenters.model;

/**
 * One member of a room (LiveView.refreshMember); nothing reads its details.
 */
public class MemberID {
}
