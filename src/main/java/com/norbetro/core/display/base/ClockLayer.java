/*
 * Shows a ticking clock text. bind forces wrap-content sizing, runs the base bind, sets text size,
 * colour and a clear background, picks a tick interval and date format from the config's accuracy,
 * and then restarts a repeating timer that calls the subclass's onTick. hide stops the timer;
 * applyContent is empty, so the text comes only from onTick.
 */
package com.norbetro.core.display.base;

import android.content.Context;
import android.graphics.Color;

import com.blankj.utilcode.util.SizeUtils;
import com.pacific.timer.Rx2Timer;
import com.norbetro.core.R;
import com.norbetro.core.bean.FloatingLayerConfig;
import com.norbetro.core.view.ClockTextView;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * 时间钟表
 */
public abstract class ClockLayer extends BaseLayer<ClockTextView> {

    private Rx2Timer timer;
    private final float minTextSize, maxTextSize;
    private int intervalMs;
    protected SimpleDateFormat dateFormat;


    public ClockLayer(Context context, int type, float alpha) {
        super(context, type, alpha);

        this.view = new ClockTextView(context);
        this.view.setShadowLayer(10.0f, -5.0f, -5.0f, Color.BLACK);
        int widthPadding = SizeUtils.dp2px(10.0F);
        int heightPadding = SizeUtils.dp2px(6.0F);
        this.view.setPadding(widthPadding, heightPadding, widthPadding, heightPadding);

        // These dimensions bound the text size that bind interpolates from the config's size
        // fraction.
        minTextSize = context.getResources().getDimension(R.dimen.clock_min_size);
        maxTextSize = context.getResources().getDimension(R.dimen.clock_max_size);
    }

    @Override
    public void bind(FloatingLayerConfig config) {
        if (view == null || config == null) {
            return;
        }

        // Setting wrap-content before super.bind makes the base layout skip the percentage size.
        config.setWrapContent(true);

        super.bind(config);

        // Example: min 20, max 60 and sizePercent 0.5 give 40.
        float textSize = minTextSize + (maxTextSize - minTextSize) * config.getSizePercent();

        view.setTextSize(textSize);
        view.setTextColor(config.getColor());
        view.setBackgroundColor(Color.TRANSPARENT);

        applyAccuracy(config);

        startTicking();
    }

    /**
     * 时间绑定
     */
    private void applyAccuracy(FloatingLayerConfig config) {
        // Accuracy 2 ticks every 33 ms and shows milliseconds in the format; 1 and any other value
        // tick once a second.
        switch (config.getClockAccuracy()) {
            case 1: {
                intervalMs = 1000;
                dateFormat = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
                break;
            }

            case 2: {
                intervalMs = 33;
                dateFormat = new SimpleDateFormat("HH:mm:ss:SSS", Locale.getDefault());
                break;
            }

            default: { // 默认按秒
                intervalMs = 1000;
                dateFormat = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
                break;
            }
        }
    }

    private void startTicking() {
        // Stopping first keeps a single timer per layer, since bind can run many times.
        stopTicking();

        timer = Rx2Timer.builder().period(intervalMs)
                .take(Integer.MAX_VALUE)
                .unit(TimeUnit.MILLISECONDS)
                .onEmit((remaining) -> {
                    // restart is called when the emitted count reaches zero, before onTick runs
                    // for that emission.
                    if (remaining == 0) {
                        timer.restart();
                    }
                    onTick();
                })
                .build();

        timer.start();
    }

    protected void stopTicking() {
        if (timer != null) {
            timer.stop();
            timer = null;
        }
    }

    @Override
    public void hide() {
        super.hide();
        // The timer is stopped here, and the next bind starts a fresh one.
        stopTicking();
    }

    @Override
    protected void applyContent(FloatingLayerConfig config) {
    }

    protected abstract void onTick();
}
