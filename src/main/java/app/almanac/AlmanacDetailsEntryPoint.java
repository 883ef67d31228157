/*
 * Entry point whose no-argument inject() the almanac details base calls once, on first attach.
 */
package app.almanac;

public interface AlmanacDetailsEntryPoint {
    void inject();
}
