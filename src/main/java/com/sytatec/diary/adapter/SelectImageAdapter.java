/*
 * Shows the chosen image paths as thumbnails, each with a delete button that reports its position
 * to an ImageDeleteListener. The path list is held by reference, not copied. The caller therefore
 * edits it directly and must notify this adapter after a change.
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

public class SelectImageAdapter extends  RecyclerView.Adapter {
    private List<String> paths  ;
    private Context context;
    private ImageDeleteListener listener;
    public SelectImageAdapter(Context context, List<String> paths){
        this.context = context ;
        // The same list object the caller holds; getItemCount and bindHolder read it directly.
        this.paths = paths ;
    }

    public void setOnDeleteListener(ImageDeleteListener listener){
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder( parent,  viewType);
    }

    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder holder, int position) {
        bindHolder((SelectImageAdapter.ViewHolder)holder, position);
    }

    public ViewHolder createHolder(ViewGroup parent, int viewType) {
        // The row is inflated against the parent with attachToRoot false, so it gets the parent's
        // layout params while RecyclerView itself adds the view.
        View view = LayoutInflater.from(context).inflate(R.layout.item_select_image, parent, false);
        SelectImageAdapter.ViewHolder holder = new SelectImageAdapter.ViewHolder(view);
        return holder;
    }

    public void bindHolder(SelectImageAdapter.ViewHolder holder, final int position){
        Glide.with(context).load(paths.get(position)).placeholder(R.drawable.loadpicture_icon).error(R.drawable.loadpicture_icon). into(holder.image);
        // The delete handler is attached only when a listener exists at bind time.
        // setOnDeleteListener must therefore be called before rows are bound, or their buttons
        // won't respond.
        if(listener!=null){
            holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This is the position the row was bound at. After removing a path, the caller
                    // has to notify the adapter so the remaining rows rebind with their new
                    // positions.
                    listener.onDeleteClick(position);
                }
            });
        }
    }
    @Override
    public int getItemCount() {
        return paths.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView deleteButton;
        private final ImageView image;
        public ViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.image);
            deleteButton = view.findViewById(R.id.image_delect);
        }
    }

    public interface ImageDeleteListener{
        public void onDeleteClick(int position) ;
    }
}
