/*
 * Shows per-mood totals on the mine tab. Each DiarySummary supplies a mood type as a digit string
 * and a count: the type indexes moodIcons, and the count is shown as text. setDiaries swaps in a
 * new list and redraws all rows. A tap reports only the row position.
 */
package com.sytatec.diary.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytatec.diary.R;
import com.sytatec.diary.entity.DiarySummary;

import java.util.List;

/**
 * The mine tab's row of mood summaries: each shows the mood icon and how many diaries have it.
 */
public class RLVAllDiaryAdapter extends RecyclerView.Adapter<RLVAllDiaryAdapter.SummaryViewHolder> {
    /**
     * Indexed by the parsed mood type, in the same order as RLVDiaryAdapter's array, so a mood
     * shows the same icon on both tabs.
     */
    private int[] moodIcons = {
            R.drawable.happy_icon, R.drawable.wink_icon, R.drawable.smile_icon, R.drawable.peace_icon,
            R.drawable.down_icon, R.drawable.sad_icon, R.drawable.sigh_icon, R.drawable.angery_icon};
    private Context context;
    private List<DiarySummary> diaries;
    private OnAllDiaryClickListener listener;

    public RLVAllDiaryAdapter(Context context, List<DiarySummary> diaries) {
        this.context = context;
        this.diaries = diaries;
    }

    /** Shows the given list (kept, not copied). */
    public void setDiaries(List<DiarySummary> diaries) {
        this.diaries = diaries;
        notifyDataSetChanged();
    }

    public void setOnAllDiaryClickListener(OnAllDiaryClickListener listener) {
        this.listener = listener;
    }

    @Override
    public SummaryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SummaryViewHolder(LayoutInflater.from(context).inflate(R.layout.item_all_diary, parent, false));
    }

    @Override
    public void onBindViewHolder(SummaryViewHolder holder, final int position) {
        DiarySummary summary = diaries.get(position);
        // The type must parse to a value from 0 to 7. For example, "2" gives smile_icon. A
        // non-number throws NumberFormatException, and "8" throws ArrayIndexOutOfBoundsException,
        // both while binding.
        holder.moodView.setImageResource(moodIcons[Integer.parseInt(summary.getType())]);
        // Joining the count with "" makes it a String, so setText takes it as text and not as a
        // resource id.
        holder.countView.setText("" + summary.getCount());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDiaryClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return diaries.size();
    }

    static class SummaryViewHolder extends RecyclerView.ViewHolder {
        ImageView moodView;
        TextView countView;

        SummaryViewHolder(View view) {
            super(view);
            moodView = view.findViewById(R.id.iv_mood);
            countView = view.findViewById(R.id.tv_count);
        }
    }

    public interface OnAllDiaryClickListener {
        void onDiaryClick(int position);
    }
}
