package com.velrobex.almanac.base.model.yunolunar;

import java.util.List;

/**
 * The Chinese almanac of one day (lunar.LunarCalendar.getYunoLunar). Stems, branches and
 * stem-branch pairs are 0-based as in BaseYunoLunar.
 */
public final class YunoLunar extends BaseYunoLunar {

    /** Gregorian year, month 1-12 and day. */
    public final int year;
    public final int month;
    public final int day;

    /** Calendar.DAY_OF_WEEK and WEEK_OF_YEAR. */
    public final int weekDay;
    public final int week;

    /** Year pillar by the solar year (changes at Beginning of Spring). */
    public final int yearGan;
    public final int yearZhi;
    public final int yearGanZhi;

    /** Month pillar (changes at each sectional term). */
    public final int monthGan;
    public final int monthZhi;
    public final int monthGanZhi;

    /** Day pillar. */
    public final int dayGan;
    public final int dayZhi;
    public final int dayGanZhi;

    /** Stem-branch of the 12 double hours, Zi (23-1 h) first. */
    public final List<Integer> hourGanZhi;

    /** Activities suitable (yi) and to avoid (ji): 1-based ids of the yjdata table. */
    public final List<Integer> yi;
    public final List<Integer> ji;

    /** Gods of the day, auspicious and inauspicious: 1-based ids of the god table. */
    public final List<Integer> auspiciousGods;
    public final List<Integer> inauspiciousGods;

    /** Yellow/black path god of the day, 0 Azure Dragon ... 11 Hook Array. */
    public final int dayTwelveGod;

    /** Yellow/black path god of each double hour, and whether it is a yellow-path (lucky) one. */
    public final List<Integer> hourTwelveGods;
    public final List<Boolean> hourLucky;

    /** Branch (animal) of the lunar year. */
    public final int lunarYearZhi;

    /** Western zodiac sign, 0 Aries ... 11 Pisces. */
    public final int horoscope;

    /** Whether the day is the day, or the eve, of the solar term solarTerm. */
    public final boolean solarTermDay;
    public final boolean solarTermEve;

    /** Solar term near the day, 0 Minor Cold ... 23 Winter Solstice, its lunar date and its date (dd-MM-yyyy). */
    public final int solarTerm;
    public final int[] solarTermLunarDate;
    public final String solarTermDate;

    /** Lunar day, month (negative for a leap month) and the month's length. */
    public final int lunarDay;
    public final int lunarMonth;
    public final int lunarMonthDays;

    /** Fetus god: kind of the 28-day cycle, id of the fetusgod table, day of the cycle. */
    public final int fetusGodType;
    public final int fetusGodId;
    public final int fetusGodDay;

    /** Clash of the day and of each double hour. */
    public final ZodiacChongSha chongSha;
    public final List<ZodiacChongSha> hourChongSha;

    /** Twelve officers (Jian Chu), 0 Establish ... 11 Close. */
    public final int dayOfficer;

    /** NaYin of the day, month, solar year, lunar year and each double hour. */
    public final FiveElements dayNaYin;
    public final FiveElements monthNaYin;
    public final FiveElements yearNaYin;
    public final FiveElements lunarYearNaYin;
    public final List<FiveElements> hourNaYin;

    /** Directions of the gods of wealth, happiness and prosperity for the day and each double hour. */
    public final GodDirection wealthGod;
    public final List<GodDirection> hourWealthGods;
    public final GodDirection happinessGod;
    public final List<GodDirection> hourHappinessGods;
    public final GodDirection prosperityGod;
    public final List<GodDirection> hourProsperityGods;

    public YunoLunar(
            int year, int month, int day, int weekDay, int week, int yearGan, int yearZhi, int yearGanZhi,
            int monthGan, int monthZhi, int monthGanZhi, int dayGan, int dayZhi, int dayGanZhi,
            List<Integer> hourGanZhi, List<Integer> yi, List<Integer> ji, List<Integer> auspiciousGods,
            List<Integer> inauspiciousGods, int dayTwelveGod, List<Integer> hourTwelveGods,
            List<Boolean> hourLucky, int lunarYearZhi, int horoscope, boolean solarTermDay,
            boolean solarTermEve, int solarTerm, int[] solarTermLunarDate, String solarTermDate,
            int lunarDay, int lunarMonth, int lunarMonthDays, int fetusGodType, int fetusGodId,
            int fetusGodDay, ZodiacChongSha chongSha, List<ZodiacChongSha> hourChongSha, int dayOfficer,
            FiveElements dayNaYin, FiveElements monthNaYin, FiveElements yearNaYin,
            FiveElements lunarYearNaYin, List<FiveElements> hourNaYin, GodDirection wealthGod,
            List<GodDirection> hourWealthGods, GodDirection happinessGod,
            List<GodDirection> hourHappinessGods, GodDirection prosperityGod,
            List<GodDirection> hourProsperityGods) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.weekDay = weekDay;
        this.week = week;
        this.yearGan = yearGan;
        this.yearZhi = yearZhi;
        this.yearGanZhi = yearGanZhi;
        this.monthGan = monthGan;
        this.monthZhi = monthZhi;
        this.monthGanZhi = monthGanZhi;
        this.dayGan = dayGan;
        this.dayZhi = dayZhi;
        this.dayGanZhi = dayGanZhi;
        this.hourGanZhi = hourGanZhi;
        this.yi = yi;
        this.ji = ji;
        this.auspiciousGods = auspiciousGods;
        this.inauspiciousGods = inauspiciousGods;
        this.dayTwelveGod = dayTwelveGod;
        this.hourTwelveGods = hourTwelveGods;
        this.hourLucky = hourLucky;
        this.lunarYearZhi = lunarYearZhi;
        this.horoscope = horoscope;
        this.solarTermDay = solarTermDay;
        this.solarTermEve = solarTermEve;
        this.solarTerm = solarTerm;
        this.solarTermLunarDate = solarTermLunarDate;
        this.solarTermDate = solarTermDate;
        this.lunarDay = lunarDay;
        this.lunarMonth = lunarMonth;
        this.lunarMonthDays = lunarMonthDays;
        this.fetusGodType = fetusGodType;
        this.fetusGodId = fetusGodId;
        this.fetusGodDay = fetusGodDay;
        this.chongSha = chongSha;
        this.hourChongSha = hourChongSha;
        this.dayOfficer = dayOfficer;
        this.dayNaYin = dayNaYin;
        this.monthNaYin = monthNaYin;
        this.yearNaYin = yearNaYin;
        this.lunarYearNaYin = lunarYearNaYin;
        this.hourNaYin = hourNaYin;
        this.wealthGod = wealthGod;
        this.hourWealthGods = hourWealthGods;
        this.happinessGod = happinessGod;
        this.hourHappinessGods = hourHappinessGods;
        this.prosperityGod = prosperityGod;
        this.hourProsperityGods = hourProsperityGods;
    }
}
