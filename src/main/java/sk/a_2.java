package sk;

/**
 * Holds this install's id once it is read from filesDir/INSTALLATION; AppComponent fills it under
 * this class's lock.
 */
public final class a_2 {
    public static String a;
}
