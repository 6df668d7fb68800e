/*
 * Builds the player overlay in code: a white title along the top and, in the centre, a white text
 * label that acts as the play/pause button. A click toggles the inherited mediaPlayer, and
 * setPlayState keeps the label in step, showing 暂停 while playing and 播放 otherwise.
 */
package com.sytatec.diary.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.dueeeke.videoplayer.controller.VideoController;

/**
 * The player's controls: the title at the top and a play/pause button in the middle.
 */
public class StandardVideoController extends VideoController {
    private TextView titleView;
    private TextView playView;
    private DialogListener listener;

    public StandardVideoController(Context context) {
        super(context);
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        // MATCH_PARENT width lets the title span the whole top edge.
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        playView = new TextView(context);
        playView.setTextColor(Color.WHITE);
        // The label starts with the not-playing wording until setPlayState reports playback.
        playView.setText("播放");
        addView(playView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        playView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks made before a player is attached are ignored.
                if (mediaPlayer == null) {
                    return;
                }
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                } else {
                    mediaPlayer.resume();
                }
            }
        });
    }

    public void setVideoControllerInterface(DialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void setTitle(String title) {
        titleView.setText(title);
    }

    @Override
    public void setPlayState(boolean playing) {
        playView.setText(playing ? "暂停" : "播放");
    }
}
