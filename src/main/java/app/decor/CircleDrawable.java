/*
 * Draws a filled, anti-aliased circle of one color centered in its bounds; the radius is half the
 * shorter side, recomputed on each bounds change, and alpha and color filter go to the paint.
 */
package app.decor;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public final class CircleDrawable extends Drawable {
    private final Paint paint;
    private int radius;

    public CircleDrawable(int color){
        radius = 0;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        canvas.drawCircle(bounds.centerX(),bounds.centerY(),radius,paint);
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // Bounds 100 wide by 60 high give radius 30; before any bounds change the radius stays 0.
        radius = Math.min(bounds.width(),bounds.height()) /2;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
