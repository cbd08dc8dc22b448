/* Stand-in for the Tencent IM SDK (not served): only what this app calls. */
package com.tencent;

import com.tencent.ilivesdk.ILiveSDK;

/**
 * Profile of the logged-in user: only the nickname, which room messages carry as sender name.
 */
public class TIMFriendshipManager {
    private static final TIMFriendshipManager INSTANCE = new TIMFriendshipManager();

    private String nickName;

    public static TIMFriendshipManager getInstance() {
        return INSTANCE;
    }

    public void setNickName(final String nickName, final TIMCallBack callBack) {
        this.nickName = nickName;
        ILiveSDK.getInstance().post(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) {
                    callBack.onSuccess();
                }
            }
        });
    }

    public String getNickName() {
        return nickName;
    }
}
