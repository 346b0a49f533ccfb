/*
 * Exposes the best stories fragment's views for its content, empty, loading and list states and
 * the refresh container around the list, each found by id at construction.
 */
package com.melrotra.shortmoralstories.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrotra.shortmoralstories.R;

/**
 * Binding of layout/fragment_best_stories.xml, written by hand in place of the data binding compiler.
 */
public class FragmentBestStoriesBinding extends LayoutBinding {
    public final LinearLayout contentView;
    public final TextView emptyView;
    public final ProgressBar loadingView;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefreshLayout;

    public FragmentBestStoriesBinding(DataBindingComponent component, View root) {
        super(component, root);
        // Each field is null when the inflated layout lacks the id, and a view of the wrong type
        // for the declared field throws ClassCastException here.
        contentView = root.findViewById(R.id.contentView);
        emptyView = root.findViewById(R.id.emptyView);
        loadingView = root.findViewById(R.id.loadingView);
        recyclerView = root.findViewById(R.id.recyclerView);
        swipeRefreshLayout = root.findViewById(R.id.swipeRefreshLayout);
    }
}
