/*
 * Maps a table index to a localised name or description from one of two tables picked by type,
 * leaving loading and lookup to LocalisationBase. Names always take a 0-based index, which is
 * shifted up by one before the base's 1-based lookup. Descriptions are 0-based only when type is
 * 1.
 */
package app.localisation;

import android.content.Context;

public final class CompassStarsLocalisation extends LocalisationBase {
    // 0 selects the compass direction table, any other value the stars28 table.
    public final int type;

    public CompassStarsLocalisation(int type) {
        this.type = type;
    }

    @Override
    public final String getName(Context context, int index, String localisationSuffix) {
        switch (type) {
            case 0:
                // Both branches add one, so index 0 reads the first entry whatever the type.
                return super.getName(context, index + 1, localisationSuffix);
            default:
                return super.getName(context, index + 1, localisationSuffix);
        }
    }

    @Override
    public final String getAssetPath() {
        switch (type) {
            case 0:
                return "localisations/compassdirection/compass_direction_localisation.txt";
            default:
                return "localisations/stars28/stars28_localisation.txt";
        }
    }

    @Override
    public final String getAssetKey() {
        switch (type) {
            case 0:
                return "compass_direction_localisation";
            default:
                return "stars28_localisation";
        }
    }

    @Override
    public final String getDescription(Context context, int index, String localisationSuffix) {
        switch (type) {
            case 1:
                return super.getDescription(context, index + 1, localisationSuffix);
            default:
                // Type 0, and every value other than 1, passes the index unchanged, so callers
                // count from 1 here: index 3 reads the third entry.
                return super.getDescription(context, index, localisationSuffix);
        }
    }


}
