/*
 * Prints, instead of asserting, what the main screen shows after a normal start: the tabs and
 * their fragments, the selected tab and whether the add button shows, the home page's date, a row
 * of day cells with chosen and marked days, and the day's diaries. Everything after the tabs is
 * read from the first fragment's view once the main looper has run.
 */
package com.sytatec.diary;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ldf.calendar.component.CalendarViewAdapter;
import com.ldf.calendar.view.DayView;
import com.ldf.calendar.view.MonthPager;
import com.sytatec.diary.app.AdApplication;
import com.sytatec.diary.ui.activity.MainActivity;
import com.zalrotia.adcommon.util.SharedPreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start, as Android does it: Robolectric creates the manifest's application
 * (AdApplication), then the launcher MainActivity; this prints what the main screen shows.
 * Not a test of its own (its name matches no test pattern): run it with mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() {
        System.out.println("应用: " + AdApplication.getContext().getClass().getSimpleName());
        // The update check at start asks the server this setting names, on this machine (none
        // listens here, so the check ends quietly), never the fixed remote host.
        SharedPreferencesUtil.setParam("update_url", System.getProperty("update_url", "http://127.0.0.1:9/check"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs posted work so the fragments, calendar and list are filled before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        StringBuilder pages = new StringBuilder();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            pages.append(' ').append(fragment.getClass().getSimpleName());
        }
        // The selected position is zero-based, so one is added for display.
        System.out.println("标签: " + tabs.getTabCount() + " 个 (" + pages.toString().trim() + "), 当前第 "
                + (tabs.getSelectedTabPosition() + 1) + " 个; + 按钮" + (main.findViewById(R.id.rl_add).isShown() ? "显示" : "隐藏"));
        View home = main.getSupportFragmentManager().getFragments().get(0).getView();
        System.out.println("日期: " + text(home, R.id.year_text) + text(home, R.id.month_text) + "  农历" + text(home, R.id.lunar_text));
        MonthPager pager = home.findViewById(R.id.month_pager);
        // The calendar adapter keeps three pages, so the current item modulo 3 picks the page on
        // show, e.g. item 1000 gives page 1; that page's first child is read as a row of day
        // cells.
        ViewGroup week = (ViewGroup) ((CalendarViewAdapter) pager.getAdapter()).getPagers()
                .get(pager.getCurrentItem() % 3).getChildAt(0);
        StringBuilder days = new StringBuilder("本周 (日一二三四五六, [选中] •有日记):");
        for (int i = 0; i < week.getChildCount(); i++) {
            DayView day = (DayView) week.getChildAt(i);
            String number = day.getDate().getDay() + (day.isMarked() ? "•" : "");
            days.append(' ').append(day.isChosen() ? "[" + number + "]" : number);
        }
        System.out.println(days);
        RecyclerView list = home.findViewById(R.id.diary_recycler_view);
        // The count comes from the adapter but only laid-out children are printed, so fewer titles
        // than the count can appear.
        System.out.println("当天日记: " + list.getAdapter().getItemCount() + " 篇");
        for (int i = 0; i < list.getChildCount(); i++) {
            System.out.println("  - " + text(list.getChildAt(i), R.id.tv_title));
        }
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
