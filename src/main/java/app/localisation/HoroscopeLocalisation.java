/*
 * Reads localised horoscope names by 0-based index from a single table via LocalisationBase.
 * Descriptions are not overridden and take 1-based positions.
 */
package app.localisation;

import android.content.Context;

public final class HoroscopeLocalisation extends LocalisationBase {

    @Override
    public final String getAssetPath() {
        return "localisations/horoscope/horoscope_localisation.txt";
    }


    @Override
    public final String getAssetKey() {
        return "horoscope_localisation";
    }

    @Override
    public final String getName(Context context, int index, String localisationSuffix) {
        return super.getName(context, index + 1, localisationSuffix);
    }
}
