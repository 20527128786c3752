/*
 * Runs WelcomeActivity against the ContentStub rule, which answers its ad request. setUp swaps the
 * RxJava computation scheduler for a TestScheduler, so the countdown moves only when the test
 * advances it. tearDown resets the plugins so later tests get real schedulers. The first test
 * follows the default image ad counting down to the main screen. The second puts a GDT entry first
 * in the server's ads list, and the splash leaves at once when no ad arrives.
 */
package com.norbetro.floatingwindow.activity;

import static com.norbetro.floatingwindow.SceneTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.norbetro.floatingwindow.R;
import com.norbetro.floatingwindow.remote.ContentStub;
import com.norbetro.stubserver.ContentServer;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The splash asks the content server for its ad and goes on to the main screen. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {
    /**
     * Virtual clock for every timer on the computation scheduler; time passes only through
     * advanceTimeBy.
     */
    private final TestScheduler clock = new TestScheduler();
    private Application app;

    @Rule
    public final ContentStub server = new ContentStub();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.INTERNET);
        // Every request for the computation scheduler gets this clock, whatever scheduler s it
        // would otherwise have been.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
    }

    @After
    public void tearDown() {
        // Without the reset, the swapped scheduler would stay installed for other test classes in
        // the same run.
        RxJavaPlugins.reset();
    }

    @Test
    public void imageAdCountsDownToMainScreen() throws Exception {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        TextView skip = welcome.findViewById(R.id.ad_tagh);
        // The ad comes from the server asynchronously, so the test waits for the skip label
        // instead of checking right after setup.
        await(0, () -> skip.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, welcome.findViewById(R.id.iv_splash_ad).getVisibility());
        assertEquals("广告 | 5s", skip.getText().toString());

        // Four virtual seconds take the label from 5 s to 1 s, and no activity may have been
        // started yet.
        clock.advanceTimeBy(4, TimeUnit.SECONDS);
        await(0, () -> "广告 | 1s".equals(skip.getText().toString()));
        assertNull(shadowOf(app).getNextStartedActivity());
        // The fifth second ends the countdown: the splash finishes and starts MainActivity.
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        await(0, welcome::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void gdtAdWithoutAdGoesStraightToMainScreen() throws Exception {
        JSONObject gdt = new JSONObject();
        gdt.put("AdId", 9);
        gdt.put("SourceID", 1);
        gdt.put("Position", 0);
        // Action is a JSON string nested inside the ad object, holding the two GDT ids.
        gdt.put("Action", "{\"GDT_APPID\":\"1101\",\"GDT_SplashPosID\":\"2202\"}");
        ((JSONArray) ContentServer.data("ads")).add(0, gdt);

        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // The looper's clock stands still, so the 3 s fallback never fires: onNoAD leaves.
        await(0, welcome::isFinishing);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The image view stays invisible because this path never shows an image ad.
        assertEquals(View.INVISIBLE, welcome.findViewById(R.id.iv_splash_ad).getVisibility());
    }
}
