/*
 * Checks LunarDate's text for known festival days, a lunar new-year boundary and a leap month.
 */
package com.sytatec.diary;

import static org.junit.Assert.assertEquals;

import com.sytatec.diary.util.LunarDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class HomeCalendarTest {

    private static String lunar(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        // The helper takes a 1-based month and shifts it for Calendar; clear() zeroes the seconds
        // and other fields, and the hour is set near midnight.
        calendar.set(year, month - 1, day, 23, 30);
        return new LunarDate(calendar).toString();
    }

    @Test
    public void lunarDatesOfKnownFestivals() {
        assertEquals("正月初一", lunar(2023, 1, 22));
        assertEquals("正月初一", lunar(2024, 2, 10));
        assertEquals("八月十五", lunar(2024, 9, 17));
        // These are consecutive days: the last day of the twelfth month, then the first day of the
        // new year.
        assertEquals("腊月廿九", lunar(2025, 1, 28));
        assertEquals("正月初一", lunar(2025, 1, 29));
        assertEquals("闰二月初一", lunar(2023, 3, 22));
    }
}
