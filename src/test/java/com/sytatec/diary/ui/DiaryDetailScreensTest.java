/*
 * Walks the diary list and detail screens end to end under Robolectric. The first test stores one
 * DiaryDetail with four media blocks and a matching Diary under the same timer. It opens the list
 * filtered by type "3", clicks the first row and builds the detail screen from the intent that
 * click recorded. It then confirms deletion and checks that both records, the audio file and both
 * screens are gone. The other tests run the delete path when only the Diary exists, and call the
 * two adapters directly to check row reuse and how a block's kind maps to a view type.
 */
package com.sytatec.diary.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sytatec.diary.R;
import com.sytatec.diary.adapter.RLVDiaryDetailAdapter;
import com.sytatec.diary.adapter.RLVDiaryListAdapter;
import com.sytatec.diary.app.AdApplication;
import com.sytatec.diary.entity.Diary;
import com.sytatec.diary.entity.DiaryDetail;
import com.sytatec.diary.entity.MediaItem;
import com.sytatec.diary.manager.DiaryDetailManager;
import com.sytatec.diary.manager.FocusModelManager;
import com.sytatec.diary.ui.activity.DiaryDetailActivity;
import com.sytatec.diary.ui.activity.DiaryListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DiaryDetailScreensTest {

    /** A block as AddDiaryActivity stores it: the kind in path, the file in type. */
    static MediaItem block(String kind, String file, String name, String length) {
        // The stored layout is unusual: path holds the kind, type holds the file, and the
        // thumbnail field carries the audio length string that the adapters later show.
        MediaItem item = new MediaItem();
        item.setPath(kind);
        item.setType(file);
        item.setName(name);
        item.setThumbnail(length);
        // Duration is filled from System.nanoTime(), so blocks built one after another get
        // distinct, rising values, not a media length.
        item.setDuration(System.nanoTime());
        return item;
    }

    @Test
    public void theMoodListOpensAnEntryWhoseDetailShowsItsBlocksAndDeletesIt() throws Exception {
        Context context = AdApplication.getContext();
        File audio = new File(context.getFilesDir(), "a.amr");
        // createNewFile must return true, so the file is new here; the delete step at the end is
        // expected to remove it.
        assertTrue(audio.createNewFile());
        String timer = "2026.12.15 12:30:00";
        // Order matters: audio, text, image, video become the detail container's children in that
        // order, so child 0 is the audio block and child 1 the text block.
        List<MediaItem> blocks = new ArrayList<>(Arrays.asList(
                block("audio", audio.getPath(), null, "00:05"), block("text", null, "今天去了公园", null),
                block("image", "/sdcard/a.jpg", null, null), block("video", "/sdcard/a.mp4", null, null)));
        // The detail record and the Diary share the same timer, which both managers look entries
        // up by. Their type "3" matches the extra the list is opened with.
        DiaryDetailManager.getInstance(context).insert(new DiaryDetail(null, "12:30", "公园", "12/15", timer, "3", blocks));
        FocusModelManager.getInstance(context).insert(new Diary(null, "12:30", "公园", timer, "3"));

        DiaryListActivity list = Robolectric.buildActivity(DiaryListActivity.class,
                new Intent(context, DiaryListActivity.class).putExtra("type", "3")).setup().get();
        // Runs work posted to the main looper so the RecyclerView has laid out its first row
        // before getChildAt(0) is read.
        shadowOf(Looper.getMainLooper()).idle();
        View row = ((RecyclerView) list.findViewById(R.id.rlv_diary)).getChildAt(0);
        // The row shows its audio strip because the entry has an audio block, and the length
        // "00:05" comes from that block's thumbnail field.
        assertEquals(View.VISIBLE, row.findViewById(R.id.rl_audio).getVisibility());
        assertEquals("00:05", ((TextView) row.findViewById(R.id.tv_audio_time)).getText().toString());
        row.performClick();
        // Under Robolectric the click only records the started intent. The detail activity is then
        // built from that intent by hand, so it gets the same extras the list sent.
        Intent detailIntent = shadowOf(list).getNextStartedActivity();
        assertEquals(DiaryDetailActivity.class.getName(), detailIntent.getComponent().getClassName());

        DiaryDetailActivity detail = Robolectric.buildActivity(DiaryDetailActivity.class, detailIntent).setup().get();
        assertEquals("公园", ((TextView) detail.findViewById(R.id.tv_content)).getText().toString());
        LinearLayout blocksView = detail.findViewById(R.id.ll_container);
        // One child per stored block.
        assertEquals(4, blocksView.getChildCount());
        assertEquals("00:05", ((TextView) blocksView.getChildAt(0).findViewById(R.id.tv_time)).getText().toString());
        assertEquals("今天去了公园", ((TextView) blocksView.getChildAt(1)).getText().toString());

        // Delete asks first, and only the dialog's positive button carries out the removal. Idling
        // afterwards lets any work it posted run before the checks.
        detail.findViewById(R.id.iv_delete).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(DiaryDetailManager.getInstance(context).findByTimer(timer));
        assertNull(FocusModelManager.getInstance(context).findByTimer(timer));
        // The audio block's type field holds this file's path, and deleting the entry is expected
        // to remove the file too.
        assertFalse(audio.exists());
        assertTrue(detail.isFinishing());
        // the LockSwitch it posts closes the list under it
        assertTrue(list.isFinishing());
    }

    @Test
    public void deletingAnEntryThatIsNoLongerStoredRemovesItsDiaryAndCloses() {
        Context context = AdApplication.getContext();
        // Only a Diary is stored for "t9", with no DiaryDetail, so the detail screen opens with no
        // record to show, and delete must still remove the Diary and close.
        FocusModelManager.getInstance(context).insert(new Diary(null, "12:30", "公园", "t9", "3"));
        DiaryDetailActivity detail = Robolectric.buildActivity(DiaryDetailActivity.class,
                new Intent(context, DiaryDetailActivity.class).putExtra("timer", "t9")).setup().get();
        detail.findViewById(R.id.iv_delete).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(FocusModelManager.getInstance(context).findByTimer("t9"));
        assertTrue(detail.isFinishing());
    }

    @Test
    public void aListRowReusedForAnEntryWithoutBlocksShowsNoBlock() {
        Context context = AdApplication.getContext();
        // Row 0 has a text block and row 1 has none. Binding both, in turn, to one holder checks
        // that an empty entry hides the text strip the earlier bind made visible.
        RLVDiaryListAdapter adapter = new RLVDiaryListAdapter(context, Arrays.asList(
                new DiaryDetail(null, "12:30", "公园", "12/15", "t1", "3", Arrays.asList(block("text", null, "文本", null))),
                new DiaryDetail(null, "12:40", "湖边", "12/15", "t2", "3", new ArrayList<MediaItem>())));
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(context), 0);
        adapter.onBindViewHolder(holder, 0);
        adapter.onBindViewHolder(holder, 1);
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.rl_text).getVisibility());
    }

    @Test
    public void theDetailAdapterTakesTheKindFromPathAndShowsTheAudioLength() {
        Context context = AdApplication.getContext();
        // Blocks are given as text, image, audio, video, and the loop expects view types 0 to 3 in
        // that order, taking the kind from each block's path.
        RLVDiaryDetailAdapter adapter = new RLVDiaryDetailAdapter(context, Arrays.asList(
                block("text", null, "文本", null), block("image", "/sdcard/a.jpg", null, null),
                block("audio", "/sdcard/a.amr", null, "00:07"), block("video", "/sdcard/a.mp4", null, null)));
        for (int i = 0; i < 4; i++) {
            assertEquals(i, adapter.getItemViewType(i));
        }
        // View type 2 is the audio row, bound to position 2, whose thumbnail field holds "00:07".
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(context), 2);
        adapter.onBindViewHolder(holder, 2);
        assertEquals("00:07", ((TextView) holder.itemView.findViewById(R.id.tv_time)).getText().toString());
    }
}
