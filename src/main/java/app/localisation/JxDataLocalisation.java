/*
 * Names one asset table for LocalisationBase; both inherited lookups take 1-based positions.
 */
package app.localisation;

public final class JxDataLocalisation extends LocalisationBase {

    @Override
    public final String getAssetPath() {
        return "localisations/jx/jxdata_localisation.txt";
    }


    @Override
    public final String getAssetKey() {
        return "jxdata_localisation";
    }
}
