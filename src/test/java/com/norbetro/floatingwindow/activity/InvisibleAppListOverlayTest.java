/*
 * Tests from end to end that an app checked in InvisibleAppListActivity hides the floating layers
 * while it is in front. Two apps with launcher activities are registered with the package manager,
 * and a ColorMask layer is shown through the overlay harness. The listed app's row is then found
 * and its checkbox tapped. The harness reports whether the layers show as each app comes to the
 * front. A new harness is made for each test and destroyed after it.
 */
package com.norbetro.floatingwindow.activity;

import static com.norbetro.floatingwindow.SceneTestSupport.await;
import static com.norbetro.floatingwindow.SceneTestSupport.row;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.support.v7.widget.RecyclerView;

import com.norbetro.core.service.OverlayHarness;
import com.norbetro.core.type.LayerType;
import com.norbetro.floatingwindow.R;
import com.norbetro.floatingwindow.config.FloatingLayerConfigs;
import com.norbetro.floatingwindow.util.FloatingServiceUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InvisibleAppListOverlayTest {

    private final OverlayHarness overlay = new OverlayHarness();

    @After
    public void tearDown() {
        overlay.destroy();
    }

    /** A listed app in front hides the layers; another app shows them again. */
    @Test
    public void listedAppInFrontHidesTheLayers() throws Exception {
        ShadowPackageManager packages = shadowOf(overlay.app.getPackageManager());
        for (String app : new String[]{"com.listed.app", "com.other.app"}) {
            ComponentName launcher = new ComponentName(app, app + ".Main");
            // Each app gets a launcher activity with a MAIN/LAUNCHER filter.
            packages.addActivityIfNotPresent(launcher);
            IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
            filter.addCategory(Intent.CATEGORY_LAUNCHER);
            packages.addIntentFilterForActivity(launcher, filter);
        }
        FloatingServiceUtil.showLayer(overlay.app, FloatingLayerConfigs.createLayer(LayerType.ColorMask));
        // The layer is delivered before the list is changed, so the black list change later acts
        // on a layer that is shown.
        overlay.deliver();

        final InvisibleAppListActivity activity = Robolectric.buildActivity(InvisibleAppListActivity.class).setup().get();
        final List<ResolveInfo> apps = activity.appListFragment.getAdapter().getData();
        // The list fills from a background load; the adapter's data list is read live, so the wait
        // sees it grow.
        await(() -> apps.size() >= 2);
        int listed = 0;
        // The position is searched for because the list order isn't fixed here; if the app is
        // missing, get runs past the end and throws.
        while (!apps.get(listed).activityInfo.packageName.equals("com.listed.app")) {
            listed++;
        }
        RecyclerView list = activity.findViewById(R.id.fragment_parent).findViewById(R.id.recyclerview);
        row(list, listed, R.id.iv_checkbox).performClick();
        // Delivers the change that the checkbox tap caused before apps are brought to the front.
        overlay.deliver();

        overlay.front("com.listed.app");
        assertFalse(overlay.shown());
        overlay.front("com.other.app");
        assertTrue(overlay.shown());
    }
}
