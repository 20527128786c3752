/*
 * Gives the editor tests one way to open an editor, act on its views and read back what it sent.
 * Every action runs the main looper afterwards so that posted work finishes. Reading drains the
 * started-service queue and keeps only the newest intent, so callers must read after each step
 * they care about; reading twice returns null the second time. lastLayers parses the JSON params
 * extra of an Update command into FloatingLayerConfig objects.
 */
package com.norbetro.floatingwindow.activity.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.SeekBar;

import com.alibaba.fastjson.JSON;
import com.larswerkman.holocolorpicker.ColorPicker;
import com.norbetro.core.bean.FloatingLayerConfig;
import com.norbetro.core.service.FloatingService;
import com.norbetro.floatingwindow.R;
import com.norbetro.floatingwindow.SceneTestSupport;
import com.norbetro.floatingwindow.action.FloatingSceneManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Opens an editor on an empty scene and reads what it sends to FloatingService. */
final class EditorRig {
    private EditorRig() {
    }

    /** Opens the editor on a fresh start, with no started services queued. */
    static <T extends Activity> ActivityController<T> open(Class<T> editor, Intent intent) {
        SceneTestSupport.fresh();
        // Discards intents still queued from earlier work, so later reads start from what this
        // editor sends.
        lastServiceIntent();
        ActivityController<T> controller = Robolectric.buildActivity(editor, intent).setup();
        idle();
        return controller;
    }

    static <T extends Activity> T open(Class<T> editor) {
        // Starts with an explicit intent for the editor class and returns the activity itself
        // rather than its controller.
        return open(editor, new Intent(RuntimeEnvironment.getApplication(), editor)).get();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** The last intent started towards FloatingService, or null; drains the queue. */
    static Intent lastServiceIntent() {
        Intent last = null;
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            // Every started service must target FloatingService; any other target fails the test
            // here, even if it is not the last one.
            assertEquals(FloatingService.class.getName(), next.getComponent().getClassName());
            last = next;
        }
        return last;
    }

    /** The layers of the last "Update" sent; fails when the last command was not one. */
    static List<FloatingLayerConfig> lastLayers() {
        Intent intent = lastServiceIntent();
        assertNotNull("nothing sent to the service", intent);
        assertEquals("Update", intent.getAction());
        // params holds a JSON array, and fastjson's parseArray maps each element to a
        // FloatingLayerConfig.
        return JSON.parseArray(intent.getStringExtra("params"), FloatingLayerConfig.class);
    }

    /** Moves the FWSeekBar's inner bar as a drag would. */
    static void slide(Activity activity, int fwSeekBarId, int progress) {
        ((SeekBar) activity.findViewById(fwSeekBarId).findViewById(R.id.seek_vertical_bar)).setProgress(progress);
        // Runs queued main-looper work so that anything the progress change posted has run before
        // the caller reads.
        idle();
    }

    /** Opens the colour dialog, turns the wheel to colour and presses OK. */
    static void pickColour(Activity activity, int colour) {
        click(activity, R.id.select_color);
        // The dialog opened by the select_color button is taken as the latest dialog shown.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((ColorPicker) dialog.findViewById(R.id.picker)).setColor(colour);
        // OK is pressed only after the wheel holds the new colour, so the colour applied is the
        // one set above.
        dialog.findViewById(R.id.tv_ok).performClick();
        idle();
    }

    /** Save asks for the scene's name. */
    static AlertDialog save(Activity activity) {
        click(activity, R.id.edit_save);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /** Close takes the editor's only layer away, which turns the overlay off. */
    static void closeTurnsOverlayOff(Activity activity) {
        click(activity, R.id.edit_close);
        assertEquals("Off", lastServiceIntent().getAction());
        // Besides the Off command, the shared scene in FloatingSceneManager must also be empty.
        assertTrue(FloatingSceneManager.getInstance().isEmpty());
    }
}
