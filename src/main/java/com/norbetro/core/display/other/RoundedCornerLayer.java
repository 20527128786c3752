/*
 * Masks the screen corners. A bitmap the size of the view is filled with the configured color, and
 * then the inside of a rounded rectangle is cleared, so only the four corner areas stay colored.
 * bind stores the radius and color and asks the inner image view to repaint, which replaces its
 * bitmap on every call.
 */
package com.norbetro.core.display.other;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;

import com.norbetro.core.bean.FloatingLayerConfig;
import com.norbetro.core.display.base.BaseLayer;
import com.norbetro.core.type.LayerType;

public
class RoundedCornerLayer extends BaseLayer<RoundedCornerLayer.RoundedCorner>
{
    private float radius = 0;
    private int color = Color.TRANSPARENT;

    public RoundedCornerLayer(Context context)
    {
        super(context, LayerType.RoundedCorner, MAX_ALPHA_FULL);
        this.view = new RoundedCorner(context);
    }

    @Override
    public void bind(FloatingLayerConfig config)
    {
        super.bind(config);

        // Bitmap.createBitmap rejects a zero width or height, so nothing is painted until the view
        // has been laid out, and radius and color keep their earlier values until then.
        if (null == this.view || this.view.getWidth() == 0 || this.view.getHeight() == 0) { return; }

        // The radius grows with radiusPercent up to a quarter of the screen width; for example,
        // 1080 px wide at 0.5 gives 270 * 0.5 = 135.
        this.radius = getScreenWidth() / 4 * config.getRadiusPercent();
        this.color = config.getColor();

        this.view.paintCorners(color);

    }

    @Override
    protected void applyContent(FloatingLayerConfig config)
    {
        // Nothing
    }

    class RoundedCorner extends AppCompatImageView
    {
        RectF rect = new RectF();
        private Paint paint = new Paint();
        private PorterDuffXfermode clearMode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);

        public RoundedCorner(Context context)
        {
            super(context);

            paint.setStyle(Paint.Style.FILL);
            paint.setAntiAlias(true);
        }

        private void paintCorners(int color)
        {
            // 创建一个跟视图大小位置的位图
            Bitmap bmp = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            // 用Canvas作画
            Canvas canvas = new Canvas(bmp);
            // The fill covers the whole bitmap, and the rounded shape drawn next is then cut out
            // of it.
            canvas.drawColor(Color.TRANSPARENT);
            rect.set(0, 0, getWidth(), getHeight());
            paint.setColor(color);
            canvas.drawRect(rect, paint);
            // CLEAR zeroes every pixel under the shape whatever the paint color is, punching the
            // rounded interior out of the fill.
            paint.setXfermode(clearMode);
            paint.setColor(Color.BLACK);
            canvas.drawRoundRect(rect, radius, radius, paint);
            // Resetting the xfermode keeps the shared paint from clearing instead of filling on
            // the next repaint.
            paint.setXfermode(null);

            // 设置图片
            setImageBitmap(bmp);
        }
    }
}
