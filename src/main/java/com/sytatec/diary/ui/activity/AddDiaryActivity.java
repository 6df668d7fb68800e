/*
 * Screen for composing one diary entry: a title, a mood icon, and a list of text, image, audio and
 * video pieces added one at a time. The add button opens a dialog that records the chosen kind in
 * AdApplication.mSelectType and starts the matching editor activity. When an EventBus event of the
 * matching type arrives with its flag on, the handler reads the content from AdApplication's
 * shared static fields, appends a view to the content layout and adds a MediaItem to diaryItems.
 * Saving writes a Diary summary through FocusModelManager and a DiaryDetail holding all pieces
 * through DiaryDetailManager, then posts a LockSwitch event and closes. The activity stays
 * registered on EventBus from initContentView until onDestroy.
 */
package com.sytatec.diary.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.gyf.immersionbar.ImmersionBar;
import com.sytatec.diary.R;
import com.sytatec.diary.app.AdApplication;
import com.sytatec.diary.databinding.AddDiaryBinding;
import com.sytatec.diary.entity.BackupSwitch;
import com.sytatec.diary.entity.Diary;
import com.sytatec.diary.entity.DiaryDetail;
import com.sytatec.diary.entity.FingerprintSwitch;
import com.sytatec.diary.entity.LockSwitch;
import com.sytatec.diary.entity.MediaItem;
import com.sytatec.diary.entity.NotifySwitch;
import com.sytatec.diary.entity.ReminderSwitch;
import com.sytatec.diary.manager.DiaryDetailManager;
import com.sytatec.diary.manager.FocusModelManager;
import com.sytatec.diary.util.DateFormatUtils;
import com.sytatec.diary.util.MediaUtils;
import com.sytatec.diary.view.RoundedCornersTransformation;
import com.sytatec.diary.viewmodel.VipViewModel;
import com.zalrotia.adcommon.base.BaseActivity;
import com.zalrotia.adcommon.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AddDiaryActivity extends BaseActivity<AddDiaryBinding, VipViewModel> {
    private String title;
    /**
     * Indexed by the integer parsed from AdApplication.mDiaryType; its eight entries allow
     * positions 0 to 7.
     */
    private int[] MoodIcons = {
            R.drawable.happy_icon, R.drawable.wink_icon, R.drawable.smile_icon,
            R.drawable.peace_icon, R.drawable.down_icon, R.drawable.sad_icon,
            R.drawable.sigh_icon, R.drawable.angery_icon};

    /**
     * Pieces added so far, in arrival order; the save step attaches this list to the DiaryDetail
     * and uses its size to decide whether the entry has content.
     */
    private List<MediaItem> diaryItems = new ArrayList<>();
    /**
     * currentTime is the opening time formatted with slashes and stored as the DiaryDetail title;
     * selectedDate is the chosen day shown in tvTime and stored as the DiaryDetail date.
     */
    private String currentTime;
    private String selectedDate;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        // Registering here, before the layout exists, means events posted by the editor screens
        // reach this instance for as long as it lives; onDestroy removes it.
        EventBus.getDefault().register(this);
        return R.layout.activity_add_diary;
    }

    @Override
    public int initVariableId() {
        return 4;
    }

    @Override
    public void initData() {
        super.initData();

        // Each setup starts with no pieces, so a rerun of initData does not keep items from
        // before.
        diaryItems.clear();
        // Seconds since the epoch, used only in the log line below.
        long timeMillis = System.currentTimeMillis() / 1000;
        Log.e("aaa", "timeMillis..." + timeMillis);

        ImmersionBar.with(this).reset().transparentStatusBar().statusBarDarkFont(true).fitsSystemWindows(false).init();
        showKeyboardDelayed(binding.etTitle);
        // Only a non-empty mood string is parsed; with none set, the icon from the layout stays.
        if (!"".equals(AdApplication.mDiaryType) && (!TextUtils.isEmpty(AdApplication.mDiaryType)) && (AdApplication.mDiaryType != null)) {
            int position = Integer.parseInt(AdApplication.mDiaryType);
            binding.ivDiaryType.setImageResource(MoodIcons[position]);
        }

        currentTime = DateFormatUtils.formatDateSlash(new Date(System.currentTimeMillis()));

        // Drops the first five characters of the shared selected date and turns each '-' into '/',
        // so a value like "xxxx-ab-cd" shows as "ab/cd".
        selectedDate = AdApplication.mSelectDate.substring(5).replace("-", "/");
        Log.e("aaa", "mDate..." + selectedDate);
        binding.tvTime.setText(selectedDate);

        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.ivSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                title = binding.etTitle.getText().toString().trim();
                // The title is trimmed first, so a title made only of spaces also gets the
                // empty-title message.
                if (("").equals(title) || (TextUtils.isEmpty(title)) || (title == null)) {
                    ToastUtils.show("日记标题不能为空");
                } else {
                    // An entry needs at least one added piece; otherwise the empty-content message
                    // shows and nothing is saved.
                    if (diaryItems.size() > 0 && diaryItems != null) {
                        Diary diary = new Diary();
                        diary.setTitle(title);
                        // The Diary summary keeps the raw selected date as its content, while the
                        // detail record below keeps the reformatted one as its date.
                        diary.setContent(AdApplication.mSelectDate);
                        // One timestamp string serves as the Diary date, the DiaryDetail weather
                        // field and AdApplication.mDiaryTimer, so both stored records carry the
                        // same value.
                        String weatherDate = DateFormatUtils.formatDotTimestamp(new Date(System.currentTimeMillis()));
                        AdApplication.mDiaryTimer = weatherDate;
                        diary.setDate(weatherDate);
                        diary.setMood(AdApplication.mDiaryType);
                        FocusModelManager.getInstance(AddDiaryActivity.this).insert(diary);

                        DiaryDetail diaryDetail = new DiaryDetail();
                        // In the detail record the title field holds the opening time and the
                        // content field holds the typed title.
                        diaryDetail.setTitle(currentTime);
                        diaryDetail.setContent(title);
                        diaryDetail.setDate(selectedDate);
                        diaryDetail.setWeather(weatherDate);
                        diaryDetail.setMood(AdApplication.mDiaryType);
                        diaryDetail.setAttachments(diaryItems);
                        DiaryDetailManager.getInstance(AddDiaryActivity.this).insert(diaryDetail);

                        // Announces the save to other subscribers with the flag on, after both
                        // inserts are called and before the screen finishes.
                        LockSwitch lockSwitch = new LockSwitch();
                        lockSwitch.setEnabled(true);
                        EventBus.getDefault().post(lockSwitch);
                        finish();
                    } else {
                        ToastUtils.show("日记内容不能为空");
                    }
                }
            }
        });
        binding.llAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTypeDialog();
            }
        });
    }


    private void showTypeDialog() {
        Dialog dialog = new Dialog(this);
        View inflate = View.inflate(AddDiaryActivity.this, R.layout.dialog_type, null);
        RelativeLayout rl0 = inflate.findViewById(R.id.rl_0);
        RelativeLayout rl3 = inflate.findViewById(R.id.rl_3);
        RelativeLayout rl5 = inflate.findViewById(R.id.rl_5);
        RelativeLayout rl10 = inflate.findViewById(R.id.rl_10);
        ImageView iv0 = inflate.findViewById(R.id.iv_0);
        ImageView iv3 = inflate.findViewById(R.id.iv_3);
        ImageView iv5 = inflate.findViewById(R.id.iv_5);
        ImageView iv10 = inflate.findViewById(R.id.iv_10);
        TextView tv_cancel = inflate.findViewById(R.id.tv_cancel);
        TextView tv_sure = inflate.findViewById(R.id.tv_sure);

        // Every opening of the dialog starts with text as the chosen kind, whatever was picked
        // last time.
        AdApplication.mSelectType = "text";

        // The four rows act as one choice: each click stores its kind string and marks only its
        // own icon as selected.
        rl0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdApplication.mSelectType = "text";
                iv0.setImageResource(R.drawable.selected_icon22);
                iv3.setImageResource(R.drawable.unselected_icon);
                iv5.setImageResource(R.drawable.unselected_icon);
                iv10.setImageResource(R.drawable.unselected_icon);
            }
        });
        rl3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdApplication.mSelectType = "image";
                iv0.setImageResource(R.drawable.unselected_icon);
                iv3.setImageResource(R.drawable.selected_icon22);
                iv5.setImageResource(R.drawable.unselected_icon);
                iv10.setImageResource(R.drawable.unselected_icon);
            }
        });
        rl5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdApplication.mSelectType = "audio";
                iv0.setImageResource(R.drawable.unselected_icon);
                iv3.setImageResource(R.drawable.unselected_icon);
                iv5.setImageResource(R.drawable.selected_icon22);
                iv10.setImageResource(R.drawable.unselected_icon);
            }
        });
        rl10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdApplication.mSelectType = "video";
                iv0.setImageResource(R.drawable.unselected_icon);
                iv3.setImageResource(R.drawable.unselected_icon);
                iv5.setImageResource(R.drawable.unselected_icon);
                iv10.setImageResource(R.drawable.selected_icon22);
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // startActivity returns no result here, so this screen learns of the added piece
                // through the EventBus handlers below.
                if ("text".equals(AdApplication.mSelectType)) {
                    Intent textIntent = new Intent(AddDiaryActivity.this, TextActivity.class);
                    startActivity(textIntent);
                } else if ("image".equals(AdApplication.mSelectType)) {
                    Intent imageIntent = new Intent(AddDiaryActivity.this, SelectImageActivity.class);
                    startActivity(imageIntent);
                } else if ("audio".equals(AdApplication.mSelectType)) {
                    Intent audioIntent = new Intent(AddDiaryActivity.this, SoundRecordingActivity.class);
                    startActivity(audioIntent);
                } else if ("video".equals(AdApplication.mSelectType)) {
                    Intent videoIntent = new Intent(AddDiaryActivity.this, SelectVideoActivity.class);
                    startActivity(videoIntent);
                }
                // The dialog closes whether or not a kind matched.
                dialog.dismiss();
            }
        });
        dialog.setContentView(inflate);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_dialog_background));
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

    }

    @Subscribe
    public void upDataText(FingerprintSwitch fingerprintSwitch) {
        // Each handler acts only on a non-null event whose flag is on, and reads the piece from an
        // AdApplication static field, so that field must hold the new value before the event is
        // posted.
        if (null != fingerprintSwitch && fingerprintSwitch.getEnabled()) {
            View textView = View.inflate(this, R.layout.text_view, null);
            TextView tvText = textView.findViewById(R.id.tv_text);
            tvText.setText(AdApplication.mText);
            binding.llContent.addView(textView);

            MediaItem mediaItem = new MediaItem();
            // MediaItem fields are reused. path holds the kind tag, and name holds the text here.
            // duration holds the time the piece was added, in milliseconds, rather than a length.
            mediaItem.setPath("text");

            mediaItem.setName(AdApplication.mText);
            //添加该条目的时间
            mediaItem.setDuration(System.currentTimeMillis());
            diaryItems.add(mediaItem);
        }
    }

    @Subscribe
    public void upDataImage(BackupSwitch backupSwitch) {
        if (null != backupSwitch && backupSwitch.getEnabled()) {
            View imageView = View.inflate(this, R.layout.image_view, null);
            ImageView ivImage = imageView.findViewById(R.id.iv_image);
            Glide.with(this).load(AdApplication.mImagePath).into(ivImage);
            binding.llContent.addView(imageView);

            MediaItem mediaItem = new MediaItem();
            mediaItem.setPath("image");

            // For an image the file path goes into type, not path.
            mediaItem.setType(AdApplication.mImagePath);
            //添加该条目的时间
            mediaItem.setDuration(System.currentTimeMillis());
            diaryItems.add(mediaItem);
        }
    }

    @Subscribe
    public void upDataAudio(NotifySwitch notifySwitch) {
        if (null != notifySwitch && notifySwitch.getEnabled()) {
            View audioView = View.inflate(this, R.layout.audio_view, null);
            TextView tvTime = audioView.findViewById(R.id.tv_time);
            // Reads the audio file's length at this point, so the file must already exist at
            // mAudioPath when the event arrives.
            String duration = getAudioDuration(AdApplication.mAudioPath);
            tvTime.setText(duration);

            binding.llContent.addView(audioView);

            MediaItem mediaItem = new MediaItem();
            mediaItem.setPath("audio");

            // The formatted length goes into thumbnail and the file path into type.
            mediaItem.setThumbnail(duration);
            mediaItem.setType(AdApplication.mAudioPath);
            //添加该条目的时间
            mediaItem.setDuration(System.currentTimeMillis());
            diaryItems.add(mediaItem);
        }
    }

    @Subscribe
    public void upDataVideo(ReminderSwitch reminderSwitch) {
        if (null != reminderSwitch && reminderSwitch.getEnabled()) {
            View videoView = View.inflate(this, R.layout.video_view, null);
            ImageView ivIcon = videoView.findViewById(R.id.iv_icon);
            // The preview is center-cropped and given rounded corners of 6; the placeholder shows
            // while loading and on failure.
            Glide.with(this)
                    .load(AdApplication.mVideoPath)
                    .transform(new CenterCrop(AddDiaryActivity.this), new RoundedCornersTransformation(AddDiaryActivity.this, 6))
                    .placeholder(R.drawable.loadpicture_icon1)
                    .error(R.drawable.loadpicture_icon1)
                    .into(ivIcon);

            binding.llContent.addView(videoView);

            MediaItem mediaItem = new MediaItem();
            mediaItem.setPath("video");
            mediaItem.setType(AdApplication.mVideoPath);
            //添加该条目的时间
            mediaItem.setDuration(System.currentTimeMillis());
            diaryItems.add(mediaItem);
        }
    }

    private String getAudioDuration(String audioPath) {
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        // Given a path, the retriever reads the file's metadata; the duration key yields the
        // length in milliseconds as text.
        mediaMetadataRetriever.setDataSource(audioPath);
        String duration = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        try {
            // release is declared to throw IOException, which forces this catch.
            mediaMetadataRetriever.release();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The millisecond count is parsed and passed to MediaUtils.formatDuration for the text
        // shown in the audio view.
        String time = MediaUtils.formatDuration(Long.parseLong(duration));
        Log.e("aaa", "duration..." + duration + "...time..." + time);
        return time;
    }

    /**
     * Posting with a 300 ms delay runs the focus and keyboard request on the view's thread after
     * initData has finished setting up the screen.
     */
    public void showKeyboardDelayed(EditText editText) {
        //延时获取焦点并弹出软键盘
        editText.postDelayed(new Runnable() {
            @Override
            public void run() {
                editText.requestFocus();
                final InputMethodManager inputManager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(editText, 0);
            }
        }, 300);
    }

    /**
     * This screen answers false to each ad question from the base class, and the ad callbacks
     * below are left empty.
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
    public void verteAdSuceess() {

    }

    @Override
    public void onStimulateSuccessCall() {

    }

    @Override
    public void onStimulateSuccessDissmissCall() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the register call in initContentView; without it EventBus would keep the
        // finished activity and keep calling its handlers.
        EventBus.getDefault().unregister(this);
    }
}
