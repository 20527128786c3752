/*
 * Links one FWSeekBar to one percentage field of a FloatingLayerConfig chosen by a property code.
 * Bar progress from 0 to 100 maps to a fraction from 0 to 1. setConfig pushes the stored value to
 * the bar. Each progress change writes the value back into the config and then notifies the
 * listener. The emission-rate and animation-time codes store the inverse fraction, so the bar's
 * direction is reversed for them.
 */
package com.norbetro.floatingwindow.property;

import com.norbetro.core.bean.FloatingLayerConfig;
import com.norbetro.floatingwindow.widget.FWSeekBar;

public class PropertySeekBinder implements FWSeekBar.ProgressChangeListener {

    /**
     * Codes from 1 to 11 that pick the config field. A code outside this set matches no case:
     * nothing is written, and refresh sets the bar to 0.
     */
    public static final int PROPERTY_ALPHA = 1,
            PROPERTY_LEFT = 2,
            PROPERTY_TOP = 3,
            PROPERTY_WIDTH = 4,
            PROPERTY_HEIGHT = 5,
            PROPERTY_SIZE = 6,
            PROPERTY_COUNT = 7,
            PROPERTY_SPEED = 8,
            PROPERTY_EMISSION_RATE = 9,
            PROPERTY_RADIUS = 10,
            PROPERTY_ANIMATION_TIME = 11;

    private int property;
    private FWSeekBar seekBar;
    private FloatingLayerConfig config;
    private Listener listener;

    /**
     * Registers itself as the bar's change listener; config stays null until setConfig is called.
     */
    public PropertySeekBinder(FWSeekBar seekBar, int property) {
        this.seekBar = seekBar;
        this.property = property;
        seekBar.setChangeListener(this);
    }

    public void setConfig(FloatingLayerConfig config) {
        this.config = config;
        // Copies the new config's value onto the bar at once.
        refreshFromConfig();
    }

    public int getProperty() {
        return property;
    }

    @Override
    public void onProgressChanged(FWSeekBar seekBar, int progress, boolean fromUser) {
        // Reads progress from the bar, not from the argument; progress 75 gives 0.75.
        float effectValue = seekBar.getProgress() / 100f;
        applyValue(effectValue);
        // The listener is notified even when applyValue returned early because no config was set.
        if (listener != null)
            listener.onChanged(this);
    }

    private void applyValue(float value) {
        if (config == null)
            return;
        switch (property) {
            case PROPERTY_ALPHA :
                config.setAlphaPercent(value);
                break;
            case PROPERTY_LEFT :
                config.setLeftPercent(value);
                break;
            case PROPERTY_TOP :
                config.setTopPercent(value);
                break;
            case PROPERTY_WIDTH :
                config.setWidthPercent(value);
                break;
            case PROPERTY_HEIGHT :
                config.setHeightPercent(value);
                break;
            case PROPERTY_SIZE :
                config.setSizePercent(value);
                break;
            case PROPERTY_COUNT :
                config.setCountPercent(value);
                break;
            case PROPERTY_SPEED :
                config.setSpeedPercent(value);
                break;
            case PROPERTY_EMISSION_RATE :
                // Stored inverted: progress 30 gives 0.3, and 0.7 is saved.
                config.setEmissionRatePercent(1.0f - value);
                break;
            case PROPERTY_RADIUS :
                config.setRadiusPercent(value);
                break;
            case PROPERTY_ANIMATION_TIME :
                // Animation time shares the speed field, stored as its inverse: progress 20 saves
                // a speed of 0.8, so a higher bar means slower.
                config.setSpeedPercent(1.0f - value);
                break;
        }
    }

    private void refreshFromConfig() {
        if (config == null || seekBar == null)
            return;
        // Stays 0 for an unknown code, moving the bar to its start.
        float value = 0;
        switch (property) {
            case PROPERTY_ALPHA :
                value = config.getAlphaPercent();
                break;
            case PROPERTY_LEFT :
                value = config.getLeftPercent();
                break;
            case PROPERTY_TOP :
                value = config.getTopPercent();
                break;
            case PROPERTY_WIDTH :
                value = config.getWidthPercent();
                break;
            case PROPERTY_HEIGHT :
                value = config.getHeightPercent();
                break;
            case PROPERTY_SIZE :
                value = config.getSizePercent();
                break;
            case PROPERTY_COUNT :
                value = config.getCountPercent();
                break;
            case PROPERTY_SPEED :
                value = config.getSpeedPercent();
                break;
            case PROPERTY_EMISSION_RATE :
                // Undoes the inversion in applyValue: stored 0.7 gives 0.3, so the bar returns to
                // 30.
                value = 1.0f - config.getEmissionRatePercent();
                break;
            case PROPERTY_RADIUS :
                value = config.getRadiusPercent();
                break;
            case PROPERTY_ANIMATION_TIME :
                value = 1.0f - config.getSpeedPercent();
                break;
        }
        // The int cast truncates toward zero, so 0.289 gives 28 rather than 29.
        seekBar.setProgress((int) (value * 100));
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Called after each progress change with this binder, so a caller can use getProperty to see
     * which field changed.
     */
    public interface Listener {
        void onChanged(PropertySeekBinder binder);
    }
}
