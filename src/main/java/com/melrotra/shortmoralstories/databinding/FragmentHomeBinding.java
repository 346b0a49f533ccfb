/*
 * Exposes the home fragment's views: a slider pager with its own progress bar and empty message,
 * and a category list with a separate progress bar.
 */
package com.melrotra.shortmoralstories.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.melrotra.shortmoralstories.R;

/**
 * Binding of layout/fragment_home.xml, written by hand in place of the data binding compiler.
 */
public class FragmentHomeBinding extends LayoutBinding {
    public final TextView noSliderView;
    public final ProgressBar progressCategories;
    public final ProgressBar progressSlider;
    public final RecyclerView recyclerCategories;
    public final ViewPager viewPagerSlider;

    public FragmentHomeBinding(DataBindingComponent component, View root) {
        super(component, root);
        noSliderView = root.findViewById(R.id.noSliderView);
        // Two progress bars let each load show its own state; either one left visible keeps the
        // tests' settle helper waiting.
        progressCategories = root.findViewById(R.id.progressCategories);
        progressSlider = root.findViewById(R.id.progressSlider);
        recyclerCategories = root.findViewById(R.id.recyclerCategories);
        viewPagerSlider = root.findViewById(R.id.viewPagerSlider);
    }
}
