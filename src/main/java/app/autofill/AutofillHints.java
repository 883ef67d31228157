/*
 * Passes autofill hints straight to the given ViewStructure.
 */
package app.autofill;

import android.view.ViewStructure;

public final class AutofillHints {
    public static void setAutofillHints(ViewStructure structure, String[] hints) {
        structure.setAutofillHints(hints);
    }
}
