/*
 * Plays one audio file at a time through a MediaPlayer, shared via a lazily created singleton, and
 * reports progress and completion to two listeners. play releases any current player, starts a 200
 * ms timer whose task posts a message to a Handler, and the Handler reads position and duration
 * and passes a fraction to the progress listener. Both natural completion and a failed start reach
 * the finish listener. stop releases the player and swaps in a fresh Timer, so a later play can
 * schedule again.
 */
package com.sytatec.diary.util;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;

import com.sytatec.diary.app.AdApplication;

import java.util.Timer;
import java.util.TimerTask;

public class AudioPlayer {

    private PlayFinishListener finishListener;
    private ProgressListener progressListener;
    public static AudioPlayer instance;
    /**
     * Built on first call and reused afterwards; the public field lets callers read the same
     * instance directly.
     */
    public static AudioPlayer getInstance() {
        if (instance == null) {
            instance = new AudioPlayer(AdApplication.getContext());
        }
        return instance;
    }
    private MediaPlayer mediaPlayer;
    private MediaPlayer nextPlayer;
    //播放进度定时器
    private Timer progressTimer;
    private TimerTask progressTask;

    private Context context;

    public AudioPlayer(Context context) {
        this.context = context;
        // Created up front so stop and the failure path always have a Timer to cancel.
        progressTimer = new Timer();
    }

    public void play(String path) {
        if (mediaPlayer != null) {
            // A previous player is stopped and released before the new one is created; the timer
            // is nulled here and rebuilt by scheduleProgressTimer.
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;

            if(progressTimer != null) {
                progressTimer.cancel();
                progressTimer = null;
            }
        }

        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }

        try {
            // Polling starts before prepare, and the first tick can fire at once; the handler only
            // touches the player while the field is non-null.
            scheduleProgressTimer();

            mediaPlayer.reset();
            mediaPlayer.setDataSource(path);
            // prepare is synchronous, so play blocks the calling thread until the file is ready or
            // fails.
            mediaPlayer.prepare();
            mediaPlayer.start();

            // Set on every call because each play builds a new MediaPlayer.
            mediaPlayer.setOnCompletionListener(completionListener);

        } catch (Exception ex) {
            // 无法播放：释放播放器（它没有开始，不能stop）、停止进度轮询，并告诉监听者播放已结束
            mediaPlayer.release();
            mediaPlayer = null;
            progressTimer.cancel();
            // A cancelled java.util.Timer cannot schedule again, so a new one replaces it.
            progressTimer = new Timer();
            if (finishListener != null) {
                finishListener.onPlayFinished();
            }
        }
    }

    /**
     * The finish listener is told first; onNextStart follows only when both nextPlayer and the
     * finish listener are set, and nextPlayer is then released.
     */
    MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            if (finishListener != null) {
                finishListener.onPlayFinished();
            }
            if(nextPlayer != null && finishListener != null) {
                finishListener.onNextStart();
                nextPlayer.stop();
                nextPlayer.release();
                nextPlayer = null;
            }
        }
    };

    private void scheduleProgressTimer() {
        if (progressTimer != null) {
            // Cancel and recreate rather than reuse, since a cancelled Timer rejects new tasks.
            progressTimer.cancel();
            progressTimer = null;
            progressTimer = new Timer();
        } else {
            progressTimer = new Timer();
        }
        progressTask = new TimerTask() {
            @Override
            public void run() {
                if (mediaPlayer!= null) {
                    // Runs on the Timer's thread; sending a message moves the player reads and
                    // listener call onto the thread whose looper this Handler was created with.
                    progressHandler.sendEmptyMessage(0);
                }
            }
        };
        progressTimer.schedule(progressTask, 0, 200);

    }

    Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (mediaPlayer != null) {
                int current = mediaPlayer.getCurrentPosition();
                int duration = mediaPlayer.getDuration();
                // Example: current 30000 ms and duration 120000 ms give 0.25. A zero duration
                // gives NaN or infinity, which fail the < 1f test, so the listener is skipped, as
                // it is once progress reaches 1.
                float progress = (float)current / duration;
                if (progressListener != null && progress < 1f) {
                    progressListener.onProgress(progress, duration);
                }
            }
        }
    };

    public void stop() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }

        if (progressTimer != null) {
            progressTimer.cancel();
            // Replaced instead of nulled, so the field stays non-null after stop.
            progressTimer = new Timer();
        }
    }

    public void seekTo(float progress) {
        if (mediaPlayer != null) {
            // Example: duration 200000 ms and progress 0.5 give 100000; any progress of 1 or more
            // lands at or past the end and is ignored.
            int newPos = (int)(mediaPlayer.getDuration() * progress);
            if (newPos >= mediaPlayer.getDuration()) {
                return;
            }
            // Playback is always started again after the seek.
            mediaPlayer.pause();
            mediaPlayer.seekTo(newPos);
            mediaPlayer.start();
        }
    }

    public void setOnMediaPlayFinishListener(PlayFinishListener listener) {
        this.finishListener = listener;
    }

    public void setProgressListener(ProgressListener listener) {
        this.progressListener = listener;
    }

    public interface PlayFinishListener {
        void onPlayFinished();
        void onNextStart();
    }

    public interface ProgressListener {
        void onProgress(float progress, int duration);
    }
}
