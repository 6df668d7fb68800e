/*
 * Shows one diary entry, found by the "timer" intent extra, as a RecyclerView of its attachments,
 * and lets the user view, edit or delete the entry or single attachments. The flag `editing`,
 * switched by the edit icon, picks the path: while it is on, attachment taps open the bottom
 * dialog built by showItemDialog; otherwise they open the image, audio or video viewers. Edit
 * screens get their data through static fields on AdApplication. Changes come back as SyncSwitch
 * events to upData, which reloads the entry by timer, and LockSwitch events are posted after
 * deletions. Removing one attachment builds a new DiaryDetail without it, inserts that, removes
 * the old one and reads the entry back, so diaryBean, detailItems and the adapter must be set
 * together after every change.
 */
package com.sytatec.diary.ui.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.sytatec.diary.R;
import com.sytatec.diary.adapter.RLVDiaryDetailAdapter;
import com.sytatec.diary.app.AdApplication;
import com.sytatec.diary.databinding.DiaryDetail2Binding;
import com.sytatec.diary.entity.Diary;
import com.sytatec.diary.entity.DiaryDetail;
import com.sytatec.diary.entity.LockSwitch;
import com.sytatec.diary.entity.MediaItem;
import com.sytatec.diary.entity.SyncSwitch;
import com.sytatec.diary.manager.DiaryDetailManager;
import com.sytatec.diary.manager.FocusModelManager;
import com.sytatec.diary.viewmodel.VipViewModel;
import com.zalrotia.adcommon.base.BaseActivity;
import com.zalrotia.adcommon.util.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Screen for one diary entry; the base class supplies `binding` and the view model, and all of the
 * ad hooks at the bottom are switched off or left empty.
 */
public class DiaryDetailActivity2 extends BaseActivity<DiaryDetail2Binding, VipViewModel> {

    /**
     * Eight drawables indexed by the entry's stored mood number, so the mood must parse to a value
     * from 0 to 7.
     */
    private int[] moodIcons = {R.drawable.happy_icon, R.drawable.wink_icon, R.drawable.smile_icon,
            R.drawable.peace_icon, R.drawable.down_icon, R.drawable.sad_icon, R.drawable.sigh_icon, R.drawable.angery_icon};
    /**
     * diaryTitle is kept so the header can drop the editing suffix; diaryTimer is the lookup key
     * passed to both DiaryDetailManager and FocusModelManager.
     */
    private String diaryTitle,diaryTimer;
    /**
     * Current entry; replaced after each rebuild or reload so that later edits start from the
     * stored state and not from a removed record.
     */
    private DiaryDetail diaryBean;
    /**
     * Adapter created once in initData; later updates swap its list with setItems.
     */
    private RLVDiaryDetailAdapter detailAdapter;
    /**
     * Positions passed to the adapter callbacks are read from this list, so it must be the same
     * list the adapter currently shows.
     */
    private List<MediaItem> detailItems = new ArrayList<>();
    /**
     * Read by every attachment callback and by the title click; each action that opens an edit
     * screen or removes an item sets it back to false.
     */
    private boolean editing = false;//日记正在编辑中

    @Override
    public int initContentView(Bundle savedInstanceState) {
        // Registration happens when the layout is chosen, before initData, so SyncSwitch events
        // posted while this screen is alive reach upData; onDestroy unregisters.
        EventBus.getDefault().register(this);
        return R.layout.activity_diary_detail2;
    }

    @Override
    public int initVariableId() {
        // Binding variable id handed to the base class.
        return 4;
    }

    @Override
    public void initData() {
        super.initData();
        // Makes the status bar transparent with dark icons and lets the content draw under it.
        ImmersionBar.with(this).reset().transparentStatusBar().
                statusBarDarkFont(true).fitsSystemWindows(false).init();
        // The timer string is the only key used to find this entry and its focus record.
        diaryTimer = getIntent().getStringExtra("timer");
        Log.e("aaa","timer...1..."+diaryTimer);
        // When no entry matches, the header, mood, date and content views keep their layout
        // defaults and the adapter gets an empty list.
        diaryBean = DiaryDetailManager.getInstance(this).findByTimer(diaryTimer);
        if (diaryBean!=null){
            diaryTitle = diaryBean.getTitle();
            binding.tvTitleTime.setText(diaryTitle);
            //加载日记的表情
            int moodId = Integer.parseInt(diaryBean.getMood());
            binding.ivDiaryType.setImageResource(moodIcons[moodId]);
            //加载日记的时间
            binding.tvTime.setText(diaryBean.getDate());
            //加载日记的标题
            binding.tvTitle.setText(diaryBean.getContent());
            // The old list is emptied, then the field is pointed at the entry's own attachment
            // list. The click handlers read detailItems, so it is pointed again at every list the
            // adapter is later given. When no entry is found, detailItems stays an empty list.
            detailItems.clear();
            detailItems = diaryBean.getAttachments();
            Log.e("aaa","diaryBeanList.size()...1..."+ detailItems.size());
        }
        // The adapter gets the same list object as detailItems, so the click positions below line
        // up with what is shown.
        detailAdapter = new RLVDiaryDetailAdapter(this, detailItems);
        // A vertical LinearLayoutManager shows one attachment per row in stored order.
        binding.rlvContent.setLayoutManager(new LinearLayoutManager(this));
        binding.rlvContent.setAdapter(detailAdapter);
        //日记详情各个点击事件
        detailAdapter.setOnDiaryDetailClickListener(new RLVDiaryDetailAdapter.DiaryDetailClickListener() {
            @Override
            public void onTextClick(int position) {
                // Outside edit mode a text tap does nothing; in edit mode it opens the text
                // dialog.
                if (editing){
                    //编辑日记文本
                    AdApplication.mDiaryDetailBean =  diaryBean;
                    // The entry goes into AdApplication.mDiaryDetailBean first because the delete
                    // actions in showItemDialog read the entry from that static field, not from
                    // diaryBean.
                    showItemDialog("text",position);
                }
            }

            @Override
            public void onImageClick(int position) {
                if (editing){
                    AdApplication.mDiaryDetailBean =  diaryBean;
                    showItemDialog("image",position);
                }else {
                    //查看图片
                    String path = detailItems.get(position).getType();
                    // The item's getType() value is used as the image file location and sent to
                    // ImageActivity as "path".
                    Intent intent =  new Intent(DiaryDetailActivity2.this,ImageActivity.class);
                    intent.putExtra("path",path);
                    startActivity(intent);
                    Log.e("aaa","日记详情界面查看图片..."+position);
                }

            }

            @Override
            public void onAudioClick(int position) {
                if (editing){
                    AdApplication.mDiaryDetailBean =  diaryBean;
                    showItemDialog("audio",position);
                }else {
                    //查看音频
                    DiaryDetail diaryDetail = new DiaryDetail();
                    // A copy of the entry is built holding only the tapped audio, so
                    // AllAudioActivity, started with type "1", plays just that item; the copy
                    // travels through AdApplication.mDiaryDetailAudio instead of the intent.
                    diaryDetail.setTitle(diaryBean.getTitle());
                    diaryDetail.setContent(diaryBean.getContent());
                    diaryDetail.setDate(diaryBean.getDate());
                    diaryDetail.setWeather(diaryBean.getWeather());
                    diaryDetail.setMood(diaryBean.getMood());
                    MediaItem audio = detailItems.get(position);
                    List<MediaItem> list = new ArrayList<>();
                    list.add(audio);
                    diaryDetail.setAttachments(list);
                    AdApplication.mDiaryDetailAudio = diaryDetail;
                    Intent intent =  new Intent(DiaryDetailActivity2.this,AllAudioActivity.class);
                    intent.putExtra("type","1");//音频详情类型
                    startActivity(intent);
                    Log.e("aaa","日记详情界面查看音频..."+position);
                }
            }

            @Override
            public void onVideoClick(int position) {

                if (editing){
                    AdApplication.mDiaryDetailBean =  diaryBean;
                    showItemDialog("video",position);
                }else {
                    //查看视频
                    String path = detailItems.get(position).getType();
                    // The extension is the text after the last dot: "/x/clip.avi" gives "avi".
                    // With no dot, lastIndexOf is -1 and the whole path is kept.
                    String extension = path.substring(path.lastIndexOf(".")+1,path.length());
                    // The match is exact and case-sensitive, so only a lowercase "avi" gets the
                    // toast; anything else goes to VideoPlayActivity.
                    if (extension.equals("avi")){
                        ToastUtils.show("不支持直接播放哦,请在手机相册或文件夹中打开");
                    }else {
                        Intent intent =  new Intent(DiaryDetailActivity2.this,VideoPlayActivity.class);
                        intent.putExtra("path",path);
                        startActivity(intent);
                        Log.e("aaa","日记详情界面查看视频..."+position);
                    }
                }
            }
        });
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back closes the screen with no result; edits are already stored by the other
                // screens.
                finish();
            }
        });
        // The more icon only offers deleting the whole entry, behind a confirm dialog whose cancel
        // button has no listener.
        binding.ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //删除确认对话框
                new AlertDialog.Builder(DiaryDetailActivity2.this)
                        .setTitle("提示")
                        .setMessage("确认要删除吗?")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Deletion order: remove the focus record, then the attachment
                                // files, then the detail entry, then post LockSwitch so the list
                                // refreshes, then close. Either record may be missing; what is
                                // there is removed.
                                Diary diary = FocusModelManager.getInstance(DiaryDetailActivity2.this).findByTimer(diaryTimer);
                                //删除focus数据库对应的数据
                                if (diary != null) {
                                    // The focus record is removed only when one exists for this
                                    // timer.
                                    FocusModelManager.getInstance(DiaryDetailActivity2.this).remove(diary);
                                }
                                //删除音频和压缩图片文件
                                List<MediaItem> list = diaryBean != null ? diaryBean.getAttachments() : new ArrayList<MediaItem>();
                                if (list.size()>0){
                                    for (int i=0;i<list.size();i++){
                                        MediaItem mediaItem = list.get(i);
                                        // In this loop getPath() is compared with the kind strings
                                        // and getType() is used as the file location.
                                        String mediaType = mediaItem.getPath();
                                        if ("audio".equals(mediaType)){
                                            File audioFile = new File(mediaItem.getType());
                                            // isFile() skips missing paths and directories; the
                                            // boolean from delete() is ignored, so a failed delete
                                            // leaves the file without any message.
                                            if ( audioFile.isFile() && audioFile.exists()){
                                                Log.e("aaa","delete...audio");
                                                audioFile.delete();
                                            }
                                        } else if ("image".equals(mediaType)){
                                            // Only images whose path contains the app's own image
                                            // folder segment are deleted, so pictures picked from
                                            // elsewhere on the device stay; video and text items
                                            // have no file step here.
                                            if (mediaItem.getType().contains("/QiheDiary/image/")){
                                                File imageCompaseFile = new File(mediaItem.getType());
                                                if ( imageCompaseFile.isFile() && imageCompaseFile.exists()){
                                                    Log.e("aaa","delete...image");
                                                    imageCompaseFile.delete();
                                                }
                                            }

                                        }
                                    }
                                }
                                //删除对应日记内容
                                if (diaryBean != null) {
                                    // The detail record goes last, after its attachment list has
                                    // been read for the file loop above.
                                    DiaryDetailManager.getInstance(DiaryDetailActivity2.this).remove(diaryBean);
                                }
                                //刷新日记列表
                                LockSwitch lockSwitch = new LockSwitch();
                                lockSwitch.setEnabled(true);
                                // LockSwitch with enabled true is the event that tells list
                                // screens to reload after a deletion.
                                EventBus.getDefault().post(lockSwitch);
                                //关闭本页面
                                finish();
                            }
                        }).show();
            }
        });
        //点击日记编辑修改删除
        binding.ivEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The edit icon toggles edit mode; the header shows the title alone or the title
                // plus an editing suffix so the mode is visible.
                if (editing){
                    ToastUtils.show("已退出日记编辑");
                    editing = false;
                    binding.tvTitleTime.setText(diaryTitle);
                }else {
                    binding.tvTitleTime.setText(diaryTitle+"日记编辑中...");
                    ToastUtils.show("点击日记内容可以修改删除");
                    editing = true;
                }
            }
        });
        //编辑日记标题
        binding.tvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // In edit mode the content text opens TextActivity with type "0" and the current
                // content. Edit mode ends at once rather than on return; the saved text comes back
                // through a SyncSwitch event.
                if (editing){
                    AdApplication.mDiaryDetailBean =  diaryBean;
                    Intent intent = new Intent(DiaryDetailActivity2.this, TextActivity.class);
                    //0，1编辑今日日记，附加日记
                    intent.putExtra("type", "0");
                    intent.putExtra("text",diaryBean.getContent());
                    startActivity(intent);
                    editing = false;
                    binding.tvTitleTime.setText(diaryTitle);
                    Log.e("aaa","编辑日记标题");
                }

            }
        });

        // The adapter was just built with detailItems, so this passes the same list again.
        if (detailAdapter != null) {
            detailAdapter.setItems(detailItems);
        }
    }

    /**
     * 删除日记/修改日记刷新日记列表
     */
    @Subscribe
    public void upData(SyncSwitch syncSwitch) {
        // EventBus calls this on the posting thread by default, and it changes views, so
        // SyncSwitch must be posted from the main thread.
        if (syncSwitch != null) {
            // Events with enabled false are ignored; an enabled one resets the header to the plain
            // title and reloads the entry by timer.
            if (syncSwitch.getEnabled()){
                binding.tvTitleTime.setText(diaryTitle);
                //重新从数据库加载日记的内容，包括标题+列表
                DiaryDetail diary = DiaryDetailManager.getInstance(DiaryDetailActivity2.this).findByTimer(diaryTimer);
                if (diary!=null){
                    binding.tvTitle.setText(diary.getContent());
                    List<MediaItem> attachments = diary.getAttachments();
                    // detailItems is updated together with the adapter so later click positions
                    // index the list now shown.
                    if (detailAdapter != null) {
                        detailAdapter.setItems(attachments);
                        detailItems = attachments;
                    }
                    // diaryBean follows the reloaded record so later dialogs and deletes use
                    // current data; if the lookup fails the old entry stays.
                    diaryBean = diary;
                }
            }

        }

    }

    /**
     * Builds a bottom sheet with edit, delete and cancel actions for one attachment; type is
     * "text", "image", "audio" or "video" and position indexes the current list. Any other type
     * keeps the layout's label texts and makes both actions do nothing but close.
     */
    private void showItemDialog(String type,int position){
        final Dialog dialog =  new Dialog(this);
        View view = View.inflate(this, R.layout.word_idcard_dialog2, null);
        TextView tvEdit = view.findViewById(R.id.tv_edit);
        TextView tvDelete = view.findViewById(R.id.tv_delete);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        // Only the two action labels change with the type; the cancel label comes from the layout.
        if ("text".equals(type)){
            tvEdit.setText("编辑修改当前文本");
            tvDelete.setText("删除当前文本");
        }else if ("image".equals(type)){
            tvEdit.setText("替换当前图片");
            tvDelete.setText("删除当前图片");
        }else if ("audio".equals(type)){
            tvEdit.setText("替换当前音频");
            tvDelete.setText("删除当前音频");
        }else if ("video".equals(type)){
            tvEdit.setText("替换当前视频");
            tvDelete.setText("删除当前视频");
        }
        //编辑当前项
        tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For text, the item's duration value goes into AdApplication.mTimeMillisText and
                // its name goes to TextActivity with type "1", so the edit screen can tell which
                // text to replace.
                if ("text".equals(type)){
                    AdApplication.mDiaryDetailBean =  diaryBean;
                    MediaItem textItem = detailItems.get(position);
                    AdApplication.mTimeMillisText = textItem.getDuration();
                    Intent intent = new Intent(DiaryDetailActivity2.this, TextActivity.class);
                    //0，1编辑今日日记，附加日记
                    intent.putExtra("type", "1");
                    intent.putExtra("text",textItem.getName());
                    startActivity(intent);
                    editing = false;
                    binding.tvTitleTime.setText(diaryTitle);
                    Log.e("aaa","编辑日记文本..."+position);
                }else if ("image".equals(type)){
                    // Replacing an image passes only the item's duration through
                    // AdApplication.mTimeMillisImage; SelectImageActivity gets type "1". The audio
                    // and video branches below follow the same pattern with their own static
                    // fields and screens.
                    AdApplication.mTimeMillisImage = detailItems.get(position).getDuration();
                    Intent intent =  new Intent(DiaryDetailActivity2.this, SelectImageActivity.class);
                    intent.putExtra("type", "1");
                    startActivity(intent);
                    editing = false;
                    binding.tvTitleTime.setText(diaryTitle);
                    Log.e("aaa","编辑日记图片..."+position);
                }else if ("audio".equals(type)){
                    AdApplication.mTimeMillisAudio = detailItems.get(position).getDuration();
                    Intent intent =  new Intent(DiaryDetailActivity2.this, SoundRecordingActivity.class);
                    intent.putExtra("type", "1");
                    startActivity(intent);
                    editing = false;
                    binding.tvTitleTime.setText(diaryTitle);
                    Log.e("aaa","编辑日记音频..."+position);
                }else if ("video".equals(type)){
                    AdApplication.mTimeMillisVideo = detailItems.get(position).getDuration();
                    Intent intent =  new Intent(DiaryDetailActivity2.this, SelectVideoActivity.class);
                    intent.putExtra("type", "1");
                    startActivity(intent);
                    editing = false;
                    binding.tvTitleTime.setText(diaryTitle);
                    Log.e("aaa","编辑日记视频..."+position);
                }
                // The dialog closes after any edit branch, even when no branch matched.
                dialog.dismiss();
            }
        });
        //删除当前项
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each delete branch builds `temp` from AdApplication.mDiaryDetailBean, which the
                // attachment callbacks set to diaryBean just before opening this dialog.
                if ("text".equals(type)){
                    //删除式替换日记的集合--文本
                    DiaryDetail temp = new DiaryDetail();
                    temp.setTitle(AdApplication.mDiaryDetailBean.getTitle());
                    temp.setContent( AdApplication.mDiaryDetailBean.getContent());
                    temp.setDate(AdApplication.mDiaryDetailBean.getDate());
                    temp.setWeather(AdApplication.mDiaryDetailBean.getWeather());
                    temp.setMood(AdApplication.mDiaryDetailBean.getMood());
                    // position indexes this list and detailItems alike; both come from the same
                    // stored entry, so their order must match.
                    List<MediaItem> diaryBeanList =  AdApplication.mDiaryDetailBean.getAttachments();
                    List<MediaItem> resultList = new ArrayList<>();
                    // Text items are matched by name and added time, as images and videos are, so
                    // only the tapped item goes even when another text has the same words.
                    String name = diaryBeanList.get(position).getName();
                    long time = diaryBeanList.get(position).getDuration();
                    if (diaryBeanList.size()>0){
                        // When the entry has one attachment, removing it removes the whole entry
                        // and its focus record, posts LockSwitch and closes the screen, as the
                        // top-right delete does.
                        if (diaryBeanList.size()==1){
                            Diary diary = FocusModelManager.getInstance(DiaryDetailActivity2.this).findByTimer(diaryTimer);
                            //删除focus数据库对应的数据
                            FocusModelManager.getInstance(DiaryDetailActivity2.this).remove(diary);
                            //删除对应日记内容
                            DiaryDetailManager.getInstance(DiaryDetailActivity2.this).remove(AdApplication.mDiaryDetailBean);
                            //刷新日记列表
                            LockSwitch lockSwitch = new LockSwitch();
                            lockSwitch.setEnabled(true);
                            EventBus.getDefault().post(lockSwitch);
                            //关闭本页面
                            finish();
                        }else {
                            //最少有两个元素，所以不折断判断
                            for (int i=0;i<diaryBeanList.size();i++){
                                // Example: items A(time 100) and B(time 200); tapping B gives name
                                // B and time 200. A differs in name and is kept, B matches both
                                // and is dropped, so the result is [A].
                                MediaItem item = diaryBeanList.get(i);
                                String textName = item.getName();
                                if (!name.equals(textName)||time!=item.getDuration()){
                                    resultList.add(item);
                                }
                            }
                            // The remaining items go into a new record; it is inserted, the old
                            // record removed, and the entry read back by diaryTimer so diaryBean
                            // points at what is stored.
                            temp.setAttachments(resultList);
                            //替换插入到数据库替换
                            DiaryDetailManager.getInstance(DiaryDetailActivity2.this).insert(temp);
                            //删除大插入的日记
                            DiaryDetailManager.getInstance(DiaryDetailActivity2.this).remove(AdApplication.mDiaryDetailBean);
                            //降重新生成的日记成为diaryBean
                            DiaryDetail diaryDetail = DiaryDetailManager.getInstance(DiaryDetailActivity2.this).findByTimer(diaryTimer);
                            if (diaryDetail!=null){
                                List<MediaItem> diaryList = diaryDetail.getAttachments();
                                // The adapter and detailItems change only if the reloaded list has
                                // items, but diaryBean is replaced whenever the reload finds a
                                // record.
                                if (diaryList.size()>0&&detailAdapter != null){
                                    detailAdapter.setItems(diaryList);
                                    detailItems = diaryList;
                                    editing=false;
                                    binding.tvTitleTime.setText(diaryTitle);
                                    Log.e("aaa","删除日记文本..."+position);
                                }
                                // In the text branch no LockSwitch is posted after a partial
                                // removal; the other three kinds post one.
                                diaryBean = diaryDetail;
                            }
                        }
                    }
                } else if ("image".equals(type)){
                    DiaryDetail temp = new DiaryDetail();
                    temp.setTitle(AdApplication.mDiaryDetailBean.getTitle());
                    temp.setContent( AdApplication.mDiaryDetailBean.getContent());
                    temp.setDate(AdApplication.mDiaryDetailBean.getDate());
                    temp.setWeather(AdApplication.mDiaryDetailBean.getWeather());
                    temp.setMood(AdApplication.mDiaryDetailBean.getMood());
                    List<MediaItem> diaryBeanList =  AdApplication.mDiaryDetailBean.getAttachments();
                    List<MediaItem> resultList = new ArrayList<>();
                    // An image is matched by both its path and its duration value, so only the
                    // tapped copy goes when the same picture was added twice.
                    MediaItem mediaItem = diaryBeanList.get(position);
                    String name = mediaItem.getType();
                    long time = mediaItem.getDuration();
                    if (diaryBeanList.size()>0){
                        if (diaryBeanList.size()==1){
                            //压缩图片删除，与右上角删除相同
                            if (name.contains("/QiheDiary/image/")){
                                // With a single image the file is deleted only when it lies in the
                                // app's image folder; delete() just returns false if the file is
                                // gone.
                                new File(name).delete();
                            }
                            Diary diary = FocusModelManager.getInstance(DiaryDetailActivity2.this).findByTimer(diaryTimer);
                            //删除focus数据库对应的数据
                            FocusModelManager.getInstance(DiaryDetailActivity2.this).remove(diary);
                            //删除对应日记内容
                            DiaryDetailManager.getInstance(DiaryDetailActivity2.this).remove(AdApplication.mDiaryDetailBean);
                            //刷新日记列表
                            LockSwitch lockSwitch = new LockSwitch();
                            lockSwitch.setEnabled(true);
                            EventBus.getDefault().post(lockSwitch);
                            //关闭本页面
                            finish();
                        }else {
                            //最少有两个元素，所以不折断判断
                            for (int i=0;i<diaryBeanList.size();i++){
                                MediaItem item = diaryBeanList.get(i);
                                String imagePath = item.getType();
                                long imageTime = item.getDuration();
                                //压缩图片删除
                                if (name.equals(imagePath)&& time ==imageTime ){
                                    // The matched image's file is removed only if it lies in the
                                    // app's image folder, and the item is left out of resultList;
                                    // every other item is kept in order.
                                    if (imagePath.contains("/QiheDiary/image/")){
                                        File imageCompaseFile = new File(item.getType());
                                        if ( imageCompaseFile.isFile() && imageCompaseFile.exists()){
                                            Log.e("aaa","delete...image");
                                            imageCompaseFile.delete();
                                        }
                                    }
                                }else {
                                    resultList.add(item);
                                }

                            }
                            // Same insert, remove and reload order as the text branch.
                            temp.setAttachments(resultList);
                            //替换插入到数据库替换
                            DiaryDetailManager.getInstance(DiaryDetailActivity2.this).insert(temp);
                            //删除大插入的日记
                            DiaryDetailManager.getInstance(DiaryDetailActivity2.this).remove(AdApplication.mDiaryDetailBean);
                            //降重新生成的日记成为diaryBean
                            DiaryDetail diaryDetail = DiaryDetailManager.getInstance(DiaryDetailActivity2.this).findByTimer(diaryTimer);
                            if (diaryDetail!=null){
                                List<MediaItem> diaryList = diaryDetail.getAttachments();
                                if (diaryList.size()>0&&detailAdapter != null){
                                    detailAdapter.setItems(diaryList);
                                    detailItems = diaryList;
                                    editing=false;
                                    binding.tvTitleTime.setText(diaryTitle);
                                    Log.e("aaa","删除日记图片..."+position);
                                }
                                diaryBean = diaryDetail;
                            }
                            //刷新日记列表
                            LockSwitch lockSwitch = new LockSwitch();
                            // Posting LockSwitch here lets list screens show the shortened
                            // attachment list.
                            lockSwitch.setEnabled(true);
                            EventBus.getDefault().post(lockSwitch);
                        }
                    }

                } else if ("audio".equals(type)){
                    DiaryDetail temp = new DiaryDetail();
                    temp.setTitle(AdApplication.mDiaryDetailBean.getTitle());
                    temp.setContent( AdApplication.mDiaryDetailBean.getContent());
                    temp.setDate(AdApplication.mDiaryDetailBean.getDate());
                    temp.setWeather(AdApplication.mDiaryDetailBean.getWeather());
                    temp.setMood(AdApplication.mDiaryDetailBean.getMood());
                    List<MediaItem> diaryBeanList =  AdApplication.mDiaryDetailBean.getAttachments();
                    List<MediaItem> resultList = new ArrayList<>();
                    // Audio is matched by file path only, with no time check. Example: two items
                    // sharing "/a/r.amr" are both dropped when either is deleted, and the file is
                    // deleted once.
                    MediaItem mediaItem = diaryBeanList.get(position);
                    String name = mediaItem.getType();
                    if (diaryBeanList.size()>0){
                        if (diaryBeanList.size()==1){
                            //音频删除，与右上角删除相同
                            new File(name).delete();
                            // In the single-audio case the file was deleted just above without an
                            // isFile check; the records are removed next and the screen closes.
                            Diary diary = FocusModelManager.getInstance(DiaryDetailActivity2.this).findByTimer(diaryTimer);
                            //删除focus数据库对应的数据
                            FocusModelManager.getInstance(DiaryDetailActivity2.this).remove(diary);
                            //删除对应日记内容
                            DiaryDetailManager.getInstance(DiaryDetailActivity2.this).remove(AdApplication.mDiaryDetailBean);
                            //刷新日记列表
                            LockSwitch lockSwitch = new LockSwitch();
                            lockSwitch.setEnabled(true);
                            EventBus.getDefault().post(lockSwitch);
                            //关闭本页面
                            finish();
                        }else {
                            //最少有两个元素，所以不折断判断
                            for (int i=0;i<diaryBeanList.size();i++){
                                MediaItem item = diaryBeanList.get(i);
                                String audioName = item.getType();
                                //音频删除
                                if (name.equals(audioName)){
                                    // The file of each matching audio is deleted when it exists as
                                    // a file; items with another path are kept.
                                    File audioFile = new File(item.getType());
                                    if ( audioFile.isFile() && audioFile.exists()){
                                        Log.e("aaa","delete...audio");
                                        audioFile.delete();
                                    }
                                }else {
                                    resultList.add(item);
                                }

                            }
                            // The shortened list is saved by the same insert, remove and reload
                            // order.
                            temp.setAttachments(resultList);
                            //替换插入到数据库替换
                            DiaryDetailManager.getInstance(DiaryDetailActivity2.this).insert(temp);
                            //删除大插入的日记
                            DiaryDetailManager.getInstance(DiaryDetailActivity2.this).remove(AdApplication.mDiaryDetailBean);
                            //降重新生成的日记成为diaryBean
                            DiaryDetail diaryDetail = DiaryDetailManager.getInstance(DiaryDetailActivity2.this).findByTimer(diaryTimer);
                            if (diaryDetail!=null){
                                List<MediaItem> diaryList = diaryDetail.getAttachments();
                                if (diaryList.size()>0&&detailAdapter != null){
                                    detailAdapter.setItems(diaryList);
                                    detailItems = diaryList;
                                    editing=false;
                                    binding.tvTitleTime.setText(diaryTitle);
                                    Log.e("aaa","删除日记音频..."+position);
                                }
                                diaryBean = diaryDetail;
                            }
                            //刷新日记列表
                            LockSwitch lockSwitch = new LockSwitch();
                            lockSwitch.setEnabled(true);
                            // Lets list screens refresh after an audio is removed.
                            EventBus.getDefault().post(lockSwitch);
                        }
                    }
                } else if ("video".equals(type)){
                    DiaryDetail temp = new DiaryDetail();
                    temp.setTitle(AdApplication.mDiaryDetailBean.getTitle());
                    temp.setContent( AdApplication.mDiaryDetailBean.getContent());
                    temp.setDate(AdApplication.mDiaryDetailBean.getDate());
                    temp.setWeather(AdApplication.mDiaryDetailBean.getWeather());
                    temp.setMood(AdApplication.mDiaryDetailBean.getMood());
                    List<MediaItem> diaryBeanList =  AdApplication.mDiaryDetailBean.getAttachments();
                    List<MediaItem> resultList = new ArrayList<>();
                    // Video deletion changes only the records: neither the single-item case nor
                    // the loop deletes a video file.
                    MediaItem mediaItem = diaryBeanList.get(position);
                    long time = mediaItem.getDuration();
                    String name = mediaItem.getType();
                    if (diaryBeanList.size()>0){
                        if (diaryBeanList.size()==1){
                            Diary diary = FocusModelManager.getInstance(DiaryDetailActivity2.this).findByTimer(diaryTimer);
                            //删除focus数据库对应的数据
                            FocusModelManager.getInstance(DiaryDetailActivity2.this).remove(diary);
                            //删除对应日记内容
                            DiaryDetailManager.getInstance(DiaryDetailActivity2.this).remove(AdApplication.mDiaryDetailBean);
                            //刷新日记列表
                            LockSwitch lockSwitch = new LockSwitch();
                            lockSwitch.setEnabled(true);
                            EventBus.getDefault().post(lockSwitch);
                            //关闭本页面
                            finish();
                        }else {
                            //最少有两个元素，所以不折断判断
                            for (int i=0;i<diaryBeanList.size();i++){
                                MediaItem item = diaryBeanList.get(i);
                                long videoTime = item.getDuration();
                                String videoName = item.getType();
                                //保留非当前视频
                                if (!name.equals(videoName)||time!=videoTime){
                                    // Keeps every item that differs from the tapped one in path or
                                    // duration value, as in the text and image branches.
                                    resultList.add(item);
                                }

                            }
                            // The kept videos and other items are stored by the same insert,
                            // remove and reload order.
                            temp.setAttachments(resultList);
                            //替换插入到数据库替换
                            DiaryDetailManager.getInstance(DiaryDetailActivity2.this).insert(temp);
                            //删除大插入的日记
                            DiaryDetailManager.getInstance(DiaryDetailActivity2.this).remove(AdApplication.mDiaryDetailBean);
                            //降重新生成的日记成为diaryBean
                            DiaryDetail diaryDetail = DiaryDetailManager.getInstance(DiaryDetailActivity2.this).findByTimer(diaryTimer);
                            if (diaryDetail!=null){
                                List<MediaItem> diaryList = diaryDetail.getAttachments();
                                if (diaryList.size()>0&&detailAdapter != null){
                                    detailAdapter.setItems(diaryList);
                                    detailItems = diaryList;
                                    editing=false;
                                    binding.tvTitleTime.setText(diaryTitle);
                                    Log.e("aaa","删除日记视频..."+position);
                                }
                                diaryBean = diaryDetail;
                            }
                            //刷新日记列表
                            LockSwitch lockSwitch = new LockSwitch();
                            lockSwitch.setEnabled(true);
                            // Lets list screens refresh after a video is removed.
                            EventBus.getDefault().post(lockSwitch);
                        }
                    }

                }

                // The dialog is dismissed even after finish() has been called in a single-item
                // branch.
                dialog.dismiss();
            }
        });
        //取消
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the sheet and leaves edit mode as it was.
                dialog.dismiss();
            }
        });
        // The window is set up after setContentView: it gets the rounded background, full width,
        // content height and sits at the bottom of the screen.
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_dialog_background2));
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        dialogWindow.setGravity(Gravity.BOTTOM);
        // A tap outside closes the sheet without any action, the same as cancel.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    @Override
    public boolean isShowBannerAd() {
        // No banner ad on this screen; the native and interstitial checks below also return false.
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

    /**
     * Ad callbacks are left empty because this screen shows no ads.
     */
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
        // Unregisters after the base teardown, ending the registration made in initContentView so
        // EventBus holds no reference to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
