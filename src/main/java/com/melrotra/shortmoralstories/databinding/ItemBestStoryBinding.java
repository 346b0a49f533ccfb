/*
 * Binds a best story row by tagging its root only; the row's child views are not looked up here.
 */
package com.melrotra.shortmoralstories.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of layout/item_best_story.xml, written by hand in place of the data binding compiler.
 */
public class ItemBestStoryBinding extends LayoutBinding {
    public ItemBestStoryBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
