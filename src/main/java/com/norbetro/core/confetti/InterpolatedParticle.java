package com.norbetro.core.confetti;

public class InterpolatedParticle extends com.github.jinatonic.confetti.b {
    private int startOffset = 0; // X方向终点偏差
    private int offsetY = 0; // Y方向偏差
    private int endY;
    private int duration = 0;
    private long elapsed = 0;

    public InterpolatedParticle(int x, int y) {
        super(x, y);
    }

    public InterpolatedParticle(int x0, int y0, int x1, int y1) {
        super(x0, y0, x1, y1);
    }

    @Override
    protected float a(float fraction) {
        // At fraction 0 this gives a. At 1 it gives c minus startOffset, so startOffset pulls the
        // end point back.
        return a + (c - a - startOffset) * fraction;
    }

    @Override
    protected float b(float fraction) {
        // 前duration次以endY作为Y方向终点
        if (elapsed < duration) {
            elapsed++;
            return b + (endY - b) * fraction - offsetY;
        } else {
            return b + (d - b) * fraction - offsetY;
        }
    }

    public void setStartOffset(int startOffset) {
        this.startOffset = startOffset;
    }

    public void setOffsetY(int offsetY) {
        this.offsetY = offsetY;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setEndY(int endY) {
        this.endY = endY;
    }
}
