/*
 * Sets a ViewStructure's autofill id together with the given flags.
 */
package app.autofill;

import android.view.ViewStructure;
import android.view.autofill.AutofillId;

public final class AutofillIds {
    public static void setAutofillId(ViewStructure structure, AutofillId id, int flags) {
        structure.setAutofillId(id, flags);
    }
}
