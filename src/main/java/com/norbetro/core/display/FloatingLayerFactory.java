/*
 * Maps a config's layer type to a new, unbound layer instance, and returns null for a null config
 * or for any type without a case. Only the background image and video layers receive the
 * container; the rest are built from its context alone. Nothing here binds or attaches the layer,
 * so the caller still has to call bind and attachTo on the result.
 */
package com.norbetro.core.display;

import android.content.Context;
import android.widget.FrameLayout;

import com.norbetro.core.bean.FloatingLayerConfig;
import com.norbetro.core.display.base.BaseLayer;
import com.norbetro.core.display.time.CountdownLayer;
import com.norbetro.core.display.time.ClockLayer;
import com.norbetro.core.display.media.ImageLayer;
import com.norbetro.core.display.media.VideoLayer;
import com.norbetro.core.display.other.ColorBlockLayer;
import com.norbetro.core.display.other.RoundedCornerLayer;
import com.norbetro.core.display.other.TextLayer;
import com.norbetro.core.display.other.VerticalTraverseLayer;
import com.norbetro.core.display.other.WeChatThemeLayer;
import com.norbetro.core.display.particle.HeartParticleLayer;
import com.norbetro.core.display.particle.SakuraParticleLayer;
import com.norbetro.core.type.LayerType;

public class FloatingLayerFactory {

    public static BaseLayer create(FloatingLayerConfig config, FrameLayout container) {
        if (config == null) {
            return null;
        }

        int type = config.getType();
        // The container is read even though most cases need only its context, so it must be
        // non-null whenever config is non-null.
        Context context = container.getContext();

        switch (type) {
            case LayerType.BackgroundImage: {
                // ImageLayer inflates its view against this container, which gives the view
                // FrameLayout layout params before it is attached.
                return new ImageLayer(context, container);
            }
            case LayerType.BackgroundVideo: {
                return new VideoLayer(context, container);
            }
            case LayerType.Text: {
                return new TextLayer(context);
            }
            case LayerType.GravityParticleImage: {
                return new SakuraParticleLayer(context);
            }
            case LayerType.ParticleLove: {
                return new HeartParticleLayer(context);
            }
            case LayerType.VerticalTraverse: {
                return new VerticalTraverseLayer(context);
            }
            case LayerType.ColorMask: {
                return new ColorBlockLayer(context);
            }
            case LayerType.RoundedCorner: {
                return new RoundedCornerLayer(context);
            }
            case LayerType.Clock_Normal: {
                return new ClockLayer(context);
            }
            case LayerType.Clock_Countdown: {
                return new CountdownLayer(context);
            }
            case LayerType.WechatTheme: {
                return new WeChatThemeLayer(context);
            }
        }

        // Unknown type values fall through to here, so callers must handle a null layer as well as
        // a null config.
        return null;
    }
}
