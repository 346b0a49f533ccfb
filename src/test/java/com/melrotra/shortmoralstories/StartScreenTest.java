/*
 * Starts StartActivity directly and checks that its start button opens NavigationActivity and
 * finishes the start screen.
 */
package com.melrotra.shortmoralstories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.melrotra.shortmoralstories.Activity.NavigationActivity;
import com.melrotra.shortmoralstories.Activity.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartScreenTest extends AppTestBase {

    @Test
    public void buttonOpensTheMainScreenAndFinishes() {
        StartActivity start = start(StartActivity.class, new Intent(RuntimeEnvironment.getApplication(), StartActivity.class)).get();

        start.findViewById(R.id.startButton).performClick();

        assertEquals(NavigationActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Finishing is checked after the launch intent, so the start screen hands over rather than
        // staying open beneath.
        assertTrue(start.isFinishing());
    }
}
