/* Stand-in for the Tencent iLive SDK (not served): only what this app calls. */
package com.tencent.ilivesdk.core;

import com.tencent.av.TIMAvManager;

/** What a room recording asks for: a file name (the recording always holds video). */
public class ILiveRecordOption {
    private String fileName;

    public ILiveRecordOption fileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    public ILiveRecordOption recordType(TIMAvManager.RecordType recordType) {
        return this;
    }

    public String getFileName() {
        return fileName;
    }
}
