/*
 * Builds the rows of a diary list, one per DiaryDetail, each showing the date, a mood icon and a
 * preview of the diary's first attachment. The single row layout holds four preview containers,
 * for text, image, audio and video. bindHolder hides all four and then shows at most one, chosen
 * by the first attachment's getPath() string. The diary list is copied in the constructor, and no
 * method here changes it afterwards. A tap anywhere on a row goes to the optional
 * DiaryClickListener with that row's position.
 */
package com.sytatec.diary.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.sytatec.diary.R;
import com.sytatec.diary.entity.DiaryDetail;
import com.sytatec.diary.entity.MediaItem;

import java.util.ArrayList;
import java.util.List;

public class RLVDiaryListAdapter extends RecyclerView.Adapter {
    private List<DiaryDetail> diaries = new ArrayList<DiaryDetail>();
    private Context context;
    /**
     * Eight icons looked up by index, so the usable mood values are the strings "0" through "7". A
     * mood of "5", for example, shows the sixth icon, sad_icon.
     */
    private int[] moodIcons = new int[] {
            R.drawable.happy_icon, R.drawable.wink_icon, R.drawable.smile_icon, R.drawable.peace_icon,R.drawable.down_icon,
            R.drawable.sad_icon,R.drawable.sigh_icon,R.drawable.angery_icon};
    private DiaryClickListener clickListener;
    /**
     * The caller's list is copied, so later changes to it never reach this adapter.
     */
    public RLVDiaryListAdapter(Context context, List<DiaryDetail> list){
        this.context = context ;
        this.diaries.clear();
        this.diaries.addAll(list);
    }

    public void setOnDiaryListClickListener(DiaryClickListener listener){
        this.clickListener = listener;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // There is only one view type, so viewType is ignored and every row uses item_diary_list.
        return createHolder( parent,  viewType);
    }

    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createHolder only ever makes DiaryViewHolder.
        bindHolder((DiaryViewHolder)holder, position);
    }

    public DiaryViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(this.context,R.layout.item_diary_list,null);
        DiaryViewHolder holder = new DiaryViewHolder(view);
        return holder;
    }

    public void bindHolder(DiaryViewHolder holder, final int position){
        // RecyclerView only binds positions below getItemCount, which is diaries.size(), so this
        // check matters only for direct calls to bindHolder. The click handler below is set either
        // way.
        if(diaries.size()>0){
            DiaryDetail diary = diaries.get(position);
            //设置时间
            holder.timeView.setText(diary.getDate());
            //设置mood
            int moodIndex = Integer.parseInt(diary.getMood());
            holder.moodView.setImageResource(moodIcons[moodIndex]);

            // getAttachments must not return null. A diary with no attachments, or whose first
            // attachment is of no known kind, shows only its time and mood.
            holder.textContainer.setVisibility(View.GONE);
            holder.imageContainer.setVisibility(View.GONE);
            holder.audioContainer.setVisibility(View.GONE);
            holder.videoContainer.setVisibility(View.GONE);
            // Holders are reused across rows, so the hiding above must come before the branch
            // below. Otherwise a container shown for an earlier diary would stay visible.
            List<MediaItem> attachments = diary.getAttachments();
            if(attachments.size()>0){
                MediaItem first = attachments.get(0);
                // Only the first attachment is previewed. Unlike the detail adapter, a video
                // preview needs the kind to be exactly "video"; any other unmatched value leaves
                // all four containers hidden.
                String type = first.getPath();
                if("text".equals(type)){
                    holder.textContainer.setVisibility(View.VISIBLE);
                    holder.imageContainer.setVisibility(View.GONE);
                    holder.audioContainer.setVisibility(View.GONE);
                    holder.videoContainer.setVisibility(View.GONE);
                    holder.textTitle.setText(diary.getTitle());
                    // The text preview shows the diary title plus the first item's getName().
                    holder.textContent.setText(first.getName());
                }else if("image".equals(type)){
                    holder.textContainer.setVisibility(View.GONE);
                    holder.imageContainer.setVisibility(View.VISIBLE);
                    holder.audioContainer.setVisibility(View.GONE);
                    holder.videoContainer.setVisibility(View.GONE);
                    // Image and video previews load from getType(), while the audio preview shows
                    // getThumbnail() as its time text.
                    Glide.with(context).load(first.getType()).into(holder.imageView);
                    holder.imageTitle.setText(diary.getTitle());
                }else if("audio".equals(type)){
                    holder.textContainer.setVisibility(View.GONE);
                    holder.imageContainer.setVisibility(View.GONE);
                    holder.audioContainer.setVisibility(View.VISIBLE);
                    holder.videoContainer.setVisibility(View.GONE);
                    holder.audioTime.setText(first.getThumbnail());
                }else if("video".equals(type)){
                    holder.textContainer.setVisibility(View.GONE);
                    holder.imageContainer.setVisibility(View.GONE);
                    holder.audioContainer.setVisibility(View.GONE);
                    holder.videoContainer.setVisibility(View.VISIBLE);
                    Glide.with(context).load(first.getType()).into(holder.videoImage);
                }

            }
        }
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               if(clickListener!=null){
                   // Reports the position this row was bound at.
                   clickListener.onItemClick(position);
               }
            }
        });
    }

    @Override
    public int getItemCount() {
        return diaries.size();
    }

    /**
     * Holds every view of the row layout at once, so one holder type serves all four preview kinds
     * by switching container visibility.
     */
    class DiaryViewHolder extends RecyclerView.ViewHolder {
        private View rootView;
        private TextView timeView;
        private ImageView moodView;

        private RelativeLayout imageContainer ;
        private TextView imageTitle ;
        private RoundedImageView imageView;

        private RelativeLayout textContainer;
        private TextView textTitle;
        private TextView textContent;

        private RelativeLayout audioContainer;
        private TextView audioTime;

        private RelativeLayout videoContainer;
        private RoundedImageView videoImage;
        public DiaryViewHolder(View view){
            super(view);
            rootView = view;
            timeView = view.findViewById(R.id.tv_time);
            moodView = view.findViewById(R.id.iv_icon);
            imageContainer = view.findViewById(R.id.rl_image);
            imageView = view.findViewById(R.id.riv_image);
            imageTitle = view.findViewById(R.id.tv_image_title);

            textContainer = view.findViewById(R.id.rl_text);
            textTitle = view.findViewById(R.id.tv_text_title);
            textContent = view.findViewById(R.id.tv_text);

            videoContainer = view.findViewById(R.id.rl_video);
            videoImage = view.findViewById(R.id.riv_video);

            audioContainer = view.findViewById(R.id.rl_audio);
            audioTime = view.findViewById(R.id.tv_audio_time);
        }
    }

    public interface DiaryClickListener{
        public void onItemClick(int position);
    }
}
