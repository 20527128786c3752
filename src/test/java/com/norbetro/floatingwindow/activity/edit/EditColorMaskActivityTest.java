/*
 * Picks red in the colour mask editor through EditorRig and expects exactly one layer, of type
 * 6001 with that colour, to be sent. It then checks that closing the editor turns the overlay off.
 */
package com.norbetro.floatingwindow.activity.edit;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;

import com.norbetro.core.bean.FloatingLayerConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EditColorMaskActivityTest {

    @Test
    public void pickedColourBecomesTheMaskLayer() {
        EditColorMaskActivity activity = EditorRig.open(EditColorMaskActivity.class);
        EditorRig.pickColour(activity, Color.RED);

        List<FloatingLayerConfig> layers = EditorRig.lastLayers();
        assertEquals(1, layers.size());
        assertEquals(6001, layers.get(0).getType());
        assertEquals(Color.RED, layers.get(0).getColor());
        EditorRig.closeTurnsOverlayOff(activity);
    }
}
