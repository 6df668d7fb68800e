/*
 * Records microphone audio into timestamped AMR files in an app folder on external storage and
 * reports live amplitude and elapsed time, excluding paused spans, to one listener. startRecording
 * configures and starts a MediaRecorder, then pollAmplitude reposts itself every 50 ms on the
 * Handler while recording is true. pauseRecording ends that loop, and resumeRecording restarts it
 * and adds the paused span to pausedDuration. stopRecording hands the file path, or null on
 * failure, to the listener, while cancelRecording deletes the file without notifying. The listener
 * is called without a null check, so it must be set before recording starts.
 */
package com.sytatec.diary.util;

import android.media.MediaRecorder;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.util.Log;

import java.io.File;
import java.util.Date;

public class AudioRecorder {
    private static AudioRecorder instance;
    private String TAG = "AudioRecoder";//无用，只是打印日志时候的tag
    private MediaRecorder recorder; //录音类
    private long startTime; //记录开始时间
    /**
     * Set when pausing and read on resume to measure how long the pause lasted.
     */
    private long pauseTime;

    private boolean recording = false; //记录是否在录音
    /** 轮询获取当前音量并通知上层的间隔时间，50ms */
    private static final int GET_AMPLITUDE_INTERVAL = 50;
    /** 记录暂停的总时间，方便计算去除暂停时间的录音时长 */
    private long pausedDuration = 0;

    /** 更新音量与录音时长的消息处理Handler */
    private final Handler handler = new Handler();
    /** 当前录音文件路径 */
    private String outputPath;
    /**
     * Same folder the constructor creates, so setOutputFile always targets an existing directory
     * when mkdirs succeeds.
     */
    private String folderPath = Environment.getExternalStorageDirectory() + "/QiheDiary/audio/";

    private AudioStatusListener listener;

    /**定时获取录音状态*/
    private Runnable amplitudeRunnable = new Runnable() {
        @Override
        public void run() {
            pollAmplitude();
        }
    };

    public void setOnAudioStatusUpdataListener(AudioStatusListener listener) {
        this.listener = listener;
    }

    public static AudioRecorder getInstance() {
        if (instance == null) {
            instance = new AudioRecorder();
        }
        return instance;
    }

    public AudioRecorder() {
        Log.e("aaa", "FolderPath..." + folderPath);
        // Created once per instance so each recording can write straight into the folder.
        File folder = new File(folderPath);
        if (!folder.exists()) {
            folder.mkdirs();
        }
    }

    public void startRecording(String content) {
        // A recorder left over from an earlier call is reused; release paths set it to null so the
        // next start builds a new one.
        if (recorder == null) {
            //创建MediaRecorder对象，用来实现录音和拍摄视频的
            recorder = new MediaRecorder();
        }
        try {
            /*使用麦克风的音频源*/
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            /*输出格式为AMR_NB*/
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            /*编码的方式*/
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);

            // 设置采样率
            recorder.setAudioSamplingRate(44100);
            // 设置编码比特率
            recorder.setAudioEncodingBitRate(96000);

            // Uses the yyyyMMdd_HHmmss pattern, so two starts within the same second produce the
            // same file name.
            String fileName = DateFormatUtils.formatFileStamp(new Date(System.currentTimeMillis()));
            outputPath = folderPath + fileName + ".amr";
            Log.e("aaa", "音频录制完整路径..." + outputPath);
            /*设置文件保存路径*/
            recorder.setOutputFile(outputPath);
            /*设置最大录音时间2小时*/
            recorder.setMaxDuration(2 * 60 * 60 * 1000);
            // MediaRecorder needs source, format, encoder and output file set in that order before
            // prepare, and prepare before start.
            recorder.prepare();
            recorder.start();

            // Taken after start succeeds, and used as the base for every elapsed-time report.
            startTime = System.currentTimeMillis();
            recording = true;
            // 开始刷新音量
            pollAmplitude();
        } catch (Exception ex){
            // 准备或开始失败：释放recorder，并告诉调用者没有开始录音
            recorder.reset();
            recorder.release();
            recorder = null;
            // The recorder is released and nulled first, so the caller gets an unchecked exception
            // and a clean state for the next attempt.
            throw new IllegalStateException(ex);
        }
    }

    /**
     * 暂停录音
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    public void pauseRecording() {
        if (recorder != null) {
            //暂停
            recorder.pause();
            // Clearing the flag ends the polling loop at its next run, after one more report.
            recording = false;

            pauseTime = System.currentTimeMillis();
        }
    }
    @RequiresApi(api = Build.VERSION_CODES.N)
    public void resumeRecording() {

        if (recorder != null) {
            recorder.resume();
            recording = true;

            // Polling restarts here because pausing stopped the reposting.
            pollAmplitude();

            // Example: paused at 10000 ms and resumed at 13000 ms adds 3000 ms, which
            // pollAmplitude subtracts from the elapsed time.
            pausedDuration += System.currentTimeMillis() - pauseTime;
        }
    }

    /**
     * 停止录音
     */
    public void stopRecording() {
        // recorder不为空，表示正在录音
        if (recorder != null) {
            try {
                // 停止录音
                recorder.stop();
                // 释放资源
                recorder.reset();
                recorder.release();
                recorder = null;
                recording = false;
                // Reset so the next recording's elapsed time starts without earlier pauses.
                pausedDuration = 0;
            } catch (Exception ex) {
                // 即使异常了也要释放掉recorder；没有录到有效数据，文件不可用，交给上层的路径为null
                recorder.reset();
                recorder.release();
                recorder = null;
                recording = false;
                pausedDuration = 0;
                // A failed stop leaves no usable file, so it is removed and the listener receives
                // null.
                new File(outputPath).delete();
                outputPath = null;
            }
            // Reached on both paths; the listener gets the saved path or null, and the field is
            // cleared afterwards.
            listener.onRecordingStopped(outputPath);
            outputPath = "";
        }
    }

    /**
     * 取消录音
     */
    public void cancelRecording() {
        // recorder不为空，表示正在录音
        if (recorder != null) {
            try {
                // 停止录音
                recorder.stop();
                // 释放资源
                recorder.reset();
                recorder.release();
                recorder = null;
                recording = false;
                pausedDuration = 0;
            } catch (RuntimeException e) {
                // 即使异常了也要释放掉recorder
                recorder.reset();
                recorder.release();
                recorder = null;

            }
            // The partial file is deleted whether or not stop succeeded, and the listener is not
            // called.
            File file = new File(outputPath);
            if (file.exists()) {
                file.delete();

            }
            outputPath = "";
        }
    }

    /**
     * 轮询获取当前音量值
     */
    private void pollAmplitude() {
        if (recorder != null) {
            double volume = recorder.getMaxAmplitude();
            long currentTime = System.currentTimeMillis();
            // Example: startTime 1000, now 21000 and pausedDuration 5000 give 15000 ms of recorded
            // time.
            long totalDuration = currentTime - pausedDuration - startTime;

            // 通知音量更新
            listener.onAmplitude(volume, totalDuration);

            // 仅在开始计时且未暂停时，隔一段时间轮询一次音量
            if (recording) {
                // Only reposts while recording, so pause, stop and cancel all end the loop.
                handler.postDelayed(amplitudeRunnable, GET_AMPLITUDE_INTERVAL);
            }
        }
    }

    public interface AudioStatusListener {
        void onAmplitude(double maxAmplitude,long millis);
        void onRecordingStopped(String amrFilePath);
    }

}
