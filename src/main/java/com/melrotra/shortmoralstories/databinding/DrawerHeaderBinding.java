/*
 * Tags the drawer header's root so it can be found again by view, and exposes no child views.
 */
package com.melrotra.shortmoralstories.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of layout/drawer_header.xml, written by hand in place of the data binding compiler.
 */
public class DrawerHeaderBinding extends LayoutBinding {
    public DrawerHeaderBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
