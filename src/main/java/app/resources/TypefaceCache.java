/*
 * Loads fonts from the assets fonts folder once per name and shares them through a static map
 * guarded by its own lock.
 */
package app.resources;

import android.content.Context;
import android.graphics.Typeface;

import androidx.collection.SimpleArrayMap;

public final class TypefaceCache {

    public static final SimpleArrayMap<String, Typeface> typefaceCache = new SimpleArrayMap<>();

    public static Typeface loadTypeface(Context context, String fontName) {
        synchronized (typefaceCache) {
            if (!typefaceCache.containsKey(fontName)) {
                try {
                    // A name such as a.ttf resolves to fonts/a.ttf. Creation runs under the lock,
                    // so concurrent callers wait for it.
                    Typeface t = Typeface.createFromAsset(context.getAssets(), String.format(
                            "fonts/%s", fontName));
                    typefaceCache.put(fontName, t);
                } catch (RuntimeException e) {
                    // Failures are not cached, so a later call with the same name tries the asset
                    // again.
                    return null;
                }
            }

            return typefaceCache.getOrDefault(fontName, null);
        }
    }
}
