// Stand-in for PhotoView 2.x (com.github.chrisbanes:PhotoView, served only outside Maven Central):
// an ImageView that shows its picture; pinch zoom is not modelled.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {
    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
