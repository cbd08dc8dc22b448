/* Stand-in for the Tencent iLive SDK (not served): only what this app calls. */
package com.tencent.ilivesdk.data;

import java.util.List;

/** Result of a stream push: its channel id and play addresses. */
public class ILivePushRes {
    private final long chnlId;
    private final List<ILivePushUrl> urls;

    public ILivePushRes(long chnlId, List<ILivePushUrl> urls) {
        this.chnlId = chnlId;
        this.urls = urls;
    }

    public long getChnlId() {
        return chnlId;
    }

    public List<ILivePushUrl> getUrls() {
        return urls;
    }
}
