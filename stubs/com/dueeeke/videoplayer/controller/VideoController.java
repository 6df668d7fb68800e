// Stand-in for the video player library's controller base (com.dueeeke.videoplayer, served by no
// registry): a view laid over IjkVideoView that is told the player, its title and its play state.
package com.dueeeke.videoplayer.controller;

import android.content.Context;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.player.IjkVideoView;

public abstract class VideoController extends FrameLayout {
    protected IjkVideoView mediaPlayer;

    public VideoController(Context context) {
        super(context);
    }

    public void setMediaPlayer(IjkVideoView mediaPlayer) {
        this.mediaPlayer = mediaPlayer;
    }

    public abstract void setTitle(String title);

    public abstract void setPlayState(boolean playing);
}
