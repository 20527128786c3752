/*
 * Covers behaviour shared by the editors. Reopening an editor shows and edits a layer that is
 * already in the scene. Layers from several editors stand together, and closing one editor leaves
 * the others on screen.
 */
package com.norbetro.floatingwindow.activity.edit;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.Color;
import android.widget.TextView;

import com.norbetro.core.bean.FloatingLayerConfig;
import com.norbetro.floatingwindow.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** What every editor does through BaseEditActivity, shown on one or two editors. */
@RunWith(RobolectricTestRunner.class)
public class EditorCommonTest {

    /** An editor opened on a layer already in the scene shows its values and edits it directly. */
    @Test
    public void reopenedEditorEditsTheLayerInTheScene() {
        EditColorMaskActivity first = EditorRig.open(EditColorMaskActivity.class);
        EditorRig.pickColour(first, Color.RED);
        EditorRig.slide(first, R.id.adust_alpha, 40);
        first.finish();

        // Built directly rather than through EditorRig.open, because open starts on an empty scene
        // and would drop the red layer left by the first editor.
        EditColorMaskActivity second = Robolectric.buildActivity(EditColorMaskActivity.class).setup().get();
        EditorRig.idle();
        assertEquals("40%", ((TextView) second.findViewById(R.id.adust_alpha).findViewById(R.id.tv_progress)).getText());
        // Drains the intents sent while opening, so that the next lastLayers sees only the update
        // caused by the slide.
        EditorRig.lastServiceIntent();
        EditorRig.slide(second, R.id.adust_alpha, 60);
        FloatingLayerConfig layer = EditorRig.lastLayers().get(0);
        // The red colour from the first editor survives while alpha becomes 0.6, so the second
        // editor changed the existing layer rather than adding a new one.
        assertEquals(Color.RED, layer.getColor());
        assertEquals(0.6f, layer.getAlphaPercent(), 0.001f);
    }

    /** Layers of several editors stand together; closing one leaves the others on screen. */
    @Test
    public void closingOneEditorKeepsTheOtherLayers() {
        EditVerticalTraverseActivity traverse = EditorRig.open(EditVerticalTraverseActivity.class);
        EditorRig.click(traverse, R.id.edit_vertical_traverse_fruit);
        EditColorMaskActivity mask = Robolectric.buildActivity(EditColorMaskActivity.class).setup().get();
        EditorRig.pickColour(mask, Color.RED);
        Intent update = EditorRig.lastServiceIntent();
        // The mask editor updates index 1 because the traverse layer already holds index 0.
        assertEquals(1, update.getIntExtra("EDIT_INDEX", -1));

        EditorRig.click(mask, R.id.edit_close);
        List<FloatingLayerConfig> layers = EditorRig.lastLayers();
        assertEquals(1, layers.size());
        assertEquals(5001, layers.get(0).getType());
    }
}
