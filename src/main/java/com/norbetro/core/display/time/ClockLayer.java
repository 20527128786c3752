/*
 * Shows the current time, formatted with the base clock's dateFormat, on every tick.
 */
package com.norbetro.core.display.time;

import android.content.Context;

import com.norbetro.core.type.LayerType;

import java.util.Date;

public
class ClockLayer extends com.norbetro.core.display.base.ClockLayer
{
    public ClockLayer(Context context)
    {
        super(context, LayerType.Clock_Normal, MAX_ALPHA_FULL);
    }

    @Override
    protected void onTick()
    {
        // Ticking stops if the view or the format is missing.
        if (null == view || null == dateFormat)
        {
            stopTicking();
            return;
        }

        Date date = new Date(System.currentTimeMillis());
        String timeString = dateFormat.format(date);
        view.setText(timeString);

    }
}
