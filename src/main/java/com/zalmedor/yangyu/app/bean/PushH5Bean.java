package com.zalmedor.yangyu.app.bean;

/**
 * Reply of /api/user/live/play_url.
 */
public class PushH5Bean {
}
