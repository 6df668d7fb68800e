/*
 * Shows the entries of one diary as a mixed list of text, image, audio and video rows, one row per
 * MediaItem. getItemViewType turns each item's getPath() string into one of four view type codes.
 * onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder checks the same
 * code again to cast the holder and fill it. The adapter keeps its own copy of the items, which
 * setItems replaces as a whole. Taps are passed to the optional DiaryDetailClickListener, and the
 * row's kind picks which of its methods is called.
 */
package com.sytatec.diary.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.sytatec.diary.R;
import com.sytatec.diary.entity.MediaItem;
import com.sytatec.diary.view.RoundedCornersTransformation;

import java.util.ArrayList;
import java.util.List;

public class RLVDiaryDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Owned by the adapter and only cleared and refilled, never reassigned, so the same list
     * object serves for the adapter's whole life.
     */
    private List<MediaItem> items = new ArrayList<MediaItem>();
    private Context context;
    //文本item类型
    private int textType = 0;
    //图片item类型
    private int imageType = 1;
    //音频item类型
    private int audioType = 2;
    //视频item类型
    private int videoType = 3;
    /**
     * Null until set; every click handler checks it, so a tap does nothing when no listener has
     * been set.
     */
    private DiaryDetailClickListener clickListener;
    /**
     * Copies the given items into this adapter's own list, so later changes to the caller's list
     * show only after setItems. A null list throws from addAll.
     */
    public RLVDiaryDetailAdapter(Context context, List<MediaItem> items ){
        this.context = context ;
        this.items.clear();
        this.items.addAll(items);
    }

    /**
     * Replaces the current items instead of appending to them. notifyDataSetChanged then makes
     * every visible row rebind, which also refreshes the positions held by their click handlers.
     */
    public void setItems(List<MediaItem> items ){
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void setOnDiaryDetailClickListener(DiaryDetailClickListener listener){
        this.clickListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // The kind is read from getPath(). "text", "image" and "audio" each get their own type,
        // and every other value, null included, falls to the video type; for example "video" or
        // "doc" both give 3.
        String type = items.get(position).getPath();
        int ret = videoType;
        if("text".equals(type)){
            ret = textType;
        }else if("image".equals(type)){
            ret = imageType;
        }else if("audio".equals(type)){
            ret = audioType;
        }else{
            ret = videoType;
        }
        return ret;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type is one of the four codes from getItemViewType. Any unmatched code gets the
        // video layout, which matches the fallback there.
        RecyclerView.ViewHolder holder = null;
        if(viewType == textType){
            View view = View.inflate(context,R.layout.text_view,null);
            holder = new TextHolder(view);
        }else if(viewType == imageType){
            View view = View.inflate(context,R.layout.image_view2,null);
            holder = new ImageHolder(view);
        }else if (viewType == audioType){
            View view = View.inflate(context,R.layout.audio_view,null);
            holder = new AudioHolder(view);
        }else{
            View view = View.inflate(context,R.layout.video_view2,null);
            holder = new VideoHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The type is worked out again for the same position so that the casts below match the
        // holder made in onCreateViewHolder. If the two mappings ever differed, a cast would throw
        // ClassCastException.
        if(getItemViewType(position) == textType){
            TextHolder textHolder = (TextHolder) holder;
            // Text rows show the item's getName() as their text.
            textHolder.textView.setText(items.get(position).getName());
            textHolder.textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(clickListener!=null){
                        // The position passed is the one this row was last bound at.
                        clickListener.onTextClick(position);
                    }
                }
            });
        }else if(getItemViewType(position) == imageType) {
            ImageHolder imageHolder = (ImageHolder) holder;
            // Image rows load from getType(), because getPath() holds the kind string.
            Glide.with(context).load(items.get(position).getType()).into(imageHolder.imageView);
            imageHolder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(clickListener!=null){
                        clickListener.onImageClick(position);
                    }
                }
            });
        }else if(getItemViewType(position) == audioType) {
            AudioHolder audioHolder = (AudioHolder) holder;
            // The audio row shows getThumbnail() as its time text, and the whole row, not only the
            // text, takes the tap.
            audioHolder.timeView.setText(items.get(position).getThumbnail());
            audioHolder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(clickListener!=null){
                        clickListener.onAudioClick(position);
                    }
                }
            });
        }else{
            VideoHolder videoHolder = (VideoHolder) holder;
            // Centre-crop runs before the rounded-corner transform, so the corners are cut on the
            // already cropped image. The same drawable is shown while loading and on failure.
            Glide.with(context)
                    .load(items.get(position).getType())
                    .transform(new CenterCrop(context),
                            new RoundedCornersTransformation(context,6))
                    .placeholder(R.drawable.loadpicture_icon1).error(R.drawable.loadpicture_icon1)
                    .into(videoHolder.imageView);
            videoHolder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(clickListener!=null){
                        clickListener.onVideoClick(position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class ImageHolder extends RecyclerView.ViewHolder{
        private ImageView imageView ;
        public ImageHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.iv_image);
        }
    }

    class TextHolder extends  RecyclerView.ViewHolder{
        private TextView textView ;
        public TextHolder(View view) {
            super(view);
            textView = view.findViewById(R.id.tv_text);
        }
    }

    class AudioHolder extends RecyclerView.ViewHolder{
        private View rootView;
        private TextView timeView;
        public AudioHolder(View view){
            super(view);
            rootView = view ;
            timeView = view.findViewById(R.id.tv_time);
        }
    }

    class VideoHolder extends RecyclerView.ViewHolder{
        private ImageView imageView;
        public VideoHolder(View view ){
            super(view);
            imageView = view.findViewById(R.id.iv_icon);
        }
    }
    /**
     * Each method receives the adapter position of the tapped row, and each tap calls exactly one
     * of them, chosen by the row's kind.
     */
    public interface DiaryDetailClickListener{
        public void onTextClick(int pos);
        public void onImageClick(int pos);
        public void onAudioClick(int pos);
        public void onVideoClick(int pos);
    }
}
