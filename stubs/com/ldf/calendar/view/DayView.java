/*
 * Stand-in for the calendar library's day view base (com.ldf.calendar): one cell of the calendar
 * pager, built from a layout. The pager sets its day and state and calls refreshContent; a
 * subclass shows them and makes fresh cells with copy().
 */
package com.ldf.calendar.view;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.ldf.calendar.model.CalendarDate;

public abstract class DayView extends RelativeLayout {
    protected final int layoutResource;
    private CalendarDate date;
    private boolean chosen;
    private boolean marked;
    private boolean otherMonth;

    public DayView(Context context, int layoutResource) {
        super(context);
        this.layoutResource = layoutResource;
        View.inflate(context, layoutResource, this);
    }

    void setDay(CalendarDate date, boolean chosen, boolean marked, boolean otherMonth) {
        this.date = date;
        this.chosen = chosen;
        this.marked = marked;
        this.otherMonth = otherMonth;
        refreshContent();
    }

    public CalendarDate getDate() {
        return date;
    }

    public boolean isToday() {
        return date.equals(new CalendarDate());
    }

    /** Whether this is the chosen day. */
    public boolean isChosen() {
        return chosen;
    }

    /** Whether the mark data names this day. */
    public boolean isMarked() {
        return marked;
    }

    /** Whether, in month view, this day lies outside the shown month. */
    public boolean isOtherMonth() {
        return otherMonth;
    }

    /** Shows the day and its state. */
    protected abstract void refreshContent();

    /** A new cell of the same kind. */
    public abstract DayView copy();
}
