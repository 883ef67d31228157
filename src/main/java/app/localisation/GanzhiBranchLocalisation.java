/*
 * Supplies localised names from the ganzhi table for type 0, or the zhi table otherwise, with
 * loading and lookup inherited from LocalisationBase. Only getName is shifted, so descriptions
 * reach the base unchanged and count from 1.
 */
package app.localisation;

import android.content.Context;

public final class GanzhiBranchLocalisation extends LocalisationBase {
    // 0 selects the ganzhi table, any other value the zhi table.
    public final int type;

    public GanzhiBranchLocalisation(int type) {
        this.type = type;
    }

    @Override
    public final String getAssetPath() {
        switch (type) {
            case 0:
                return "localisations/ganzhi/ganzhi_localisation.txt";
            default:
                return "localisations/ganzhi/zhi_localisation.txt";
        }
    }


    @Override
    public final String getAssetKey() {
        switch (type) {
            case 0:
                return "ganzhi_localisation";
            default:
                return "zhi_localisation";
        }
    }

    @Override
    public final String getName(Context context, int index, String localisationSuffix) {
        switch (type) {
            case 0:
                // Index 0 maps to the first entry in both tables.
                return super.getName(context, index + 1, localisationSuffix);
            default:
                return super.getName(context, index + 1, localisationSuffix);
        }
    }
}
