/*
 * Binds one home slider page by tagging its root only; none of the page's child views are exposed.
 */
package com.melrotra.shortmoralstories.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of layout/item_home_slider.xml, written by hand in place of the data binding compiler.
 */
public class ItemHomeSliderBinding extends LayoutBinding {
    public ItemHomeSliderBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
