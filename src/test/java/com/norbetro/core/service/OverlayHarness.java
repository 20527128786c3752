/*
 * Runs FloatingService as the system would, with Robolectric's shadows. The constructor clears
 * state an earlier test may have left, installs MediaPlayer hooks, and creates the service, in
 * that order. deliver takes every queued start aimed at the service and passes it to
 * onStartCommand, then idles the main looper. windows, container and clocks read the views the
 * shadow WindowManager holds. front posts a usage event and runs the looper long enough for the
 * service's foreground check, and shown reports whether the layer window sits at x 0.
 */
package com.norbetro.core.service;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.norbetro.core.view.ClockTextView;
import com.norbetro.core.window.FloatingViewManager;
import com.norbetro.floatingwindow.SceneTestSupport;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Runs FloatingService as the system would: every intent the app started for it is handed to
 * one created instance, in order.
 */
public class OverlayHarness {

    public final Application app = RuntimeEnvironment.getApplication();
    public final ServiceController<FloatingService> controller = Robolectric.buildService(FloatingService.class);
    /** The players the video layer made; any file plays as a one-second video. */
    public final List<MediaPlayer> players = new ArrayList<>();

    public OverlayHarness() {
        // As in a new process, before the service reads the settings; the window helper would still
        // hold an earlier test's WindowManager.
        SceneTestSupport.fresh();
        try {
            // Clears FloatingViewManager's static instance field by reflection. A renamed field
            // surfaces as an AssertionError rather than a stale manager.
            Field instance = FloatingViewManager.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // Every data source reports 1000 ms of media and no preparation delay, so prepareAsync
        // completes on the next looper run.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Records every MediaPlayer created from here on, including the ones the service makes.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        // create comes after the hooks, so players made during creation are recorded too.
        controller.create();
    }

    public MediaPlayer player() {
        // The newest player. With none created, this throws IndexOutOfBoundsException.
        return players.get(players.size() - 1);
    }

    public File video() throws IOException {
        File video = new File(app.getFilesDir(), "v.mp4");
        // An empty file is enough. If it already exists, createNewFile returns false and the file
        // is reused.
        video.createNewFile();
        return video;
    }

    public FloatingService service() {
        return controller.get();
    }

    /** Delivers the pending intents for the service, then runs the main looper. */
    public void deliver() {
        Intent intent;
        // Start ids restart at 1 on each call, so they repeat across deliveries.
        int startId = 1;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            // Starts aimed at other services are taken off the queue and dropped.
            if (FloatingService.class.getName().equals(intent.getComponent().getClassName())) {
                service().onStartCommand(intent, 0, startId++);
            }
        }
        idle();
    }

    /** Runs due work and one frame (layout, animations). */
    public static void idle() {
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
    }

    /** The windows on screen, oldest first. */
    public List<View> windows() {
        WindowManager wm = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        // The shadow lists the views added through the WindowManager, in order.
        return ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews();
    }

    /** The full-screen window that holds the layers. */
    public ViewGroup container() {
        for (View window : windows()) {
            // An exact class match, so windows of FrameLayout subclasses are skipped. With no
            // match this returns null.
            if (window.getClass() == FrameLayout.class) {
                return (ViewGroup) window;
            }
        }
        return null;
    }

    /** The clock windows. */
    public List<ClockTextView> clocks() {
        List<ClockTextView> clocks = new ArrayList<>();
        for (View window : windows()) {
            if (window instanceof ClockTextView) {
                clocks.add((ClockTextView) window);
            }
        }
        return clocks;
    }

    /** Brings an app to the front, then lets the foreground watcher poll once. */
    public void front(String packageName) throws InterruptedException {
        UsageStatsManager usage = (UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE);
        shadowOf(usage).addEvent(packageName, System.currentTimeMillis(), UsageEvents.Event.MOVE_TO_FOREGROUND);
        // A short real sleep moves the current time past the event's timestamp. A second of looper
        // time then lets the foreground poll run.
        Thread.sleep(5);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** Whether the layer window is on screen (not moved off it). */
    public boolean shown() {
        // Any x other than 0 counts as hidden.
        return ((WindowManager.LayoutParams) container().getLayoutParams()).x == 0;
    }

    public void destroy() {
        controller.destroy();
    }
}
