/*
 * Drives the clock editor opened through EditorRig and reads back the layers it last sent to the
 * service. Switching on shows the edit panel and sends a type 8001 layer with accuracy 1. Choosing
 * millisecond accuracy and a countdown opens a date dialog and then a time dialog. After both are
 * confirmed, a type 8002 layer carries accuracy 2 and the chosen moment as its target time.
 */
package com.norbetro.floatingwindow.activity.edit;

import static org.junit.Assert.assertEquals;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.view.View;

import com.norbetro.core.bean.FloatingLayerConfig;
import com.norbetro.floatingwindow.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.GregorianCalendar;

@RunWith(RobolectricTestRunner.class)
public class EditClockActivityTest {

    @Test
    public void switchAccuracyAndCountdownDriveTheClockLayer() {
        EditClockActivity activity = EditorRig.open(EditClockActivity.class);
        View panel = activity.findViewById(R.id.edit_pannel);
        // The switch is the iv_widget view inside the clock_switch row, not the row itself.
        View onOff = activity.findViewById(R.id.clock_switch).findViewById(R.id.iv_widget);
        assertEquals(View.GONE, panel.getVisibility());
        onOff.performClick();
        EditorRig.idle();
        FloatingLayerConfig layer = EditorRig.lastLayers().get(0);
        assertEquals(8001, layer.getType());
        assertEquals(1, layer.getClockAccuracy());
        assertEquals(View.VISIBLE, panel.getVisibility());

        EditorRig.click(activity, R.id.accuracy_millisecond);
        EditorRig.click(activity, R.id.cd_clock);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // updateDate takes a zero-based month, as GregorianCalendar below does, so both sides mean
        // the same day.
        date.updateDate(2031, 4, 6);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        EditorRig.idle();
        // The time dialog appears only after the date is confirmed and the looper idles, so it is
        // now the latest dialog.
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(7, 8);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        EditorRig.idle();
        layer = EditorRig.lastLayers().get(0);
        assertEquals(8002, layer.getType());
        assertEquals(2, layer.getClockAccuracy());
        // The expected target is local time 7:08 with zero seconds on the picked date, in
        // milliseconds.
        assertEquals(new GregorianCalendar(2031, 4, 6, 7, 8).getTimeInMillis(), layer.getClockTargetTime());

        onOff.performClick();
        EditorRig.idle();
        // Switching off sends an Off action to the service instead of a new layer.
        assertEquals("Off", EditorRig.lastServiceIntent().getAction());
        assertEquals(View.GONE, panel.getVisibility());
    }
}
