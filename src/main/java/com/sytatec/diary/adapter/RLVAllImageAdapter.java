/*
 * Shows image paths in a grid. Each cell loads its file through Glide, and a tap reports the
 * cell's position to the listener. setImages replaces the whole list and redraws every cell.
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
 * The mine tab's grid of every diary's images: each cell shows the image file's picture.
 */
public class RLVAllImageAdapter extends RecyclerView.Adapter<RLVAllImageAdapter.ImageViewHolder> {
    private Context context;
    private List<String> images;
    private OnAllImageClickListener listener;

    public RLVAllImageAdapter(Context context, List<String> images) {
        this.context = context;
        this.images = images;
    }

    /** Shows the given paths (kept, not copied). */
    public void setImages(List<String> images) {
        this.images = images;
        notifyDataSetChanged();
    }

    public void setOnAllImageClickListener(OnAllImageClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImageViewHolder(LayoutInflater.from(context).inflate(R.layout.item_all_image, parent, false));
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, final int position) {
        // Glide shows loadpicture_icon while loading and keeps it if the file cannot be found or
        // decoded, so a bad path leaves the placeholder and not an empty cell. Because Glide ties
        // the request to the ImageView, a recycled cell drops its earlier load before this one
        // starts.
        Glide.with(context).load(images.get(position)).placeholder(R.drawable.loadpicture_icon)
                .error(R.drawable.loadpicture_icon).into(holder.imageView);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional; with none set, taps do nothing.
                if (listener != null) {
                    listener.onImageClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    static class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        ImageViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.iv_image);
        }
    }

    public interface OnAllImageClickListener {
        void onImageClick(int position);
    }
}
