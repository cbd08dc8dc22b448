/*
 * Drives one live-room session for a LiveView. startEnterRoom installs the message listener, then
 * creates the room as host or joins it as viewer; startExitRoom announces the quit and leaves.
 * Incoming text and custom commands pass through the listener, and each group command this client
 * sends successfully passes through handleCustomMsg too. That method turns command codes into
 * LiveView calls. Host status comes from LoginUserBean's idStatus on each check, and the room
 * number and host id come from CurLiveInfo, so both must be set before entering. onDestory
 * detaches the listener and the view, and each callback that reaches the view checks mLiveView
 * first, so late SDK answers are dropped.
 */
package com.zalmedor.yangyu.app.presenters;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.ilivesdk.ILiveCallBack;
import com.tencent.ilivesdk.core.ILivePushOption;
import com.tencent.ilivesdk.core.ILiveRecordOption;
import com.tencent.ilivesdk.data.ILivePushRes;
import com.tencent.livesdk.ILVCustomCmd;
import com.tencent.livesdk.ILVLiveConfig;
import com.tencent.livesdk.ILVLiveManager;
import com.tencent.livesdk.ILVLiveRoomOption;
import com.tencent.livesdk.ILVText;
import com.zalmedor.yangyu.app.bean.LoginUserBean;
import com.zalmedor.yangyu.app.presenters.model.CurLiveInfo;
import com.zalmedor.yangyu.app.presenters.viewinterface.LiveView;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播间逻辑: 创建/加入/退出房间, 发送房间命令, 推流和录制, 把收到的消息分发给 LiveView
 * <p>
 * 命令(ILVCustomCmd): 1 进入, 2 退出, 3 点赞 (参数 "userId:nickname"); 2049 邀请连麦 (C2C),
 * 2050 取消邀请, 2057 邀请超时 (参数为被邀请人 id), 2060 礼物 (GiftModel json), 2062 红包 id,
 * 2063 观看人数. 房间消息不会发回给发送者自己, 所以自己发的命令在发送成功后由这里本地分发一次.
 */
public class LiveHelper extends Presenter {

    private static final String TAG = LiveHelper.class.getSimpleName();

    /**
     * handleCustomMsg splits the parameter of any code up to CMD_PRAISE as "userId:nickname", so
     * the join, quit and praise codes must stay the lowest.
     */
    public static final int CMD_MEMBER_JOIN = 1;
    public static final int CMD_MEMBER_QUIT = 2;
    public static final int CMD_PRAISE = 3;
    public static final int CMD_INVITE = 2049;
    public static final int CMD_INVITE_CANCEL = 2050;
    public static final int CMD_INVITE_TIMEOUT = 2057;
    public static final int CMD_GIFT = 2060;
    public static final int CMD_RED_PACKET = 2062;
    /**
     * A received code with no case in handleCustomMsg's switch is dropped silently.
     */
    public static final int CMD_WATCH_NUM = 2063;

    private LiveView mLiveView;
    // 已经发过退出命令(观众主动离开时 LiveActivity 自己发), 退出房间时不再重复发
    private boolean mQuitSent;
    /**
     * Holds the channel ids of successful startPush calls; stopPush stops each one and clears the
     * list.
     */
    private List<Long> mPushChannels = new ArrayList<>();

    public LiveHelper(Context context, LiveView liveView) {
        mLiveView = liveView;
    }

    /**
     * idStatus 1 means host here; any other value is treated as a viewer.
     */
    private boolean isHost() {
        return LoginUserBean.getInstance().getIdStatus() == 1;
    }

    /**
     * 主播创建房间, 观众加入主播的房间. 回调: enterRoomComplete
     */
    public void startEnterRoom() {
        // 进房时 SDK 取配置里的监听, 所以先设置
        ILVLiveManager.getInstance().getConfig().setLiveMsgListener(mMsgListener);
        // Read once, so the callback reports the role used for this entry even if the login state
        // changes meanwhile.
        final int idStatus = LoginUserBean.getInstance().getIdStatus();
        ILiveCallBack callBack = new ILiveCallBack() {
            @Override
            public void onSuccess(Object data) {
                if (mLiveView != null)
                    mLiveView.enterRoomComplete(idStatus, true);
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                Log.e(TAG, "enter room failed: " + module + "|" + errCode + "|" + errMsg);
                if (mLiveView != null)
                    mLiveView.enterRoomComplete(idStatus, false);
            }
        };
        if (isHost()) {
            // The host creates the room under its own user id with camera and mic on. A viewer
            // joins under the host id with both off.
            ILVLiveRoomOption option = new ILVLiveRoomOption(LoginUserBean.getInstance().getUserId())
                    .autoCamera(true).autoMic(true);
            ILVLiveManager.getInstance().createRoom(CurLiveInfo.getRoomNum(), option, callBack);
        } else {
            ILVLiveRoomOption option = new ILVLiveRoomOption(CurLiveInfo.getHostID())
                    .autoCamera(false).autoMic(false);
            ILVLiveManager.getInstance().joinRoom(CurLiveInfo.getRoomNum(), option, callBack);
        }
    }

    /**
     * 通知房间自己退出, 然后退出房间. 回调: quiteRoomComplete
     */
    public void startExitRoom() {
        // Skipped when a quit already went through sendGroupCmd, so the room sees one quit
        // command. quitRoom below runs at once, without waiting for that command's result.
        if (!mQuitSent) {
            sendGroupCmd(CMD_MEMBER_QUIT, LoginUserBean.getInstance().getUserId() + ":" + LoginUserBean.getInstance().getNickname());
        }
        final int idStatus = LoginUserBean.getInstance().getIdStatus();
        ILVLiveManager.getInstance().quitRoom(new ILiveCallBack() {
            @Override
            public void onSuccess(Object data) {
                if (mLiveView != null)
                    mLiveView.quiteRoomComplete(idStatus, true, null);
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                Log.e(TAG, "quit room failed: " + module + "|" + errCode + "|" + errMsg);
                if (mLiveView != null)
                    mLiveView.quiteRoomComplete(idStatus, false, null);
            }
        });
    }

    public void sendGroupCmd(final int cmd, final String param) {
        // The flag is set before the SDK answers, so even a failed quit send suppresses the quit
        // in startExitRoom.
        if (cmd == CMD_MEMBER_QUIT) {
            mQuitSent = true;
        }
        // cmd and param are final so that the success callback can replay the exact command
        // locally with this user's id and nickname.
        ILVLiveManager.getInstance().sendGroupCmd(new ILVCustomCmd(cmd, param), new LogCallBack("sendGroupCmd " + cmd) {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                // 自己发的命令: 和别人收到时一样显示
                if (mLiveView != null)
                    handleCustomMsg(cmd, param, LoginUserBean.getInstance().getUserId(), LoginUserBean.getInstance().getNickname());
            }
        });
    }

    public void sendC2CCmd(int cmd, String param, String destId) {
        // C2C commands get no local replay; their result only reaches the log.
        ILVLiveManager.getInstance().sendC2CCmd(destId, new ILVCustomCmd(cmd, param), new LogCallBack("sendC2CCmd " + cmd));
    }

    public void startRecord(ILiveRecordOption option) {
        ILVLiveManager.getInstance().startRecord(option, new ILiveCallBack() {
            @Override
            public void onSuccess(Object data) {
                if (mLiveView != null)
                    mLiveView.startRecordCallback(true);
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                Log.e(TAG, "startRecord failed: " + module + "|" + errCode + "|" + errMsg);
                if (mLiveView != null)
                    mLiveView.startRecordCallback(false);
            }
        });
    }

    public void stopRecord() {
        // On success the SDK returns the recorded file list, which goes to stopRecordCallback; on
        // failure the view gets null.
        ILVLiveManager.getInstance().stopRecord(new ILiveCallBack<List<String>>() {
            @Override
            public void onSuccess(List<String> files) {
                if (mLiveView != null)
                    mLiveView.stopRecordCallback(true, files);
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                Log.e(TAG, "stopRecord failed: " + module + "|" + errCode + "|" + errMsg);
                if (mLiveView != null)
                    mLiveView.stopRecordCallback(false, null);
            }
        });
    }

    public void startPush(ILivePushOption option) {
        ILVLiveManager.getInstance().startPushStream(option, new ILiveCallBack<ILivePushRes>() {
            @Override
            public void onSuccess(ILivePushRes data) {
                // The channel id is stored before the view is told, so stopPush can end this
                // stream later.
                mPushChannels.add(data.getChnlId());
                if (mLiveView != null)
                    mLiveView.pushStreamSucc(data);
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                // A failed push is only logged; the view is not told.
                Log.e(TAG, "startPush failed: " + module + "|" + errCode + "|" + errMsg);
            }
        });
    }

    public void stopPush() {
        // Each stored channel gets its own stop request, so stopStreamSucc may fire once per
        // channel.
        for (Long chnlId : mPushChannels) {
            ILVLiveManager.getInstance().stopPushStream(chnlId, new ILiveCallBack() {
                @Override
                public void onSuccess(Object data) {
                    if (mLiveView != null)
                        mLiveView.stopStreamSucc();
                }

                @Override
                public void onError(String module, int errCode, String errMsg) {
                    Log.e(TAG, "stopPush failed: " + module + "|" + errCode + "|" + errMsg);
                }
            });
        }
        // Cleared right after the requests are issued, not when they answer, so a later stopPush
        // does not retry a stop that failed.
        mPushChannels.clear();
    }

    private ILVLiveConfig.ILVLiveMsgListener mMsgListener = new ILVLiveConfig.ILVLiveMsgListener() {
        @Override
        public void onNewTextMsg(ILVText text, String senderId, String senderName) {
            if (mLiveView == null)
                return;
            // A sender whose id matches the host id gets a marker prefix before the name.
            String name = TextUtils.equals(senderId, CurLiveInfo.getHostID()) ? "【主播】" + senderName : senderName;
            mLiveView.refreshText(text.getText(), name);
        }

        @Override
        public void onNewCustomMsg(ILVCustomCmd cmd, String senderId, String senderName) {
            if (mLiveView == null)
                return;
            // Same path as the locally replayed commands, so remote and own commands display
            // alike.
            handleCustomMsg(cmd.getCmd(), cmd.getParam(), senderId, senderName);
        }
    };

    private void handleCustomMsg(int cmd, String param, String senderId, String senderName) {
        String id = senderId;
        String name = senderName;
        // 进入/退出/点赞的参数是 "userId:nickname"
        if (cmd <= CMD_PRAISE && param != null && param.contains(":")) {
            // Splits at the first colon, so "42:cat:7" gives id "42" and name "cat:7". A null
            // param, or one without a colon, keeps the SDK's sender id and name.
            id = param.substring(0, param.indexOf(":"));
            name = param.substring(param.indexOf(":") + 1);
        }
        String myId = LoginUserBean.getInstance().getUserId();
        // For codes 1 to 3, fromMe compares the parsed id; for the other codes it compares the SDK
        // sender. For this client's own replays, both equal the user's id.
        boolean fromMe = TextUtils.equals(id, myId);
        switch (cmd) {
            case CMD_MEMBER_JOIN:
                mLiveView.memberJoin(id, name, 1);
                break;
            case CMD_MEMBER_QUIT:
                // 自己正在退出, 不用处理; 主播退出时观众被请出房间
                if (!fromMe) {
                    // When the quitter is the host, the view gets the fixed end-of-live text
                    // instead of the quitter's name.
                    mLiveView.forceQuitRoom(id, TextUtils.equals(id, CurLiveInfo.getHostID()) ? "主播已结束直播" : name);
                }
                break;
            case CMD_PRAISE:
                mLiveView.refreshThumbUp();
                break;
            case CMD_INVITE:
                mLiveView.showInviteDialog();
                break;
            case CMD_INVITE_CANCEL:
                // A cancel sent by this user is ignored. An empty param reaches everyone;
                // otherwise only the user whose id matches closes the dialog.
                if (!fromMe && (TextUtils.isEmpty(param) || TextUtils.equals(param, myId))) {
                    mLiveView.hideInviteDialog();
                }
                break;
            case CMD_INVITE_TIMEOUT:
                // A timeout closes the dialog only for the invitee whose id equals param, whoever
                // sent it.
                if (TextUtils.equals(param, myId)) {
                    mLiveView.hideInviteDialog();
                }
                break;
            case CMD_GIFT:
                mLiveView.giftBack(param);
                break;
            case CMD_RED_PACKET:
                mLiveView.sendBag(param);
                break;
            case CMD_WATCH_NUM:
                // param must be a decimal integer string, or parseInt throws NumberFormatException
                // inside the SDK callback.
                mLiveView.floatViews(Integer.parseInt(param));
                break;
        }
    }

    /**
     * Callback for sends whose result only matters for the log; it never touches the view.
     */
    private static class LogCallBack implements ILiveCallBack {
        private final String what;

        LogCallBack(String what) {
            this.what = what;
        }

        @Override
        public void onSuccess(Object data) {
            Log.d(TAG, what + " succ");
        }

        @Override
        public void onError(String module, int errCode, String errMsg) {
            Log.e(TAG, what + " failed: " + module + "|" + errCode + "|" + errMsg);
        }
    }

    @Override
    public void onDestory() {
        // 之后到达的消息和回调不再通知已销毁的界面
        if (ILVLiveManager.getInstance().getConfig().getLiveMsgListener() == mMsgListener) {
            // Removed only while it is still this helper's listener, so a listener installed by a
            // newer LiveHelper is left in place.
            ILVLiveManager.getInstance().getConfig().setLiveMsgListener(null);
        }
        // With the view cleared, callbacks still pending skip their view calls.
        mLiveView = null;
    }
}
