/*
 * Picks blue in the rounded-corner editor's colour dialog and moves its size slider to 40. It then
 * reads the corner layer, type 7001, from the last update that FloatingService received.
 */
package com.norbetro.floatingwindow.activity.edit;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;

import com.norbetro.core.bean.FloatingLayerConfig;
import com.norbetro.floatingwindow.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EditRoundedCornerActivityTest {

    @Test
    public void colourAndRadiusGoToTheCornerLayer() {
        EditRoundedCornerActivity activity = EditorRig.open(EditRoundedCornerActivity.class);
        EditorRig.pickColour(activity, Color.BLUE);
        EditorRig.slide(activity, R.id.adust_rounded_size, 40);

        FloatingLayerConfig layer = EditorRig.lastLayers().get(0);
        assertEquals(7001, layer.getType());
        assertEquals(Color.BLUE, layer.getColor());
        // Unlike the hearts emission and speed sliders, the size slider maps straight through:
        // progress 40 becomes 0.4.
        assertEquals(0.4f, layer.getRadiusPercent(), 0.001f);
        EditorRig.closeTurnsOverlayOff(activity);
    }
}
