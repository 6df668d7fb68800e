/*
 * Restyles one calendar cell from its DayView state each time refreshContent runs, reusing the two
 * child views that the constructor finds once.
 */
package com.sytatec.diary.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.ldf.calendar.view.DayView;
import com.sytatec.diary.R;

/**
 * One day of the home calendar: its number, in the accent colour for today, on a circle for the
 * chosen day, grey outside the shown month, and a dot under the dates that have diaries.
 */
public class CustomDayView1 extends DayView {
    private final TextView dayText;
    private final View markView;

    public CustomDayView1(Context context, int layoutResource) {
        super(context, layoutResource);
        dayText = findViewById(R.id.day_text);
        markView = findViewById(R.id.day_mark);
    }

    @Override
    protected void refreshContent() {
        dayText.setText(String.valueOf(getDate().getDay()));
        // Resource 0 clears the background, so a reused cell that is no longer chosen loses its
        // circle.
        dayText.setBackgroundResource(isChosen() ? R.drawable.shape_day_chosen : 0);
        int color = R.color.text_color_333;
        // Chosen outranks today, which outranks other-month, so a chosen cell that is also today
        // takes the chosen colour.
        if (isChosen()) {
            color = R.color.day_chosen_text;
        } else if (isToday()) {
            color = R.color.day_today_text;
        } else if (isOtherMonth()) {
            color = R.color.day_other_month_text;
        }
        dayText.setTextColor(ContextCompat.getColor(getContext(), color));
        // INVISIBLE keeps the dot's space in the layout, which GONE would not.
        markView.setVisibility(isMarked() ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public DayView copy() {
        // Builds a fresh cell from the same context and layout resource.
        return new CustomDayView1(getContext(), layoutResource);
    }
}
