/*
 * Records an audio take with the recorder from AudioRecorder.getInstance, and feeds its amplitude
 * callbacks to a wave animation and an elapsed-time label. The take is then saved or discarded.
 * The open button moves between idle, recording and paused, tracked by the two boolean flags;
 * cancel and save both bring the screen back to idle. On a good save with type "1", the diary
 * entry held in AdApplication is rebuilt with one audio block pointed at the new file, and the old
 * file is deleted. With any other type, the path goes out through AdApplication.mAudioPath and a
 * NotifySwitch event; either way the activity then finishes.
 */
package com.sytatec.diary.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytatec.diary.R;
import com.sytatec.diary.entity.DiaryDetail;
import com.sytatec.diary.entity.LockSwitch;
import com.sytatec.diary.entity.MediaItem;
import com.sytatec.diary.entity.NotifySwitch;
import com.sytatec.diary.entity.SyncSwitch;
import com.sytatec.diary.app.AdApplication;
import com.sytatec.diary.manager.DiaryDetailManager;
import com.sytatec.diary.util.AudioRecorder;
import com.sytatec.diary.util.ImmersiveStatusBar;
import com.sytatec.diary.util.MediaUtils;
import com.sytatec.diary.util.TimeFormatUtils;
import com.zalrotia.adcommon.util.SharedPreferencesUtil;
import com.zalrotia.adcommon.util.ToastUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import jaygoo.widget.wlv.WaveLineView;

import org.greenrobot.eventbus.EventBus;

public class SoundRecordingActivity extends AppCompatActivity implements View.OnClickListener {

    private TextView timeText;
    private WaveLineView waveLineView;
    private TextView openText;
    private ImageView openIcon;
    private AudioRecorder mAudioRecorder;
    /**
     * The two flags are never both true: pausing clears recording, resuming clears paused, and
     * both false means idle with no take in progress.
     */
    private boolean recording=false;
    private boolean paused=false;
    /**
     * Suffix for the next file name. It only grows when a take is saved (or its save fails), so a
     * cancelled take reuses the same name.
     */
    private int recordCount;
    private String audioPath;
    private String recordType="";


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sound_recording);
        // getStringExtra gives null when the extra is absent, replacing the empty default; the
        // later "1".equals check treats null like any other non-"1" type.
        recordType = getIntent().getStringExtra("type");
        initViews();
        ImmersiveStatusBar.applyImmersive(getWindow());
    }



    private void initViews(){
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.open).setOnClickListener(this);
        findViewById(R.id.quxiao).setOnClickListener(this);
        findViewById(R.id.save).setOnClickListener(this);

        timeText=findViewById(R.id.time);
        timeText.setText("00:00");

        openIcon=findViewById(R.id.open_icon);
        openText=findViewById(R.id.open_tv);
        openText.setText("开始录音");
        openIcon.setImageResource(R.drawable.start_icon2);

        waveLineView=findViewById(R.id.waveLineView);
        mAudioRecorder = AudioRecorder.getInstance();
        mAudioRecorder.setOnAudioStatusUpdataListener(new AudioRecorder.AudioStatusListener() {
            @Override
            public void onAmplitude(double maxAmplitude,long millis) {
                // Elapsed time is cut to whole seconds before formatting, so 65,900 ms shows as 65
                // seconds.
                int seconds = (int) (millis / 1000);
                timeText.setText(TimeFormatUtils.formatSeconds(seconds));
                // Amplitude is scaled down by ten for the wave, e.g. 5000 gives 1000*5000/10000.0
                // = 500, truncated to an int.
                int voice = (int)(1000*maxAmplitude/10000.0);
                waveLineView.setVolume(voice);
            }

            @Override
            public void onRecordingStopped(String filePath) {
                Log.e("aaa","音频录制完整路径2..."+filePath);
                // The save branch reads this field right after stopRecording, so it needs this
                // callback to have stored the new path by then.
                audioPath=filePath;

            }
        });
        // The wave starts flat and still until the first take begins.
        waveLineView.clearDraw();
        waveLineView.setVolume(0);
        waveLineView.setSensibility(10);
        waveLineView.stopAnim();

        // The counter is read from preferences so take names continue from the last saved count
        // across launches.
        recordCount = SharedPreferencesUtil.getAudioRecoderCount();
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.N)
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
                // Leaving with a running or paused take asks for confirmation; only an idle screen
                // closes at once, the same rule onBackPressed applies.
                if(recording){
                    showExitDialog("正在录音中还未保存");
                    return;
                }
                if(paused){
                    showExitDialog("录音还未保存");
                    return;
                }
                finish();
                break;

            case R.id.open:
                // Pausing breaks out early, so the shared tail below, which sets recording and the
                // pause label, is skipped.
                if(recording){//正在录音
                    // 暂停录音
                    mAudioRecorder.pauseRecording();
                    waveLineView.stopAnim();
                    paused=true;
                    recording=false;
                    openIcon.setImageResource(R.drawable.start_icon2);
                    openText.setText("继续录音");
                    break;
                }else if(paused){//已经暂停
                    // If resume throws, the return skips the tail, so paused stays true and the
                    // button keeps its resume label.
                    try {
                        // 继续录音
                        mAudioRecorder.resumeRecording();
                        waveLineView.startAnim();
                        paused=false;
                    }catch (Exception e){
                        ToastUtils.show("继续录音失败");
                        e.printStackTrace();
                        return;
                    }
                }else {
                    // The take name is a fixed prefix plus recordCount, so a count of 3 yields the
                    // prefix followed by 3.
                    try {
                        // 开始录音
                        mAudioRecorder.startRecording("音频录制"+recordCount);
                    }catch (Exception e){
                        // As for a failed resume, the state stays idle and the tail is skipped.
                        ToastUtils.show("开始录音失败");
                        return;
                    }
                    waveLineView.startAnim();
                }
                // Shared tail for a fresh start and a resume: both land in the recording state
                // with the pause icon and label.
                recording=true;
                openIcon.setImageResource(R.drawable.stop_icon2);
                openText.setText("暂停录音");
                break;

            case R.id.quxiao:
                // Cancel returns to idle from either active state and leaves recordCount and the
                // preferences untouched.
                if(recording || paused){
                    // 取消录音
                    mAudioRecorder.cancelRecording();
                    // Starting, zeroing and stopping the wave leaves it flat and still, whether it
                    // was animating or paused.
                    waveLineView.startAnim();
                    waveLineView.setVolume(0);
                    waveLineView.stopAnim();
                    ToastUtils.show("取消成功");
                    timeText.setText("00:00");
                    recording=false;
                    paused=false;
                    openIcon.setImageResource(R.drawable.start_icon2);
                    openText.setText("开始录音");
                }else {
                    ToastUtils.show("还未开始录音");
                }
                break;

            case R.id.save:
                // Save accepts a paused take as well as a running one; an idle screen only shows a
                // toast.
                if(recording || paused){
                    // 保存录音
                    mAudioRecorder.stopRecording();
                    waveLineView.startAnim();
                    waveLineView.setVolume(0);
                    waveLineView.stopAnim();
                    // The recorder hands back a null path when the take could not be stopped cleanly.
                    ToastUtils.show(audioPath != null ? "保存成功" : "录音保存失败");

                    // The new count is written to preferences at once, so the next take gets a new
                    // name even after a restart.
                    recordCount++;
                    SharedPreferencesUtil.setAudioRecoderCount(recordCount);
                    timeText.setText("00:00");
                    recording=false;
                    paused=false;
                    openIcon.setImageResource(R.drawable.start_icon2);
                    openText.setText("开始录音");
                    // After a failed stop the UI is already reset to idle, and the activity stays
                    // open with nothing stored.
                    if(audioPath==null){
                        break;
                    }

                    //通知系统更新媒体库
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + audioPath)));
                    String audioDuration = getAudioDuration(audioPath);

                    // Type "1" replaces one audio block of AdApplication.mDiaryDetailBean; that
                    // bean and its attachment list must be non-null, since both are dereferenced.
                    if("1".equals(recordType)) {

                        // The entry is rebuilt as a new object (with a new id) with title, content,
                        // date, weather and mood copied unchanged.
                        DiaryDetail diaryDetail=new DiaryDetail();
                        diaryDetail.setTitle(AdApplication.mDiaryDetailBean.getTitle());
                        diaryDetail.setContent(AdApplication.mDiaryDetailBean.getContent());
                        diaryDetail.setDate(AdApplication.mDiaryDetailBean.getDate());
                        diaryDetail.setWeather(AdApplication.mDiaryDetailBean.getWeather());
                        diaryDetail.setMood(AdApplication.mDiaryDetailBean.getMood());

                        List<MediaItem> oldAttachments = AdApplication.mDiaryDetailBean.getAttachments();
                        List<MediaItem> attachments=new ArrayList<>();
                        // With no old attachments, the new entry gets no attachment list set.
                        if(oldAttachments.size()>0){
                            for (int i = 0; i < oldAttachments.size(); i++) {
                                MediaItem mediaItem = oldAttachments.get(i);
                                String path = mediaItem.getPath();
                                long duration = mediaItem.getDuration();
                                // The block whose duration equals AdApplication.mTimeMillisAudio
                                // is the one replaced, so that long acts as its key. The
                                // replacement keeps the tag in path and the key in duration, and
                                // carries the new file path in type and the formatted length in
                                // thumbnail. Every block with an equal value is replaced.
                                if (AdApplication.mTimeMillisAudio == duration) {
                                    MediaItem replacement=new MediaItem();
                                    replacement.setPath(path);
                                    replacement.setType(audioPath);
                                    replacement.setThumbnail(audioDuration);
                                    replacement.setDuration(duration);

                                    attachments.add(replacement);
                                }else {
                                    attachments.add(mediaItem);
                                }
                            }
                            diaryDetail.setAttachments(attachments);
                        }
                        // The rebuilt entry is stored before the old one is removed below.
                        DiaryDetailManager.getInstance(this).insert(diaryDetail);

                        //删除旧日记详情中的音频文件
                        // Only the replaced block's file goes; the other audio blocks keep theirs.
                        List<MediaItem> oldItems = AdApplication.mDiaryDetailBean.getAttachments();
                        // The held bean's list was not altered by the rebuild, so its matching
                        // block still names the previous file.
                        if(oldItems.size()>0){
                            for (int i = 0; i <oldItems.size() ; i++) {
                                MediaItem mediaItem = oldItems.get(i);
                                // The "audio" tag check limits the match to audio blocks; the file
                                // path sits in type, as in the replacement above.
                                if("audio".equals(mediaItem.getPath()) && AdApplication.mTimeMillisAudio == mediaItem.getDuration()){
                                    String oldAudioPath=mediaItem.getType();
                                    File audioFile=new File(oldAudioPath);
                                    if(audioFile.isFile() && audioFile.exists()){
                                        Log.e("aaa","delete...audio");
                                        audioFile.delete();
                                    }
                                }
                            }
                        }
                        DiaryDetailManager.getInstance(this).remove(AdApplication.mDiaryDetailBean);

                        // LockSwitch and SyncSwitch events, each with enabled set, go out on the
                        // default EventBus before the activity closes.
                        LockSwitch lockSwitch=new LockSwitch();
                        lockSwitch.setEnabled(true);
                        EventBus.getDefault().post(lockSwitch);

                        SyncSwitch syncSwitch=new SyncSwitch();
                        syncSwitch.setEnabled(true);
                        EventBus.getDefault().post(syncSwitch);

                        finish();
                    }else {
                        // The saved path is handed over through the static
                        // AdApplication.mAudioPath before NotifySwitch is posted.
                        AdApplication.mAudioPath=audioPath;

                        NotifySwitch notifySwitch=new NotifySwitch();
                        notifySwitch.setEnabled(true);
                        EventBus.getDefault().post(notifySwitch);

                        Log.e("aaa","录音保存成功");
                        finish();
                    }
                }else {
                    ToastUtils.show("还未开始录音");
                }
                break;
        }
    }
    //获取音频时长
    private String getAudioDuration(String path) {
        // The duration metadata comes back as a millisecond string and is read before the
        // retriever is released. A file without it yields null, and Long.parseLong then throws
        // NumberFormatException.
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(path);
        String duration=retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        try {
            retriever.release();
        } catch (IOException e) {
            e.printStackTrace();
        }
        String timer= MediaUtils.formatDuration(Long.parseLong(duration));
        Log.e("aaa","duration..."+duration+"...time..."+timer);
        return timer;
    }
    /**
     * Confirming finishes without saving, and onDestroy then cancels the take; the negative button
     * only closes the dialog.
     */
    private void showExitDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(SoundRecordingActivity.this);
        builder.setMessage(message+"，确定要退出吗？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        builder.setNegativeButton("关闭", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.show();
    }

    @Override
    public void onBackPressed() {
        // The back key follows the same rule as the on-screen back button.
        if(recording){
            showExitDialog("正在录音中，还未保存");
            return;
        }
        if(paused){
            showExitDialog("录音还未保存");
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The wave animation follows visibility: it starts on every resume and stops on every
        // pause.
        waveLineView.startAnim();
    }

    @Override
    protected void onPause() {
        super.onPause();
        waveLineView.stopAnim();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        waveLineView.release();
        // Destroy cancels any take still in the recorder, which is how a confirmed exit discards
        // unsaved audio.
        mAudioRecorder.cancelRecording();
    }

}
