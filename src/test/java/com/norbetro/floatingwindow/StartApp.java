/*
 * Runs the app from its launcher intent and saves a picture of each screen it reaches. Each turn
 * builds the activity named by the last started intent, then idles in 100 ms steps until it starts
 * another activity, finishes, or stays quiet for SETTLE_MS. After that the screen is drawn to a
 * numbered PNG. The local servers are started and their URLs put into system properties before the
 * test, so the app reads them when it builds its clients. They are stopped after the class.
 */
package com.norbetro.floatingwindow;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.norbetro.stubserver.ContentServer;
import com.pelvobex.stubserver.UserServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * Start command (the README's "Start"), not a test: mvn test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 * Starts the stand-in servers of stubs/, points the app at them, lets Robolectric create the app from its
 * manifest and launch the launcher activity, follows the activities it starts until the screen stays, and
 * writes a picture of each screen to target/screens (or the folder in the system property start.out).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    /** How long a screen must stay on top before the run ends. */
    private static final long SETTLE_MS = 5000;

    @BeforeClass
    public static void startServers() throws Exception {
        // Port 0 lets the server take any free port; the returned string becomes the API URL
        // property the app reads.
        System.setProperty("wallpaper.api.url", ContentServer.start(0));
        System.setProperty("pelvobex.api.url", UserServer.start(0));
    }

    @AfterClass
    public static void stopServers() {
        ContentServer.stop();
        UserServer.stop();
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File dir = new File(System.getProperty("start.out", "target/screens"));
        dir.mkdirs();
        // The launcher activity from the manifest; if the package has none, this is null and the
        // loop never runs.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        int screen = 0;
        while (intent != null) {
            // Only activities of this app can be built here; Class.forName throws for an unknown
            // class, and asSubclass throws for a non-Activity.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            // Reset so the wait below only sees activities that this screen starts.
            intent = null;
            // A screen that starts the next one after 2 s ends its wait after about 20 steps,
            // while one that starts nothing waits the full 50 steps (5000 / 100).
            for (long quiet = 0; quiet < SETTLE_MS && intent == null; quiet += 100) {
                idle(100);
                intent = shadowOf(activity).getNextStartedActivity();
                // A screen that finishes without starting anything ends the wait early; it is
                // still written, and the outer loop stops because intent is null.
                if (intent == null && activity.isFinishing()) {
                    break;
                }
            }
            screen++;
            // Files are numbered in the order screens were visited, e.g. the first writes "1-" +
            // the activity's simple name + ".png".
            write(activity, new File(dir, screen + "-" + type.getSimpleName() + ".png"));
            // An intent without a component, such as one resolved only by action, can't be built
            // as an activity here, so it is logged and the run ends.
            if (intent != null && intent.getComponent() == null) {
                System.out.println("leaves the app with " + intent);
                intent = null;
            }
        }
    }

    /** Draws the activity's window, and the dialogs shown over it, into a PNG. */
    private static void write(Activity activity, File file) throws Exception {
        View decor = activity.getWindow().getDecorView();
        // Each size is at least 1 because createBitmap rejects a zero width or height, as with a
        // window that was never laid out.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        // The shown-dialogs list keeps dialogs that were dismissed, hence the isShowing check; a
        // dialog with zero width is skipped.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            View top = dialog.getWindow().getDecorView();
            if (dialog.isShowing() && top.getWidth() > 0) {
                // Shades the screen with black at alpha 0x80 (about half) before each dialog, as a
                // dim behind it.
                canvas.drawARGB(0x80, 0, 0, 0);
                canvas.save();
                // Centers the dialog: a 720-wide window and a 600-wide dialog give an x offset of
                // 60.
                canvas.translate((decor.getWidth() - top.getWidth()) / 2f, (decor.getHeight() - top.getHeight()) / 2f);
                top.draw(canvas);
                canvas.restore();
            }
        }
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("screen " + activity.getClass().getSimpleName() + ": " + file.getAbsolutePath());
    }

    /** Lets posted work and background threads (server calls, image loads) run for the given time. */
    private static void idle(long ms) throws InterruptedException {
        // The real sleep lets background threads post results before the looper's virtual clock
        // moves on by ms.
        Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idleFor(ms, TimeUnit.MILLISECONDS);
    }
}
