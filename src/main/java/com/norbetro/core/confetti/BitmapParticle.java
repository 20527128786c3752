/*
 * Draws one confetti piece from a bitmap. It is rotated about its centre and moved to the position
 * the confetti library supplies, with an optional solid tint and, when flipped, a randomly
 * reversed horizontal start velocity.
 */
package com.norbetro.core.confetti;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

import java.util.Random;

/**
 * Bitmap粒子
 */
public class BitmapParticle extends com.github.jinatonic.confetti.confetto.Confetto {
    /**
     * Rotation pivot used by drawInternal, taken from the bitmap passed to the constructor.
     */
    private final float centerX, centerY;
    private Bitmap bitmap;
    private PorterDuffColorFilter colorFilter;
    private boolean flipped = false;
    private int tint = 0;

    public BitmapParticle(Bitmap bitmap) {
        this.bitmap = bitmap;
        this.centerX = bitmap.getWidth() / 2f;
        this.centerY = bitmap.getHeight() / 2f;
    }

    @Override
    public int getWidth() {
        return bitmap.getWidth();
    }

    @Override
    public int getHeight() {
        return bitmap.getHeight();
    }

    @Override
    public void setInitialVelocityX(float velocityX) {
        if (isFlipped()) {
            // nextInt may be negative, so % 2 gives -1, 0 or 1, and only 0 counts as even; this
            // gives roughly even odds of keeping or reversing the sign.
            int factor = new Random().nextInt() % 2 == 0 ? 1 : -1;
            super.setInitialVelocityX(velocityX * factor);
        } else {
            super.setInitialVelocityX(velocityX);
        }
    }

    public boolean isFlipped() {
        return flipped;
    }

    public void setFlipped(boolean flipped) {
        this.flipped = flipped;
    }

    public void setTint(int color) {
        this.tint = color;
        // Zero clears the filter. Any other colour builds an SRC_IN filter, which paints that
        // colour over the bitmap's shape while keeping its alpha.
        this.colorFilter = color == 0 ? null : new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    protected void drawInternal(Canvas canvas, Matrix matrix, Paint paint,
                     float x, float y, float rotation, float percentageAnimated) {
        paint.setColorFilter(colorFilter);
        // Both calls pre-multiply, so each bitmap point is first rotated about the centre and then
        // shifted to (x, y), before the incoming matrix applies.
        matrix.preTranslate(x, y);
        matrix.preRotate(rotation, centerX, centerY);
        canvas.drawBitmap(bitmap, matrix, paint);
    }
}
