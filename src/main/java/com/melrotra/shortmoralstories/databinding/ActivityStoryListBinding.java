/*
 * Exposes the story list screen's views, from its back button and title through the loading, empty
 * and refreshable list states, each found by id below the root once, at construction.
 */
package com.melrotra.shortmoralstories.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrotra.shortmoralstories.R;

/**
 * Binding of layout/activity_story_list.xml, written by hand in place of the data binding compiler.
 */
public class ActivityStoryListBinding extends LayoutBinding {
    public final Button backButton;
    public final TextView emptyView;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefresh;
    public final TextView titleView;
    public final Toolbar toolbar;

    public ActivityStoryListBinding(DataBindingComponent component, View root) {
        super(component, root);
        // Every lookup searches the whole tree below the root, so an id used twice in the layout
        // yields the first match in traversal order.
        backButton = root.findViewById(R.id.backButton);
        emptyView = root.findViewById(R.id.emptyView);
        progressBar = root.findViewById(R.id.progressBar);
        recyclerView = root.findViewById(R.id.recyclerView);
        swipeRefresh = root.findViewById(R.id.swipeRefresh);
        titleView = root.findViewById(R.id.titleView);
        toolbar = root.findViewById(R.id.toolbar);
    }
}
