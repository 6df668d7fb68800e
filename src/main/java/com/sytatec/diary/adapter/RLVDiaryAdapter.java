/*
 * Binds each Diary to a row by its mood and title. The mood is a digit string that indexes
 * moodIcons. setDiaries swaps the list and redraws all rows, and a tap reports only the row
 * position.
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
import com.sytatec.diary.entity.Diary;

import java.util.List;

/**
 * The home tab's list of the chosen day's diaries: each row shows the mood icon and the title.
 */
public class RLVDiaryAdapter extends RecyclerView.Adapter<RLVDiaryAdapter.DiaryViewHolder> {
    /**
     * Position i holds the icon for mood "i", in the same order as RLVAllDiaryAdapter's array.
     */
    private int[] moodIcons = {
            R.drawable.happy_icon, R.drawable.wink_icon, R.drawable.smile_icon, R.drawable.peace_icon,
            R.drawable.down_icon, R.drawable.sad_icon, R.drawable.sigh_icon, R.drawable.angery_icon};
    private Context context;
    private List<Diary> diaries;
    private OnDiaryClickListener listener;

    public RLVDiaryAdapter(Context context, List<Diary> diaries) {
        this.context = context;
        this.diaries = diaries;
    }

    /** Shows the given list (kept, not copied). */
    public void setDiaries(List<Diary> diaries) {
        this.diaries = diaries;
        notifyDataSetChanged();
    }

    public void setOnDiaryClickListener(OnDiaryClickListener listener) {
        this.listener = listener;
    }

    @Override
    public DiaryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DiaryViewHolder(LayoutInflater.from(context).inflate(R.layout.item_home_diary, parent, false));
    }

    @Override
    public void onBindViewHolder(DiaryViewHolder holder, final int position) {
        Diary diary = diaries.get(position);
        // getMood must parse to a value from 0 to 7. For example, "0" gives happy_icon and "7"
        // gives angery_icon; anything else throws while binding.
        holder.moodView.setImageResource(moodIcons[Integer.parseInt(diary.getMood())]);
        holder.titleView.setText(diary.getTitle());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Only the position is passed; the receiver looks the Diary up in the list
                    // itself.
                    listener.onDiaryClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return diaries.size();
    }

    static class DiaryViewHolder extends RecyclerView.ViewHolder {
        ImageView moodView;
        TextView titleView;

        DiaryViewHolder(View view) {
            super(view);
            moodView = view.findViewById(R.id.iv_mood);
            titleView = view.findViewById(R.id.tv_title);
        }
    }

    public interface OnDiaryClickListener {
        void onDiaryClick(int position);
    }
}
