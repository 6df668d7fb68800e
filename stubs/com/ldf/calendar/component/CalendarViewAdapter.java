/*
 * Stand-in for the calendar library's CalendarViewAdapter (com.ldf.calendar): the pages of the
 * calendar pager. Three Calendar pages are reused in turn (a position shows on page
 * position % 3); the page at MonthPager.CURRENT_DAY_INDEX shows this week (or month), each step
 * one week (or month) on. It keeps the chosen day (today at first) and the marked dates.
 */
package com.ldf.calendar.component;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.ldf.calendar.interf.OnSelectDateListener;
import com.ldf.calendar.model.CalendarDate;
import com.ldf.calendar.view.Calendar;
import com.ldf.calendar.view.DayView;
import com.ldf.calendar.view.MonthPager;

import java.util.ArrayList;
import java.util.HashMap;

public class CalendarViewAdapter extends PagerAdapter {
    private final ArrayList<Calendar> calendars = new ArrayList<>();
    private final OnSelectDateListener onSelectDateListener;
    private final CalendarAttr.CalendarType calendarType;
    private final CalendarAttr.WeekArrayType weekArrayType;
    private CalendarDate selectedDate = new CalendarDate();
    private HashMap<String, String> markData = new HashMap<>();
    private OnCalendarTypeChanged onCalendarTypeChangedListener;

    public CalendarViewAdapter(Context context, OnSelectDateListener onSelectDateListener,
                               CalendarAttr.CalendarType calendarType, CalendarAttr.WeekArrayType weekArrayType,
                               DayView dayView) {
        this.onSelectDateListener = onSelectDateListener;
        this.calendarType = calendarType;
        this.weekArrayType = weekArrayType;
        int rows = calendarType == CalendarAttr.CalendarType.MONTH ? 6 : 1;
        for (int i = 0; i < 3; i++) {
            calendars.add(new Calendar(context, this, dayView, rows));
        }
    }

    /** Kept for a switch between week and month view; nothing in this app switches. */
    public void setOnCalendarTypeChangedListener(OnCalendarTypeChanged onCalendarTypeChangedListener) {
        this.onCalendarTypeChangedListener = onCalendarTypeChangedListener;
    }

    /** The dates (keys, yyyy-MM-dd) that carry a mark; shown at once. */
    public void setMarkData(HashMap<String, String> markData) {
        this.markData = markData;
        refreshPages();
    }

    public ArrayList<Calendar> getPagers() {
        return calendars;
    }

    public CalendarAttr.CalendarType getCalendarType() {
        return calendarType;
    }

    public CalendarAttr.WeekArrayType getWeekArrayType() {
        return weekArrayType;
    }

    public CalendarDate getSelectedDate() {
        return selectedDate;
    }

    public boolean isMarked(CalendarDate date) {
        return markData.containsKey(date.toString());
    }

    /** A day cell was tapped; otherMonth is -1 or 1 for a day outside the shown month, else 0. */
    public void onDayTapped(CalendarDate date, int otherMonth) {
        selectedDate = date;
        refreshPages();
        onSelectDateListener.onSelectDate(date);
        if (otherMonth != 0) {
            onSelectDateListener.onSelectOtherMonth(otherMonth);
        }
    }

    private void refreshPages() {
        for (Calendar calendar : calendars) {
            calendar.refresh();
        }
    }

    @Override
    public int getCount() {
        return MonthPager.CURRENT_DAY_INDEX * 2;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Calendar calendar = calendars.get(position % calendars.size());
        if (calendar.getParent() != null) {
            ((ViewGroup) calendar.getParent()).removeView(calendar);
        }
        java.util.Calendar seed = new CalendarDate().toCalendar();
        int offset = position - MonthPager.CURRENT_DAY_INDEX;
        if (calendarType == CalendarAttr.CalendarType.MONTH) {
            seed.add(java.util.Calendar.MONTH, offset);
        } else {
            seed.add(java.util.Calendar.DAY_OF_MONTH, offset * 7);
        }
        calendar.position = position;
        calendar.showDate(new CalendarDate(seed));
        container.addView(calendar);
        return calendar;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The page may already show another position (it is reused); then it stays.
        Calendar calendar = (Calendar) object;
        if (calendar.position == position) {
            container.removeView(calendar);
        }
    }

    public interface OnCalendarTypeChanged {
        void onCalendarTypeChanged(CalendarAttr.CalendarType type);
    }
}
