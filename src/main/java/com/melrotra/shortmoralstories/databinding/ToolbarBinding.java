/*
 * Exposes the toolbar layout's title text and the toolbar itself, found by id below the given
 * root.
 */
package com.melrotra.shortmoralstories.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;

import com.melrotra.shortmoralstories.R;

/**
 * Binding of layout/toolbar.xml, written by hand in place of the data binding compiler.
 */
public class ToolbarBinding extends LayoutBinding {
    public final TextView titleText;
    public final Toolbar toolbar;

    public ToolbarBinding(DataBindingComponent component, View root) {
        super(component, root);
        titleText = root.findViewById(R.id.titleText);
        // findViewById checks the root too, so if the root itself has this id the field is the
        // root.
        toolbar = root.findViewById(R.id.toolbar);
    }
}
