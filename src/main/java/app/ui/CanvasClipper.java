/*
 * Clips the given rectangle out of the canvas's current drawing area.
 */
package app.ui;

import android.graphics.Canvas;
import android.graphics.RectF;

public final class CanvasClipper {
    public static void clipOutRect(Canvas canvas, RectF rect) {
        canvas.clipOutRect(rect);
    }
}
