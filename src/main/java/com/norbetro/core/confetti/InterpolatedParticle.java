/*
 * Gives confetti start points on the line from (x0,y0) to (x1,y1) for a fraction from 0 to 1. The
 * X end is pulled back by endOffsetX, every Y is raised by offsetY, and the first endYCount Y
 * values aim at endY instead of y1.
 */
package com.norbetro.core.confetti;

public class InterpolatedParticle extends com.github.jinatonic.confetti.ConfettiSource {
    private int endOffsetX = 0; // X方向终点偏差
    private int offsetY = 0; // Y方向偏差
    private int endY;
    private int endYCount = 0;
    /**
     * Only ever incremented, so endY applies to the first endYCount calls over this object's whole
     * life; raising endYCount later adds only the difference.
     */
    private long endYUsed = 0;

    public InterpolatedParticle(int x, int y) {
        super(x, y);
    }

    public InterpolatedParticle(int x0, int y0, int x1, int y1) {
        super(x0, y0, x1, y1);
    }

    @Override
    protected float getInitialX(float fraction) {
        // At fraction 0 this gives x0. At 1 it gives x1 minus endOffsetX, so endOffsetX pulls the
        // end point back.
        return x0 + (x1 - x0 - endOffsetX) * fraction;
    }

    @Override
    protected float getInitialY(float fraction) {
        // 前endYCount次以endY作为Y方向终点
        if (endYUsed < endYCount) {
            endYUsed++;
            // Example: y0 100, endY 500, fraction 0.5 and offsetY 20 give 100 + 200 - 20 = 280.
            return y0 + (endY - y0) * fraction - offsetY;
        } else {
            return y0 + (y1 - y0) * fraction - offsetY;
        }
    }

    public void setEndOffsetX(int endOffsetX) {
        this.endOffsetX = endOffsetX;
    }

    public void setOffsetY(int offsetY) {
        this.offsetY = offsetY;
    }

    public void setEndYCount(int endYCount) {
        this.endYCount = endYCount;
    }

    public void setEndY(int endY) {
        this.endY = endY;
    }
}
