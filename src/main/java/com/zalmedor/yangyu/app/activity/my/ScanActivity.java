/*
 * Shows a camera QR scanner and turns a decoded code into a transfer screen. The activity asks its
 * base class for camera permission and embeds a CaptureFragment whose analyze callback receives
 * each decode result. That text is sent to the scan endpoint. A zero status forwards the returned
 * data to TransferActivity, and anything else shows an error toast.
 */
package com.zalmedor.yangyu.app.activity.my;

import android.Manifest;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lzy.okgo.request.GetRequest;
import com.nate.customlibrary.baseui.BaseActivity;
import com.zalmedor.yangyu.app.R;
import com.zalmedor.yangyu.app.bean.QrCodeScanBean;
import com.zalmedor.yangyu.app.http.HttpX;
import com.zalmedor.yangyu.app.http.SimpleCommonCallback;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import okhttp3.Call;
import okhttp3.Response;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class ScanActivity extends BaseActivity {

	@ViewInject(R.id.title_tv)
	TextView title_tv;

	@Override
	protected int getContentViewLayoutID() {
		return R.layout.activity_scan;
	}


	@Override
	protected String[] getPERMISSIONS() {
		return new String[]{Manifest.permission.CAMERA};
	}

	@Override
	protected void getBundleExtras(Bundle extras) {
	}

	@Override
	protected void initViewsAndEvents() {
		title_tv.setText("二维码扫描");
		CaptureFragment captureFragment = new CaptureFragment();
		// Stores the my_camera layout in the fragment's arguments before it is added, so the
		// scanner is drawn with that view.
		CodeUtils.setFragmentArgs(captureFragment, R.layout.my_camera);
		captureFragment.setAnalyzeCallback(analyzeCallback);
		// Uses replace rather than add, so the container holds only this scanner.
		getSupportFragmentManager().beginTransaction().replace(R.id.fl_my_container, captureFragment).commit();
	}

	/**
	 * Decode success hands the raw text to qrcodeScan, and failure shows a toast.
	 */
	CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {
		@Override
		public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
			qrcodeScan(result);
		}

		@Override
		public void onAnalyzeFailed() {
			showToast("扫码失败");
		}
	};


	@Event(value = {R.id.back_ll})
	private void onClick(View view) {
		switch (view.getId()) {
			case R.id.back_ll://返回
				finish();
				break;
			default:
				break;
		}
	}

	/**
	 * 扫码转账
	 */
	private void qrcodeScan(String qrcode) {
		// The decoded string is sent unchanged as the qrcode query parameter.
		GetRequest request = (GetRequest) HttpX.get("/api/qrcode/scan")
				.params("qrcode",qrcode);
		request.execute(new SimpleCommonCallback<QrCodeScanBean>(this) {
			@Override
			public void onSuccess(QrCodeScanBean result, Call call, Response response) {
				// A null result or any nonzero status falls to the error toast. On status 0 the
				// payload is put under the "data" key and handed to goThenKill with
				// TransferActivity.
				if (result != null && result.getStatus() == 0){
					Bundle bundle = new Bundle();
					bundle.putParcelable("data",result.getData());
					goThenKill(TransferActivity.class,bundle);
				} else {
					showToast("扫码转账错误");
				}
			}
		}.setShowProgress(true));
	}

	@Override
	protected boolean isBindEventBus() {
		return false;
	}

	@Override
	protected boolean isCustomPendingTransition() {
		return false;
	}

	@Override
	protected TransitionMode getCustomPendingTransitionType() {
		return null;
	}
}
