package com.google.android.gms.internal.ads;

public final class b51 {

    /** Appends the number and the text to the builder and returns the whole text. */
    public static String b(StringBuilder builder, int value, String text) {
        builder.append(value);
        builder.append(text);
        return builder.toString();
    }
}
