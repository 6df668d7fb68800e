/*
 * Drives the new-diary flow through Robolectric: each test opens real activities, clicks their
 * views, and reads back toasts, started intents and the database. A screen's started activities
 * are not launched on their own, so addBlock checks the intent a screen started and builds that
 * activity itself, and every controller opened is kept so tearDown can destroy it. Media-store
 * rows come from MediaStoreProvider, filled by media(), and loaded() waits for the screens'
 * background loads. The class registers on the default EventBus to count the LockSwitch events a
 * save posts.
 */
package com.sytatec.diary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sytatec.diary.app.AdApplication;
import com.sytatec.diary.entity.Diary;
import com.sytatec.diary.entity.DiaryDetail;
import com.sytatec.diary.entity.LockSwitch;
import com.sytatec.diary.entity.MediaItem;
import com.sytatec.diary.manager.DiaryDetailManager;
import com.sytatec.diary.manager.FocusModelManager;
import com.sytatec.diary.ui.activity.AddDiaryActivity;
import com.sytatec.diary.ui.activity.MainActivity;
import com.sytatec.diary.ui.activity.SelectImageActivity;
import com.sytatec.diary.ui.activity.SelectVideoActivity;
import com.sytatec.diary.ui.activity.SoundRecordingActivity;
import com.sytatec.diary.ui.activity.TextActivity;
import com.sytatec.diary.util.DateFormatUtils;
import com.sytatec.diary.util.MediaUtils;
import com.zalrotia.adcommon.util.SharedPreferencesUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NewDiaryTest {
    /**
     * Every controller open() built, so tearDown can take each one down after the test.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    /**
     * LockSwitch events received while registered; the tests expect exactly one per save.
     */
    private final List<Object> posted = new ArrayList<>();

    @Subscribe
    public void onLock(LockSwitch lockSwitch) {
        posted.add(lockSwitch);
    }

    @Before
    public void setUp() {
        // Registered before each test, so every test starts with empty images and video tables.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // Unregistering keeps the default bus, which outlives the test, from delivering to this
        // instance during later tests.
        EventBus.getDefault().unregister(this);
        for (ActivityController<?> controller : opened) {
            // setup() left each activity resumed, so it is paused, stopped and destroyed in that
            // order.
            controller.pause().stop().destroy();
        }
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() runs create, start, resume and makes the activity visible, so the returned
        // activity has its views ready to click.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** Picks the block kind in AddDiaryActivity's dialog and opens the screen it starts. */
    private <T extends Activity> T addBlock(AddDiaryActivity add, int row, Class<T> screen) {
        // The add button opens the kind-picking dialog; the row click only chooses a kind, and
        // tv_sure confirms it so AddDiaryActivity starts the screen.
        add.findViewById(R.id.ll_add).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(row).performClick();
        dialog.findViewById(R.id.tv_sure).performClick();
        Intent intent = shadowOf(add).getNextStartedActivity();
        // Fails at once if the chosen row starts a different screen than the caller expects.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return open(screen, intent);
    }

    /**
     * Writes a three-byte file at DCIM/name under external storage and adds its row to the images
     * table, or to video for any other table name, with a fixed duration of 12000; the added value
     * orders rows, e.g. a.jpg at 100 and b.jpg at 200 list b first on a newest-first screen.
     * Returns the file's path.
     */
    public static String media(String name, String table, long added) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), "DCIM/" + name);
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        out.write(new byte[]{1, 2, 3});
        out.close();
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, file.getPath());
        values.put(MediaStore.MediaColumns.DATE_ADDED, added);
        values.put("duration", 12000);
        AdApplication.getContext().getContentResolver().insert(
                "images".equals(table) ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI : MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        return file.getPath();
    }

    /** Lets the screens' loader threads finish and their results reach the main thread. */
    public static RecyclerView loaded(Activity activity, int id) throws InterruptedException {
        RecyclerView list = activity.findViewById(id);
        // Up to 250 rounds of a 20 ms sleep, about five seconds, running the main looper each
        // round so a result posted from a loader thread can set the adapter; the list is returned
        // even if no adapter came.
        for (int i = 0; i < 250 && list.getAdapter() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // One more idle runs the work the adapter's arrival posted, such as laying out its rows.
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void aNewDiaryWithATitleAndOneBlockOfEachKindIsSaved() throws Exception {
        // the app starts at MainActivity, which makes its folders; its update check finds no server
        SharedPreferencesUtil.setParam("update_url", "http://127.0.0.1:9/check");
        open(MainActivity.class, new Intent());
        // AddDiaryActivity reads these statics: the selected day appears in tv_time as month and
        // day, and type "3" comes back as the stored diary's mood.
        AdApplication.mSelectDate = "2026-12-15";
        AdApplication.mDiaryType = "3";
        AddDiaryActivity add = open(AddDiaryActivity.class, new Intent());
        assertEquals("12/15", text(add, R.id.tv_time));
        // Saving is refused twice in turn, first for the empty title, then, with a title, for
        // having no blocks; each refusal is read from the latest toast.
        click(add, R.id.iv_save);
        assertEquals("日记标题不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.et_title)).setText("公园");
        click(add, R.id.iv_save);
        assertEquals("日记内容不能为空", ShadowToast.getTextOfLatestToast());

        // text
        TextActivity textScreen = addBlock(add, R.id.rl_0, TextActivity.class);
        // The text screen also refuses an empty save and finishes only once text is entered.
        click(textScreen, R.id.iv_save);
        assertEquals("日记文本内容不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) textScreen.findViewById(R.id.et_text)).setText("今天去了公园");
        click(textScreen, R.id.iv_save);
        assertTrue(textScreen.isFinishing());

        // image: the media store's photos, newest first after the camera tile; the crop screen
        // writes its crop where it is told to, in the folder the app made at its start
        media("a.jpg", "images", 100);
        media("b.jpg", "images", 200);
        SelectImageActivity imageScreen = addBlock(add, R.id.rl_3, SelectImageActivity.class);
        RecyclerView photos = loaded(imageScreen, R.id.add_rv);
        // Three tiles: the camera tile, then b.jpg and a.jpg, so position 2 is the older a.jpg, as
        // the crop intent's data confirms.
        assertEquals(3, photos.getAdapter().getItemCount());
        photos.findViewHolderForAdapterPosition(2).itemView.performClick();
        // Choosing a photo starts a crop for result instead of finishing the picker.
        Intent crop = shadowOf(imageScreen).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        assertEquals("a.jpg", crop.getData().getLastPathSegment());
        // No crop app runs, so the test writes the file at the output location the crop intent
        // asked for, as a crop app would.
        File cropped = new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        FileOutputStream out = new FileOutputStream(cropped);
        out.write(new byte[]{4, 5, 6});
        out.close();
        // RESULT_OK with no data intent; the picker then finishes and puts the crop's path in
        // AdApplication.mImagePath.
        shadowOf(imageScreen).receiveResult(crop, Activity.RESULT_OK, null);
        assertTrue(imageScreen.isFinishing());
        assertEquals(Environment.getExternalStorageDirectory() + "/QiheDiary/crop", cropped.getParent());
        assertEquals(cropped.getPath(), AdApplication.mImagePath);

        // audio: start, pause, resume, cancel, then a take that is saved
        SoundRecordingActivity recorder = addBlock(add, R.id.rl_5, SoundRecordingActivity.class);
        // While recording, each open click flips the label between pausing and resuming; cancel
        // brings back the start label with a success toast.
        click(recorder, R.id.open);
        assertEquals("暂停录音", text(recorder, R.id.open_tv));
        click(recorder, R.id.open);
        assertEquals("继续录音", text(recorder, R.id.open_tv));
        click(recorder, R.id.open);
        assertEquals("暂停录音", text(recorder, R.id.open_tv));
        click(recorder, R.id.quxiao);
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
        assertEquals("开始录音", text(recorder, R.id.open_tv));
        // Taken before the take starts, so the second its file is named after is no earlier than
        // this.
        long before = System.currentTimeMillis();
        click(recorder, R.id.open);
        // the media framework's answer for the take (its file is named after the second it began)
        for (long t = before - 1000; t <= System.currentTimeMillis() + 1000; t += 1000) {
            String take = Environment.getExternalStorageDirectory() + "/QiheDiary/audio/"
                    + DateFormatUtils.formatFileStamp(new Date(t)) + ".amr";
            ShadowMediaMetadataRetriever.addMetadata(take, MediaMetadataRetriever.METADATA_KEY_DURATION, "5000");
        }
        click(recorder, R.id.save);
        assertTrue(recorder.isFinishing());

        // video: nothing chosen yet, then the first one
        String video = media("c.mp4", "video", 300);
        SelectVideoActivity videoScreen = addBlock(add, R.id.rl_10, SelectVideoActivity.class);
        RecyclerView videos = loaded(videoScreen, R.id.rv);
        assertEquals(1, videos.getAdapter().getItemCount());
        // Next with nothing chosen is refused with a toast; once row 0 is picked it finishes the
        // screen.
        click(videoScreen, R.id.next);
        assertEquals("请选择视频", ShadowToast.getTextOfLatestToast());
        videos.findViewHolderForAdapterPosition(0).itemView.performClick();
        click(videoScreen, R.id.next);
        assertTrue(videoScreen.isFinishing());

        LinearLayout content = add.findViewById(R.id.ll_content);
        // Four blocks in the order added: text, image, audio, video; the audio row's tv_time shows
        // the 5000 ms as 00:05.
        assertEquals(4, content.getChildCount());
        assertEquals("今天去了公园", ((TextView) content.getChildAt(0).findViewById(R.id.tv_text)).getText().toString());
        assertEquals("00:05", ((TextView) content.getChildAt(2).findViewById(R.id.tv_time)).getText().toString());

        click(add, R.id.iv_save);
        // The finished save posts exactly one LockSwitch.
        assertTrue(add.isFinishing());
        assertEquals(1, posted.size());
        // One Diary holding the entered title and the mood from mDiaryType.
        List<Diary> diaries = FocusModelManager.getInstance(add).loadAll();
        assertEquals(1, diaries.size());
        assertEquals("公园", diaries.get(0).getTitle());
        assertEquals("3", diaries.get(0).getMood());
        List<DiaryDetail> details = DiaryDetailManager.getInstance(add).loadAll();
        assertEquals(1, details.size());
        // The DiaryDetail keeps the title in its content.
        assertEquals("公园", details.get(0).getContent());
        // The blocks use MediaItem's fields as StorageTest.block fills them: the text in name, the
        // file path in type, the audio's length text in thumbnail and the kind in path.
        List<MediaItem> blocks = details.get(0).getAttachments();
        assertEquals(4, blocks.size());
        assertEquals("今天去了公园", blocks.get(0).getName());
        assertEquals(cropped.getPath(), blocks.get(1).getType());
        assertEquals("00:05", blocks.get(2).getThumbnail());
        assertEquals(video, blocks.get(3).getType());
        assertEquals("video", blocks.get(3).getPath());
    }

    @Test
    public void theVideoScreenShowsTheWrongViewWhenTheMediaStoreHasNoVideos() throws Exception {
        // No media() call, so the video table is empty when the screen loads.
        SelectVideoActivity videoScreen = open(SelectVideoActivity.class, new Intent());
        loaded(videoScreen, R.id.rv);
        // An empty store shows the wrong view and hides the list.
        assertEquals(View.VISIBLE, videoScreen.findViewById(R.id.wrong).getVisibility());
        assertEquals(View.GONE, videoScreen.findViewById(R.id.rv).getVisibility());
    }

    @Test
    public void aPhotoThatCannotBeWrittenGivesNoPath() {
        // this storage has no DCIM folder, so DCIM/Camera is not made and the write fails
        Bitmap photo = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        // saveBitmap answers a failed write with an empty string instead of a path.
        assertEquals("", MediaUtils.saveBitmap(AdApplication.getContext(), photo));
    }

    @Test
    public void editingTheTitleKeepsOneEntryWithTheNewTitleAndTheOldBlocks() {
        // An existing entry: a DiaryDetail and a Diary sharing one timer value, with the statics
        // pointing at them as the entry being edited.
        List<MediaItem> blocks = new ArrayList<>();
        blocks.add(StorageTest.block("image", "/sdcard/a.jpg", 2L));
        DiaryDetail detail = new DiaryDetail(null, "12:30", "公园", "12/15", "20261215.123000", "3", blocks);
        DiaryDetailManager.getInstance(AdApplication.getContext()).insert(detail);
        Diary diary = new Diary(null, "公园", "2026-12-15", "20261215.123000", "3");
        FocusModelManager.getInstance(AdApplication.getContext()).insert(diary);
        AdApplication.mDiaryDetailBean = detail;
        AdApplication.mFocusModel = diary;

        // Type "0" with the current title in "text" opens TextActivity on the title, as its
        // heading confirms.
        Intent intent = new Intent(AdApplication.getContext(), TextActivity.class)
                .putExtra("type", "0").putExtra("text", "公园");
        TextActivity textScreen = open(TextActivity.class, intent);
        assertEquals("编辑日记标题", text(textScreen, R.id.tv_title));
        ((EditText) textScreen.findViewById(R.id.et_text)).setText("湖边");
        // Saving updates both records in place: still one of each, the detail's content and the
        // diary's title changed, the image block kept, and one LockSwitch posted.
        click(textScreen, R.id.iv_save);

        List<DiaryDetail> details = DiaryDetailManager.getInstance(textScreen).loadAll();
        assertEquals(1, details.size());
        assertEquals("湖边", details.get(0).getContent());
        assertEquals("/sdcard/a.jpg", details.get(0).getAttachments().get(0).getType());
        List<Diary> diaries = FocusModelManager.getInstance(textScreen).loadAll();
        assertEquals(1, diaries.size());
        assertEquals("湖边", diaries.get(0).getTitle());
        assertEquals(1, posted.size());
    }
}
