/*
 * Reads styled attributes from an AttributeSet, using PrivacyServerConfig.linearLayoutAttrs, into
 * public fields that start from defaults. The TypedArray is recycled in finally, so it is released
 * even if a read throws.
 */
package ui.style;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import config.action.PrivacyServerConfig;

public final class StyleAttributes {
    public int mode = 0;
    public boolean enabled = false;
    public int anchorMode = 0;
    public float ratio = 0.0f;
    // Gravity.TOP | Gravity.LEFT
    public int gravity = 51;

    public StyleAttributes(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, PrivacyServerConfig.linearLayoutAttrs);
        try {
            int modeValue = array.getInteger(1, 0);
            // Only 1 is kept, and any other value, such as 2, falls back to 0. The anchor value
            // below follows the same rule.
            if (modeValue == 1)
                this.mode = modeValue;
            else
                this.mode = 0;
            this.enabled = array.getBoolean(2, false);
            // Negative ratios are raised to 0, so -0.5 becomes 0.
            this.ratio = Math.max(0f, array.getFloat(6,0.0f));
            // An absent attribute keeps the default gravity.
            this.gravity = array.getInteger(0, this.gravity);
            int anchorValue = array.getInteger(4, 0);
            if (anchorValue == 1)
                this.anchorMode = anchorValue;
            else
                this.anchorMode = 0;
        } finally {
            array.recycle();
        }
    }
}
