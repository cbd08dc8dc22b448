/* Stand-in for the Tencent Pitu (ttpic) face/beauty SDK (not served): only what this app calls. */
package com.tencent.ttpic;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

/** Faces found in one frame: per face its landmark points. */
public class PTFaceAttr {
    private final List<List<PointF>> allFacePoints;

    public PTFaceAttr(List<List<PointF>> allFacePoints) {
        this.allFacePoints = allFacePoints == null ? new ArrayList<List<PointF>>() : allFacePoints;
    }

    public List<List<PointF>> getAllFacePoints() {
        return allFacePoints;
    }
}
