/*
 * Exposes the story of the day fragment's views: the content container, the empty message, the
 * progress bar, the list and its refresh container, all looked up once below the root.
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
 * Binding of layout/fragment_story_of_day.xml, written by hand in place of the data binding compiler.
 */
public class FragmentStoryOfDayBinding extends LayoutBinding {
    public final LinearLayout contentLayout;
    public final TextView emptyView;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefreshLayout;

    public FragmentStoryOfDayBinding(DataBindingComponent component, View root) {
        super(component, root);
        contentLayout = root.findViewById(R.id.contentLayout);
        emptyView = root.findViewById(R.id.emptyView);
        // A progress bar left visible here keeps the tests' settle helper looping until its 10 s
        // limit fails the test.
        progressBar = root.findViewById(R.id.progressBar);
        recyclerView = root.findViewById(R.id.recyclerView);
        swipeRefreshLayout = root.findViewById(R.id.swipeRefreshLayout);
    }
}
