/*
 * Exposes the font sheet's list and its select button, both looked up once below the sheet's root;
 * a missing id leaves the field null.
 */
package com.melrotra.shortmoralstories.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.melrotra.shortmoralstories.R;

/**
 * Binding of layout/story_details_bottom_sheet.xml, written by hand in place of the data binding compiler.
 */
public class StoryDetailsBottomSheetBinding extends LayoutBinding {
    public final RecyclerView fontRecyclerView;
    public final Button selectButton;

    public StoryDetailsBottomSheetBinding(DataBindingComponent component, View root) {
        super(component, root);
        // Lookups are confined to the sheet's own view tree.
        fontRecyclerView = root.findViewById(R.id.fontRecyclerView);
        selectButton = root.findViewById(R.id.selectButton);
    }
}
