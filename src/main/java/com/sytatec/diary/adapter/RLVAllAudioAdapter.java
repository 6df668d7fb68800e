/*
 * Lists an entry's audio blocks and tracks which one plays. A tap only reports the row's position,
 * and updatePlayState is how a caller starts or stops playback. That method drives the shared
 * AudioPlayer instance and redraws every row, so only playingPosition shows the playing icon.
 * Playback state lives in this adapter and in AudioPlayer, not in the AudioItem objects.
 */
package com.sytatec.diary.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytatec.diary.R;
import com.sytatec.diary.entity.AudioItem;
import com.sytatec.diary.util.AudioPlayer;

import java.util.List;

/**
 * One row per audio block with its length; the row that plays shows the playing mark.
 */
public class RLVAllAudioAdapter extends RecyclerView.Adapter<RLVAllAudioAdapter.AudioHolder> {
    private Context context;
    private List<AudioItem> audios;
    private OnAllAudioClickListener clickListener;
    /** The row that plays, -1 when none does. */
    private int playingPosition = -1;

    public RLVAllAudioAdapter(Context context, List<AudioItem> audios) {
        this.context = context;
        this.audios = audios;
    }

    public void setOnAllAudioClickListener(OnAllAudioClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * Plays the file at path through AudioPlayer (which first stops what played) or stops it, and
     * marks the row that plays.
     */
    public void updatePlayState(boolean playing, int position, String path) {
        if (playing) {
            AudioPlayer.getInstance().play(path);
            playingPosition = position;
        } else {
            AudioPlayer.getInstance().stop();
            // Any stop clears the mark, whichever position was passed in.
            playingPosition = -1;
        }
        // playingPosition has already been overwritten by this point, so a full refresh is what
        // redraws the row that played before.
        notifyDataSetChanged();
    }

    @Override
    public AudioHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AudioHolder(View.inflate(context, R.layout.item_all_audio, null));
    }

    @Override
    public void onBindViewHolder(AudioHolder holder, final int position) {
        holder.durationView.setText(audios.get(position).getDurationText());
        // Rows are recycled, so both icons are set on every bind; setting only the playing one
        // would leave stale marks. With playingPosition at -1, every row shows the paused icon.
        holder.stateView.setImageResource(position == playingPosition
                ? R.drawable.audio_playing_icon : R.drawable.audio_paused_icon);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onAudioClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return audios.size();
    }

    class AudioHolder extends RecyclerView.ViewHolder {
        private ImageView stateView;
        private TextView durationView;

        public AudioHolder(View view) {
            super(view);
            stateView = view.findViewById(R.id.iv_state);
            durationView = view.findViewById(R.id.tv_duration);
        }
    }

    public interface OnAllAudioClickListener {
        void onAudioClick(int position);
    }
}
