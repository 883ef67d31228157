/*
 * Sets the text justification mode on a StaticLayout builder, passing the int through unchanged.
 */
package app.ui;

import android.text.StaticLayout;

public final class StaticLayoutCompat {
    public static void setJustification(StaticLayout.Builder builder, int justification) {
        builder.setJustificationMode(justification);
    }
}
