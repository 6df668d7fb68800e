/*
 * Plays a local video file taken from the "path" extra in an IjkVideoView driven by a
 * StandardVideoController, with the file name as its title. The player is started once during
 * creation, paused and resumed with the activity, and released on destroy. If start throws, a
 * toast is shown and the activity finishes.
 */
package com.sytatec.diary.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.dueeeke.videoplayer.player.IjkVideoView;
import com.dueeeke.videoplayer.player.PlayerConfig;
import com.gyf.immersionbar.ImmersionBar;
import com.sytatec.diary.R;
import com.sytatec.diary.util.FileUtils;
import com.sytatec.diary.view.StandardVideoController;
import com.sytatec.diary.view.DialogListener;
import com.zalrotia.adcommon.util.ToastUtils;

import java.io.File;

public class VideoPlayActivity extends AppCompatActivity {

    private String videoPath;
    private IjkVideoView videoView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play);
        ImmersionBar.with(this)
                .reset()
                .transparentStatusBar()
                .statusBarDarkFont(false)
                .fitsSystemWindows(false)
                .init();
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The "path" extra is required: new File(null) throws NullPointerException, so a missing
        // extra fails here.
        videoPath = getIntent().getStringExtra("path");
        String name = new File(videoPath).getName();
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText(name);
        initPlayer();
    }

    private void initPlayer() {
        videoView = findViewById(R.id.player);
        StandardVideoController controller = new StandardVideoController(this);
        controller.setVideoControllerInterface(new DialogListener() {
        });
        videoView.setVideoController(controller);
        // Playback rotates with the device and renders on a SurfaceView.
        videoView.setPlayerConfig(new PlayerConfig.Builder()
                .autoRotate()
                .usingSurfaceView()
                .build());
        videoView.setUrl(FileUtils.fileToUri(videoPath));
        videoView.setTitle(new File(videoPath).getName());
        // Only exceptions thrown by start itself are caught here; the activity then shows a toast
        // and closes.
        try {
            videoView.start();
        }catch (Exception e){
            e.printStackTrace();
            ToastUtils.show("播放错误");
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if(videoView != null){
            videoView.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if(videoView != null){
            videoView.pause();
        }
    }

    @Override
    protected void onDestroy() {
        // Releasing before super.onDestroy and clearing the field makes the null checks in
        // onResume and onPause skip a released player.
        if(videoView != null){
            videoView.release();
            videoView = null;
        }
        super.onDestroy();
    }
}
