/*
 * Clicks every layer button of TestActivity and checks the service intent that each click sends.
 * Each intent must have action Update and carry exactly one layer config of the expected type.
 * buttons and types are parallel arrays, so index i pairs a button id with the type its layer must
 * have. The text layer and the countdown layer get extra checks on their content.
 */
package com.norbetro.floatingwindow.activity;

import static com.norbetro.floatingwindow.SceneTestSupport.*;
import static org.junit.Assert.*;

import android.content.Intent;

import com.norbetro.core.bean.FloatingLayerConfig;
import com.norbetro.floatingwindow.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TestActivityTest {
    @Test
    public void eachButtonSendsItsOneLayerToTheService() {
        TestActivity activity = Robolectric.buildActivity(TestActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TestActivity.class)).setup().get();
        // Called once before the loop with its result dropped, so the loop compares only the
        // intents that follow each click.
        lastService();
        int[] buttons = {R.id.BackgroundImageLayer, R.id.BackgroundVideoLayer, R.id.CountdownClockLayer, R.id.NormalClockLayer,
                R.id.ColorLayer, R.id.RoundedCornerLayer, R.id.TextLayer, R.id.VerticalTraverseLayer, R.id.WXThemeLayer,
                R.id.ParticleGravityImageLayer, R.id.ParticleLoveLayer};
        int[] types = {1001, 1002, 8002, 8001, 6001, 7001, 2001, 5001, 9001, 3001, 4001};
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            Intent service = lastService();
            assertEquals("Update", service.getAction());
            List<FloatingLayerConfig> layers = layers(service);
            // Exactly one layer per click: a button must not resend layers from earlier clicks.
            assertEquals(1, layers.size());
            assertEquals(types[i], layers.get(0).getType());
            if (types[i] == 2001) {
                assertEquals("测试测试", layers.get(0).getText());
                assertEquals(0xff0000ff, layers.get(0).getColor());
            } else if (types[i] == 8002) {
                // The countdown target must lie more than 499,000 ms past the current time, which
                // is read after the click.
                assertTrue(layers.get(0).getClockTargetTime() > System.currentTimeMillis() + 499_000);
            }
        }
    }
}
