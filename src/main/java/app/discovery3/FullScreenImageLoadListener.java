/*
 * Glide request listener that resumes the activity's postponed enter transition as soon as the
 * image load ends, on success and on failure alike, so the transition is not left waiting.
 */
package app.discovery3;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import androidx.appcompat.app.AppCompatActivity;

public final class FullScreenImageLoadListener implements RequestListener<Drawable> {

    public final AppCompatActivity activity;

    public FullScreenImageLoadListener(AppCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onLoadFailed(GlideException glideException, Object model, Target<Drawable> target, boolean isFirstResource) {
        this.activity.supportStartPostponedEnterTransition();
        // Returning false leaves Glide to handle the failure as usual, such as applying an error
        // placeholder to the target.
        return false;
    }

    @Override
    public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
            DataSource dataSource, boolean isFirstResource) {
        this.activity.supportStartPostponedEnterTransition();
        // Returning false lets Glide set the drawable on the target itself.
        return false;
    }
}
