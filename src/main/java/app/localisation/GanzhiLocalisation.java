/*
 * Supplies localised names from the gan table for type 0, or the yiji data table otherwise,
 * through LocalisationBase's cached lookup. Descriptions are not overridden and take 1-based
 * positions.
 */
package app.localisation;

import android.content.Context;

public final class GanzhiLocalisation extends LocalisationBase {
    // 0 selects the gan table, any other value the yiji data table.
    public final int type;

    public GanzhiLocalisation(int type) {
        this.type = type;
    }

    @Override
    public final String getAssetPath() {
        switch (type) {
            case 0:
                return "localisations/ganzhi/gan_localisation.txt";
            default:
                return "localisations/yiji/yjdata_localisation.txt";
        }
    }


    @Override
    public final String getAssetKey() {
        switch (type) {
            case 0:
                return "gan_localisation";
            default:
                return "yjdata_localisation";
        }
    }

    @Override
    public final String getName(Context context, int index, String localisationSuffix) {
        switch (type) {
            case 0:
                // Gan names are 0-based: index 0 becomes 1, the first entry.
                return super.getName(context, index + 1, localisationSuffix);
            default:
                // Yiji data names count from 1 here, so index 1 reads the first entry.
                return super.getName(context, index, localisationSuffix);
        }
    }
}
