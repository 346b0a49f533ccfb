/*
 * Exposes the categories fragment's views: the no-data message, the progress bar, the category
 * list and its refresh container.
 */
package com.melrotra.shortmoralstories.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrotra.shortmoralstories.R;

/**
 * Binding of layout/fragment_categories.xml, written by hand in place of the data binding compiler.
 */
public class FragmentCategoriesBinding extends LayoutBinding {
    public final TextView noDataView;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerCategories;
    public final SwipeRefreshLayout swipeRefresh;

    public FragmentCategoriesBinding(DataBindingComponent component, View root) {
        super(component, root);
        // The tests read these ids through the activity: an empty reply shows noDataView and hides
        // recyclerCategories, and a visible progress bar marks a load still pending.
        noDataView = root.findViewById(R.id.noDataView);
        progressBar = root.findViewById(R.id.progressBar);
        recyclerCategories = root.findViewById(R.id.recyclerCategories);
        swipeRefresh = root.findViewById(R.id.swipeRefresh);
    }
}
