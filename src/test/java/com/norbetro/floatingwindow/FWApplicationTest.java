/*
 * Checks what the application's onCreate does at start, depending on which process runs it. The
 * @Before step stores a two-layer scene and a black list and drains the service starts those
 * writes cause. It then drops the scene held in memory, so onCreate must read both back from
 * storage. The tests then read the shadow application's queue of started services, oldest first,
 * and check what was sent and in which order.
 */
package com.norbetro.floatingwindow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Process;

import com.norbetro.core.bean.FloatingLayerConfig;
import com.norbetro.core.service.FloatingService;
import com.norbetro.floatingwindow.action.FloatingSceneManager;
import com.norbetro.floatingwindow.config.FloatingLayerConfigs;
import com.norbetro.floatingwindow.util.FloatingPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FWApplicationTest {

    /**
     * The application Robolectric built from the manifest; each test calls its onCreate again by
     * hand to run the start code under the conditions it set up.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** What an earlier run left: a text and a particle layer, put in out of drawing order, hidden over one app. */
    @Before
    public void storedByAnEarlierRun() throws Exception {
        // Clears the scene, settings and debounce state left by earlier tests in this JVM before
        // anything is stored.
        SceneTestSupport.fresh();
        FloatingLayerConfig text = FloatingLayerConfigs.createLayer(2001);
        text.setText("早安");
        // The text layer goes in under key 2 before the key-3 layer, so the order checked in the
        // start intent shows that the scene is sorted and not replayed in insertion order.
        FloatingSceneManager.getInstance().putLayer(2, text);
        FloatingSceneManager.getInstance().putLayer(3, FloatingLayerConfigs.createLayer(3001));
        FloatingPrefs.setAppBlackList(new ArrayList<>(Collections.singletonList("com.tencent.mm")));
        // Pops every service start these writes caused; the returned intent is thrown away, so the
        // queue holds only what onCreate sends.
        SceneTestSupport.lastService();
        // Without this, onCreate would find the scene still in memory and would not have to read
        // it back from storage.
        SceneTestSupport.restartSceneManager();
    }

    /** The main process sets up its modules, sends the black list and shows the kept scene again, in drawing order. */
    @Test
    public void mainProcessStartShowsTheStoredSceneAndSendsTheBlackList() {
        app.onCreate();

        // getNextStartedService pops the oldest start, so the black list must be sent before the
        // scene update.
        Intent blackList = shadowOf(app).getNextStartedService();
        assertEquals(FloatingService.class.getName(), blackList.getComponent().getClassName());
        assertEquals(FloatingService.ACTION_APPLY_BLACK_LIST, blackList.getAction());
        assertEquals(Collections.singletonList("com.tencent.mm"), blackList.getStringArrayListExtra(FloatingService.EXTRA_PARAMS));
        Intent show = shadowOf(app).getNextStartedService();
        assertEquals(FloatingService.ACTION_UPDATE, show.getAction());
        // The key-3 layer (type 3001) must come first and the key-2 text layer second.
        List<FloatingLayerConfig> shown = SceneTestSupport.layers(show);
        assertEquals(3001, shown.get(0).getType());
        assertEquals("早安", shown.get(1).getText());
    }

    /** The push SDK's own process sets up push and statistics only; the modules stay with the main process. */
    @Test
    public void pushProcessStartSetsUpPushAndStatisticsOnly() {
        ActivityManager manager = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        // A running process with this pid named package + ":pushcore" makes the start code see
        // itself in the push process.
        shadowOf(manager).setProcesses(Collections.singletonList(
                new ActivityManager.RunningAppProcessInfo(app.getPackageName() + ":pushcore", Process.myPid(), null)));

        app.onCreate();

        // An empty queue means neither the black list nor the scene was sent from this process.
        assertNull(shadowOf(app).getNextStartedService());
    }
}
