// Stand-in for the video player library's IjkVideoView (com.dueeeke.videoplayer, served by no
// registry): a frame that hands the playing on to the platform's VideoView and lays the
// controller over it.
package com.dueeeke.videoplayer.player;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.dueeeke.videoplayer.controller.VideoController;

public class IjkVideoView extends FrameLayout {
    private final VideoView videoView;
    private VideoController controller;
    private PlayerConfig config;
    private String url;
    private boolean started;

    public IjkVideoView(Context context) {
        this(context, null);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    public void setVideoController(VideoController controller) {
        if (this.controller != null) {
            removeView(this.controller);
        }
        this.controller = controller;
        if (controller != null) {
            addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            controller.setMediaPlayer(this);
        }
    }

    public void setPlayerConfig(PlayerConfig config) {
        this.config = config;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        if (controller != null) {
            controller.setTitle(title);
        }
    }

    /** Opens the url and plays it; throws when no url was set. */
    public void start() {
        if (url == null) {
            throw new IllegalStateException("no url set");
        }
        // Only autoRotate is read from the config here, so usingSurfaceView has no effect in this
        // stub, unlike the library, where that option chooses a SurfaceView over a TextureView for
        // drawing.
        if (config != null && config.autoRotate && getContext() instanceof Activity) {
            ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }
        videoView.setVideoURI(Uri.parse(url));
        videoView.start();
        started = true;
        showState(true);
    }

    /** Plays on after pause; does nothing before start or after release. */
    public void resume() {
        if (started && !videoView.isPlaying()) {
            videoView.start();
            showState(true);
        }
    }

    public void pause() {
        if (started && videoView.isPlaying()) {
            videoView.pause();
            showState(false);
        }
    }

    public boolean isPlaying() {
        return videoView.isPlaying();
    }

    public void release() {
        videoView.stopPlayback();
        started = false;
        showState(false);
    }

    private void showState(boolean playing) {
        if (controller != null) {
            controller.setPlayState(playing);
        }
    }
}
