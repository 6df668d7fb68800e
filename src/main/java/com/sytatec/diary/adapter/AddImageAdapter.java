/*
 * Feeds the image picker's grid. The caller owns both lists: photos supplies one cell per entry
 * and selected decides the check marks. Neither list is copied, so changes show only after the
 * caller notifies the adapter. A tap reports just the cell's position, and the receiver looks the
 * path up itself.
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
 * The photo grid of the image picker: position 0 is the camera tile, the others the photos.
 * Photos that are in the selected list carry a check mark.
 */
public class AddImageAdapter extends RecyclerView.Adapter<AddImageAdapter.ViewHolder> {
    private Context context;
    private List<String> photos;
    private List<String> selected;
    private OnImageClickListener listener;

    public AddImageAdapter(Context context, List<String> photos, List<String> selected) {
        this.context = context;
        this.photos = photos;
        this.selected = selected;
    }

    public void setOnImageClickListener(OnImageClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_add_image, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Cell 0 never reads photos, so the grid has photos.size() cells but the entry at index 0
        // is never drawn; index 1 is the first photo shown.
        if (position == 0) {
            holder.image.setImageResource(R.drawable.new_diary_camera);
            holder.check.setVisibility(View.GONE);
        } else {
            Glide.with(context).load(photos.get(position)).placeholder(R.drawable.loadpicture_icon).error(R.drawable.loadpicture_icon).into(holder.image);
            // contains compares the path strings with equals, so a photo is marked when the same
            // path text is in selected; if a path appears twice, both cells show the mark.
            holder.check.setVisibility(selected.contains(photos.get(position)) ? View.VISIBLE : View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // This is the position captured when the cell was bound.
                    listener.onImageClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView image;
        private final ImageView check;

        public ViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.image);
            check = view.findViewById(R.id.image_check);
        }
    }

    public interface OnImageClickListener {
        void onImageClick(int position);
    }
}
