package com.sytatec.diary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ldf.calendar.component.CalendarAttr;
import com.ldf.calendar.component.CalendarViewAdapter;
import com.ldf.calendar.interf.OnSelectDateListener;
import com.ldf.calendar.model.CalendarDate;
import com.ldf.calendar.view.DayView;
import com.ldf.calendar.view.MonthPager;
import com.sytatec.diary.app.AdApplication;
import com.sytatec.diary.util.LunarDate;
import com.sytatec.diary.view.CustomDayView1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeCalendarTest {

    private static String lunar(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, day, 23, 30);
        return new LunarDate(calendar).toString();
    }

    @Test
    public void lunarDatesOfKnownFestivals() {
        assertEquals("正月初一", lunar(2023, 1, 22));
        assertEquals("正月初一", lunar(2024, 2, 10));
        assertEquals("八月十五", lunar(2024, 9, 17));
        assertEquals("腊月廿九", lunar(2025, 1, 28));
        assertEquals("正月初一", lunar(2025, 1, 29));
        assertEquals("闰二月初一", lunar(2023, 3, 22));
    }

    @Test
    public void theWeekMarksDiaryDaysAndATapChoosesADay() {
        final List<CalendarDate> chosen = new ArrayList<>();
        CalendarViewAdapter adapter = new CalendarViewAdapter(AdApplication.getContext(), new OnSelectDateListener() {
            @Override
            public void onSelectDate(CalendarDate date) {
                chosen.add(date);
            }

            @Override
            public void onSelectOtherMonth(int offset) {
            }
        }, CalendarAttr.CalendarType.WEEK, CalendarAttr.WeekArrayType.Sunday,
                new CustomDayView1(AdApplication.getContext(), R.layout.custom_day1));
        ViewGroup week = (ViewGroup) ((ViewGroup) adapter.instantiateItem(
                new FrameLayout(AdApplication.getContext()), MonthPager.CURRENT_DAY_INDEX)).getChildAt(0);
        DayView first = (DayView) week.getChildAt(0);
        DayView last = (DayView) week.getChildAt(6);
        assertEquals(Calendar.SUNDAY, first.getDate().toCalendar().get(Calendar.DAY_OF_WEEK));
        HashMap<String, String> marks = new HashMap<>();
        marks.put(first.getDate().toString(), "0");
        adapter.setMarkData(marks);
        assertEquals(View.VISIBLE, first.findViewById(R.id.day_mark).getVisibility());
        assertEquals(View.INVISIBLE, last.findViewById(R.id.day_mark).getVisibility());

        last.performClick();
        assertEquals(last.getDate(), chosen.get(0));
        assertTrue(last.isChosen());
    }
}
