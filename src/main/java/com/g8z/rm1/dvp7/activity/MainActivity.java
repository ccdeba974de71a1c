/*
 * Plays a bundled start-up video in a loop and, when the start button is tapped, opens
 * InputInfoActivity and closes itself. initView sets the raw resource and starts playback, and a
 * completion listener reloads and restarts it for each pass. onPause and onResume pause and resume
 * playback with the page's lifecycle.
 */
package com.g8z.rm1.dvp7.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.OnClick;

import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.base.BaseActivity;

public class MainActivity extends BaseActivity {
    @BindView(R.id.videoview)
    public VideoView mVideoView;


    @Override
    public int getLayout() {
        return R.layout.activity_main;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        // 加载视频资源
        mVideoView.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/raw/" + "video_start"));
        // 开始播放
        mVideoView.start();
        // 设置循环播放
        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                try {
                    mVideoView.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/raw/" + "video_start"));
                    // 开始播放
                    mVideoView.start();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // 设置为false，使得本页面不能右滑关闭
        getSwipeBackLayout().setEnableGesture(false);

    }

    @Override
    public void onPause() {
        super.onPause();

        mVideoView.pause();
    }

    @Override
    public void onResume() {
        super.onResume();

        mVideoView.start();
    }


    @Override
    public void initAnylayerShow() {
        super.initAnylayerShow();
    }


    @OnClick({R.id.tv_start_record})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_start_record) {
            startActivity(new Intent(this,InputInfoActivity.class));
            // finish removes this page from the back stack, so pressing back on the input screen
            // does not return here.
            finish();
        }
    }
}
