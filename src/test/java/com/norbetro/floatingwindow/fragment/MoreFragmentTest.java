/*
 * Taps every effect entry of the More tab on MainActivity and checks which editor activity each
 * one starts. The lookup is table driven, so each entry is checked the same way. State is reset
 * with fresh() before the activity is built.
 */
package com.norbetro.floatingwindow.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.norbetro.floatingwindow.R;
import com.norbetro.floatingwindow.SceneTestSupport;
import com.norbetro.floatingwindow.activity.MainActivity;
import com.norbetro.floatingwindow.activity.edit.EditClockActivity;
import com.norbetro.floatingwindow.activity.edit.EditColorMaskActivity;
import com.norbetro.floatingwindow.activity.edit.EditGifActivity;
import com.norbetro.floatingwindow.activity.edit.EditGravityParticleActivity;
import com.norbetro.floatingwindow.activity.edit.EditLoveActivity;
import com.norbetro.floatingwindow.activity.edit.EditRoundedCornerActivity;
import com.norbetro.floatingwindow.activity.edit.EditTextActivity;
import com.norbetro.floatingwindow.activity.edit.EditVerticalTraverseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MoreFragmentTest {
    @Test
    public void eachEffectEntryOpensItsEditor() throws Exception {
        SceneTestSupport.fresh();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // entries and editors are parallel arrays: entry i must open editor i. A new effect needs
        // a new element at the same position in both arrays.
        int[] entries = {R.id.tv_main_effect_gif, R.id.tv_main_effect_vertical_traverse, R.id.tv_main_effect_gravity_particle,
                R.id.tv_main_effect_color_mask, R.id.tv_main_effect_love, R.id.tv_main_effect_text,
                R.id.tv_main_effect_rounded_corner, R.id.tv_main_effect_clock};
        Class<?>[] editors = {EditGifActivity.class, EditVerticalTraverseActivity.class, EditGravityParticleActivity.class,
                EditColorMaskActivity.class, EditLoveActivity.class, EditTextActivity.class,
                EditRoundedCornerActivity.class, EditClockActivity.class};
        for (int i = 0; i < entries.length; i++) {
            activity.findViewById(entries[i]).performClick();
            // Each click is idled first. getNextStartedActivity then takes that start off the
            // queue, so every loop pass sees only its own editor.
            SceneTestSupport.idle();
            assertEquals(editors[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
