/*
 * Supplies localised names and descriptions from one of two tables chosen by type, with lookup and
 * caching done by LocalisationBase. With type 1, both methods take a 0-based index and add one
 * before the base's 1-based lookup. Other types pass the index through, so callers must count from
 * 1.
 */
package app.localisation;

import android.content.Context;

public final class FetusGodLocalisation extends LocalisationBase {
    // 0 selects the fetus god table, any other value the title and description table.
    public final int type;

    public FetusGodLocalisation(int type) {
        this.type = type;
    }

    @Override
    public final String getAssetPath() {
        switch (type) {
            case 0:
                return "localisations/fetusgod/fetusgod_localisation.txt";
            default:
                return "localisations/titleanddescription/titleanddescription_localisation.txt";
        }
    }

    @Override
    public final String getDescription(Context context, int index, String localisationSuffix) {
        switch (type) {
            case 1:
                // Index 0 becomes 1 and reads the first entry.
                return super.getDescription(context, index + 1, localisationSuffix);
            default:
                return super.getDescription(context, index, localisationSuffix);
        }
    }

    @Override
    public final String getAssetKey() {
        switch (type) {
            case 0:
                return "fetusgod_localisation";
            default:
                return "titleanddescription_localisation";
        }
    }

    @Override
    public final String getName(Context context, int index, String localisationSuffix) {
        switch (type) {
            case 1:
                return super.getName(context, index + 1, localisationSuffix);
            default:
                // No shift here: index 0 would ask the base for position -1, so the first entry is
                // index 1.
                return super.getName(context, index, localisationSuffix);
        }
    }
}
