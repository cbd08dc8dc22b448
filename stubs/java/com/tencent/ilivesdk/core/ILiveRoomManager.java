/* Stand-in for the Tencent iLive SDK (not served): only what this app calls. */
package com.tencent.ilivesdk.core;

/**
 * State of the room this process is in, and the device settings of the (absent) camera.
 * Rooms are entered and left through {@link com.tencent.livesdk.ILVLiveManager}.
 */
public class ILiveRoomManager {
    private static final ILiveRoomManager INSTANCE = new ILiveRoomManager();

    private int roomId = 0;
    private boolean inRoom;
    private int curCameraId = 0;
    private float beautyLevel;

    public static ILiveRoomManager getInstance() {
        return INSTANCE;
    }

    /** Called by ILVLiveManager when a room is entered (roomId) or left (0). */
    public void setRoom(int roomId, boolean inRoom) {
        this.roomId = roomId;
        this.inRoom = inRoom;
    }

    public int getRoomId() {
        return roomId;
    }

    public boolean isEnterRoom() {
        return inRoom;
    }

    /** Beauty level 0..9. */
    public int enableBeauty(float level) {
        beautyLevel = level;
        return 0;
    }

    public float getBeautyLevel() {
        return beautyLevel;
    }

    /** Whitening level 0..9. */
    public int enableWhite(float level) {
        return 0;
    }

    /** Camera 0 is the front one, 1 the back one. */
    public int switchCamera(int cameraId) {
        curCameraId = cameraId;
        return 0;
    }

    public int getCurCameraId() {
        return curCameraId;
    }

    public void onPause() {
    }

    public void onResume() {
    }
}
