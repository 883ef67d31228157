/*
 * Gives localised names and descriptions from the five elements phrase table or, for any other
 * type, the xiu table, with loading and lookup done by LocalisationBase. Names always take a
 * 0-based index. Descriptions are 0-based only for type 0, so on the xiu table one entry needs a
 * different number for each method.
 */
package app.localisation;

import android.content.Context;

public final class FiveElementsPhraseLocalisation extends LocalisationBase {
    // 0 selects the five elements phrase table, any other value the xiu table.
    public final int type;

    public FiveElementsPhraseLocalisation(int type) {
        this.type = type;
    }

    @Override
    public final String getAssetPath() {
        switch (type) {
            case 0:
                return "localisations/fiveelements/fiveelements_phrase_localisation.txt";
            default:
                return "localisations/xiu/xiu_localisation.txt";
        }
    }

    @Override
    public final String getAssetKey() {
        switch (type) {
            case 0:
                return "fiveelements_phrase_localisation";
            default:
                return "xiu_localisation";
        }
    }

    @Override
    public final String getDescription(Context context, int index, String localisationSuffix) {
        switch (type) {
            case 0:
                return super.getDescription(context, index + 1, localisationSuffix);
            default:
                // No shift: on the xiu table the first entry's description is asked for with 1,
                // while its name uses 0.
                return super.getDescription(context, index, localisationSuffix);
        }
    }

    @Override
    public final String getName(Context context, int index, String localisationSuffix) {
        switch (type) {
            case 0:
                return super.getName(context, index + 1, localisationSuffix);
            default:
                return super.getName(context, index + 1, localisationSuffix);
        }
    }
}
