/* Stand-in for the Tencent iLive SDK (not served): only what this app calls. */
package com.tencent.ilivesdk.core;

/** What a stream push asks for. */
public class ILivePushOption {

    public enum Encode {
        HLS, RTMP, HLS_AND_RTMP
    }

    private Encode encode = Encode.HLS;

    public ILivePushOption channelName(String channelName) {
        return this;
    }

    public ILivePushOption encode(Encode encode) {
        this.encode = encode;
        return this;
    }

    public Encode getEncode() {
        return encode;
    }
}
