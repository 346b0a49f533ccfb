/*
 * Lists font choices as text buttons and reports taps back to the caller by position. The adapter
 * only draws each item's selected flag: a filled blue background with white text when selected,
 * and a blue outline with black text otherwise. It never changes the flag itself, so the listener
 * must update the items and refresh the list for a tap to change the highlight.
 */
package com.melrotra.shortmoralstories.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.melrotra.shortmoralstories.R;
import com.melrotra.shortmoralstories.model.FontListPojo;

import java.util.ArrayList;

public class FontListAdapter extends RecyclerView.Adapter<FontListAdapter.FontViewHolder> {

    private Context context;
    /**
     * The caller's list, held by reference. Changes to its selected flags show up after the caller
     * notifies the adapter.
     */
    private ArrayList<FontListPojo> arrayList;
    private OnFontClickListener listener;

    public FontListAdapter(Context context, ArrayList<FontListPojo> fontLists, OnFontClickListener onFontClickListener) {
        this.context = context;
        this.arrayList = fontLists;
        this.listener = onFontClickListener;
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    @Override
    public FontViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fontlist, parent, false);
        return new FontViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FontViewHolder holder, final int position) {
        // Both the background and the text colour are set on each branch, so a recycled view never
        // keeps the other state's look.
        if (arrayList.get(position).isSelected() == true) {
            holder.fontNameView.setBackground(context.getDrawable(R.drawable.drawable_rect_blue_fill));
            holder.fontNameView.setTextColor(context.getColor(R.color.colorWhite));

        } else {
            holder.fontNameView.setBackground(context.getDrawable(R.drawable.drawable_rect_blue));
            holder.fontNameView.setTextColor(context.getColor(R.color.colorBlack));
        }
        holder.fontNameView.setText(arrayList.get(position).getTitle());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position passed on is the one captured when this row was bound, and the
                // listener uses it to index the same list.
                listener.onFontClick(position);
            }
        });
    }

    /**
     * Implemented by the screen that owns the font list to learn which row was tapped.
     */
    public interface OnFontClickListener {
        public void onFontClick(int position);
    }

    public class FontViewHolder extends RecyclerView.ViewHolder {

        private AppCompatTextView fontNameView;

        public FontViewHolder(View itemView) {
            super(itemView);
            fontNameView = itemView.findViewById(R.id.btnFontName);

        }
    }

}
