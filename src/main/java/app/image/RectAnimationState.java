/*
 * Holds the start and end rectangle and the start and end scale for an animation between two
 * placements.
 */
package app.image;

import android.graphics.RectF;

public final class RectAnimationState {
    public RectF startRect;
    public RectF endRect;
    public float startScale;
    public float endScale;

    public RectAnimationState(RectF rectF, RectF rectF2, float f, float f2) {
        this.startRect = rectF;
        this.endRect = rectF2;
        this.startScale = f;
        this.endScale = f2;
    }
}
