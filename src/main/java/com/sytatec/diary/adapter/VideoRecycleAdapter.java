/*
 * Lists videos with a thumbnail, title and duration, and tracks which ones are selected, either
 * one at a time or several. In single mode the selection is the index selectedPosition; in multi
 * mode it is the selectedItems list of VideoItem objects. bindHolder draws the check icon from
 * whichever of these applies. The click handler first tells the VideoClickListener, then updates
 * that state and asks for a redraw. Selection changes only through that handler, which is
 * installed only when a listener is set.
 */
package com.sytatec.diary.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sytatec.diary.R;
import com.sytatec.diary.entity.VideoItem;

import java.util.ArrayList;
import java.util.List;

public class VideoRecycleAdapter extends RecyclerView.Adapter {
    private Context context ;
    /**
     * Used only in multi-select mode. Membership goes by VideoItem equals through contains and
     * remove, so equal items count as one selection.
     */
    private List<VideoItem> selectedItems = new ArrayList<VideoItem>();
    /**
     * Used only in single-select mode; -1 means nothing is selected, because no position is
     * negative.
     */
    private int selectedPosition = -1;

    private List<VideoItem> videos ;
    private boolean singleSelect;
    private VideoClickListener listener ;
    public VideoRecycleAdapter(Context context, List<VideoItem> videos,boolean singleSelect){
        this.context = context;
        // Held by reference, not copied.
        this.videos = videos;
        this.singleSelect = singleSelect;
    }

    public void setOnVideoClickListener(VideoClickListener listener){
        this.listener = listener;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder( parent,  viewType);
    }

    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder holder, int position) {
        bindHolder((MyViewHolder)holder, position);
    }

    public MyViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.video_list_item1, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    public void bindHolder(MyViewHolder holder, final int position){
        //加载缩略图
        Glide.with(context).load(videos.get(position).getPath()).placeholder(R.drawable.loadpicture_icon).error(R.drawable.loadpicture_icon).into(holder.thumbnail);
        holder.titleView.setText(videos.get(position).getTitle());
        holder.durationView.setText(videos.get(position).getDuration());
        if(singleSelect){
            // Each bind sets the icon in both branches, so a reused holder never keeps the
            // previous row's check state.
            if(selectedPosition == position){
                holder.checkIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.selected_icon22));        //选中
            }else{
                holder.checkIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.video_select_bg));  //未选中
            }
        }else{
            if(selectedItems.contains(videos.get(position))){
                holder.checkIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.selected_icon22));        //选中
            }else{
                holder.checkIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.video_select_bg));  //未选中
            }
        }

        // With no listener, no click handler is installed, so rows can't be selected at all.
        if(listener != null ){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener hears about every tap, including a tap on the row already
                    // selected in single mode, which changes nothing else.
                    listener.onVideoClick(position);
                    if(singleSelect){
                        // Tapping the selected row again keeps it selected. Moving the selection
                        // needs both the old and the new row redrawn, so the whole list is
                        // refreshed. For example, selectedPosition goes from 2 to 5, and row 2's
                        // icon returns to unselected.
                        if(selectedPosition != position){
                            selectedPosition = position ;
                            notifyDataSetChanged();
                        }
                    }else{
                        // Each tap toggles the row: the first tap on row 1 adds its video, the
                        // second removes it, and only that row is redrawn.
                        if(selectedItems.contains(videos.get(position))){
                            selectedItems.remove(videos.get(position));
                        }else{
                            selectedItems.add(videos.get(position));
                        }
                        notifyItemChanged(position);
                    }
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private ImageView thumbnail,checkIcon;
        private TextView titleView ,durationView;

        public MyViewHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.image);
            checkIcon = itemView.findViewById(R.id.image_iv);
            titleView = itemView.findViewById(R.id.text2);
            durationView = itemView.findViewById(R.id.text3);
        }
    }

    public interface VideoClickListener{
        public void onVideoClick(int position);
    }
}
