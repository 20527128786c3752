/*
 * Fills a FloatingLayerConfig with default values chosen by layer group, all as fractions from 0
 * to 1 apart from the colors and the clock accuracy. applyPreset picks one private helper per
 * group id. Each helper writes only the fields it names, so every other field keeps the value the
 * config already held.
 */
package com.norbetro.floatingwindow.util;

import android.graphics.Color;

import com.norbetro.core.bean.FloatingLayerConfig;
import com.norbetro.core.type.LayerType;

/**
 * 图层属性预设工具类。
 */

public class FloatingLayerPresets {
    /**
     * 应用预设到图层配置。
     */
    public static void applyPreset(FloatingLayerConfig config, int layerId) {
        // Layer ids 1 to 9 (the layer groups) map to the helpers below; any other id leaves the
        // config untouched.
        switch (layerId) {
            case LayerType.Group_Background:
                applyDimFullscreen(config);
                break;
            case LayerType.Group_Text:
                applyCornerSmall(config);
                break;
            case LayerType.Group_Gravity_Particle:
                applySparseParticles(config);
                break;
            case LayerType.Group_Love:
                applyEmitter(config);
                break;
            case LayerType.Group_VerticalTraverse:
                applyCornerParticles(config);
                break;
            case LayerType.Group_ColorMask:
                applyTransparent(config);
                break;
            case LayerType.Group_RoundedCorner:
                applyRoundedCorners(config);
                break;
            case LayerType.Group_Clock:
                applyClockStyle(config);
                break;
            case LayerType.Group_AppTheme:
                applyFullscreen(config);
                break;
            default:
                break;
        }
    }

    /**
     * For a Group_Background layer the result is a full-screen overlay at 20% opacity; speed, size
     * and color stay as they were.
     */
    private static void applyDimFullscreen(FloatingLayerConfig config) {
        config.setAlphaPercent(0.2f);
        config.setTopPercent(0.0f);
        config.setLeftPercent(0.0f);
        config.setWidthPercent(1.0f);
        config.setHeightPercent(1.0f);
    }

    /**
     * Same area as applyDimFullscreen but fully opaque; it is used for the app theme group.
     */
    private static void applyFullscreen(FloatingLayerConfig config) {
        config.setAlphaPercent(1.0f);
        config.setTopPercent(0.0f);
        config.setLeftPercent(0.0f);
        config.setWidthPercent(1.0f);
        config.setHeightPercent(1.0f);
    }

    /**
     * Particle groups tune motion and density rather than placement, so the layer's position and
     * area are untouched.
     */
    private static void applySparseParticles(FloatingLayerConfig config) {
        config.setAlphaPercent(1.0f);
        config.setSpeedPercent(0.1f);
        config.setSizePercent(0.6f);
        config.setCountPercent(0.2f);
    }

    /**
     * Mixes placement and particle settings: the area starts 10% in from the top and left and is
     * 70% tall, while width is not set and keeps its earlier value.
     */
    private static void applyCornerParticles(FloatingLayerConfig config) {
        config.setAlphaPercent(1.0f);
        config.setTopPercent(0.1f);
        config.setLeftPercent(0.1f);
        config.setSpeedPercent(0.45f);
        config.setSizePercent(0.7f);
        config.setHeightPercent(0.7f);
    }

    /**
     * The color mask preset only lowers opacity to 30%, so the mask keeps its earlier position and
     * color.
     */
    private static void applyTransparent(FloatingLayerConfig config) {
        config.setAlphaPercent(0.3f);
    }

    private static void applyRoundedCorners(FloatingLayerConfig config) {
        config.setAlphaPercent(1.0f);
        config.setRadiusPercent(0.15f);
    }

    /**
     * Text layers are placed off the corner, 10% down and 20% across, at half size and 30%
     * opacity.
     */
    private static void applyCornerSmall(FloatingLayerConfig config) {
        config.setAlphaPercent(0.3f);
        config.setTopPercent(0.1f);
        config.setLeftPercent(0.2f);
        config.setSizePercent(0.5f);
    }

    private static void applyEmitter(FloatingLayerConfig config) {
        config.setAlphaPercent(1.0f);
        config.setEmissionRatePercent(0.65f);
        config.setSpeedPercent(0.5f);
    }

    /**
     * This is the only preset that sets colors and the only one that leaves alpha alone: white
     * foreground on the given background color, with clock accuracy 1.
     */
    private static void applyClockStyle(FloatingLayerConfig config) {
        config.setSizePercent(0.4f);
        config.setTopPercent(0.3f);
        config.setColor(Color.WHITE);
        config.setBackgroundColor(-2013265920);
        config.setClockAccuracy(1);
    }
}
