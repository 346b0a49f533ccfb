/*
 * Binds one story of the day row by tagging its root only, exposing no child views as fields.
 */
package com.melrotra.shortmoralstories.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of layout/item_story_today.xml, written by hand in place of the data binding compiler.
 */
public class ItemStoryTodayBinding extends LayoutBinding {
    public ItemStoryTodayBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
