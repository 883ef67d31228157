/*
 * Returns localised names and descriptions from the five elements table or the twelve gods table,
 * chosen by type, through LocalisationBase's cached lookup. Both methods take a 0-based index for
 * every type and add one, because the base counts positions from 1.
 */
package app.localisation;

import android.content.Context;

public final class FiveElementsLocalisation extends LocalisationBase {
    // 0 selects the five elements table, any other value the twelve gods table.
    public final int type;

    public FiveElementsLocalisation(int type) {
        this.type = type;
    }

    @Override
    public final String getAssetPath() {
        switch (type) {
            case 0:
                return "localisations/fiveelements/fiveelements_localisation.txt";
            default:
                return "localisations/twelvegods/twelvegods_localisation.txt";
        }
    }


    @Override
    public final String getAssetKey() {
        switch (type) {
            case 0:
                return "fiveelements_localisation";
            default:
                return "twelvegods_localisation";
        }
    }

    @Override
    public final String getDescription(Context context, int index, String localisationSuffix) {
        switch (type) {
            case 0:
                // Both branches are identical: index 4 becomes 5 and reads the fifth entry.
                return super.getDescription(context, index + 1, localisationSuffix);
            default:
                return super.getDescription(context, index + 1, localisationSuffix);
        }
    }

    @Override
    public final String getName(Context context, int index, String localisationSuffix) {
        switch (type) {
            case 0:
                // As with descriptions, the shift does not depend on type.
                return super.getName(context, index + 1, localisationSuffix);
            default:
                return super.getName(context, index + 1, localisationSuffix);
        }
    }
}
