/* Stand-in for the Tencent ILVLive SDK (not served): only what this app calls. */
package com.tencent.livesdk;

import android.text.TextUtils;

import com.tencent.TIMFriendshipManager;
import com.tencent.ilivesdk.ILiveCallBack;
import com.tencent.ilivesdk.ILiveConstants;
import com.tencent.ilivesdk.ILiveSDK;
import com.tencent.ilivesdk.core.ILiveLoginManager;
import com.tencent.ilivesdk.core.ILivePushOption;
import com.tencent.ilivesdk.core.ILiveRecordOption;
import com.tencent.ilivesdk.core.ILiveRoomManager;
import com.tencent.ilivesdk.data.ILivePushRes;
import com.tencent.ilivesdk.data.ILivePushUrl;
import com.tencent.ilivesdk.view.AVRootView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Live rooms without a server: rooms live in an in-process registry. Entering a room registers
 * the config's message listener under the room and the logged-in user id. A group command or text
 * reaches every other listener registered for the room: as in the real SDK, not the sender's own
 * (the sender shows its own message itself); a C2C one reaches the listeners registered under the
 * target user id. Every answer comes on the main thread, messages before the sender's callback.
 */
public class ILVLiveManager {
    private static final ILVLiveManager INSTANCE = new ILVLiveManager();

    /** Host of the play addresses that a push answers with. */
    public static final String PLAY_HOST = "play.live.example";

    private static class Member {
        final int roomId;
        final String userId;
        final ILVLiveConfig.ILVLiveMsgListener listener;

        Member(int roomId, String userId, ILVLiveConfig.ILVLiveMsgListener listener) {
            this.roomId = roomId;
            this.userId = userId;
            this.listener = listener;
        }
    }

    private final List<Member> members = new ArrayList<>();
    private final Set<Long> pushChannels = new HashSet<>();
    private ILVLiveConfig config = new ILVLiveConfig();
    private ILVLiveConfig.ILVLiveMsgListener enteredListener;
    private AVRootView avRootView;
    private ILiveRecordOption recording;
    private long nextChannelId = 1;

    public static ILVLiveManager getInstance() {
        return INSTANCE;
    }

    public int init(ILVLiveConfig config) {
        this.config = config;
        return 0;
    }

    public ILVLiveConfig getConfig() {
        return config;
    }

    public void setAvVideoView(AVRootView view) {
        avRootView = view;
    }

    // ---------------------------------------------------------------- rooms

    /** Creates the room with the logged-in user as its host. */
    public int createRoom(int roomId, ILVLiveRoomOption option, ILiveCallBack callBack) {
        // In this stub the room option is never read, so no camera, microphone or room settings
        // take effect as they do in the SDK; entering only updates this process's registry and the
        // room manager's state.
        return enterRoom(roomId, ILiveLoginManager.getInstance().getMyUserId(), callBack);
    }

    /** Joins the room of option's host. */
    public int joinRoom(int roomId, ILVLiveRoomOption option, ILiveCallBack callBack) {
        return enterRoom(roomId, option == null ? null : option.getHostId(), callBack);
    }

    public int quitRoom(ILiveCallBack callBack) {
        leaveCurrentRoom();
        ILiveSDK.getInstance().answerSuccess(callBack, null);
        return 0;
    }

    private int enterRoom(int roomId, String hostId, ILiveCallBack callBack) {
        if (roomId <= 0) {
            ILiveSDK.getInstance().answerError(callBack, ILiveConstants.Module_ILIVESDK,
                    ILiveConstants.ERR_INVALID_PARAM, "invalid room id " + roomId);
            return ILiveConstants.ERR_INVALID_PARAM;
        }
        leaveCurrentRoom();
        ILiveRoomManager.getInstance().setRoom(roomId, true);
        enteredListener = config == null ? null : config.getLiveMsgListener();
        if (enteredListener != null) {
            addRoomListener(roomId, ILiveLoginManager.getInstance().getMyUserId(), enteredListener);
        }
        if (avRootView != null) {
            avRootView.getViewByIndex(0).setIdentifier(hostId);
        }
        ILiveSDK.getInstance().answerSuccess(callBack, null);
        return 0;
    }

    /** Leaves the current room, if any, and ends its pushes and recording. */
    public void leaveCurrentRoom() {
        if (enteredListener != null) {
            removeRoomListener(ILiveRoomManager.getInstance().getRoomId(), enteredListener);
            enteredListener = null;
        }
        ILiveRoomManager.getInstance().setRoom(0, false);
        pushChannels.clear();
        recording = null;
    }

    /** Registers a listener in a room under a user id (entering a room does this for the config's listener). */
    public synchronized void addRoomListener(int roomId, String userId, ILVLiveConfig.ILVLiveMsgListener listener) {
        members.add(new Member(roomId, userId, listener));
    }

    public synchronized void removeRoomListener(int roomId, ILVLiveConfig.ILVLiveMsgListener listener) {
        for (int i = members.size() - 1; i >= 0; i--) {
            Member m = members.get(i);
            if (m.roomId == roomId && m.listener == listener) {
                members.remove(i);
            }
        }
    }

    /** The room's listeners but the sender's own. */
    private synchronized Set<ILVLiveConfig.ILVLiveMsgListener> listenersOfRoom(int roomId) {
        Set<ILVLiveConfig.ILVLiveMsgListener> set = new LinkedHashSet<>();
        for (Member m : members) {
            if (m.roomId == roomId && m.listener != enteredListener) {
                set.add(m.listener);
            }
        }
        return set;
    }

    private synchronized Set<ILVLiveConfig.ILVLiveMsgListener> listenersOfUser(String userId) {
        Set<ILVLiveConfig.ILVLiveMsgListener> set = new LinkedHashSet<>();
        for (Member m : members) {
            if (TextUtils.equals(m.userId, userId)) {
                set.add(m.listener);
            }
        }
        return set;
    }

    // ---------------------------------------------------------------- messages

    public int sendGroupCmd(ILVCustomCmd cmd, ILiveCallBack callBack) {
        if (!ILiveRoomManager.getInstance().isEnterRoom()) {
            return notInRoom(callBack);
        }
        // In this stub delivery never leaves the process: only listeners registered in this same
        // manager hear the command, whereas the SDK sends group and C2C commands through its
        // messaging service to other devices.
        deliverCmd(listenersOfRoom(ILiveRoomManager.getInstance().getRoomId()), cmd, callBack);
        return 0;
    }

    public int sendC2CCmd(String destId, ILVCustomCmd cmd, ILiveCallBack callBack) {
        if (TextUtils.isEmpty(destId)) {
            ILiveSDK.getInstance().answerError(callBack, ILiveConstants.Module_IMSDK,
                    ILiveConstants.ERR_INVALID_PARAM, "empty destination id");
            return ILiveConstants.ERR_INVALID_PARAM;
        }
        deliverCmd(listenersOfUser(destId), cmd, callBack);
        return 0;
    }

    public int sendText(final ILVText text, ILiveCallBack callBack) {
        Set<ILVLiveConfig.ILVLiveMsgListener> targets;
        if (text.getType() == ILVText.ILVTextType.eC2CMsg) {
            if (TextUtils.isEmpty(text.getDestId())) {
                ILiveSDK.getInstance().answerError(callBack, ILiveConstants.Module_IMSDK,
                        ILiveConstants.ERR_INVALID_PARAM, "empty destination id");
                return ILiveConstants.ERR_INVALID_PARAM;
            }
            targets = listenersOfUser(text.getDestId());
        } else {
            if (!ILiveRoomManager.getInstance().isEnterRoom()) {
                return notInRoom(callBack);
            }
            targets = listenersOfRoom(ILiveRoomManager.getInstance().getRoomId());
        }
        final String senderId = ILiveLoginManager.getInstance().getMyUserId();
        final String senderName = senderName(senderId);
        for (final ILVLiveConfig.ILVLiveMsgListener l : targets) {
            ILiveSDK.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    l.onNewTextMsg(text, senderId, senderName);
                }
            });
        }
        ILiveSDK.getInstance().answerSuccess(callBack, null);
        return 0;
    }

    private void deliverCmd(Set<ILVLiveConfig.ILVLiveMsgListener> targets, final ILVCustomCmd cmd, ILiveCallBack callBack) {
        final String senderId = ILiveLoginManager.getInstance().getMyUserId();
        final String senderName = senderName(senderId);
        for (final ILVLiveConfig.ILVLiveMsgListener l : targets) {
            ILiveSDK.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    l.onNewCustomMsg(cmd, senderId, senderName);
                }
            });
        }
        ILiveSDK.getInstance().answerSuccess(callBack, null);
    }

    private static String senderName(String senderId) {
        String nick = TIMFriendshipManager.getInstance().getNickName();
        return TextUtils.isEmpty(nick) ? senderId : nick;
    }

    private int notInRoom(ILiveCallBack callBack) {
        ILiveSDK.getInstance().answerError(callBack, ILiveConstants.Module_ILIVESDK,
                ILiveConstants.ERR_NOT_IN_ROOM, "not in a room");
        return ILiveConstants.ERR_NOT_IN_ROOM;
    }

    // ---------------------------------------------------------------- push and record

    /**
     * Starts a push of the current room. The answer holds the play addresses, built from the room
     * id and the new channel id: an .m3u8 address for HLS and an rtmp:// one for RTMP.
     */
    public int startPushStream(ILivePushOption option, ILiveCallBack<ILivePushRes> callBack) {
        if (!ILiveRoomManager.getInstance().isEnterRoom()) {
            return notInRoom(callBack);
        }
        long chnlId = nextChannelId++;
        pushChannels.add(chnlId);
        String stream = ILiveRoomManager.getInstance().getRoomId() + "_" + chnlId;
        ILivePushOption.Encode encode = option.getEncode();
        List<ILivePushUrl> urls = new ArrayList<>();
        if (encode == ILivePushOption.Encode.HLS || encode == ILivePushOption.Encode.HLS_AND_RTMP) {
            urls.add(new ILivePushUrl("http://" + PLAY_HOST + "/live/" + stream + ".m3u8"));
        }
        if (encode == ILivePushOption.Encode.RTMP || encode == ILivePushOption.Encode.HLS_AND_RTMP) {
            urls.add(new ILivePushUrl("rtmp://" + PLAY_HOST + "/live/" + stream));
        }
        ILiveSDK.getInstance().answerSuccess(callBack, new ILivePushRes(chnlId, urls));
        return 0;
    }

    public int stopPushStream(long chnlId, ILiveCallBack callBack) {
        if (!pushChannels.remove(chnlId)) {
            ILiveSDK.getInstance().answerError(callBack, ILiveConstants.Module_ILIVESDK,
                    ILiveConstants.ERR_WRONG_STATE, "no push on channel " + chnlId);
            return ILiveConstants.ERR_WRONG_STATE;
        }
        ILiveSDK.getInstance().answerSuccess(callBack, null);
        return 0;
    }

    public int startRecord(ILiveRecordOption option, ILiveCallBack callBack) {
        if (!ILiveRoomManager.getInstance().isEnterRoom()) {
            return notInRoom(callBack);
        }
        recording = option;
        ILiveSDK.getInstance().answerSuccess(callBack, null);
        return 0;
    }

    /** Ends the recording; the answer lists the recorded file (its option's file name). */
    public int stopRecord(ILiveCallBack<List<String>> callBack) {
        if (recording == null) {
            ILiveSDK.getInstance().answerError(callBack, ILiveConstants.Module_ILIVESDK,
                    ILiveConstants.ERR_WRONG_STATE, "not recording");
            return ILiveConstants.ERR_WRONG_STATE;
        }
        // Nothing is actually recorded in this stub: the answer lists only the file name given to
        // startRecord, not files produced by a recording service.
        List<String> files = new ArrayList<>();
        files.add(recording.getFileName());
        recording = null;
        ILiveSDK.getInstance().answerSuccess(callBack, files);
        return 0;
    }
}
