/*
 * Shows one diary entry looked up by the "timer" intent extra: its title, mood icon, date and
 * content. Each attachment is then appended to llContainer as a view built for its kind. The
 * delete button asks for confirmation first. On confirm it removes the matching Diary record,
 * deletes the entry's audio files from storage, removes the DiaryDetail record, posts an enabled
 * LockSwitch on EventBus and closes. The timer string is the key shared by both managers' lookups,
 * so it is kept in a field for the delete handler.
 */
package com.sytatec.diary.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.gyf.immersionbar.ImmersionBar;
import com.sytatec.diary.R;
import com.sytatec.diary.databinding.DiaryDetailBinding;
import com.sytatec.diary.entity.Diary;
import com.sytatec.diary.entity.DiaryDetail;
import com.sytatec.diary.entity.LockSwitch;
import com.sytatec.diary.entity.MediaItem;
import com.sytatec.diary.manager.DiaryDetailManager;
import com.sytatec.diary.manager.FocusModelManager;
import com.sytatec.diary.view.RoundedCornersTransformation;
import com.sytatec.diary.viewmodel.VipViewModel;
import com.zalrotia.adcommon.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DiaryDetailActivity extends BaseActivity<DiaryDetailBinding, VipViewModel> {
    /**
     * Key read from the intent. The delete handler reuses it to find the Diary record in
     * FocusModelManager.
     */
    private String timer;
    /**
     * Null when no entry matches timer. In that case nothing is displayed, and deletion skips the
     * attachment and detail-record steps.
     */
    private DiaryDetail diaryEntry;
    // 定义数组来存放你的图片id
    private int[] moodIconResIds = new int[]{
            R.drawable.happy_icon,
            R.drawable.wink_icon,
            R.drawable.smile_icon,
            R.drawable.peace_icon,
            R.drawable.down_icon,
            R.drawable.sad_icon,
            R.drawable.sigh_icon,
            R.drawable.angery_icon
    };

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_diary_detail;
    }

    @Override
    public int initVariableId() {
        return 4;
    }

    @Override
    public void initData() {
        super.initData();
        ImmersionBar.with(this)
                .reset()
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .fitsSystemWindows(false)
                .init();
        Intent intent = getIntent();
        timer = intent.getStringExtra("timer");
        Log.e("aaa", "timer..."+timer);
        // findByTimer may return null, so every read of the entry below is guarded.
        diaryEntry = DiaryDetailManager.getInstance(DiaryDetailActivity.this).findByTimer(timer);
        if(diaryEntry != null){
            binding.tvTitle.setText(diaryEntry.getTitle());

            // Example: a mood of "3" gives index 3, which shows peace_icon.
            int moodIndex = Integer.parseInt(diaryEntry.getMood());
            binding.ivMood.setImageResource(moodIconResIds[moodIndex]);

            binding.tvDate.setText(diaryEntry.getDate());
            binding.tvContent.setText(diaryEntry.getContent());

            // Attachments are rendered in stored order below the content text. A kind other than
            // text, image, audio or video adds no view.
            List<MediaItem> mediaList = diaryEntry.getAttachments();
            if (mediaList.size() > 0) {
                for (int i = 0; i < mediaList.size(); i++) {
                    MediaItem item = mediaList.get(i);
                    String kind = item.getPath();
                    if ("text".equals(kind)){
                        // A text block keeps its text in getName. It is styled at 14sp in
                        // text_color_333.
                        TextView text = new TextView(DiaryDetailActivity.this);
                        text.setTextSize(14);
                        text.setTextColor(getResources().getColor(R.color.text_color_333));
                        text.setText(item.getName());

                        binding.llContainer.addView(text);
                    }

                    if ("image".equals(kind)) {
                        ImageView imageView = new ImageView(this);
                        // 创建一个LinearLayout.LayoutParams对象
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                com.ldf.calendar.Utils.dpi2px(this, 180),
                                com.ldf.calendar.Utils.dpi2px(this, 320));
                        // 设置LayoutParams的gravity属性为Gravity.CENTER_HORIZONTAL
                        params.gravity = Gravity.CENTER_HORIZONTAL;
                        // Gives the image a fixed 180 by 320 dp box, converted to pixels by dpi2px
                        // and centered horizontally in the container.
                        imageView.setLayoutParams(params);

                        // 使用Glide加载图片
                        Glide.with(this)
                                .load(item.getType() )
                                .into(imageView);

                        binding.llContainer.addView(imageView);
                    }

                    if ("audio".equals(kind)) {

                        // An audio block shows only its duration text from getThumbnail; no player
                        // is attached in this view.
                        View inflate = View.inflate(DiaryDetailActivity.this, R.layout.audio_view, null);
                        TextView time = inflate.findViewById(R.id.tv_time);
                        time.setText(item.getThumbnail());

                        binding.llContainer.addView(inflate);
                    }

                    if ("video".equals(kind)){
                        View inflate = View.inflate(DiaryDetailActivity.this, R.layout.video_view, null);
                        ImageView videoPic = inflate.findViewById(R.id.iv_icon);
                        // The file location in getType is loaded as the video's preview image. It
                        // is cropped to fill, rounded with radius 6, and shows loadpicture_icon1
                        // while loading or on error.
                        Glide.with(DiaryDetailActivity.this)
                                .load(item.getType())
                                .transform(new CenterCrop(DiaryDetailActivity.this), new RoundedCornersTransformation(DiaryDetailActivity.this, 6))
                                .placeholder(R.drawable.loadpicture_icon1)
                                .error(R.drawable.loadpicture_icon1)
                                .into(videoPic);

                        binding.llContainer.addView(inflate);
                    }
                }
            }
        }

        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        binding.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is removed until the positive button is pressed. The negative button
                // only closes the dialog.
                new AlertDialog.Builder(DiaryDetailActivity.this)
                        .setTitle("提示")
                        .setMessage("确认要删除吗?")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                // The Diary record in FocusModelManager shares the same timer key
                                // and is removed before the detail record. Either may be missing;
                                // what is there is removed.
                                Diary diary = FocusModelManager.getInstance(DiaryDetailActivity.this).findByTimer(timer);
                                if (diary != null) {
                                    FocusModelManager.getInstance(DiaryDetailActivity.this).remove(diary);
                                }

                                // With no entry, the empty list makes the loop below do nothing.
                                List<MediaItem> mediaList = diaryEntry != null ? diaryEntry.getAttachments() : new ArrayList<MediaItem>();
                                if (mediaList.size() > 0) {
                                    for (int i = 0; i < mediaList.size(); i++) {
                                        MediaItem item = mediaList.get(i);
                                        String kind = item.getPath();
                                        if ("audio".equals(kind)) {
                                            // Only audio files are deleted from storage. Image and
                                            // video files listed by the entry are left in place.
                                            File file = new File(item.getType());
                                            // Paths that do not exist or that name a directory are
                                            // skipped.
                                            if (file.isFile() && file.exists()) {
                                                Log.e("aaa", "delete...1");
                                                file.delete();
                                            }
                                        }
                                    }
                                }

                                // The detail record is removed last, after the audio files its
                                // attachments listed.
                                if (diaryEntry != null) {
                                    DiaryDetailManager.getInstance(DiaryDetailActivity.this).remove(diaryEntry);
                                }

                                // DiaryListActivity's upData closes itself on an enabled
                                // LockSwitch, so the list that opened this screen does not stay
                                // open after the delete.
                                LockSwitch lockSwitch = new LockSwitch();
                                lockSwitch.setEnabled(true);
                                EventBus.getDefault().post(lockSwitch);
                                DiaryDetailActivity.this.finish();
                            }
                        })
                        .show();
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
