package com.norbetro.floatingwindow.activity.edit;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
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
        EditorRig.idle();
        EditorRig.pickColour(activity, Color.RED);

        FloatingLayerConfig layer = EditorRig.lastLayers().get(0);
        assertEquals(2001, layer.getType());
        assertEquals("hello", layer.getText());
        assertEquals(Color.RED, layer.getColor());
        EditorRig.closeTurnsOverlayOff(activity);
    }

    @Test
    public void emptiedTextTakesTheLayerAway() {
        EditTextActivity activity = EditorRig.open(EditTextActivity.class);
        EditText input = activity.findViewById(R.id.text_content);
        input.setText("a");
        input.setText("");
        EditorRig.idle();
        assertEquals("Off", EditorRig.lastServiceIntent().getAction());
    }
}
