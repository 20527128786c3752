/*
 * Emits heart-shaped particles that rise from the bottom-left corner of the layer with a sideways
 * spread and rotation. The base ConfettiLayer calls applyContent to decode the heart bitmap and
 * createParticleSystem to build and start the emitter. The emitter uses this class both as its
 * particle generator and as its animation listener. The speed and velocity fields come from the
 * base class, and here they are doubled and clamped to derive the vertical spread and spin.
 */
package com.norbetro.core.display.particle;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;

import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.SizeUtils;
import com.github.jinatonic.confetti.ConfettiManager;
import com.github.jinatonic.confetti.ConfettiSource;
import com.github.jinatonic.confetti.ConfettoGenerator;
import com.github.jinatonic.confetti.confetto.CircleConfetto;
import com.github.jinatonic.confetti.confetto.Confetto;
import com.norbetro.core.R;
import com.norbetro.core.bean.FloatingLayerConfig;
import com.norbetro.core.confetti.BitmapParticle;
import com.norbetro.core.display.base.ConfettiLayer;
import com.norbetro.core.type.LayerType;

import java.util.Random;

public
class HeartParticleLayer extends ConfettiLayer implements ConfettiManager.ConfettiAnimationListener, ConfettoGenerator
{
    private Bitmap bitmap;
    private Random random = new Random();
    private Point heartSize = new Point();

    public HeartParticleLayer(Context context)
    {
        super(context, LayerType.ParticleLove);

        heartSize.x = (int) context.getResources().getDimension(R.dimen.particle_love_size);
        heartSize.y = heartSize.x;
    }

    @Override
    protected void applyContent(FloatingLayerConfig config)
    {
        if (null == config) { return; }

        // The heart drawable is decoded on each call and replaces the previous bitmap.
        bitmap = BitmapFactory.decodeResource(Utils.getApp().getResources(), R.drawable.love);
        lastSrcTime = config.getSrcTime();
    }

    @Override
    protected ConfettiManager createParticleSystem(FloatingLayerConfig config)
    {
        // The system starts with one particle and then emits at emissionRate, with an effectively
        // unlimited emission duration.
        return buildParticleSystem(config)
                .setNumInitialCount(1)
                .setEmissionDuration(Long.MAX_VALUE)
                .setEmissionRate(emissionRate)
                .animate();

    }

    @Override
    public int getScreenHeight()
    {
        // Once the view is laid out, its own height places the emitter at its bottom edge; before
        // that, the base value is used.
        if (null != view && view.getHeight() > 0) { return view.getHeight(); }

        return super.getScreenHeight();

    }

    private ConfettiManager buildParticleSystem(FloatingLayerConfig config)
    {
        // 底部
        ConfettiSource emitter = new ConfettiSource(0, getScreenHeight());

        // Create
        Application context = Utils.getApp();
        // Both speeds are doubled, and ratio is their share of maxVelocity, capped at 1.
        float emitSpeed = particleSpeed * 2;
        float emitVelocity = this.emitVelocity * 2;
        float ratio = Math.min(emitSpeed / maxVelocity, 1f);

        // For example, a ratio of 0.5 gives 20 dp converted to pixels, times 0.5, then doubled,
        // which equals 20 dp in pixels.
        float velocityY = SizeUtils.dp2px(20f) * ratio;
        velocityY *= 2;

        // The second argument of the confetti library's velocity setter is the random deviation,
        // so the horizontal speed is emitVelocity give or take velocityY.
        ConfettiManager particleSystem = new ConfettiManager(context, this, emitter, view)
                .enableFadeOut(com.github.jinatonic.confetti.Utils.getDefaultAlphaInterpolator())
                .setVelocityX(emitVelocity, velocityY);

        // A negative angle spins the particles the opposite way. For example, a velocityY of 120
        // and a ratio of 1 give a spin of -60 deviating by up to 240.
        float startAngle = -(velocityY * ratio * 2);
        return particleSystem
                .setRotationalVelocity(startAngle / 4, startAngle)
                .setVelocityY(-emitSpeed)
                .setConfettiAnimationListener(this);

    }

    @Override
    public void onConfettoEnter(Confetto particle)
    {
        // Ignore
    }

    @Override
    public void onAnimationStart(ConfettiManager particleSystem)
    {
        // Ignore
    }

    @Override
    public void onAnimationEnd(ConfettiManager particleSystem)
    {
        // Ignore
    }

    @Override
    public Confetto generateConfetto(Random random)
    {
        // Until applyContent has decoded the bitmap, white circles of radius 10 stand in.
        if (bitmap == null) { return new CircleConfetto(Color.WHITE, 10); }

        BitmapParticle particle = new BitmapParticle(bitmap);
        return configureParticle(particle);

    }

    private Confetto configureParticle(BitmapParticle particle)
    {
        if (null != particle)
        {
            particle.setBitmap(bitmap);
            // Each particle gets the current bitmap and a transparent tint.
            particle.setTint(Color.TRANSPARENT);
        }

        return particle;

    }

    @Override
    public void onConfettoExit(Confetto particle)
    {
        // Particles that leave the area get the same bitmap and tint reset.
        if (particle instanceof BitmapParticle)
        {
            configureParticle((BitmapParticle) particle);
        }
    }
}
