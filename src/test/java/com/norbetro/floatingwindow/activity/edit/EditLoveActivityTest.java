/*
 * Drives the hearts editor only through its sliders, via EditorRig, and reads back each update
 * that FloatingService receives.
 */
package com.norbetro.floatingwindow.activity.edit;

import static org.junit.Assert.assertEquals;

import com.norbetro.core.bean.FloatingLayerConfig;
import com.norbetro.floatingwindow.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EditLoveActivityTest {

    /** Hearts have no picker: the first slide puts the default layer up, the next ones edit it. */
    @Test
    public void slidersPutUpAndTuneTheHeartsLayer() {
        EditLoveActivity activity = EditorRig.open(EditLoveActivity.class);
        // Any slider works as the first touch; alpha 70 is used here, and only the type of the new
        // layer is checked.
        EditorRig.slide(activity, R.id.adust_alpha, 70);
        assertEquals(4001, EditorRig.lastLayers().get(0).getType());

        EditorRig.slide(activity, R.id.adust_emission_rate, 25);
        EditorRig.slide(activity, R.id.adust_speed_rate, 30);
        FloatingLayerConfig layer = EditorRig.lastLayers().get(0);
        // The asserted values show these two sliders stored inverted: emission 25 gives (100 - 25)
        // / 100 = 0.75, and speed 30 gives (100 - 30) / 100 = 0.7.
        assertEquals(0.75f, layer.getEmissionRatePercent(), 0.001f);
        assertEquals(0.7f, layer.getSpeedPercent(), 0.001f);
        EditorRig.save(activity).dismiss();
        EditorRig.closeTurnsOverlayOff(activity);
    }
}
