/*
 * Drops image particles from the top edge of the layer, with the image chosen by the config's
 * display resource and scaled by its size percent. applyContent first reads the drawable's natural
 * bounds, then decodes it and scales it to those bounds times sizePercent. createParticleSystem
 * spreads a source across the screen width and starts emitting. The emission rate is tied to the
 * speed and the screen height.
 */
package com.norbetro.core.display.particle;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.ImageUtils;
import com.github.jinatonic.confetti.ConfettiManager;
import com.github.jinatonic.confetti.ConfettoGenerator;
import com.github.jinatonic.confetti.confetto.CircleConfetto;
import com.github.jinatonic.confetti.confetto.Confetto;
import com.norbetro.core.R;
import com.norbetro.core.bean.FloatingLayerConfig;
import com.norbetro.core.confetti.BitmapParticle;
import com.norbetro.core.confetti.InterpolatedParticle;
import com.norbetro.core.display.base.ConfettiLayer;
import com.norbetro.core.type.LayerType;

import java.util.Random;

public
class SakuraParticleLayer extends ConfettiLayer implements ConfettoGenerator
{
    private Bitmap bitmap;  // 粒子位图
    private int[] size = new int[2];

    public SakuraParticleLayer(Context context)
    {
        super(context, LayerType.GravityParticleImage);
    }

    @Override
    protected void applyContent(FloatingLayerConfig config)
    {
        if (null == config) { return; }

        // Get size
        int resourceId = getParticleResource(config.getDisplayResource());
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inJustDecodeBounds = true;
        // A bounds-only decode fills outWidth and outHeight without allocating pixels.
        BitmapFactory.decodeResource(Utils.getApp().getResources(), resourceId, opt);

        // If the size can't be read, the previous bitmap and size stay in use.
        if (0 == opt.outWidth || 0 == opt.outHeight) { return; }

        // For example, an 80 x 60 drawable at 0.5 becomes 40 x 30.
        size[0] = (int) (opt.outWidth * config.getSizePercent());
        size[1] = (int) (opt.outHeight * config.getSizePercent());

        lastSrcTime = config.getSrcTime();
        bitmap = ImageUtils.scale(BitmapFactory.decodeResource(Utils.getApp().getResources(), resourceId), size[0], size[1]);

    }

    @Override
    protected ConfettiManager createParticleSystem(FloatingLayerConfig config)
    {
        return buildParticleSystem(config)
                .setNumInitialCount(particleCount)
                .setEmissionDuration(Long.MAX_VALUE)
                .setEmissionRate(computeEmissionRate())
                .animate();

    }

    private ConfettiManager buildParticleSystem(FloatingLayerConfig config)
    {
        // 顶部边缘
        InterpolatedParticle source = new InterpolatedParticle(0, 0, getScreenWidth(), 0);
        // The percent is applied again here, so a 40-wide particle at 0.5 gives an end offset of
        // 20.
        source.setEndOffsetX((int) (size[0] * config.getSizePercent()));
        source.setOffsetY((int) (size[1] * config.getSizePercent()));
        source.setEndYCount(particleCount);
        source.setEndY(getScreenHeight());

        // Create
        Application context = Utils.getApp();

        // The horizontal velocity has mean 0 and deviation emitVelocity, so particles drift either
        // way while falling at particleSpeed.
        return new ConfettiManager(context, this, source, view)
                .setVelocityX(0f, emitVelocity)
                .setVelocityY(particleSpeed);

    }

    @Override
    public Confetto generateConfetto(Random random)
    {
        if (bitmap == null) { return new CircleConfetto(Color.WHITE, 10); }

        BitmapParticle particle = new BitmapParticle(bitmap);
        // Every particle is marked flipped before it is returned.
        particle.setFlipped(true);

        return particle;

    }

    /**
     * @return the emission rate derived from the particle speed relative to the screen height
     */
    private float computeEmissionRate()
    {
        // The rate is particleCount per time taken to cross the screen height at particleSpeed;
        // for example, a speed of 200, a height of 2000 and a count of 20 give 2.
        return particleSpeed / getScreenHeight() * particleCount;
    }

    private int getParticleResource(int resource)
    {
        // Values other than 2, 3 and 4 fall back to the first drawable.
        int resourceId = R.drawable.particle_sakura;

        switch (resource)
        {
            case 1:
                resourceId = R.drawable.particle_sakura;
                break;

            case 2:
                resourceId = R.drawable.particle_ice;
                break;

            case 3:
                resourceId = R.drawable.particle_strawberry;
                break;

            case 4:
                resourceId = R.drawable.particle_cloud;
                break;

        }

        return resourceId;
    }
}
