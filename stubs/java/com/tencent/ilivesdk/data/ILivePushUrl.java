/* Stand-in for the Tencent iLive SDK (not served): only what this app calls. */
package com.tencent.ilivesdk.data;

import com.tencent.ilivesdk.core.ILivePushOption;

/** One play address of a pushed stream. */
public class ILivePushUrl {
    private final String url;
    private final ILivePushOption.Encode encode;

    public ILivePushUrl(String url, ILivePushOption.Encode encode) {
        this.url = url;
        this.encode = encode;
    }

    public String getUrl() {
        return url;
    }

    /** HLS or RTMP. */
    public ILivePushOption.Encode getEncode() {
        return encode;
    }
}
