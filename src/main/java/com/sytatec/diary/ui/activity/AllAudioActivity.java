/*
 * Builds a list of audio attachments and plays them on tap. If the "type" extra is "1", the audio
 * comes from the single entry held in AdApplication.mDiaryDetailAudio; otherwise it comes from
 * every stored DiaryDetail. The list is sorted latest first and shown in a RecyclerView. Row taps
 * come back to this activity, which tracks the last tapped row and whether it is playing, and
 * passes every change to the adapter through updatePlayState. The ad-related overrides are empty
 * or return false.
 */
package com.sytatec.diary.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.sytatec.diary.R;
import com.sytatec.diary.adapter.RLVAllAudioAdapter;
import com.sytatec.diary.app.AdApplication;
import com.sytatec.diary.databinding.AllAudioBinding;
import com.sytatec.diary.entity.AudioItem;
import com.sytatec.diary.entity.DiaryDetail;
import com.sytatec.diary.entity.MediaItem;
import com.sytatec.diary.manager.DiaryDetailManager;
import com.sytatec.diary.viewmodel.VipViewModel;
import com.zalrotia.adcommon.base.BaseActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class AllAudioActivity extends BaseActivity<AllAudioBinding, VipViewModel> {
    private RLVAllAudioAdapter adapter;
    /**
     * Filled once in initData and handed to the adapter. The click handler reads paths from this
     * list by the adapter's position, so both must stay in the same order.
     */
    private List<AudioItem> audioList = new ArrayList<>();
    /**
     * Whether the row at selectedPosition is playing. It only has meaning together with
     * selectedPosition.
     */
    private boolean playing = false;
    /**
     * -1 means no row has been tapped yet, so the first tap on any row, at position 0 or above,
     * takes the new-row branch.
     */
    private int selectedPosition = -1;
    /**
     * "1" selects the single-entry source. Any other value selects all entries, including null
     * when the extra is missing, since "1".equals(null) is false.
     */
    private String listType = "";


    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_all_audio;
    }

    @Override
    public int initVariableId() {
        return 4;
    }

    @Override
    public void initData() {
        super.initData();

        // Clears earlier bar settings, makes the status bar transparent with dark icons and lets
        // the layout draw beneath it.
        ImmersionBar.with(this)
                .reset()
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .fitsSystemWindows(false)
                .init();

        Intent listIntent = getIntent();
        listType = listIntent.getStringExtra("type");

        if("1".equals(listType)){
            // With no shared entry the list stays empty and an empty adapter is shown.
            if (AdApplication.mDiaryDetailAudio != null){
                List<MediaItem> mediaList = AdApplication.mDiaryDetailAudio.getAttachments();
                if (mediaList.size() > 0) {
                    for (int i = 0; i < mediaList.size(); i++) {
                        MediaItem item = mediaList.get(i);
                        String kind = item.getPath();
                        // Attachments keep their kind in getPath, the file location in getType and
                        // the duration text in getThumbnail.
                        if ("audio".equals(kind)) {
                            String audioPath = item.getType();
                            // getDuration supplies the time the block was added, not a length; it
                            // becomes the sort key below.
                            long addedTime = item.getDuration();
                            String durationText = item.getThumbnail();
                            audioList.add(new AudioItem(audioPath, durationText, addedTime));
                        }
                    }
                    // Sorts by the time the block was added, latest first: for 5000 and 12000 the
                    // 12000 item comes first. Equal times return 0, and Collections.sort is
                    // stable, so those items keep attachment order.
                    Collections.sort(audioList, new Comparator<AudioItem>() {
                        @Override
                        public int compare(AudioItem o1, AudioItem o2) {
                            // Only the sign of the difference is used, returned as 1, 0 or -1
                            // instead of cast to int, so a gap larger than the int range cannot
                            // flip or lose its sign.
                            long timeSpan = (o2.getAddedTime() - o1.getAddedTime());
                            if (timeSpan > 0) {
                                return 1;
                            } else if (timeSpan == 0) {
                                return 0;
                            } else {
                                return -1;
                            }
                        }
                    });
                }
            }

        }else {
            // Every stored entry is scanned in the order loadAll returns. An empty store leaves
            // the list empty and skips the sort.
            List<DiaryDetail> diaryEntries = DiaryDetailManager.getInstance(AllAudioActivity.this).loadAll();
            if(diaryEntries.size() > 0){
                for(int i = 0; i < diaryEntries.size(); i++){
                    List<MediaItem> mediaList = diaryEntries.get(i).getAttachments();
                    if (mediaList.size() > 0) {
                        for (int j = 0; j < mediaList.size(); j++) {
                            MediaItem item = mediaList.get(j);
                            String kind = item.getPath();
                            if ("audio".equals(kind)) {
                                String audioPath = item.getType();
                                long addedTime = item.getDuration();
                                String durationText = item.getThumbnail();
                                audioList.add(new AudioItem(audioPath, durationText, addedTime));
                            }
                        }
                    }
                }

                // This is the same ordering as the single-entry branch. It runs once after all
                // entries are gathered, so items from different entries are ordered by added time,
                // not by entry.
                Collections.sort(audioList, new Comparator<AudioItem>() {
                    @Override
                    public int compare(AudioItem o1, AudioItem o2) {
                        long timeSpan = (o2.getAddedTime() - o1.getAddedTime());
                        if (timeSpan > 0) {
                            return 1;
                        } else if (timeSpan == 0) {
                            return 0;
                        } else {
                            return -1;
                        }
                    }
                });
            }
        }

        // The adapter is built after the list is complete, so the initial data needs no change
        // notification.
        binding.rlvAudio.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RLVAllAudioAdapter(this, audioList);
        binding.rlvAudio.setAdapter(adapter);

        adapter.setOnAllAudioClickListener(new RLVAllAudioAdapter.OnAllAudioClickListener() {
            @Override
            public void onAudioClick(int position) {

                // The path of the tapped row is passed to the adapter along with the new state and
                // position.
                String audioPath = audioList.get(position).getPath();
                Log.e("aaa", "mPosition..."+selectedPosition+"， position..."+position);

                // A different row starts playing whatever the old row's state was. Example: row 2
                // is playing and row 5 is tapped, so playing stays true and selectedPosition
                // becomes 5.
                if(selectedPosition != position){
                    playing = true;
                    adapter.updatePlayState(playing, position, audioPath);
                    selectedPosition = position;
                }else {
                    // The same row tapped again toggles its state. After the example, a second tap
                    // on row 5 gives false and a third gives true.
                    if(playing){
                        playing = false;
                        adapter.updatePlayState(playing, position, audioPath);
                    }else {
                        playing = true;
                        adapter.updatePlayState(playing, position, audioPath);
                    }
                    selectedPosition = position;
                }
            }
        });

        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    public void onStimulateSuccessCall() {

    }

    @Override
    public void onStimulateSuccessDissmissCall() {

    }

    @Override
    public void verteAdSuceess() {

    }

    /**
     * Banner, native and vertical/stimulate ads are all switched off for this screen.
     */
    @Override
    public boolean isShowBannerAd() {
        return false;
    }

    @Override
    public boolean isShowNativeAd() {
        return false;
    }

    @Override
    public boolean isShowVerticllAndStimulateAd() {
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }
}
