/*
 * Reads localised names and descriptions from the pengzu zhi table through LocalisationBase,
 * taking 0-based indexes for both.
 */
package app.localisation;

import android.content.Context;

public final class PengzuZhiLocalisation extends LocalisationBase {

    @Override
    public final String getAssetPath() {
        return "localisations/pengzu/pengzu_zhi_localisation.txt";
    }

    @Override
    public final String getAssetKey() {
        return "pengzu_zhi_localisation";
    }

    @Override
    public final String getDescription(Context context, int index, String localisationSuffix) {
        // Index 0 becomes 1, which the base turns into array element 0.
        return super.getDescription(context, index + 1, localisationSuffix);
    }

    @Override
    public final String getName(Context context, int index, String localisationSuffix) {
        // Same shift as descriptions, so one index serves both lookups.
        return super.getName(context, index + 1, localisationSuffix);
    }
}
