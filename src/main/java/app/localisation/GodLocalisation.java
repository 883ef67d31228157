/*
 * Returns localised names and descriptions from the god table for type 0, or the zhishen table for
 * any other type, loading and caching through LocalisationBase. Both methods, for every type, take
 * a 0-based index and add one before the base's 1-based lookup.
 */
package app.localisation;

import android.content.Context;

public final class GodLocalisation extends LocalisationBase {
    // 0 selects the god table, any other value the zhishen table.
    public final int type;

    public GodLocalisation(int type) {
        this.type = type;
    }

    @Override
    public final String getAssetPath() {
        switch (type) {
            case 0:
                return "localisations/god/god_localisation.txt";
            default:
                return "localisations/zhishen/zhishen_localisation.txt";
        }
    }


    @Override
    public final String getAssetKey() {
        switch (type) {
            case 0:
                return "god_localisation";
            default:
                return "zhishen_localisation";
        }
    }

    @Override
    public final String getDescription(Context context, int index, String localisationSuffix) {
        switch (type) {
            case 0:
                // Both branches shift alike, so index 0 reads the first entry of either table.
                return super.getDescription(context, index + 1, localisationSuffix);
            default:
                return super.getDescription(context, index + 1, localisationSuffix);
        }
    }

    @Override
    public final String getName(Context context, int index, String localisationSuffix) {
        switch (type) {
            case 0:
                // The shift matches the one for descriptions, so a name and its description share
                // one index.
                return super.getName(context, index + 1, localisationSuffix);
            default:
                return super.getName(context, index + 1, localisationSuffix);
        }
    }
}
