package com.norbetro.core.display.particle;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;

import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.s;
import com.github.jinatonic.confetti.a_2;
import com.github.jinatonic.confetti.b;
import com.github.jinatonic.confetti.c;
import com.norbetro.core.R;
import com.norbetro.core.bean.FloatingLayerConfig;
import com.norbetro.core.confetti.BitmapParticle;
import com.norbetro.core.display.base.ConfettiLayer;

import java.util.Random;

public
class HeartParticleLayer extends ConfettiLayer implements a_2.a_3, c
{
    private Bitmap bitmap;
    private Random random = new Random();
    private Point heartSize = new Point();

    public HeartParticleLayer(Context context)
    {
        super(context, 4001);

        // The heart is square, so the height copies the width.
        heartSize.x = (int) context.getResources().getDimension(R.dimen.particle_love_size);
        heartSize.y = heartSize.x;
    }

    @Override
    protected void applyContent(FloatingLayerConfig config)
    {
        if (null == config) { return; }

        bitmap = BitmapFactory.decodeResource(Utils.a().getResources(), R.drawable.love);
        lastSrcTime = config.getSrcTime();
    }

    @Override
    protected a_2 createParticle(FloatingLayerConfig config)
    {
        return emitParticles(config)
                .a(1)
                .a(Long.MAX_VALUE)
                .a(emissionRate)
                .a();

    }

    @Override
    public int getScreenHeight()
    {
        // Before layout the view height is 0, so the screen height is used until a real height
        // exists.
        if (null != view && view.getHeight() > 0) { return view.getHeight(); }

        return super.getScreenHeight();

    }

    private a_2 emitParticles(FloatingLayerConfig config)
    {
        // 底部
        b emitter = new b(0, getScreenHeight());

        // Create
        Application context = Utils.a();
        float emitSpeed = particleSpeed * 2;
        float emitVelocity = this.emitVelocity * 2;
        // Ratio is capped at 1; e.g. particleSpeed 300 gives emitSpeed 600, and against
        // maxVelocity 1200 a ratio of 0.5.
        float ratio = Math.min(emitSpeed / maxVelocity, 1f);

        float velocityY = s.a(20f) * ratio;
        velocityY *= 2;

        a_2 particleSystem = new a_2(context, this, emitter, view)
                .a(com.github.jinatonic.confetti.d.a())
                .a(emitVelocity, velocityY);

        // Always zero or negative; e.g. velocityY 40 and ratio 0.5 give -40, so the range is -10
        // to -40.
        float startAngle = -(velocityY * ratio * 2);
        return particleSystem
                .c(startAngle / 4, startAngle)
                .b(-emitSpeed)
                .a(this);

    }

    @Override
    public void a(com.github.jinatonic.confetti.a.b particle)
    {
        // Ignore
    }

    @Override
    public void a(a_2 particleSystem)
    {
        // Ignore
    }

    @Override
    public void b(a_2 particleSystem)
    {
        // Ignore
    }

    @Override
    public com.github.jinatonic.confetti.a.b a(Random random)
    {
        // With no decoded bitmap a white fallback particle is returned instead of null.
        if (bitmap == null) { return new com.github.jinatonic.confetti.a.a_2(Color.WHITE, 10); }

        BitmapParticle particle = new BitmapParticle(bitmap);
        return configureParticle(particle);

    }

    private com.github.jinatonic.confetti.a.b configureParticle(BitmapParticle particle)
    {
        if (null != particle)
        {
            particle.setBitmap(bitmap);
            particle.setTint(Color.TRANSPARENT);
        }

        return particle;

    }

    /**
     * Only BitmapParticle instances get the current bitmap and tint reapplied; other particle
     * types pass through untouched.
     */
    @Override
    public void b(com.github.jinatonic.confetti.a.b particle)
    {
        if (particle instanceof BitmapParticle)
        {
            configureParticle((BitmapParticle) particle);
        }
    }
}
