/*
 * Opens DiaryDetailActivity2 on entries stored the way AddDiaryActivity stores them and drives it
 * by taps: opening blocks, editing and replacing blocks, retitling, deleting blocks and deleting
 * the whole diary. store() writes the DiaryDetail and Diary under one timer and opens the screen
 * on it, and reopen() builds a new screen on the same timer to see what was saved. Screens the
 * detail starts are built by next() from the started intent, and every controller is destroyed
 * after the test. The default EventBus counts LockSwitch posts, and static storage roots are
 * cleared before and after each test.
 */
package com.sytatec.diary.ui;

import static com.sytatec.diary.NewDiaryTest.loaded;
import static com.sytatec.diary.NewDiaryTest.media;
import static com.sytatec.diary.ui.DiaryDetailScreensTest.block;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sytatec.diary.MediaStoreProvider;
import com.sytatec.diary.R;
import com.sytatec.diary.app.AdApplication;
import com.sytatec.diary.entity.Diary;
import com.sytatec.diary.entity.DiaryDetail;
import com.sytatec.diary.entity.LockSwitch;
import com.sytatec.diary.entity.MediaItem;
import com.sytatec.diary.manager.DiaryDetailManager;
import com.sytatec.diary.manager.FocusModelManager;
import com.sytatec.diary.ui.activity.DiaryDetailActivity2;
import com.sytatec.diary.util.AudioRecorder;
import com.sytatec.diary.util.DateFormatUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

/** The diary detail screen (screen 2) on diaries stored as AddDiaryActivity stores them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class DiaryDetailActivity2Test {
    private final Context context = AdApplication.getContext();
    private final List<ActivityController<?>> opened = new ArrayList<>();
    /**
     * Counts LockSwitch posts; deleting a diary is expected to post one.
     */
    private int locks;

    @Subscribe
    public void onLock(LockSwitch lockSwitch) {
        locks++;
    }

    @Before
    public void setUp() throws Exception {
        EventBus.getDefault().register(this);
        // A fresh provider per test keeps other tests' media() rows out.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        forgetStorageRoots();
    }

    /** FileProvider and the AudioRecorder keep the storage folder (new in every test) in statics. */
    private static void forgetStorageRoots() throws Exception {
        // FileProvider's sCache map holds path roots per authority; clearing it makes the next use
        // read the current test's storage folder.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        Field recorder = AudioRecorder.class.getDeclaredField("instance");
        recorder.setAccessible(true);
        // Nulling the field lets the next use build a recorder on the current folder.
        recorder.set(null, null);
    }

    @After
    public void tearDown() throws Exception {
        // Cleared again afterwards, so the next test does not start with this test's folders.
        forgetStorageRoots();
        EventBus.getDefault().unregister(this);
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
    }

    private Activity open(Intent intent) throws Exception {
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** A Diary and its DiaryDetail sharing the timer key, opened as HomeFragment opens it. */
    private Activity store(String timer, MediaItem... blocks) throws Exception {
        // The blocks are copied into an ArrayList, which can grow and shrink unlike Arrays.asList;
        // the Diary is also set as AdApplication.mFocusModel before the screen opens.
        DiaryDetailManager.getInstance(context).insert(new DiaryDetail(null, "12:30", "公园", "12/15", timer, "3",
                new ArrayList<>(Arrays.asList(blocks))));
        AdApplication.mFocusModel = new Diary(null, "公园", "2026-12-15", timer, "3");
        FocusModelManager.getInstance(context).insert(AdApplication.mFocusModel);
        return reopen(timer);
    }

    private Activity reopen(String timer) throws Exception {
        return open(new Intent(context, DiaryDetailActivity2.class).putExtra("timer", timer));
    }

    private static RecyclerView rows(Activity detail) {
        // Idles first so adapter changes posted by the last action are in the list.
        shadowOf(Looper.getMainLooper()).idle();
        return detail.findViewById(R.id.rlv_content);
    }

    private static void tap(Activity detail, int position) {
        View row = rows(detail).findViewHolderForAdapterPosition(position).itemView;
        // Each id is looked for inside the view found so far, so the click goes to the text, image
        // or icon view a row has, else to the row itself.
        for (int id : new int[]{R.id.tv_text, R.id.iv_image, R.id.iv_icon}) {
            if (row.findViewById(id) != null) {
                row = row.findViewById(id);
            }
        }
        row.performClick();
    }

    /** Edit mode on, a tap on the block, then the sheet's edit or delete. */
    private static void edit(Activity detail, int position, int button) {
        // Edit mode is switched on before every tap, and the button is then found in the latest
        // dialog, the sheet the tap opened.
        detail.findViewById(R.id.iv_edit).performClick();
        tap(detail, position);
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
    }

    /** The more button, then yes in its dialog. */
    private static void deleteDiary(Activity detail) {
        detail.findViewById(R.id.iv_more).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Activity next(Activity activity) throws Exception {
        return open(shadowOf(activity).getNextStartedActivity());
    }

    private static String started(Activity activity, String extra) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Also takes the intent off the queue; the package is stripped through its last dot, so
        // ImageActivity started with path /sdcard/a.jpg gives "ImageActivity /sdcard/a.jpg".
        return intent.getComponent().getShortClassName().replaceAll(".*\\.", "") + " " + intent.getStringExtra(extra);
    }

    private static void type(Activity textScreen, String text) {
        ((EditText) textScreen.findViewById(R.id.et_text)).setText(text);
        textScreen.findViewById(R.id.iv_save).performClick();
    }

    @Test
    public void blocksOpenTheirScreensAndDeletingTheDiaryRemovesItAndItsAudio() throws Exception {
        // A real file, so its deletion along with the diary can be seen.
        File audio = new File(context.getFilesDir(), "a.amr");
        assertTrue(audio.createNewFile());
        Activity detail = store("t1", block("text", null, "早上", null), block("image", "/sdcard/a.jpg", null, null),
                block("audio", audio.getPath(), null, "00:05"), block("video", "/sdcard/a.mp4", null, null),
                block("video", "/sdcard/b.avi", null, null));
        assertEquals("公园", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        // The tall screen from the class's qualifiers lets all five rows lay out, so the child
        // count equals the block count.
        assertEquals(5, rows(detail).getChildCount());
        tap(detail, 1);
        assertEquals("ImageActivity /sdcard/a.jpg", started(detail, "path"));
        tap(detail, 2);
        // The audio tap passes type 1 and leaves only the audio blocks in mDiaryDetailAudio, here
        // one.
        assertEquals("AllAudioActivity 1", started(detail, "type"));
        assertEquals(1, AdApplication.mDiaryDetailAudio.getAttachments().size());
        assertEquals(audio.getPath(), AdApplication.mDiaryDetailAudio.getAttachments().get(0).getType());
        tap(detail, 3);
        assertEquals("VideoPlayActivity /sdcard/a.mp4", started(detail, "path"));
        // The .avi block opens nothing and a toast answers, while the .mp4 one started
        // VideoPlayActivity.
        tap(detail, 4);
        assertEquals("不支持直接播放哦,请在手机相册或文件夹中打开", ShadowToast.getTextOfLatestToast());

        // Deleting removes both records by timer, deletes the audio file and posts one LockSwitch
        // before finishing.
        deleteDiary(detail);
        assertNull(DiaryDetailManager.getInstance(context).findByTimer("t1"));
        assertNull(FocusModelManager.getInstance(context).findByTimer("t1"));
        assertFalse(audio.exists());
        assertEquals(1, locks);
        assertTrue(detail.isFinishing());
    }

    @Test
    public void editModeEditsTextReplacesMediaAndEditsTheTitleTwiceKeptAfterReopening() throws Exception {
        File kept = new File(context.getFilesDir(), "b.amr");
        assertTrue(kept.createNewFile());
        Activity detail = store("t2", block("text", null, "早上", null), block("image", "/sdcard/a.jpg", null, null),
                block("audio", "/sdcard/a.amr", null, "00:03"), block("video", "/sdcard/a.mp4", null, null),
                block("audio", kept.getPath(), null, "00:09"));
        edit(detail, 0, R.id.tv_edit);
        type(next(detail), "晚上");

        String photo = media("p.jpg", "images", 100);
        edit(detail, 1, R.id.tv_edit);
        Activity images = next(detail);
        // Position 1 is the first photo after the camera tile, p.jpg.
        loaded(images, R.id.add_rv).findViewHolderForAdapterPosition(1).itemView.performClick();
        // the crop screen answers without a file: the uncropped photo is kept
        shadowOf(images).receiveResult(shadowOf(images).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);

        edit(detail, 2, R.id.tv_edit);
        Activity recorder = next(detail);
        long before = System.currentTimeMillis();
        recorder.findViewById(R.id.open).performClick();
        // The same per-second duration registration as in NewDiaryTest, so the new take reads as
        // 00:05.
        for (long t = before - 1000; t <= System.currentTimeMillis() + 1000; t += 1000) {
            ShadowMediaMetadataRetriever.addMetadata(Environment.getExternalStorageDirectory() + "/QiheDiary/audio/"
                    + DateFormatUtils.formatFileStamp(new Date(t)) + ".amr", MediaMetadataRetriever.METADATA_KEY_DURATION, "5000");
        }
        recorder.findViewById(R.id.save).performClick();

        String clip = media("q.mp4", "video", 200);
        edit(detail, 3, R.id.tv_edit);
        Activity videos = next(detail);
        // The only video row, chosen at position 0, then confirmed with next.
        loaded(videos, R.id.rv).findViewHolderForAdapterPosition(0).itemView.performClick();
        videos.findViewById(R.id.next).performClick();

        // Each pass turns edit mode on, taps the title and saves a new one; only the second should
        // remain.
        for (String title : new String[]{"湖边", "湖心"}) {
            detail.findViewById(R.id.iv_edit).performClick();
            detail.findViewById(R.id.tv_title).performClick();
            type(next(detail), title);
        }

        // A new screen on the same timer shows what was stored: the last title and the edited text
        // in row 0.
        Activity again = reopen("t2");
        assertEquals("湖心", ((TextView) again.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("晚上", ((TextView) rows(again).getChildAt(0)).getText().toString());
        List<Diary> diaries = FocusModelManager.getInstance(context).loadAll();
        assertEquals(1, diaries.size());
        assertEquals("湖心", diaries.get(0).getTitle());
        List<MediaItem> blocks = DiaryDetailManager.getInstance(context).findByTimer("t2").getAttachments();
        // Blocks 1 to 3 now hold the new photo, the new take's 00:05 and the new clip, while block
        // 4 keeps its 00:09.
        assertEquals(Arrays.asList(photo, "00:05", clip, "00:09"), Arrays.asList(blocks.get(1).getType(),
                blocks.get(2).getThumbnail(), blocks.get(3).getType(), blocks.get(4).getThumbnail()));
        // replacing one audio block leaves the other's file
        assertTrue(kept.exists());

        // The first screen can still delete the diary after all the edits.
        deleteDiary(detail);
        assertTrue(FocusModelManager.getInstance(context).loadAll().isEmpty());
    }

    @Test
    public void deletingBlocksKeepsTheRestTheLastOneDeletesTheDiary() throws Exception {
        Activity detail = store("t3", block("image", "/sdcard/a.jpg", null, null),
                block("video", "/sdcard/a.mp4", null, null), block("text", null, "早上", null), block("text", null, "早上", null));
        // Deleting the image leaves video, text, text, so row 0 now opens the video.
        edit(detail, 0, R.id.tv_delete);
        // the taps read the list the screen shows now
        tap(detail, 0);
        assertEquals("VideoPlayActivity /sdcard/a.mp4", started(detail, "path"));
        // of two texts with the same words, only the tapped one goes
        edit(detail, 1, R.id.tv_delete);
        // Row 1 was the first text; two rows remain, video and text.
        assertEquals(2, rows(reopen("t3")).getChildCount());
        // Deleting the other text leaves only the video.
        edit(detail, 1, R.id.tv_delete);
        assertEquals(1, rows(reopen("t3")).getChildCount());
        // Deleting the last block deletes the whole diary: the screen finishes and neither record
        // is found.
        edit(detail, 0, R.id.tv_delete);
        assertTrue(detail.isFinishing());
        assertNull(DiaryDetailManager.getInstance(context).findByTimer("t3"));
        assertNull(FocusModelManager.getInstance(context).findByTimer("t3"));
    }

    @Test
    public void aDiaryWhoseBlocksAreNotStoredCanStillBeDeleted() throws Exception {
        // Only the Diary is stored, with no DiaryDetail for its timer, yet deleting from the
        // screen still removes it and finishes.
        FocusModelManager.getInstance(context).insert(new Diary(null, "公园", "2026-12-15", "t4", "3"));
        Activity detail = reopen("t4");
        deleteDiary(detail);
        assertNull(FocusModelManager.getInstance(context).findByTimer("t4"));
        assertTrue(detail.isFinishing());
    }
}
