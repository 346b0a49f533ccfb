/*
 * Only the root is kept: the constructor passes it up to be tagged and looks up no child views.
 */
package com.melrotra.shortmoralstories.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of layout/activity_splash.xml, written by hand in place of the data binding compiler.
 */
public class ActivitySplashBinding extends LayoutBinding {
    public ActivitySplashBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
