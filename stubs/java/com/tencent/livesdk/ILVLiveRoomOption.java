/* Stand-in for the Tencent ILVLive SDK (not served): only what this app calls. */
package com.tencent.livesdk;

/** How to create or join a room: its host. There is no camera or microphone to switch on here. */
public class ILVLiveRoomOption {
    private final String hostId;

    public ILVLiveRoomOption(String hostId) {
        this.hostId = hostId;
    }

    public ILVLiveRoomOption autoCamera(boolean autoCamera) {
        return this;
    }

    public ILVLiveRoomOption autoMic(boolean autoMic) {
        return this;
    }

    public String getHostId() {
        return hostId;
    }
}
