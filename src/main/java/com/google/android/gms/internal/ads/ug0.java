package com.google.android.gms.internal.ads;

/**
 * The rule for latitudes where twilight does not end (PrayerParams.extreme). {@code k}: the angles
 * are used as they are, with no adjustment for high latitudes.
 */
public enum ug0 {
    k
}
