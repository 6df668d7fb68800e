/*
 * Stand-in for the calendar library's CalendarAttr (com.ldf.calendar): the two ways the calendar
 * pager shows days, and the first column of a week.
 */
package com.ldf.calendar.component;

public class CalendarAttr {
    /** WEEK shows one row of seven days per page, MONTH six rows. */
    public enum CalendarType {
        WEEK, MONTH
    }

    /** The day of the first column. */
    public enum WeekArrayType {
        Sunday, Monday
    }
}
