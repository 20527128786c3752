/*
 * Starts the theme editor through its static start method, using a folder made in the cache
 * directory. It then checks that the theme layer points at a copy holding only that folder's file.
 * Handing a second start intent to the running editor must replace the copy's contents rather than
 * add to them.
 */
package com.norbetro.floatingwindow.activity.edit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.norbetro.core.bean.FloatingLayerConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class EditWechatThemeActivityTest {

    /**
     * Makes a folder called name holding one file, name.png, whose bytes are the name itself. It
     * calls EditWechatThemeActivity.start from host and returns the intent that call started, so
     * the editor can be opened with it.
     */
    private static Intent startFor(Activity host, String name) throws Exception {
        File theme = new File(host.getCacheDir(), name);
        theme.mkdirs();
        Files.write(new File(theme, name + ".png").toPath(), name.getBytes());
        EditWechatThemeActivity.start(host, theme.getPath());
        return shadowOf(host).getNextStartedActivity();
    }

    /** The theme folder is copied to the app's own folder, which the theme layer shows; a second theme replaces it. */
    @Test
    public void startedThemeIsCopiedAndShown() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityController<EditWechatThemeActivity> editor =
                EditorRig.open(EditWechatThemeActivity.class, startFor(host, "first"));
        FloatingLayerConfig layer = EditorRig.lastLayers().get(0);
        assertEquals(9001, layer.getType());
        assertEquals(Arrays.asList("first.png"), Arrays.asList(new File(layer.getSrcPath()).list()));

        // newIntent reaches the editor that is already running, so the listing showing only
        // second.png proves that the first copy was replaced, not merged.
        editor.newIntent(startFor(host, "second"));
        EditorRig.idle();
        layer = EditorRig.lastLayers().get(0);
        assertEquals(Arrays.asList("second.png"), Arrays.asList(new File(layer.getSrcPath()).list()));
        EditorRig.closeTurnsOverlayOff(editor.get());
        editor.newIntent(new Intent()); // an intent without an action applies nothing new
    }
}
