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

public class FloatingLayerFactory {

    /**
     * Returns null for a null config or an unlisted type, so callers must check. container is
     * dereferenced for every non-null config, but only the image and video layers receive it.
     */
    public static BaseLayer create(FloatingLayerConfig config, FrameLayout container) {
        if (config == null) {
            return null;
        }

        int type = config.getType();
        Context context = container.getContext();

        switch (type) {
            // These codes must match the type each layer passes to its own super constructor, as
            // ImageLayer does with 1001 and VideoLayer with 1002. getLayerType returns that value.
            case 1001: {
                return new ImageLayer(context, container);
            }
            case 1002: {
                return new VideoLayer(context, container);
            }
            case 2001: {
                return new TextLayer(context);
            }
            case 3001: {
                return new SakuraParticleLayer(context);
            }
            case 4001: {
                return new HeartParticleLayer(context);
            }
            case 5001: {
                return new VerticalTraverseLayer(context);
            }
            case 6001: {
                return new ColorBlockLayer(context);
            }
            case 7001: {
                return new RoundedCornerLayer(context);
            }
            case 8001: {
                return new ClockLayer(context);
            }
            case 8002: {
                return new CountdownLayer(context);
            }
            case 9001: {
                return new WeChatThemeLayer(context);
            }
        }

        return null;
    }
}
