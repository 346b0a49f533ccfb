/*
 * Displays story-of-the-day cards, each with a title and an image loaded through Glide, and
 * forwards taps to an OnStoryOfTheDayClickListener with the card's position and title. The list
 * given at construction is read directly on every bind and tap, so its size decides getItemCount.
 */
package com.melrotra.shortmoralstories.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.melrotra.shortmoralstories.R;
import com.melrotra.shortmoralstories.model.StoryOfTheDayPojoItem;

import java.util.ArrayList;

public class StoryOfTheDayAdapter extends RecyclerView.Adapter<StoryOfTheDayAdapter.StoryOfTheDayViewHolder> {
    private Context context;
    private ArrayList<StoryOfTheDayPojoItem> storyItems;
    private OnStoryOfTheDayClickListener listener;

    public StoryOfTheDayAdapter(Context context, ArrayList<StoryOfTheDayPojoItem> storyItems, OnStoryOfTheDayClickListener listener) {
        this.context = context;
        this.storyItems = storyItems;
        this.listener = listener;
    }

    @Override
    public StoryOfTheDayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_story_today, parent, false);
        return new StoryOfTheDayViewHolder(view);
    }

    @Override
    public void onBindViewHolder(StoryOfTheDayViewHolder holder, final int position) {
        holder.titleView.setText(storyItems.get(position).getStoryTitle());
        // Glide loads the story image asynchronously into the card's ImageView, showing the
        // placeholder drawable while loading and again if the load fails.
        RequestBuilder<Drawable> request = Glide.with(context).load(storyItems.get(position).getStoryImage());
        request.placeholder(R.drawable.placeholder);
        request.error(R.drawable.placeholder);
        request.into(holder.imageView);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The title is read at tap time using the position captured when the row was
                // bound, so it reflects the list's contents at the moment of the tap.
                listener.onStoryClicked(position, storyItems.get(position).getStoryTitle());
            }
        });

    }

    @Override
    public int getItemCount() {
        return storyItems.size();
    }

    /**
     * Implemented by the host to react to a tapped card; receives the row position and the story
     * title.
     */
    public interface OnStoryOfTheDayClickListener {
        void onStoryClicked(int position, String title);
    }

    /**
     * Holds the title and image views of one card, looked up once when the holder is created.
     */
    public class StoryOfTheDayViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private ImageView imageView;

        public StoryOfTheDayViewHolder(View view) {
            super(view);

            titleView = view.findViewById(R.id.tvStoryTitle);
            imageView = view.findViewById(R.id.imgStory);
        }
    }
}
