/*
 * Holds the navigation screen's views, with its two included layouts wrapped in their own bindings
 * that share this component.
 */
package com.melrotra.shortmoralstories.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.melrotra.shortmoralstories.R;

/**
 * Binding of layout/activity_navigation.xml, written by hand in place of the data binding compiler.
 */
public class ActivityNavigationBinding extends LayoutBinding {
    public final DrawerLayout drawerLayout;
    public final NavigationLayoutBinding navigationLayout;
    public final ToolbarBinding toolbarLayout;
    public final NavigationView navigationView;

    public ActivityNavigationBinding(DataBindingComponent component, View root) {
        super(component, root);
        // The root itself must be the DrawerLayout; any other view type makes this cast throw
        // ClassCastException.
        drawerLayout = (DrawerLayout) root;
        // Each nested binding wraps the included view with that id, searched anywhere below the
        // root.
        navigationLayout = new NavigationLayoutBinding(component, root.findViewById(R.id.navigationLayout));
        toolbarLayout = new ToolbarBinding(component, root.findViewById(R.id.toolbarLayout));
        navigationView = root.findViewById(R.id.navigationView);
    }
}
