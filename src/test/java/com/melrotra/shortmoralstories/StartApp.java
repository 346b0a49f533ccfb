/*
 * Launches the main screen and prints what it shows to standard output, asserting nothing. It
 * prints the toolbar title, the drawer rows, the simple name of the fragment in R.id.contain, the
 * slider pages and the category rows.
 */
package com.melrotra.shortmoralstories;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.melrotra.shortmoralstories.Activity.NavigationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (see README): starts the app from its launcher activity against the story
 * service stand-in and prints what the main screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp extends AppTestBase {

    @Test
    public void start() {
        NavigationActivity main = launch();
        RecyclerView categories = main.findViewById(R.id.recyclerCategories);
        ViewPager slider = main.findViewById(R.id.viewPagerSlider);

        Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.contain);
        System.out.println("Toolbar: " + ((TextView) main.findViewById(R.id.titleText)).getText());
        // R.id.recyclerView is the drawer's list, the same id LaunchTest counts eight entries in.
        System.out.println("Drawer: " + rows(main.findViewById(R.id.recyclerView)));
        System.out.println("In R.id.contain: " + shown.getClass().getSimpleName());
        System.out.println("Slides: " + slides(slider));
        System.out.println("Categories: " + rows(categories));
    }
}
