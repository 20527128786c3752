/*
 * Checks MainActivity's three-page pager and its tab buttons. Home is selected at start, and a
 * view from each page is found right after setup. Each tab tap moves the pager and moves the
 * selected state to the tapped button: Me is page 2 and More is page 1.
 */
package com.norbetro.floatingwindow.activity;

import static org.junit.Assert.*;

import android.support.v4.view.ViewPager;

import com.norbetro.floatingwindow.R;
import com.norbetro.floatingwindow.SceneTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void threeTabsSwitchPagesAndMarkTheSelectedButton() throws Exception {
        // Resets settings and scene first, so state left by other tests can't change the start
        // page.
        SceneTestSupport.fresh();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.vp_viewpaper);
        assertEquals(3, pager.getAdapter().getCount());
        assertTrue(activity.findViewById(R.id.main_tab_home).isSelected());
        // Views from all three pages are found on the activity right after setup.
        assertNotNull(activity.findViewById(R.id.tv_main_home_entry_album));
        assertNotNull(activity.findViewById(R.id.tv_main_effect_gif));
        assertNotNull(activity.findViewById(R.id.main_me_share));

        activity.findViewById(R.id.main_tab_me).performClick();
        // Runs work posted by the Me tap before the page and selection are checked.
        SceneTestSupport.idle();
        assertEquals(2, pager.getCurrentItem());
        assertTrue(activity.findViewById(R.id.main_tab_me).isSelected());
        assertFalse(activity.findViewById(R.id.main_tab_home).isSelected());
        activity.findViewById(R.id.main_tab_more).performClick();
        assertEquals(1, pager.getCurrentItem());
        assertTrue(activity.findViewById(R.id.main_tab_more).isSelected());
        assertFalse(activity.findViewById(R.id.main_tab_me).isSelected());
    }
}
