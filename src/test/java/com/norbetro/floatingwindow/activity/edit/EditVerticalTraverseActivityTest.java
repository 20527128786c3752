/*
 * Taps the star choice in the vertical-traverse editor and checks that the first layer of the
 * resulting update has type 5001 and display resource 2. It then checks that save shows the name
 * dialog and that close turns the overlay off.
 */
package com.norbetro.floatingwindow.activity.edit;

import static org.junit.Assert.assertEquals;

import com.norbetro.core.bean.FloatingLayerConfig;
import com.norbetro.floatingwindow.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EditVerticalTraverseActivityTest {

    @Test
    public void chosenPictureGoesToTheTraverseLayer() {
        EditVerticalTraverseActivity activity = EditorRig.open(EditVerticalTraverseActivity.class);
        EditorRig.click(activity, R.id.edit_vertical_traverse_star);

        FloatingLayerConfig layer = EditorRig.lastLayers().get(0);
        assertEquals(5001, layer.getType());
        assertEquals(2, layer.getDisplayResource());
        EditorRig.save(activity).dismiss();
        EditorRig.closeTurnsOverlayOff(activity);
    }
}
