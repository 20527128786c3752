/*
 * Runs one confetti particle system inside a FrameLayout. Each bind terminates the previous
 * system, derives speed, count and emission rate from the config's fractions, and asks the
 * subclass for a new ConfettiManager. That manager is tracked so that hide can terminate it.
 */
package com.norbetro.core.display.base;

import android.content.Context;
import android.content.res.Resources;
import android.widget.FrameLayout;

import com.github.jinatonic.confetti.ConfettiManager;
import com.norbetro.core.R;
import com.norbetro.core.bean.FloatingLayerConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 粒子
 */
public abstract class ConfettiLayer extends BaseLayer<FrameLayout> {

    /**
     * Upper scale values for count and emission rate, which subclasses may change before bind runs
     * the formulas.
     */
    protected float maxCount = 100;
    protected float emissionBase = 4.2f;

    private final List<ConfettiManager> particleSystems = new ArrayList<>();
    protected float maxVelocity, minVelocity, emitVelocity;
    protected int particleCount;
    protected float particleSpeed;
    protected float emissionRate;

    public ConfettiLayer(Context context, int type) {
        super(context, type, MAX_ALPHA_FULL);

        this.view = new FrameLayout(context);

        Resources resources = context.getResources();
        maxVelocity = resources.getDimension(R.dimen.particle_max_velocity);
        minVelocity = resources.getDimension(R.dimen.particle_min_velocity);
    }

    @Override
    public void bind(FloatingLayerConfig config) {
        // The base bind runs first, then the values are computed, so createParticleSystem sees this
        // config's numbers.
        super.bind(config);
        applyParticleConfig(config);
        emitParticles(config);
    }

    @Override
    public void hide() {
        // Particles are terminated before the base hide hides the view.
        stopParticles();
        super.hide();
    }

    private void emitParticles(FloatingLayerConfig config) {
        if (view == null || config == null) {
            return;
        }

        // Earlier entries go through stopParticles first, so only this bind's particle system is tracked.
        stopParticles();

        ConfettiManager particleSystem = createParticleSystem(config);
        if (particleSystem != null) {
            particleSystems.add(particleSystem);
        }
    }

    /**
     * 根据配置计算粒子速度、数量与发射频率
     */
    protected void applyParticleConfig(FloatingLayerConfig config) {
        if (config == null) {
            return;
        }

        // Speed grows with the square of the fraction, e.g. min 100, max 1000 and fraction 0.5
        // give 100 + 250 = 350. emitVelocity scales that by width over height.
        particleSpeed = minVelocity + maxVelocity * config.getSpeedPercent() * config.getSpeedPercent();
        emitVelocity = particleSpeed / getScreenHeight() * getScreenWidth();
        // With the default maxCount, the count runs from 1 to 101, e.g. a fraction of 0.3 gives
        // 31.
        particleCount = (int) (1 + maxCount * config.getCountPercent());

        // The rate also grows with the square of its fraction, e.g. 0.5 gives 0.02 + 4.2 x 0.25 =
        // 1.07. With the default base it never falls below 0.02.
        emissionRate = 0.02f + emissionBase * config.getEmissionRatePercent() * config.getEmissionRatePercent();
    }

    private void stopParticles() {
        for (ConfettiManager particleSystem : particleSystems) {
            particleSystem.terminate();
        }
        particleSystems.clear();
    }

    protected abstract ConfettiManager createParticleSystem(FloatingLayerConfig config);
}
