/*
 * Exercises the text editor in three ways. Typed text and a picked colour end up in the text layer
 * sent to FloatingService. Tapping beside the input hides the soft keyboard. Clearing the text
 * sends an Off command instead of an update.
 */
package com.norbetro.floatingwindow.activity.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Color;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.norbetro.core.bean.FloatingLayerConfig;
import com.norbetro.floatingwindow.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EditTextActivityTest {

    @Test
    public void typedTextInPickedColourIsTheTextLayer() {
        EditTextActivity activity = EditorRig.open(EditTextActivity.class);
        EditText input = activity.findViewById(R.id.text_content);
        input.setText("hello");
        // Runs pending main-looper work so that whatever the text change sent has gone out before
        // the colour dialog is used; lastLayers then reads the newest intent.
        EditorRig.idle();
        EditorRig.pickColour(activity, Color.RED);

        FloatingLayerConfig layer = EditorRig.lastLayers().get(0);
        assertEquals(2001, layer.getType());
        assertEquals("hello", layer.getText());
        assertEquals(Color.RED, layer.getColor());
        EditorRig.closeTurnsOverlayOff(activity);
    }

    /** Tapping beside the input while typing puts the keyboard away. */
    @Test
    public void tapOutsideHidesTheKeyboard() {
        EditTextActivity activity = EditorRig.open(EditTextActivity.class);
        InputMethodManager keyboard = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Clicking the input's parent brings the keyboard up, which is checked through the
        // Robolectric shadow of InputMethodManager.
        EditorRig.click(activity, R.id.fl_input_parent);
        assertTrue(shadowOf(keyboard).isSoftInputVisible());
        EditorRig.click(activity, R.id.root);
        assertFalse(shadowOf(keyboard).isSoftInputVisible());
    }

    @Test
    public void emptiedTextTakesTheLayerAway() {
        EditTextActivity activity = EditorRig.open(EditTextActivity.class);
        EditText input = activity.findViewById(R.id.text_content);
        input.setText("a");
        // The text must first be non-empty and then cleared, so that the editor has a layer to
        // take away; once its only layer is gone, the last command is Off.
        input.setText("");
        EditorRig.idle();
        assertEquals("Off", EditorRig.lastServiceIntent().getAction());
    }
}
