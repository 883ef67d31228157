package androidx.compose.ui.platform;

import com.velrobex.almanac.base.CalculationTimeZoneUtil;
import com.velrobex.almanac.base.model.yunolunar.BaseYunoLunar;
import com.velrobex.almanac.base.model.yunolunar.ZodiacChongSha;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import solarterm.SolarTermTable;

/**
 * Lunar conversion core of the almanac: day counts, Gregorian to Chinese lunar dates (1901 to 2100,
 * from the month-length table of app.lunar2.LunarCalendar), the solar-term position of a day and
 * the clash of a branch. Tables k/l (sectional terms) and m/n (mid-month terms) give, for each
 * Gregorian month, the day of the month on which its term falls in China Standard Time: k[month]
 * holds the exclusive upper bounds of runs of years counted from 1900, and
 * l[month][run * 4 + yearIndex % 4] the day within that run.
 */
public class o2_2 {

    /** Reference day of the day count, 4 February 1899 (a Gui-Mao day). */
    public static Calendar i;

    public static final int[][] k = {
            {16, 49, 86, 119, 152, 185, 201, 202},
            {14, 47, 84, 117, 150, 183, 201, 202},
            {15, 48, 85, 118, 151, 184, 200, 202},
            {14, 47, 76, 109, 142, 175, 200, 202},
            {15, 44, 73, 106, 135, 168, 200, 202},
            {6, 35, 68, 97, 126, 155, 188, 200, 202},
            {29, 58, 87, 120, 149, 178, 200, 202},
            {15, 48, 77, 106, 135, 168, 197, 201, 202},
            {31, 60, 89, 122, 151, 184, 200, 202},
            {16, 45, 78, 111, 144, 173, 200, 202},
            {28, 61, 94, 127, 160, 193, 200, 202},
            {21, 54, 87, 124, 157, 190, 200, 202}
    };

    public static final int[][] l = {
            {7, 6, 6, 6, 6, 6, 6, 6, 6, 5, 6, 6, 6, 5, 5, 6, 6, 5, 5, 5, 5, 5, 5, 5, 5, 4, 5, 5, 5, 5, 5, 5},
            {5, 4, 5, 5, 5, 4, 4, 5, 5, 4, 4, 4, 4, 4, 4, 4, 4, 3, 4, 4, 4, 3, 3, 4, 4, 3, 3, 3, 4, 4, 4, 4},
            {6, 6, 6, 7, 6, 6, 6, 6, 5, 6, 6, 6, 5, 5, 6, 6, 5, 5, 5, 6, 5, 5, 5, 5, 4, 5, 5, 5, 5, 6, 5, 5},
            {5, 5, 6, 6, 5, 5, 5, 6, 5, 5, 5, 5, 4, 5, 5, 5, 4, 4, 5, 5, 4, 4, 4, 5, 4, 4, 4, 4, 5, 5, 5, 5},
            {6, 6, 6, 7, 6, 6, 6, 6, 5, 6, 6, 6, 5, 5, 6, 6, 5, 5, 5, 6, 5, 5, 5, 5, 4, 5, 5, 5, 5, 5, 5, 5},
            {6, 6, 7, 7, 6, 6, 6, 7, 6, 6, 6, 6, 5, 6, 6, 6, 5, 5, 6, 6, 5, 5, 5, 6, 5, 5, 5, 5, 4, 5, 5, 5, 5, 6, 5, 5},
            {7, 8, 8, 8, 7, 7, 8, 8, 7, 7, 7, 8, 7, 7, 7, 7, 6, 7, 7, 7, 6, 6, 7, 7, 6, 6, 6, 7, 7, 7, 7, 7},
            {8, 8, 8, 9, 8, 8, 8, 8, 7, 8, 8, 8, 7, 7, 8, 8, 7, 7, 7, 8, 7, 7, 7, 7, 6, 7, 7, 7, 7, 6, 7, 7, 7, 7, 7, 7},
            {8, 8, 8, 9, 8, 8, 8, 8, 7, 8, 8, 8, 7, 7, 8, 8, 7, 7, 7, 8, 7, 7, 7, 7, 6, 7, 7, 7, 7, 8, 7, 7},
            {9, 9, 9, 9, 8, 9, 9, 9, 8, 8, 9, 9, 8, 8, 8, 9, 8, 8, 8, 8, 7, 8, 8, 8, 7, 7, 8, 8, 8, 8, 8, 8},
            {8, 8, 8, 8, 7, 8, 8, 8, 7, 7, 8, 8, 7, 7, 7, 8, 7, 7, 7, 7, 6, 7, 7, 7, 6, 6, 7, 7, 7, 7, 7, 7},
            {7, 8, 8, 8, 7, 7, 8, 8, 7, 7, 7, 8, 7, 7, 7, 7, 6, 7, 7, 7, 6, 6, 7, 7, 6, 6, 6, 7, 7, 7, 7, 7}
    };

    public static final int[][] m = {
            {13, 46, 79, 116, 149, 186, 201, 202},
            {23, 60, 93, 126, 163, 196, 201, 202},
            {23, 56, 89, 122, 151, 184, 200, 202},
            {21, 50, 83, 116, 145, 178, 200, 202},
            {17, 50, 79, 112, 141, 170, 200, 202},
            {32, 61, 90, 119, 148, 181, 200, 202},
            {26, 55, 84, 113, 146, 175, 200, 202},
            {29, 58, 91, 120, 149, 182, 200, 202},
            {13, 46, 75, 108, 141, 170, 200, 202},
            {28, 61, 94, 127, 160, 193, 200, 202},
            {12, 45, 82, 115, 148, 181, 200, 202},
            {18, 51, 88, 121, 158, 191, 200, 202}
    };

    public static final int[][] n = {
            {21, 21, 21, 21, 21, 20, 21, 21, 21, 20, 20, 21, 21, 20, 20, 20, 20, 20, 20, 20, 20, 19, 20, 20, 20, 19, 19, 20, 20, 20, 20, 20},
            {20, 19, 19, 20, 20, 19, 19, 19, 19, 19, 19, 19, 19, 18, 19, 19, 19, 18, 18, 19, 19, 18, 18, 18, 18, 18, 18, 18, 19, 19, 19, 19},
            {21, 21, 21, 22, 21, 21, 21, 21, 20, 21, 21, 21, 20, 20, 21, 21, 20, 20, 20, 21, 20, 20, 20, 20, 19, 20, 20, 20, 20, 21, 20, 20},
            {20, 21, 21, 21, 20, 20, 21, 21, 20, 20, 20, 21, 20, 20, 20, 20, 19, 20, 20, 20, 19, 19, 20, 20, 19, 19, 19, 20, 20, 20, 20, 20},
            {21, 22, 22, 22, 21, 21, 22, 22, 21, 21, 21, 22, 21, 21, 21, 21, 20, 21, 21, 21, 20, 20, 21, 21, 20, 20, 20, 21, 21, 21, 21, 21},
            {22, 22, 22, 22, 21, 22, 22, 22, 21, 21, 22, 22, 21, 21, 21, 22, 21, 21, 21, 21, 20, 21, 21, 21, 20, 20, 21, 21, 21, 21, 21, 21},
            {23, 23, 24, 24, 23, 23, 23, 24, 23, 23, 23, 23, 22, 23, 23, 23, 22, 22, 23, 23, 22, 22, 22, 23, 22, 22, 22, 22, 23, 23, 23, 23},
            {23, 24, 24, 24, 23, 23, 24, 24, 23, 23, 23, 24, 23, 23, 23, 23, 22, 23, 23, 23, 22, 22, 23, 23, 22, 22, 22, 23, 23, 23, 23, 23},
            {23, 24, 24, 24, 23, 23, 24, 24, 23, 23, 23, 24, 23, 23, 23, 23, 22, 23, 23, 23, 22, 22, 23, 23, 22, 22, 22, 23, 23, 23, 23, 23},
            {24, 24, 24, 24, 23, 24, 24, 24, 23, 23, 24, 24, 23, 23, 23, 24, 23, 23, 23, 23, 22, 23, 23, 23, 22, 22, 23, 23, 23, 23, 23, 23},
            {23, 23, 23, 23, 22, 23, 23, 23, 22, 22, 23, 23, 22, 22, 22, 23, 22, 22, 22, 22, 21, 22, 22, 22, 21, 21, 22, 22, 22, 22, 22, 22},
            {22, 22, 23, 23, 22, 22, 22, 23, 22, 22, 22, 22, 21, 22, 22, 22, 21, 21, 22, 22, 21, 21, 21, 22, 21, 21, 21, 21, 22, 22, 22, 22}
    };

    /** Lunar new year of 1901 (19 February), the first day of the month-length table in use. */
    private static final int BASE_YEAR = 1901;
    private static final int BASE_MONTH = Calendar.FEBRUARY;
    private static final int BASE_DAY = 19;

    public static TimeZone d() {
        return CalculationTimeZoneUtil.getCalculationTimeZone();
    }

    /** Whole days lying strictly between the dates of a and b: (b - a) - 1, negative when b is not after a. */
    public static long e(Calendar a, Calendar b) {
        return epochDay(b) - epochDay(a) - 1L;
    }

    /** Lunar date of the day: {year, month, day}; a leap month is given as the negative month number. */
    public static int[] f(Calendar calendar) {
        Calendar base = Calendar.getInstance(d());
        base.set(BASE_YEAR, BASE_MONTH, BASE_DAY);
        long offset = epochDay(calendar) - epochDay(base);
        int year = BASE_YEAR;
        int yearDays = lunarYearDays(year);
        while (offset >= yearDays) {
            offset -= yearDays;
            year++;
            yearDays = lunarYearDays(year);
        }
        int leapMonth = leapMonth(year);
        for (int month = 1; month <= 12; month++) {
            int days = app.lunar2.LunarCalendar.getDaysInMonth(year, month);
            if (offset < days) {
                return new int[]{year, month, (int) offset + 1};
            }
            offset -= days;
            if (month == leapMonth) {
                days = app.lunar2.LunarCalendar.getDaysInMonth(year, -month);
                if (offset < days) {
                    return new int[]{year, -month, (int) offset + 1};
                }
                offset -= days;
            }
        }
        return new int[]{year, 12, (int) offset + 1};
    }

    /**
     * Clash and sha of branch zhi: the clashed branch (six apart), the sha direction of the branch's
     * trine (Shen-Zi-Chen south, Yin-Wu-Xu north, Hai-Mao-Wei west, Si-You-Chou east), the latest
     * year up to the year yearGanZhi whose branch is the clashed one with its nominal age, and
     * whether the branch clashes the day of dayGanZhi.
     */
    public static ZodiacChongSha g(int zhi, int yearGanZhi, int dayGanZhi) {
        int chongZhi = (zhi + 6) % 12;
        int shaDirection;
        switch (zhi % 4) {
            case 0:
                shaDirection = ZodiacChongSha.SOUTH;
                break;
            case 1:
                shaDirection = ZodiacChongSha.EAST;
                break;
            case 2:
                shaDirection = ZodiacChongSha.NORTH;
                break;
            default:
                shaDirection = ZodiacChongSha.WEST;
                break;
        }
        int yearsBack = (BaseYunoLunar.getZhiIndexFromGanZhiIndex(yearGanZhi) - chongZhi + 12) % 12;
        int chongYearGanZhi = (yearGanZhi - yearsBack + 60) % 60;
        boolean clashesDay = chongZhi == BaseYunoLunar.getZhiIndexFromGanZhiIndex(dayGanZhi);
        return new ZodiacChongSha(zhi, chongZhi, shaDirection, chongYearGanZhi, yearsBack + 1, clashesDay);
    }

    /**
     * Solar-term position of the day: {terms reached since the Beginning of Winter of the year
     * before (Beginning of Winter = 1, Minor Cold = 5), 1 for a sectional term or 0 for a mid-month
     * term}. Terms are matched on SolarTermTable's day numbers. Empty outside the table's years.
     */
    public static int[] i(Calendar calendar) {
        int yearOffset = calendar.get(Calendar.YEAR) - 1900;
        Integer[] termDays = SolarTermTable.termDays;
        if (yearOffset <= 0 || yearOffset >= termDays.length / 24) {
            return new int[0];
        }
        int dayOfYear = calendar.get(Calendar.DAY_OF_YEAR);
        int reached = -1;
        for (int term = 0; term < 24 && dayOfYear >= termDays[yearOffset * 24 + term]; term++) {
            reached = term;
        }
        int count = reached + 5;
        return new int[]{count, count % 2};
    }

    private static int leapMonth(int year) {
        for (int month = 1; month <= 12; month++) {
            if (app.lunar2.LunarCalendar.getDaysInMonth(year, -month) > 0) {
                return month;
            }
        }
        return 0;
    }

    private static int lunarYearDays(int year) {
        int days = 0;
        for (int month = 1; month <= 12; month++) {
            days += app.lunar2.LunarCalendar.getDaysInMonth(year, month);
        }
        int leapMonth = leapMonth(year);
        return leapMonth == 0 ? days : days + app.lunar2.LunarCalendar.getDaysInMonth(year, -leapMonth);
    }

    private static long epochDay(Calendar calendar) {
        Calendar utc = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        utc.clear();
        utc.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        return Math.floorDiv(utc.getTimeInMillis(), 86400000L);
    }
}
