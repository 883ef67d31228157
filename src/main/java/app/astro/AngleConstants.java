/*
 * Holds a zero constant and the number of arcseconds per radian.
 */
package app.astro;

public final class AngleConstants {

    public static final int zero = 0;

    // Arcseconds per radian.
    public static final double radiansToDegrees = Math.toDegrees(3600.0);

}
