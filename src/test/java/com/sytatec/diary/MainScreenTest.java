/*
 * Robolectric tests of the main screen's three tabs. Each test builds MainActivity once through
 * tab and seeds data with save, which writes a Diary and its DiaryDetail under one timer key. The
 * tests then drive the screen by clicks, and posting an enabled LockSwitch is expected to make the
 * tabs reload. Outcomes are read from view text, toasts and the next started intent.
 */
package com.sytatec.diary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ldf.calendar.component.CalendarViewAdapter;
import com.ldf.calendar.view.DayView;
import com.ldf.calendar.view.MonthPager;
import com.sytatec.diary.app.AdApplication;
import com.sytatec.diary.entity.Diary;
import com.sytatec.diary.entity.DiaryDetail;
import com.sytatec.diary.entity.LockSwitch;
import com.sytatec.diary.entity.MediaItem;
import com.sytatec.diary.manager.DiaryDetailManager;
import com.sytatec.diary.manager.FocusModelManager;
import com.sytatec.diary.ui.activity.MainActivity;
import com.sytatec.diary.util.DateFormatUtils;
import com.sytatec.diary.util.LunarDate;
import com.zalrotia.adcommon.util.SharedPreferencesUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private MainActivity main;

    private View tab(int index) {
        // The preference is written before the activity exists because the check runs during
        // setup.
        if (main == null) {
            // The update check at start goes to this machine, where nothing listens.
            SharedPreferencesUtil.setParam("update_url", "http://127.0.0.1:9/check");
            main = Robolectric.buildActivity(MainActivity.class).setup().get();
        }
        // Drains posted main-thread work, such as fragment transactions and list layouts, before
        // views are read.
        shadowOf(Looper.getMainLooper()).idle();
        // The tab index is the fragment's position in the manager: 0 is home and 2 is mine in
        // these tests.
        return main.getSupportFragmentManager().getFragments().get(index).getView();
    }

    private static void save(String title, Calendar day, String timer, MediaItem... blocks) {
        String date = DateFormatUtils.formatDate(day.getTime());
        // The timer string links the list entry to its detail record, and it is the extra that a
        // diary click passes on.
        FocusModelManager.getInstance(null).insert(new Diary(null, title, date, timer, "3"));
        DiaryDetailManager.getInstance(null).insert(new DiaryDetail(null, "12:00", title, date, timer, "3", Arrays.asList(blocks)));
    }

    private static DayView day(View home, int column) {
        MonthPager pager = home.findViewById(R.id.month_pager);
        // The adapter keeps three pages, with the current one at position modulo 3; child 0 of a
        // page is taken as the week row, whose cells are indexed by column.
        ViewGroup page = ((CalendarViewAdapter) pager.getAdapter()).getPagers().get(pager.getCurrentItem() % 3);
        return (DayView) ((ViewGroup) page.getChildAt(0)).getChildAt(column);
    }

    private String started() {
        Intent intent = shadowOf(main).getNextStartedActivity();
        // Example: ImageActivity with a path extra gives ".ui.activity.ImageActivity
        // Bundle[{path=/sdcard/a.jpg}]", and an intent with no extras prints null.
        return intent.getComponent().getShortClassName() + " " + intent.getExtras();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void homeMarksDiaryDaysListsTheChosenDayAndOpensADiary() {
        Calendar now = Calendar.getInstance();
        // DAY_OF_WEEK runs from 1 for Sunday to 7, so the column is 0 to 6; a Wednesday gives 3.
        int today = now.get(Calendar.DAY_OF_WEEK) - 1;
        // Picks another day of the same week: the day before, or Monday when today is Sunday.
        int other = today == 0 ? 1 : today - 1;
        Calendar otherDay = Calendar.getInstance();
        otherDay.add(Calendar.DAY_OF_MONTH, other - today);
        save("今天", now, "t1");
        save("那天", otherDay, "t2");
        View home = tab(0);
        // Together, the three header views must read the year, 年, the month number, 月 and today's
        // lunar text.
        assertEquals(now.get(Calendar.YEAR) + "年" + (now.get(Calendar.MONTH) + 1) + "月" + new LunarDate(now),
                text(home, R.id.year_text) + text(home, R.id.month_text) + text(home, R.id.lunar_text));
        assertTrue(day(home, today).isMarked() && day(home, other).isMarked());
        int free = 0;
        // Finds the first column with no saved diary: with today at 0 and other at 1, the loop
        // steps to 2.
        while (free == today || free == other) {
            free++;
        }
        assertFalse(day(home, free).isMarked());
        RecyclerView list = home.findViewById(R.id.diary_recycler_view);
        assertEquals("今天", text(list.getChildAt(0), R.id.tv_title));
        day(home, other).performClick();
        // Choosing the other cell reloads the list for that date, and idling lets the new rows lay
        // out.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("那天", text(list.getChildAt(0), R.id.tv_title));
        list.getChildAt(0).performClick();
        // The detail screen receives the clicked diary's timer as its only extra.
        assertEquals(".ui.activity.DiaryDetailActivity2 Bundle[{timer=t2}]", started());

        // Paging five weeks on moves the title to the month of that week.
        Calendar later = Calendar.getInstance();
        // 35 days is five weeks, one for each page stepped below.
        later.add(Calendar.DAY_OF_MONTH, 35);
        MonthPager pager = home.findViewById(R.id.month_pager);
        pager.setCurrentItem(pager.getCurrentItem() + 5, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals((later.get(Calendar.MONTH) + 1) + "月", text(home, R.id.month_text));
    }

    @Test
    public void moodDialogOpensAddDiaryAndASavedDiaryShowsOnBothTabs() {
        View home = tab(0);
        // The add button sits on the activity, outside the tabs, and opens the mood dialog.
        main.findViewById(R.id.rl_add).performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertFalse(dialog.findViewById(R.id.tv_sure).isEnabled());
        dialog.findViewById(R.id.rl_3).performClick();
        assertTrue(dialog.findViewById(R.id.tv_sure).isEnabled());
        dialog.findViewById(R.id.tv_sure).performClick();
        assertEquals(".ui.activity.AddDiaryActivity null", started());
        // The choice travels in the static AdApplication.mDiaryType, not in the intent, whose
        // extras are null.
        assertEquals("2", AdApplication.mDiaryType);

        save("新日记", Calendar.getInstance(), "t3");
        LockSwitch saved = new LockSwitch();
        saved.setEnabled(true);
        EventBus.getDefault().post(saved);
        // After the event, the home list holds the one new diary, and the mine tab counts it.
        assertEquals(1, ((RecyclerView) home.findViewById(R.id.diary_recycler_view)).getAdapter().getItemCount());
        assertEquals("1", text(tab(2), R.id.diary_count_text));
    }

    @Test
    public void mineTabCountsAndOpensEachKind() {
        // One diary with one image block and one video block gives counts of 1 diary, 1 image, 1
        // video and 0 audio.
        save("有图", Calendar.getInstance(), "t4", StorageTest.block("image", "/sdcard/a.jpg", 1L),
                StorageTest.block("video", "/sdcard/b.avi", 2L));
        View mine = tab(2);
        assertEquals("1 1 1 0", text(mine, R.id.diary_count_text) + " " + text(mine, R.id.image_count_text)
                + " " + text(mine, R.id.video_count_text) + " " + text(mine, R.id.audio_count_text));
        ((RecyclerView) mine.findViewById(R.id.diary_recycler_view)).getChildAt(0).performClick();
        // The diary row opens the list with the type that save writes, "3".
        assertEquals(".ui.activity.DiaryListActivity Bundle[{type=3}]", started());
        ((RecyclerView) mine.findViewById(R.id.image_recycler_view)).getChildAt(0).performClick();
        assertEquals(".ui.activity.ImageActivity Bundle[{path=/sdcard/a.jpg}]", started());
        ((RecyclerView) mine.findViewById(R.id.video_recycler_view)).getChildAt(0).performClick();
        // The .avi clip only shows a toast; the .mp4 saved later opens the player.
        assertEquals("不支持直接播放哦,请在手机相册或文件夹中打开", ShadowToast.getTextOfLatestToast());
        mine.findViewById(R.id.audio_view).performClick();
        // With no audio saved yet, the audio entry shows a toast instead of opening a screen.
        assertEquals("暂无日记录音文件", ShadowToast.getTextOfLatestToast());
        mine.findViewById(R.id.setting_view).performClick();
        assertEquals(".ui.activity.SettingActivity null", started());

        save("有声", Calendar.getInstance(), "t5", StorageTest.block("audio", "/sdcard/c.amr", 3L),
                StorageTest.block("video", "/sdcard/d.mp4", 4L));
        LockSwitch saved = new LockSwitch();
        saved.setEnabled(true);
        EventBus.getDefault().post(saved);
        // The new audio block lifts the count to 1, so the entry now opens the audio list.
        assertEquals("1", text(mine, R.id.audio_count_text));
        mine.findViewById(R.id.audio_view).performClick();
        assertEquals(".ui.activity.AllAudioActivity null", started());
        RecyclerView videos = mine.findViewById(R.id.video_recycler_view);
        shadowOf(Looper.getMainLooper()).idle();
        videos.getChildAt(1).performClick();
        assertEquals(".ui.activity.VideoPlayActivity Bundle[{path=/sdcard/d.mp4}]", started());
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() {
        tab(0);
        // The first back press only warns with a toast; a second press within two seconds finishes
        // the activity.
        main.onBackPressed();
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
