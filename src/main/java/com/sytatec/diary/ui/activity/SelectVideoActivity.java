/*
 * Shows the device's videos in a three-column grid and passes the chosen one on for a diary.
 * VideoLoadThread fetches the list through MediaUtils.getVideoList away from the UI thread while a
 * loading dialog is shown. It then posts back through handler to fill the grid or show the empty
 * view. Tapping a cell only records its position; the Next button acts on it. With type "1" the
 * current diary is copied, its matching video attachment is rebuilt, the copy replaces the old
 * entry, and LockSwitch and SyncSwitch events are posted. Otherwise the path goes to
 * AdApplication.mVideoPath with a ReminderSwitch event. Either way the activity finishes.
 */
package com.sytatec.diary.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.sytatec.diary.R;
import com.sytatec.diary.adapter.VideoRecycleAdapter;
import com.sytatec.diary.app.AdApplication;
import com.sytatec.diary.entity.DiaryDetail;
import com.sytatec.diary.entity.LockSwitch;
import com.sytatec.diary.entity.MediaItem;
import com.sytatec.diary.entity.ReminderSwitch;
import com.sytatec.diary.entity.SyncSwitch;
import com.sytatec.diary.entity.VideoItem;
import com.sytatec.diary.manager.DiaryDetailManager;
import com.sytatec.diary.util.ImmersiveStatusBar;
import com.sytatec.diary.util.MediaUtils;
import com.sytatec.diary.view.MessageDialog;
import com.zalrotia.adcommon.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class SelectVideoActivity extends AppCompatActivity {
    /**
     * Filled by VideoLoadThread on its worker thread and read only in the runnable that thread
     * posts.
     */
    private List<VideoItem> loadedVideos;
    private List<VideoItem> videos = new ArrayList<>();
    private MessageDialog loadingDialog;
    private RecyclerView videoRecycler;
    private LinearLayout emptyView;
    private VideoRecycleAdapter adapter;
    private Handler handler = new Handler();
    /**
     * -1 means nothing has been tapped yet; otherwise it is an index into videos. Example: tapping
     * the third cell sets 2, so Next uses videos.get(2).
     */
    private int selectedPosition = -1;

    /**
     * Set from the intent extra. "1" edits the current diary; anything else, including null, takes
     * the mVideoPath branch.
     */
    private String type = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_video);

        type = getIntent().getStringExtra("type");

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        initViews();
        ImmersiveStatusBar.applyImmersive(getWindow());
    }

    private void initViews() {
        loadingDialog = new MessageDialog(this, "");
        videoRecycler = findViewById(R.id.rv);
        videoRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        emptyView = findViewById(R.id.wrong);

        findViewById(R.id.next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a tap, the button only shows a toast and the screen stays open.
                if (selectedPosition == -1) {
                    ToastUtils.show("请选择视频");
                } else {
                    String path = videos.get(selectedPosition).getPath();
                    // Edit case: the diary fields are copied. Each attachment whose duration
                    // equals AdApplication.mTimeMillisVideo is replaced by a new MediaItem built
                    // from its path, its duration and the chosen video path, and other attachments
                    // are kept. With no attachments, setAttachments is skipped.
                    if ("1".equals(type)) {
                        DiaryDetail diaryDetail = new DiaryDetail();
                        diaryDetail.setTitle(AdApplication.mDiaryDetailBean.getTitle());
                        diaryDetail.setContent(AdApplication.mDiaryDetailBean.getContent());
                        diaryDetail.setDate(AdApplication.mDiaryDetailBean.getDate());
                        diaryDetail.setWeather(AdApplication.mDiaryDetailBean.getWeather());
                        diaryDetail.setMood(AdApplication.mDiaryDetailBean.getMood());

                        List<MediaItem> items = AdApplication.mDiaryDetailBean.getAttachments();
                        List<MediaItem> itemList = new ArrayList<>();
                        if (items.size() > 0) {
                            for (int i = 0; i < items.size(); i++) {
                                MediaItem item = items.get(i);
                                String type = item.getPath();
                                long time = item.getDuration();
                                if (AdApplication.mTimeMillisVideo == time) {
                                    MediaItem mediaItem = new MediaItem();
                                    mediaItem.setPath(type);
                                    mediaItem.setType(path);
                                    mediaItem.setDuration(time);
                                    itemList.add(mediaItem);
                                } else {
                                    itemList.add(item);
                                }
                            }
                            diaryDetail.setAttachments(itemList);
                        }

                        // The new copy is inserted and the old bean removed. Two events follow,
                        // LockSwitch then SyncSwitch, each with enabled true.
                        DiaryDetailManager.getInstance(SelectVideoActivity.this).insert(diaryDetail);

                        DiaryDetailManager.getInstance(SelectVideoActivity.this).remove(AdApplication.mDiaryDetailBean);

                        LockSwitch lockSwitch = new LockSwitch();
                        lockSwitch.setEnabled(true);
                        EventBus.getDefault().post(lockSwitch);

                        SyncSwitch syncSwitch = new SyncSwitch();
                        syncSwitch.setEnabled(true);
                        EventBus.getDefault().post(syncSwitch);

                        finish();
                    } else {
                        // Not editing: the path stays in AdApplication.mVideoPath, and a
                        // ReminderSwitch with enabled true is posted before closing.
                        AdApplication.mVideoPath = path;
                        Log.e("aaa", "VideoPath..." + AdApplication.mVideoPath);
                        ReminderSwitch reminderSwitch = new ReminderSwitch();
                        reminderSwitch.setEnabled(true);
                        EventBus.getDefault().post(reminderSwitch);

                        finish();
                    }
                }
            }
        });

        // The dialog is shown before the thread starts and dismissed in the runnable it posts.
        loadingDialog.show();
        new VideoLoadThread().start();
    }

    class VideoLoadThread extends Thread {
        @Override
        public void run() {
            long time = System.currentTimeMillis();
            loadedVideos = MediaUtils.getVideoList(SelectVideoActivity.this);
            // Logs how many milliseconds the video query took.
            Log.e("aaa", "时长..." + (System.currentTimeMillis() - time));
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    loadingDialog.dismiss();
                    // Appends rather than replaces; videos starts empty because each activity
                    // instance loads only once.
                    videos.addAll(loadedVideos);
                    // An empty result hides the grid and shows emptyView. The adapter is set
                    // either way.
                    if (videos == null || videos.size() == 0) {
                        videoRecycler.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        videoRecycler.setVisibility(View.VISIBLE);
                        emptyView.setVisibility(View.GONE);
                    }

                    adapter = new VideoRecycleAdapter(SelectVideoActivity.this, videos, true);
                    videoRecycler.setAdapter(adapter);
                    adapter.setOnVideoClickListener(new VideoRecycleAdapter.VideoClickListener() {
                        @Override
                        public void onVideoClick(int position) {
                            // Only the latest tap counts; it is read when Next is pressed.
                            selectedPosition = position;
                        }
                    });
                }
            };

            // The handler was created on the main thread with the activity, so this runnable
            // touches the views on the UI thread.
            handler.post(runnable);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The loading dialog goes with the screen; a loader that finishes later then dismisses a
        // dialog that is already closed, which does nothing.
        loadingDialog.dismiss();
    }
}
