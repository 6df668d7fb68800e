/*
 * Edits one piece of diary text in a single EditText, and the "type" extra picks what is edited
 * and where the result goes. Type "0" stores the text in a rebuilt diary detail and as the title
 * of a rebuilt focus-model Diary. Type "1" renames the text block whose duration matches
 * AdApplication.mTimeMillisText. Any other type hands non-empty text back through
 * AdApplication.mText and a FingerprintSwitch event. Stored records are replaced by inserting a
 * rebuilt copy and removing the one held in AdApplication, after which the activity finishes.
 */
package com.sytatec.diary.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.gyf.immersionbar.ImmersionBar;
import com.sytatec.diary.R;
import com.sytatec.diary.entity.Diary;
import com.sytatec.diary.entity.DiaryDetail;
import com.sytatec.diary.entity.FingerprintSwitch;
import com.sytatec.diary.entity.LockSwitch;
import com.sytatec.diary.entity.MediaItem;
import com.sytatec.diary.entity.SyncSwitch;
import com.sytatec.diary.app.AdApplication;
import com.sytatec.diary.databinding.TextActivityBinding;
import com.sytatec.diary.manager.DiaryDetailManager;
import com.sytatec.diary.manager.FocusModelManager;
import com.sytatec.diary.viewmodel.VipViewModel;
import com.zalrotia.adcommon.base.BaseActivity;
import com.zalrotia.adcommon.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class TextActivity extends BaseActivity<TextActivityBinding, VipViewModel> {

    private String type="";
    private String text="";

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_text;
    }

    @Override
    public int initVariableId() {
        return 4;
    }

    @Override
    public void initData() {
        super.initData();

        // The status bar is made transparent with dark icons, and content is laid out beneath it
        // rather than fitted around it.
        ImmersionBar.with(this)
                .reset()
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .fitsSystemWindows(false)
                .init();
        type = getIntent().getStringExtra("type");
        text = getIntent().getStringExtra("text");
        // Types "0" and "1" need the "text" extra, because showKeyboardAtEnd takes its length.
        if("0".equals(type)){//编辑日记标题
            binding.tvTitle.setText("编辑日记标题");
            binding.etText.setText(text);
            showKeyboardAtEnd(binding.etText,text);
        }else if("1".equals(type)){//编辑日记文本
            binding.tvTitle.setText("编辑日记文本");
            binding.etText.setText(text);
            showKeyboardAtEnd(binding.etText,text);
        }else {
            // Any other type starts with an empty field and only opens the keyboard.
            showKeyboardDelayed(binding.etText);
        }

        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.ivSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The branch is picked from the type field read in initData, not from the field's
                // content.
                if("0".equals(type)){//编辑日记标题
                    String title = binding.etText.getText().toString().trim();
                    DiaryDetail diaryDetail=new DiaryDetail();
                    diaryDetail.setTitle(AdApplication.mDiaryDetailBean.getTitle());
                    diaryDetail.setContent(title);
                    diaryDetail.setDate(AdApplication.mDiaryDetailBean.getDate());
                    diaryDetail.setWeather(AdApplication.mDiaryDetailBean.getWeather());
                    diaryDetail.setMood(AdApplication.mDiaryDetailBean.getMood());
                    diaryDetail.setAttachments(AdApplication.mDiaryDetailBean.getAttachments());
                    // A new entry (with a new id) is stored before the held one is removed.
                    DiaryDetailManager.getInstance(TextActivity.this).insert(diaryDetail);
                    DiaryDetailManager.getInstance(TextActivity.this).remove(AdApplication.mDiaryDetailBean);

                    // A Diary is rebuilt from AdApplication.mFocusModel with the edited text as
                    // its title; it is stored and the held one is removed.
                    Diary diary = new Diary();
                    diary.setTitle(title);
                    diary.setContent(AdApplication.mFocusModel.getContent());
                    diary.setDate(AdApplication.mFocusModel.getDate());
                    diary.setMood(AdApplication.mFocusModel.getMood());

                    FocusModelManager.getInstance(TextActivity.this).insert(diary);
                    FocusModelManager.getInstance(TextActivity.this).remove(AdApplication.mFocusModel);
                    // The static reference moves to the stored copy, so later edits in this
                    // process act on the record that now exists.
                    AdApplication.mFocusModel = diary;

                    // Type "0" posts LockSwitch and SyncSwitch; type "1" below posts only
                    // SyncSwitch.
                    LockSwitch lockSwitch=new LockSwitch();
                    lockSwitch.setEnabled(true);
                    EventBus.getDefault().post(lockSwitch);

                    SyncSwitch syncSwitch=new SyncSwitch();
                    syncSwitch.setEnabled(true);
                    EventBus.getDefault().post(syncSwitch);

                    finish();
                }else if("1".equals(type)){//编辑日记文本
                    // This local shadows the field, which still holds the text from the intent.
                    String text = binding.etText.getText().toString().trim();

                    DiaryDetail diaryDetail=new DiaryDetail();
                    diaryDetail.setTitle(AdApplication.mDiaryDetailBean.getTitle());
                    diaryDetail.setContent(AdApplication.mDiaryDetailBean.getContent());
                    diaryDetail.setDate(AdApplication.mDiaryDetailBean.getDate());
                    diaryDetail.setWeather(AdApplication.mDiaryDetailBean.getWeather());
                    diaryDetail.setMood(AdApplication.mDiaryDetailBean.getMood());

                    List<MediaItem> oldAttachments = AdApplication.mDiaryDetailBean.getAttachments();
                    List<MediaItem> attachments=new ArrayList<>();
                    // With an empty list, the rebuilt entry gets no attachment list set.
                    if(oldAttachments.size()>0){
                        for (int i = 0; i < oldAttachments.size(); i++) {
                            MediaItem mediaItem = oldAttachments.get(i);
                            String path = mediaItem.getPath();
                            long duration = mediaItem.getDuration();
                            // The block whose duration equals AdApplication.mTimeMillisText gets
                            // the new text as its name. The replacement sets only path, name and
                            // duration, so other fields of the old block are not carried over.
                            if (AdApplication.mTimeMillisText == duration) {
                                MediaItem editedItem=new MediaItem();
                                editedItem.setPath(path);
                                editedItem.setName(text);
                                editedItem.setDuration(duration);

                                attachments.add(editedItem);
                            }else {
                                attachments.add(mediaItem);
                            }
                        }
                        diaryDetail.setAttachments(attachments);
                    }
                    DiaryDetailManager.getInstance(TextActivity.this).insert(diaryDetail);
                    DiaryDetailManager.getInstance(TextActivity.this).remove(AdApplication.mDiaryDetailBean);

                    SyncSwitch syncSwitch=new SyncSwitch();
                    syncSwitch.setEnabled(true);
                    EventBus.getDefault().post(syncSwitch);

                    finish();
                }else {
                    String text = binding.etText.getText().toString().trim();
                    // The text is trimmed first, so whitespace-only input counts as empty and the
                    // activity stays open after the toast.
                    if("".equals(text) || TextUtils.isEmpty(text) || text==null){
                        ToastUtils.show("日记文本内容不能为空");
                    }else {
                        // Accepted text is handed over through the static AdApplication.mText
                        // before FingerprintSwitch is posted.
                        AdApplication.mText=text;

                        FingerprintSwitch fingerprintSwitch=new FingerprintSwitch();
                        fingerprintSwitch.setEnabled(true);
                        EventBus.getDefault().post(fingerprintSwitch);

                        finish();
                    }
                }
            }
        });
    }

    /**
     * 弹出软键盘
     */
    public void showKeyboardDelayed(final EditText editText) {
        // Focus and the soft keyboard are requested 300 ms after posting, on the view's thread,
        // instead of during initData.
        editText.postDelayed(new Runnable() {
            @Override
            public void run() {
                editText.requestFocus();
                InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(editText, 0);
            }
        }, 300);
    }
    public void showKeyboardAtEnd(final EditText editText,String text) {
        editText.postDelayed(new Runnable() {
            @Override
            public void run() {
                editText.requestFocus();
                InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(editText, 0);
            }
        }, 300);
        // The cursor moves to the end right away, before the delayed keyboard. text must not be
        // null and must be no longer than the field's content, or setSelection throws; callers
        // pass the same string just set on the field.
        editText.setSelection(text.length());
    }



    /**
     * No ad is shown here: the ad-check hooks return false and the ad callbacks do nothing.
     */
    @Override
    public void verteAdSuceess() {

    }

    @Override
    public boolean isShowVerticllAndStimulateAd() {
        return false;
    }

    @Override
    public void onStimulateSuccessDissmissCall() {

    }

    @Override
    public void onStimulateSuccessCall() {

    }

    @Override
    public boolean isShowBannerAd() {
        return false;
    }

    @Override
    public boolean isShowNativeAd() {
        return false;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

    }
}
