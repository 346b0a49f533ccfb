/*
 * Exposes the start screen's button, looked up once by id in the constructor; the field stays null
 * if the layout has no such id.
 */
package com.melrotra.shortmoralstories.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;

import com.melrotra.shortmoralstories.R;

/**
 * Binding of layout/activity_start.xml, written by hand in place of the data binding compiler.
 */
public class ActivityStartBinding extends LayoutBinding {
    public final Button startButton;

    public ActivityStartBinding(DataBindingComponent component, View root) {
        super(component, root);
        startButton = root.findViewById(R.id.startButton);
    }
}
