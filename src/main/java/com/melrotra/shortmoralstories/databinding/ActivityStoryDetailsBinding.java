/*
 * Gives the story details screen typed access to its buttons, image and text views and content
 * container, each looked up once below the root after the base constructor has tagged it; the
 * fields are final, so they keep the views found then.
 */
package com.melrotra.shortmoralstories.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.melrotra.shortmoralstories.R;

/**
 * Binding of layout/activity_story_details.xml, written by hand in place of the data binding compiler.
 */
public class ActivityStoryDetailsBinding extends LayoutBinding {
    public final Button backButton;
    public final LinearLayout contentLayout;
    public final Button decreaseFontButton;
    public final TextView descriptionView;
    public final Button fontButton;
    public final Button increaseFontButton;
    /**
     * Declared as ImageView; the view under this id must be one or a subclass, or the assignment's
     * implied cast throws ClassCastException.
     */
    public final ImageView nightModeButton;
    public final Button shareButton;
    public final Button speakButton;
    public final ImageView storyImage;
    public final TextView titleView;

    public ActivityStoryDetailsBinding(DataBindingComponent component, View root) {
        super(component, root);
        // findViewById yields null for an id absent from the inflated layout, so a missing view
        // shows as a null field, not an exception.
        backButton = root.findViewById(R.id.backButton);
        contentLayout = root.findViewById(R.id.contentLayout);
        decreaseFontButton = root.findViewById(R.id.decreaseFontButton);
        descriptionView = root.findViewById(R.id.descriptionView);
        fontButton = root.findViewById(R.id.fontButton);
        increaseFontButton = root.findViewById(R.id.increaseFontButton);
        nightModeButton = root.findViewById(R.id.nightModeButton);
        shareButton = root.findViewById(R.id.shareButton);
        speakButton = root.findViewById(R.id.speakButton);
        storyImage = root.findViewById(R.id.storyImage);
        titleView = root.findViewById(R.id.titleView);
    }
}
