/* Stand-in for the Tencent iLive SDK (not served): only what this app calls. */
package com.tencent.ilivesdk.core;

import com.tencent.av.TIMAvManager;

/** What a room recording asks for. */
public class ILiveRecordOption {
    private String fileName;
    private TIMAvManager.RecordType recordType = TIMAvManager.RecordType.VIDEO;

    public ILiveRecordOption fileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    public ILiveRecordOption recordType(TIMAvManager.RecordType recordType) {
        this.recordType = recordType;
        return this;
    }

    public String getFileName() {
        return fileName;
    }

    public TIMAvManager.RecordType getRecordType() {
        return recordType;
    }
}
