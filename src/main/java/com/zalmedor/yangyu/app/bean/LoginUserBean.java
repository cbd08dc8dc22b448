/*
 * Keeps the logged-in user's details as one process-wide object backed by a private
 * SharedPreferences file. getInstance creates the object lazily and fills it from storage on first
 * use. The setters change only memory, so callers must call save() to persist, and clearCache
 * wipes the file and reloads the defaults. joinRoomWay is held in memory only and is never loaded
 * or saved.
 */
package com.zalmedor.yangyu.app.bean;

import android.content.Context;
import android.content.SharedPreferences;

import com.zalmedor.yangyu.app.ZalmeDorApp;

/**
 * 登录用户信息, 保存在 SharedPreferences 中
 */
public class LoginUserBean {

    private static final String PREFS = "login_user";
    /**
     * Set once, on the first getInstance call, and shared by every later caller.
     */
    private static LoginUserBean instance;

    private boolean login;
    private String userId;
    private String sign;
    private String phone;
    private String avatar;
    private String nickname;
    private String anchor;
    private String avRoomId;
    private String chatRoomId;
    private int idStatus;
    /**
     * save() never writes this field and load() never reads it, so it lasts only for the life of
     * the process.
     */
    private boolean joinRoomWay;

    public static LoginUserBean getInstance() {
        // The first call needs ZalmeDorApp.getInstance() to return a usable Context, because load
        // reads the preferences through it.
        if (instance == null) {
            instance = new LoginUserBean();
            instance.load(ZalmeDorApp.getInstance());
        }
        return instance;
    }

    private void load(Context context) {
        SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // Each field falls back to a default (false, an empty string or 0) when its key is
        // missing. A fresh install therefore yields a logged-out user with empty strings rather
        // than nulls.
        login = sp.getBoolean("login", false);
        userId = sp.getString("userId", "");
        sign = sp.getString("sign", "");
        phone = sp.getString("phone", "");
        avatar = sp.getString("avatar", "");
        nickname = sp.getString("nickname", "");
        anchor = sp.getString("anchor", "");
        avRoomId = sp.getString("avRoomId", "");
        chatRoomId = sp.getString("chatRoomId", "");
        idStatus = sp.getInt("idStatus", 0);
    }

    /**
     * Writes every stored field in one edit. apply() updates the in-memory preferences at once and
     * writes to disk in the background, so a later load from the same file sees the new values.
     */
    public void save() {
        ZalmeDorApp.getInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putBoolean("login", login)
                .putString("userId", userId)
                .putString("sign", sign)
                .putString("phone", phone)
                .putString("avatar", avatar)
                .putString("nickname", nickname)
                .putString("anchor", anchor)
                .putString("avRoomId", avRoomId)
                .putString("chatRoomId", chatRoomId)
                .putInt("idStatus", idStatus)
                .apply();
    }

    public void clearCache(Context context) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().clear().apply();
        // After clear(), reloading resets each stored field to its load default, so the singleton
        // matches the emptied file; joinRoomWay is left unchanged.
        load(context);
    }

    public boolean isLogin() {
        return login;
    }

    public void setLogin(boolean login) {
        this.login = login;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAnchor() {
        return anchor;
    }

    public void setAnchor(String anchor) {
        this.anchor = anchor;
    }

    public String getAvRoomId() {
        return avRoomId;
    }

    public void setAvRoomId(String avRoomId) {
        this.avRoomId = avRoomId;
    }

    public String getChatRoomId() {
        return chatRoomId;
    }

    public void setChatRoomId(String chatRoomId) {
        this.chatRoomId = chatRoomId;
    }

    public int getIdStatus() {
        return idStatus;
    }

    public void setIdStatus(int idStatus) {
        this.idStatus = idStatus;
    }

    public void setJoinRoomWay(boolean joinRoomWay) {
        this.joinRoomWay = joinRoomWay;
    }
}
