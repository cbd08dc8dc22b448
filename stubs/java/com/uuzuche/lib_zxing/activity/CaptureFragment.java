/* Stand-in for the lib_zxing library (not served): only what this app calls. */
package com.uuzuche.lib_zxing.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Shows the layout given with CodeUtils.setFragmentArgs. The camera is a device this stand-in
 * does not drive: a frame reaches it through analyzeBitmap, which decodes the code in the image
 * and answers the AnalyzeCallback.
 */
public class CaptureFragment extends Fragment {

    private CodeUtils.AnalyzeCallback analyzeCallback;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int layoutId = getArguments() == null ? 0 : getArguments().getInt(CodeUtils.LAYOUT_ID);
        if (layoutId == 0) {
            return new FrameLayout(inflater.getContext());
        }
        return inflater.inflate(layoutId, container, false);
    }

    public void setAnalyzeCallback(CodeUtils.AnalyzeCallback analyzeCallback) {
        this.analyzeCallback = analyzeCallback;
    }

    /** Scans an image: the decoded text goes to onAnalyzeSuccess, no code to onAnalyzeFailed. */
    public void analyzeBitmap(Bitmap bitmap) {
        String result = CodeUtils.parseCode(bitmap);
        if (analyzeCallback == null) {
            return;
        }
        if (result == null) {
            analyzeCallback.onAnalyzeFailed();
        } else {
            analyzeCallback.onAnalyzeSuccess(bitmap, result);
        }
    }
}
