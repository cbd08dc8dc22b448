/*
 * Plays a replay video from the "url" extra in a VideoView with standard media controls, and shows
 * the "title" extra as the heading. An empty url stops setup with a toast. Playback errors show a
 * toast, and playback is stopped when the activity is destroyed.
 */
package com.zalmedor.yangyu.app.activity.play;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.nate.customlibrary.baseui.BaseActivity;
import com.zalmedor.yangyu.app.R;
import com.zalmedor.yangyu.app.utils.StringUtils;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 直播回放: 播放 "url" 的视频, 标题为 "title"
 */
public class PlayActivity extends BaseActivity {

    @ViewInject(R.id.title_tv)
    TextView title_tv;
    @ViewInject(R.id.video_view)
    VideoView videoView;

    private String url;
    private String title;

    @Override
    protected void getBundleExtras(Bundle extras) {
        url = extras.getString("url");
        title = extras.getString("title");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_play;
    }

    @Override
    protected void initViewsAndEvents() {
        // The title is set before the url check, so it shows even when there is no video.
        title_tv.setText(title);
        // 回放地址可能为空(视频还没生成)
        if (TextUtils.isEmpty(url)) {
            showToast("暂无回放视频");
            return;
        }
        videoView.setMediaController(new MediaController(this));
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                showToast("视频播放失败");
                // Returning true marks the error as handled, so VideoView does not show its own
                // error dialog on top of the toast.
                return true;
            }
        });
        // The address goes through StringUtils.verifyURL before it is parsed.
        videoView.setVideoURI(Uri.parse(StringUtils.verifyURL(url)));
        videoView.start();
    }

    @Event(R.id.back_ll)
    private void onBackClick(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Called even when setup returned early and nothing was played.
        videoView.stopPlayback();
        super.onDestroy();
    }

    @Override
    protected TransitionMode getCustomPendingTransitionType() {
        return null;
    }

    @Override
    protected boolean isCustomPendingTransition() {
        return false;
    }

    @Override
    protected boolean isBindEventBus() {
        return false;
    }
}
