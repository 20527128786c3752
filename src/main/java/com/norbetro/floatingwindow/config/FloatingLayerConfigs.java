/*
 * Builds a FloatingLayerConfig preset for a layer type. createLayer maps the type to its group
 * through LayerType.groupOf, picks the matching private preset method, and then stamps the
 * original type onto the result. Every preset starts from baseLayer and overrides only the fields
 * it needs, so any field a preset leaves alone keeps FloatingLayerConfig's own default. Values for
 * the percent setters are written as fractions such as 0.4f and 1f.
 */
package com.norbetro.floatingwindow.config;

import com.norbetro.core.bean.FloatingLayerConfig;
import com.norbetro.core.type.LayerType;

public class FloatingLayerConfigs {

    public static FloatingLayerConfig createLayer( int type ) {
        FloatingLayerConfig res;
        // The switch is on the group, not the type, so several types can share one preset. A group
        // with no case falls through to baseLayer, with no extra fields set.
        switch ( LayerType.groupOf( type ) ){
            case LayerType.Group_Background:res = translucentLayer();break;
            case LayerType.Group_Text:res = halfLayer();break;
            case LayerType.Group_Gravity_Particle:res = sparkleLayer();break;
            case LayerType.Group_Love:res = emitterLayer();break;
            case LayerType.Group_VerticalTraverse:res = spinLayer();break;
            case LayerType.Group_ColorMask:res = dimLayer();break;
            case LayerType.Group_RoundedCorner:res = radiusLayer();break;
            case LayerType.Group_Clock:res = clockLayer();break;
            case LayerType.Group_AppTheme:res = opaqueLayer();break;
            default:res = baseLayer();
        }
        // This is set after the preset is built, so the config carries the exact type passed in
        // rather than its group. No preset sets the type itself.
        res.setType( type );
        return res;
    }

    /**
     * The common starting point for every preset: a new config whose id is 0.
     */
    private static FloatingLayerConfig baseLayer(){
        FloatingLayerConfig config = new FloatingLayerConfig();
        config.setId( 0L );
        return config;
    }

    /**
     * This covers the whole area (top and left 0, width and height 1f) at 0.4 alpha. opaqueLayer
     * below is the same rectangle at full alpha.
     */
    private static FloatingLayerConfig translucentLayer(){
        FloatingLayerConfig config = baseLayer();
        config.setAlphaPercent( 0.4f );

        config.setTopPercent( 0f );
        config.setLeftPercent( 0f );
        config.setWidthPercent( 1f );
        config.setHeightPercent( 1f );

        return config;
    }

    private static FloatingLayerConfig opaqueLayer(){
        FloatingLayerConfig config = baseLayer();
        config.setAlphaPercent( 1f );

        config.setTopPercent( 0f );
        config.setLeftPercent( 0f );
        config.setWidthPercent( 1f );
        config.setHeightPercent( 1f );

        return config;
    }

    /**
     * This sets no position or bounds, only alpha, speed, size and count.
     */
    private static FloatingLayerConfig sparkleLayer(){
        FloatingLayerConfig config = baseLayer();
        config.setAlphaPercent( 1f );
        config.setSpeedPercent( 0.1f );

        config.setSizePercent( 1f );
        config.setCountPercent( 0.5f );
        return config;
    }

    /**
     * This is offset by 0.1 from top and left, with half size, height and speed. Width is left at
     * its default.
     */
    private static FloatingLayerConfig spinLayer(){
        FloatingLayerConfig config = baseLayer();
        config.setAlphaPercent( 1f );

        config.setTopPercent( 0.1f );
        config.setLeftPercent( 0.1f );

        config.setSpeedPercent( 0.5f );
        config.setSizePercent( 0.5f );
        config.setHeightPercent( 0.5f );

        return config;
    }

    private static FloatingLayerConfig dimLayer(){
        FloatingLayerConfig config = baseLayer();
        config.setAlphaPercent( 0.5f );
        return config;
    }

    private static FloatingLayerConfig radiusLayer(){
        FloatingLayerConfig config = baseLayer();
        config.setAlphaPercent( 1f );
        config.setRadiusPercent( 0.5f );
        return config;
    }

    private static FloatingLayerConfig halfLayer(){
        FloatingLayerConfig config = baseLayer();
        config.setAlphaPercent( 0.5f );

        config.setTopPercent( 0.1f );
        config.setLeftPercent( 0.5f );
        config.setSizePercent( 0.5f );

        return config;
    }

    private static FloatingLayerConfig emitterLayer(){
        FloatingLayerConfig config = baseLayer();
        config.setAlphaPercent( 1f );
        config.setEmissionRatePercent( 0.5f );
        config.setSpeedPercent( 0.5f );
        return config;
    }

    /**
     * This is the only preset that sets no alpha. In ARGB, 0xffffffff is opaque white and 0x0 is
     * fully transparent.
     */
    private static FloatingLayerConfig clockLayer(){
        FloatingLayerConfig config = baseLayer();
        config.setSizePercent( 0.5f );
        config.setTopPercent( 0.2f );
        config.setColor( 0xffffffff );
        config.setBackgroundColor( 0x0 );
        config.setClockAccuracy( 1 );
        return config;
    }

}
