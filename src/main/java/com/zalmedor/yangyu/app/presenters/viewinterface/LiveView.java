/*
 * Callbacks through which the live-room logic reports events to the screen as an MvpView. They
 * cover entering and leaving, members and the host coming and going, stream and recording results,
 * chat text, likes, gifts and link-up invitations.
 */
package com.zalmedor.yangyu.app.presenters.viewinterface;

import com.tencent.ilivesdk.data.ILivePushRes;
import com.zalmedor.yangyu.app.presenters.model.LiveInfoJson;
import com.zalmedor.yangyu.app.presenters.model.MemberID;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播间界面: LiveHelper 通过这些回调通知房间状态和收到的消息
 */
public interface LiveView extends MvpView {

    void enterRoomComplete(int id_status, boolean succ);

    /**
     * LiveInfoJson declares no fields, so an implementation cannot read room details from the
     * object passed here.
     */
    void quiteRoomComplete(int id_status, boolean succ, LiveInfoJson liveinfo);

    void memberJoin(String id, String name, int count);

    void hostLeave(String id, String name);

    void hostBack(String id, String name);

    void forceQuitRoom(String userId, String msg);

    void stopStreamSucc();

    void pushStreamSucc(ILivePushRes iLivePushRes);

    void refreshText(String text, String name);

    void refreshThumbUp();

    void giftBack(String gift);

    void sendBag(String bagId);

    void randomWatchNum(int min, int max);

    void floatViews(int num);

    boolean showInviteView(String id);

    void hideInviteDialog();

    void showInviteDialog();

    void cancelInviteView(String id);

    void cancelMemberView(String id);

    void changeCtrlView(boolean bAVRoom);

    void linkRoomAccept(String id, String roomId);

    void linkRoomReq(String id, String name);

    /**
     * MemberID declares no fields, so from this list only its size and the identity of its entries
     * are usable.
     */
    void refreshMember(ArrayList<MemberID> memlist);

    void startRecordCallback(boolean isSucc);

    void stopRecordCallback(boolean isSucc, List<String> files);
}
