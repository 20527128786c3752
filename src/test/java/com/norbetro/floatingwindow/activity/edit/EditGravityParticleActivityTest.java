/*
 * Taps the strawberry choice in the gravity-particle editor and checks that the first layer of the
 * update FloatingService receives has type 3001 and display resource 3. It then checks that save
 * opens the name dialog and that close turns the overlay off.
 */
package com.norbetro.floatingwindow.activity.edit;

import static org.junit.Assert.assertEquals;

import com.norbetro.core.bean.FloatingLayerConfig;
import com.norbetro.floatingwindow.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EditGravityParticleActivityTest {

    @Test
    public void chosenParticleGoesToTheParticleLayer() {
        EditGravityParticleActivity activity = EditorRig.open(EditGravityParticleActivity.class);
        EditorRig.click(activity, R.id.edit_gravity_particle_strawberry);

        FloatingLayerConfig layer = EditorRig.lastLayers().get(0);
        assertEquals(3001, layer.getType());
        assertEquals(3, layer.getDisplayResource());
        EditorRig.save(activity).dismiss();
        EditorRig.closeTurnsOverlayOff(activity);
    }
}
