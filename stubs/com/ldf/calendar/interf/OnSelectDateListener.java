/*
 * Stand-in for the calendar library's OnSelectDateListener (com.ldf.calendar): what a tap on a day
 * of the calendar pager reports.
 */
package com.ldf.calendar.interf;

import com.ldf.calendar.model.CalendarDate;

public interface OnSelectDateListener {
    /** A day was tapped; it is now the chosen day. */
    void onSelectDate(CalendarDate date);

    /** A day outside the shown month was tapped: -1 for the month before, 1 for the month after. */
    void onSelectOtherMonth(int offset);
}
