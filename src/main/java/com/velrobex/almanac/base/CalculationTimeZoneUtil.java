package com.velrobex.almanac.base;

import java.util.TimeZone;

/** The almanac counts days, lunar dates and solar terms in China Standard Time (UTC+8). */
public final class CalculationTimeZoneUtil {

    private static final TimeZone CALCULATION_TIME_ZONE = TimeZone.getTimeZone("GMT+08:00");

    public static TimeZone getCalculationTimeZone() {
        return CALCULATION_TIME_ZONE;
    }
}
