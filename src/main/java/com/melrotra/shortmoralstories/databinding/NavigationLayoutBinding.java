/*
 * Exposes the drawer content's two fixed entries, each a LinearLayout with its TextView, and a
 * RecyclerView, all found by id once below the root given by the navigation binding.
 */
package com.melrotra.shortmoralstories.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.melrotra.shortmoralstories.R;

/**
 * Binding of layout/navigation_layout.xml, written by hand in place of the data binding compiler.
 */
public class NavigationLayoutBinding extends LayoutBinding {
    public final LinearLayout firstItemLayout;
    public final TextView firstItemText;
    public final RecyclerView recyclerView;
    public final LinearLayout secondItemLayout;
    public final TextView secondItemText;

    public NavigationLayoutBinding(DataBindingComponent component, View root) {
        super(component, root);
        firstItemLayout = root.findViewById(R.id.firstItemLayout);
        firstItemText = root.findViewById(R.id.firstItemText);
        // Found under this binding's root only, so a recyclerView id elsewhere on the screen is
        // not picked up.
        recyclerView = root.findViewById(R.id.recyclerView);
        secondItemLayout = root.findViewById(R.id.secondItemLayout);
        secondItemText = root.findViewById(R.id.secondItemText);
    }
}
