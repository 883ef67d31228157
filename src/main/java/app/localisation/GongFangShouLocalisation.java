/*
 * Looks up localised names and descriptions in the gongfangshou table for type 0, or the zodiac
 * table otherwise, using LocalisationBase for loading and caching. Names are always 0-based.
 * Descriptions are 0-based only for type 0.
 */
package app.localisation;

import android.content.Context;

public final class GongFangShouLocalisation extends LocalisationBase {
    // 0 selects the gongfangshou table, any other value the zodiac table.
    public final int type;

    public GongFangShouLocalisation(int type) {
        this.type = type;
    }

    @Override
    public final String getAssetPath() {
        switch (type) {
            case 0:
                return "localisations/gongfangshou/gongfangshou_localisation.txt";
            default:
                return "localisations/zodiac/zodiac_localisation.txt";
        }
    }

    @Override
    public final String getAssetKey() {
        switch (type) {
            case 0:
                return "gongfangshou_localisation";
            default:
                return "zodiac_localisation";
        }
    }

    @Override
    public final String getDescription(Context context, int index, String localisationSuffix) {
        switch (type) {
            case 0:
                return super.getDescription(context, index + 1, localisationSuffix);
            default:
                // Zodiac descriptions pass the index unchanged, so the entry whose name is read
                // with index 0 has its description read with 1.
                return super.getDescription(context, index, localisationSuffix);
        }
    }


    @Override
    public final String getName(Context context, int index, String localisationSuffix) {
        switch (type) {
            case 0:
                // Both branches add one, so the shift is the same for both tables.
                return super.getName(context, index + 1, localisationSuffix);
            default:
                return super.getName(context, index + 1, localisationSuffix);
        }
    }
}
