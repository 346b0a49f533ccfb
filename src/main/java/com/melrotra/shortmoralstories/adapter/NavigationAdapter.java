/*
 * Renders a list of navigation titles, each with a dot icon, and remembers which row was last
 * tapped so that row is drawn in white and the rest in light gray. A tap stores the position in
 * selectedPosition, reports it to the OnNavigationSelectedListener given at construction, and then
 * rebinds every row so the highlight moves. The item list is kept by reference, so a caller that
 * changes it calls refreshItems to redraw.
 */
package com.melrotra.shortmoralstories.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.melrotra.shortmoralstories.R;
import com.melrotra.shortmoralstories.model.NavigationItem;

import java.util.ArrayList;

public class NavigationAdapter extends RecyclerView.Adapter<NavigationAdapter.NavigationViewHolder> {
    private Context context;
    private ArrayList<NavigationItem> navigationItems;
    private OnNavigationSelectedListener listener;
    /**
     * -1 matches no row, so until the first tap every row is drawn gray.
     */
    private int selectedPosition = -1;


    public NavigationAdapter(Context context, ArrayList<NavigationItem> drawerItems, OnNavigationSelectedListener listener) {
        this.context = context;
        this.navigationItems = drawerItems;
        this.listener = listener;
    }

    /**
     * Rebinds every row from the shared list; the current highlight is kept because
     * selectedPosition is not reset.
     */
    public void refreshItems() {
        notifyDataSetChanged();
    }

    @Override
    public NavigationAdapter.NavigationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_navigation, parent, false);
        return new NavigationAdapter.NavigationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(NavigationAdapter.NavigationViewHolder holder, final int position) {
        holder.titleView.setText(navigationItems.get(position).getNav_title());
        // The listener captures the position it was bound with; each tap rebinds all rows, so
        // every row gets a fresh listener with its current position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedPosition = position;
                listener.onItemSelected(position);
                // A full rebind is needed so the row highlighted before is redrawn gray, not only
                // the tapped one.
                notifyDataSetChanged();
            }
        });

        // Both branches set the text and dot colors because holders are recycled; a holder last
        // shown as selected must be reset to gray when bound to another row.
        if (selectedPosition == position) {
            holder.titleView.setTextColor(Color.WHITE);
            holder.dotView.setColorFilter(ContextCompat.getColor(context, R.color.colorWhite), PorterDuff.Mode.SRC_IN);
        } else {
            holder.titleView.setTextColor(ContextCompat.getColor(context, R.color.colorLightGray));
            holder.dotView.setColorFilter(ContextCompat.getColor(context, R.color.colorLightGray), PorterDuff.Mode.SRC_IN);
        }
    }

    @Override
    public int getItemCount() {
        return navigationItems.size();
    }


    public interface OnNavigationSelectedListener {
        void onItemSelected(int position);
    }

    public class NavigationViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private ImageView dotView;

        public NavigationViewHolder(View view) {
            super(view);

            titleView = view.findViewById(R.id.txt_nav_title);
            dotView = view.findViewById(R.id.imgDot);
        }
    }
}
