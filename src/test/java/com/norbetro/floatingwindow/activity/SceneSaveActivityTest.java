/*
 * Robolectric smoke test that runs SceneSaveActivity from an explicit intent through setup
 * (create, start, resume). It then checks that a FrameLayout is the root of the content frame and
 * that the activity has not finished itself on start.
 */
package com.norbetro.floatingwindow.activity;

import static org.junit.Assert.*;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SceneSaveActivityTest {
    @Test
    public void startsAndShowsItsLayout() {
        SceneSaveActivity activity = Robolectric.buildActivity(SceneSaveActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SceneSaveActivity.class)).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // android.R.id.content is the frame the activity's layout is added to, so child 0 is the
        // root of that layout.
        assertTrue(content.getChildAt(0) instanceof FrameLayout);
        assertFalse(activity.isFinishing());
    }
}
