package app.discovery3;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.engine.GlideException;
import com.velrobex.yunocalendar.revamp.ui.discoverydetails.FullScreenImageAltActivity;

public final class FullScreenImageLoadListener implements t9.d_2<Drawable> {

    public final FullScreenImageAltActivity activity;

    public FullScreenImageLoadListener(FullScreenImageAltActivity activity) {
        this.activity = activity;
    }

    /**
     * A failed load still ends loading, so the activity never waits on an error.
     */
    @Override
    public final void a(GlideException glideException, Object model, u9.g_2 target) {
        this.activity.onImageLoadFinished();
    }

    /**
     * A ready resource triggers the same call as a failure.
     */
    @Override
    public final void b(Object resource, Object model, u9.g_2 target,
            a9.a_2 dataSource) {
        this.activity.onImageLoadFinished();
    }
}
