/*
 * Shows video paths in a grid, one cell per path, with each picture loaded through Glide.
 * setVideos replaces the list and redraws every cell. A tap reports only the position.
 */
package com.sytatec.diary.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.sytatec.diary.R;

import java.util.List;

/**
 * The mine tab's grid of every diary's videos: each cell shows the video's picture under a play
 * mark.
 */
public class RLVAllVideoAdapter extends RecyclerView.Adapter<RLVAllVideoAdapter.VideoViewHolder> {
    private Context context;
    private List<String> videos;
    private OnAllVideoClickListener listener;

    public RLVAllVideoAdapter(Context context, List<String> videos) {
        this.context = context;
        this.videos = videos;
    }

    /** Shows the given paths (kept, not copied). */
    public void setVideos(List<String> videos) {
        this.videos = videos;
        notifyDataSetChanged();
    }

    public void setOnAllVideoClickListener(OnAllVideoClickListener listener) {
        this.listener = listener;
    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VideoViewHolder(LayoutInflater.from(context).inflate(R.layout.item_all_video, parent, false));
    }

    @Override
    public void onBindViewHolder(VideoViewHolder holder, final int position) {
        // The video path goes straight to Glide, which draws a frame of a local video file as the
        // picture. If that fails, the cell keeps loadpicture_icon.
        Glide.with(context).load(videos.get(position)).placeholder(R.drawable.loadpicture_icon)
                .error(R.drawable.loadpicture_icon).into(holder.videoView);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is the one captured at bind time; setVideos rebinds every cell,
                    // so it stays in step with the list.
                    listener.onVideoClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    static class VideoViewHolder extends RecyclerView.ViewHolder {
        ImageView videoView;

        VideoViewHolder(View view) {
            super(view);
            videoView = view.findViewById(R.id.iv_video);
        }
    }

    public interface OnAllVideoClickListener {
        void onVideoClick(int position);
    }
}
