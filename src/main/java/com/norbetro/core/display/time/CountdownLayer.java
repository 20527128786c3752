/*
 * Counts down to the config's target time on every tick. From one full day onward it shows a day
 * count; below that it formats the remaining milliseconds with dateFormat. It stops ticking once
 * zero is reached.
 */
package com.norbetro.core.display.time;

import android.content.Context;

import com.norbetro.core.bean.FloatingLayerConfig;
import com.norbetro.core.type.LayerType;

import java.util.Date;
import java.util.TimeZone;

public
class CountdownLayer extends com.norbetro.core.display.base.ClockLayer
{
    /**
     * 86,400,000 ms, which still fits in the int arithmetic on the right.
     */
    private long DAY_MILLIS = 1000 * 60 * 60 * 24;

    private long targetTime;

    public CountdownLayer(Context context)
    {
        super(context, LayerType.Clock_Countdown, MAX_ALPHA_FULL);
    }

    @Override
    public void bind(FloatingLayerConfig config)
    {
        super.bind(config);

        if (null == config) { return; }

        this.targetTime = config.getClockTargetTime();
    }

    @Override
    protected void onTick()
    {
        if (null == view || null == dateFormat)
        {
            stopTicking();
            return;
        }

        // 计算时间差量
        long current = System.currentTimeMillis();
        long delta = this.targetTime - current;
        // A target in the past is shown as zero.
        delta = delta < 0 ? 0 : delta;

        String timeString;
        // From one full day on only whole days are shown, rounded up; e.g. 25 hours (90,000,000 ms)
        // shows 2 days and exactly 24 hours shows 1 day.
        if (delta >= DAY_MILLIS)
        {
            int days = (int) Math.ceil(delta * 1.0 / DAY_MILLIS);
            timeString = String.format("倒计时%s天", days);
        }
        else
        {
            Date date = new Date(delta);
            // UTC keeps the local zone offset from being added to the duration, so 3,723,000 ms
            // formats as 01:02:03 with an HH:mm:ss pattern.
            dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            timeString = dateFormat.format(date);
        }

        view.setText(timeString);

        // The zero reading is shown before ticking stops.
        if (delta == 0)
        {
            stopTicking();
        }
    }
}
