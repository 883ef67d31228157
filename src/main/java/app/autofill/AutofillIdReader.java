/*
 * Returns the autofill id the given ViewStructure currently holds.
 */
package app.autofill;

import android.view.ViewStructure;
import android.view.autofill.AutofillId;

public final class AutofillIdReader {
    public static AutofillId getAutofillId(ViewStructure structure) {
        return structure.getAutofillId();
    }
}
