/*
 * Stand-in for the calendar library's Calendar page (com.ldf.calendar): one page of the calendar
 * pager, a week (one row) or a month (six rows) of day cells around its seed date. A tap on a day
 * goes to the adapter, which makes it the chosen day and tells the listener.
 */
package com.ldf.calendar.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.ldf.calendar.component.CalendarAttr;
import com.ldf.calendar.component.CalendarViewAdapter;
import com.ldf.calendar.model.CalendarDate;

public class Calendar extends LinearLayout {
    private final CalendarViewAdapter adapter;
    private final DayView[] cells;
    private CalendarDate seedDate;
    /** The pager position this page shows now. */
    public int position;

    public Calendar(Context context, CalendarViewAdapter adapter, DayView template, int rows) {
        super(context);
        this.adapter = adapter;
        setOrientation(VERTICAL);
        cells = new DayView[rows * 7];
        for (int r = 0; r < rows; r++) {
            LinearLayout row = new LinearLayout(context);
            for (int c = 0; c < 7; c++) {
                final DayView cell = template.copy();
                cell.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int otherMonth = !cell.isOtherMonth() ? 0
                                : cell.getDate().toCalendar().before(seedDate.toCalendar()) ? -1 : 1;
                        Calendar.this.adapter.onDayTapped(cell.getDate(), otherMonth);
                    }
                });
                row.addView(cell, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
                cells[r * 7 + c] = cell;
            }
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        }
    }

    public CalendarDate getSeedDate() {
        return seedDate;
    }

    /** Shows the week (or month) of the seed date. */
    public void showDate(CalendarDate seedDate) {
        this.seedDate = seedDate;
        refresh();
    }

    /** Fills every cell again from the adapter's chosen day and mark data. */
    public void refresh() {
        if (seedDate == null) {
            return;
        }
        boolean month = adapter.getCalendarType() == CalendarAttr.CalendarType.MONTH;
        java.util.Calendar day = seedDate.toCalendar();
        if (month) {
            day.set(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        int firstColumn = adapter.getWeekArrayType() == CalendarAttr.WeekArrayType.Monday
                ? java.util.Calendar.MONDAY : java.util.Calendar.SUNDAY;
        day.add(java.util.Calendar.DAY_OF_MONTH, -((day.get(java.util.Calendar.DAY_OF_WEEK) - firstColumn + 7) % 7));
        for (DayView cell : cells) {
            CalendarDate date = new CalendarDate(day);
            cell.setDay(date, date.equals(adapter.getSelectedDate()), adapter.isMarked(date),
                    month && date.getMonth() != seedDate.getMonth());
            day.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
    }
}
