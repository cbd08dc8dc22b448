/* Stand-in for the Tencent IM/AV SDK (not served): only what this app calls. */
package com.tencent.av;

public class TIMAvManager {
    /** What a recording keeps. */
    public enum RecordType {
        VIDEO
    }
}
