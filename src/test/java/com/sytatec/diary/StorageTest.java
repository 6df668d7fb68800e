/*
 * Stores one DiaryDetail holding a block of each kind through DiaryDetailManager and checks that
 * lookups by timer and by mood give back the same fields and attachments, then that removal clears
 * it. block() builds the MediaItems here and in the other tests.
 */
package com.sytatec.diary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.sytatec.diary.app.AdApplication;
import com.sytatec.diary.entity.DiaryDetail;
import com.sytatec.diary.entity.MediaItem;
import com.sytatec.diary.manager.DiaryDetailManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StorageTest {

    /**
     * The kind goes into path, the file into type and the third value into duration, which the
     * test reads back as each block's number, e.g. 4 for the video.
     */
    static MediaItem block(String kind, String file, long added) {
        MediaItem item = new MediaItem();
        item.setPath(kind);
        item.setType(file);
        item.setDuration(added);
        return item;
    }

    @Test
    public void aDiaryDetailWithEveryKindOfBlockReadsBackWholeByTimerAndMood() {
        Context context = AdApplication.getContext();
        List<MediaItem> blocks = new ArrayList<>();
        MediaItem text = block("text", null, 1L);
        text.setName("今天去了公园");
        blocks.add(text);
        blocks.add(block("image", "/sdcard/a.jpg", 2L));
        MediaItem audio = block("audio", "/sdcard/a.amr", 3L);
        audio.setThumbnail("00:05");
        blocks.add(audio);
        blocks.add(block("video", "/sdcard/a.mp4", 4L));
        DiaryDetail detail = new DiaryDetail(null, "12:30", "公园", "12/15", "2026.12.15 12:30:00", "3", blocks);
        DiaryDetailManager.getInstance(context).insert(detail);

        DiaryDetail byTimer = DiaryDetailManager.getInstance(context).findByTimer("2026.12.15 12:30:00");
        // Clearing the DAO's cached entities makes the mood lookup build its object again from the
        // stored row, so the second pass checks what storage kept rather than the instance read
        // before.
        AdApplication.getDaoSession().getDiaryDetailBeanDao().detachAll();
        DiaryDetail byMood = DiaryDetailManager.getInstance(context).findByType("3").get(0);
        for (DiaryDetail read : new DiaryDetail[]{byTimer, byMood}) {
            assertEquals("公园", read.getContent());
            assertEquals("12:30", read.getTitle());
            List<MediaItem> items = read.getAttachments();
            assertEquals(4, items.size());
            assertEquals("今天去了公园", items.get(0).getName());
            assertEquals("/sdcard/a.jpg", items.get(1).getType());
            assertEquals("00:05", items.get(2).getThumbnail());
            assertEquals("video", items.get(3).getPath());
            assertEquals(4L, items.get(3).getDuration());
        }
        // No entry has mood "4", so that lookup gives an empty list, not null.
        assertTrue(DiaryDetailManager.getInstance(context).findByType("4").isEmpty());

        // Removing the entry found by mood also makes the timer lookup return null and leaves
        // nothing to load.
        DiaryDetailManager.getInstance(context).remove(byMood);
        assertNull(DiaryDetailManager.getInstance(context).findByTimer("2026.12.15 12:30:00"));
        assertTrue(DiaryDetailManager.getInstance(context).loadAll().isEmpty());
    }
}
