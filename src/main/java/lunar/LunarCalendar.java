/*
 * Builds one day's almanac record: a Gregorian date is copied into the calculation time zone, and
 * its sexagenary cycle indices for day, month and year are derived from day counts, a solar-term
 * day-of-year table and the o2_2 tables. These indices then key lookups into the month-day and
 * cycle-day tables and the fetus-god table, and feed the direction and per-branch lists passed to
 * the YunoLunar constructor. getYunoLunarCached computes a whole calendar year on a miss and keeps
 * at most two years in the static cache, keyed by formatDateKey strings. Several statics are
 * created lazily on first use and then shared: the o2_2.i base date, the fetus-god table, both
 * date formatters and the cache. Only the cached entry point is synchronized.
 */
package lunar;

import android.content.Context;
import android.util.Pair;

import androidx.compose.ui.platform.o2_2;

import com.google.android.gms.internal.ads.b51;
import com.velrobex.almanac.base.CalculationTimeZoneUtil;
import com.velrobex.almanac.base.model.yunolunar.BaseYunoLunar;
import com.velrobex.almanac.base.model.yunolunar.FiveElements;
import com.velrobex.almanac.base.model.yunolunar.GodDirection;
import com.velrobex.almanac.base.model.yunolunar.YunoLunar;
import com.velrobex.almanac.base.model.yunolunar.ZodiacChongSha;
import com.velrobex.yunocalendar.data.localdata.CalendarEventRepository;

import format.DateFormatHolder;
import app.log.GodDirectionTable;
import logging.AppLogger;
import solarterm.SolarTermTable;
import app.stream.DateFormatHelper;
import table.FetusGodTable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class LunarCalendar {
    /**
     * Holds (year, map of date key to record) pairs in insertion order, so index 0 is the oldest
     * year; it is created lazily by getCache.
     */
    public static ArrayList cache;
    /**
     * Created once by formatDateKey and set to the calculation time zone, so every key is
     * formatted in the zone whose fields were set.
     */
    public static SimpleDateFormat dateKeyFormat;

    /**
     * The input calendar is only read; all date math runs on the copy c1, so the caller's calendar
     * keeps its zone and fields.
     */
    public static YunoLunar getYunoLunar(Context context, Calendar calendar) {
        // c1 starts at the current instant, so only year, month and day are replaced and the time
        // of day stays as it is now.
        Calendar c1 = Calendar.getInstance();
        int year = calendar.get(1);
        int month = calendar.get(2);
        int day = calendar.get(5);
        // The zone is switched before the fields are set, so the date seen in the caller's zone
        // stays the same date in the calculation zone; the constants 1, 2 and 5 are YEAR, MONTH
        // and DAY_OF_MONTH.
        c1.setTimeZone(CalculationTimeZoneUtil.getCalculationTimeZone());
        c1.set(1, year);
        c1.set(2, month);
        c1.set(5, day);
        // From here month is 1-based, while c1.get(2) stays 0-based, so later code adds 1 itself
        // where it needs it.
        year = c1.get(1);
        month = c1.get(2) + 1;
        day = c1.get(5);
        // 7, 3 and 6 are DAY_OF_WEEK, WEEK_OF_YEAR and DAY_OF_YEAR; julianDay is the day of the
        // year that the solar-term search compares against.
        int weekDay = c1.get(7);
        int week = c1.get(3);
        int julianDay = c1.get(6);
        // The base date, 4 February 1899 (month index 1), is made on the first call and reused
        // afterwards; the same guard repeats before the month step.
        if (o2_2.i == null) {
            (o2_2.i = Calendar.getInstance(o2_2.d())).set(1899, 1, 4);
        }
        // 日干支
        long dayCount = o2_2.e(o2_2.i, c1) + 1L;
        int dayGanZhi;
        if (dayCount > 0L) {
            // The stem (9+n)%10 and the branch (n+3)%12 always share parity, so (6*stem -
            // 5*branch) mod 60 is the one cycle index whose remainders mod 10 and mod 12 give them
            // back. Example n=1: stem 0, branch 4, (0-20+60)%60=40, and 40%10=0, 40%12=4.
            dayGanZhi = ((int) ((9L + dayCount) % 10L) * 6 - (int) ((dayCount + 3L) % 12L) * 5 + 60) % 60;
        } else {
            // A count of zero or less marks the day as -1, which also makes dayGan and dayZhi -1.
            dayGanZhi = -1;
        }
        int dayGan = dayGanZhi % 10;
        int dayZhi = dayGanZhi % 12;
        // 节气: 24 day-of-year values per year, starting from 1900
        int yearOffset = year - 1900;
        int jieqiIndex;
        // Year 1900 and earlier, and years past the end of the table, get -1.
        if (yearOffset > 0) {
            Integer[] termDays = SolarTermTable.termDays;
            if (yearOffset < termDays.length / 24) {
                int firstTerm = yearOffset * 24;
                int[] yearTerms = new int[24];
                for (int i = firstTerm; i <= firstTerm + 23; i++) {
                    yearTerms[i - firstTerm] = termDays[i];
                }
                // Finds the last term on or before julianDay. With terms on days 6 and 20, day 15
                // gives index 0, day 20 gives 1 and day 3 gives -1.
                int termIndex = 0;
                while (true) {
                    if (termIndex >= 24) {
                        jieqiIndex = -1;
                        break;
                    }
                    int termDay = yearTerms[termIndex];
                    if (julianDay == termDay) {
                        jieqiIndex = termIndex;
                        break;
                    }
                    if (julianDay < termDay) {
                        jieqiIndex = termIndex - 1;
                        break;
                    }
                    termIndex++;
                }
                // The loop can only reach termIndex 24 by passing every term, so a day after the
                // last term is assigned to term 23 instead of -1.
                if (termIndex == 24 && jieqiIndex == -1) {
                    jieqiIndex = termIndex - 1;
                }
            } else {
                jieqiIndex = -1;
            }
        } else {
            jieqiIndex = -1;
        }
        if (o2_2.i == null) {
            (o2_2.i = Calendar.getInstance(o2_2.d())).set(1899, 1, 4);
        }
        // 月干支
        int monthsFromBase = (year - o2_2.i.get(1)) * 12;
        // Adding 2 lifts -1 to 1, and the integer division pairs the terms, so Math.floor changes
        // nothing. Example for 1900 with index 0: 2/2=1, plus 12 minus 2 is 11, plus 2 is 13; then
        // (3*6-1*5+60)%60=13, with stem 3 and branch 1.
        jieqiIndex += 2;
        double monthCount = Math.floor(jieqiIndex / 2 + monthsFromBase - 2) + 2.0;
        int monthGanZhi = ((int) (monthCount % 10.0) * 6 - (int) (monthCount % 12.0) * 5 + 60) % 60;
        int monthGan = monthGanZhi % 10;
        int monthZhi = monthGanZhi % 12;
        int[] lunarDate = o2_2.f(c1);
        int lunarYear = lunarDate[0];
        int lunarMonth = lunarDate[1];
        int lunarDay = lunarDate[2];
        // Offsets the year by 4 before taking remainders: lunar year 2024 gives 2020, so stem 0
        // and branch 4.
        int yearIndex = lunarYear - 4;
        int yearGan = yearIndex % 10;
        int yearZhi = yearIndex % 12;
        int yearGanZhi = BaseYunoLunar.getGanZhiIndexFromGanIndexZhiIndex(yearGan, yearZhi);
        int bt = 0;
        // A dayGan of 0 counts as 10 before doubling: dayGan 0 gives 20, reduced to 0; dayGan 3
        // gives 6; dayGan 7 gives 14, reduced to 4. The result is paired with branch 0.
        bt = (dayGan != 0 ? dayGan : 10) * 2;
        bt = BaseYunoLunar.getGanZhiIndexFromGanIndexZhiIndex(bt >= 10 ? bt % 10 : bt, 0);
        Calendar ds = Calendar.getInstance(o2_2.d());
        ds.set(1901, 0, 1);
        int[] firstDayArray = o2_2.i(c1);
        int dayCycleIndex;
        if (firstDayArray.length == 2) {
            int index1 = firstDayArray[0];
            int index2 = firstDayArray[firstDayArray.length - 1];
            int index1Parity = index1 % 2;
            int halfIndex = index1 / 2;
            if (index1Parity != 0) {
                halfIndex++;
            }
            // Rounds index1 up to half, then adds one when index1 is even and index2 is non-zero:
            // (3,x) gives 2, (4,1) gives 3, (4,0) gives 2.
            int dayShift = index2 != 0 && index1Parity == 0 ? halfIndex + 1 : halfIndex;
            // The multiply and divide by 86400 cancel, leaving the absolute count; the value is
            // already whole, so Math.ceil changes nothing.
            dayCycleIndex = (int) Math.ceil((Math.abs((o2_2.e(c1, ds) + 1L) * 24L * 60L * 60L) / 86400L + 5L - dayShift)
                    % 12L);
        } else {
            dayCycleIndex = -1;
        }

        // Twelve consecutive cycle indices starting at bt; they feed hpList and the per-entry
        // direction lists.
        ArrayList<Integer> bgzl = new ArrayList<>();

        for (int i = 0; i < 12; ++i) {
            bgzl.add(bt + i);
        }

        // After the 15th, the search date moves to the first of the next month.
        Calendar startCalendar = (Calendar) c1.clone();
        if (startCalendar.get(5) > 15) {
            startCalendar.add(Calendar.MONTH, 1);
            startCalendar.set(5, 1);
        }

        int startYear = startCalendar.get(1);
        int startMonth = startCalendar.get(2) + 1;
        int startDay = startCalendar.get(5);

        int gregorianYear;
        // The empty loop walks row startMonth-1 of o2_2.k until an entry exceeds the year offset
        // (1901 gives 1). The row needs such an entry for the scan to stop.
        for (gregorianYear = 0; startYear - 1901 + 1 >= o2_2.k[startMonth - 1][gregorianYear]; ++gregorianYear) {
        }

        // The column is the found group times 4 plus the offset mod 4. For 2024 the offset is 124,
        // so the column is group*4+0.
        int endDays = o2_2.l[startMonth - 1][gregorianYear * 4 + (startYear - 1901 + 1) % 4];
        Calendar startKey = Calendar.getInstance(o2_2.d());
        startKey.set(startYear, startMonth - 1, endDays);
        // When the search day is later than the table day, the candidate moves one month ahead.
        if (startDay > endDays) {
            startKey.add(Calendar.MONTH, 1);
        }

        // Candidates from o2_2.k/o2_2.l get even indices and those from o2_2.m/o2_2.n get odd
        // ones, two per month.
        Integer lunarStartIndex = (startMonth - 1) * 2;
        // The second candidate always uses c1's own month, even when the first one moved to the
        // next month.
        Calendar endCalendar = (Calendar) c1.clone();
        startYear = endCalendar.get(1);
        startMonth = endCalendar.get(2) + 1;
        startDay = endCalendar.get(5);

        for (gregorianYear = 0; startYear - 1901 + 1 >= o2_2.m[startMonth - 1][gregorianYear]; ++gregorianYear) {
        }

        endDays = o2_2.n[startMonth - 1][gregorianYear * 4 + (startYear - 1901 + 1) % 4];
        Calendar endKey = Calendar.getInstance(o2_2.d());
        endKey.set(startYear, startMonth - 1, endDays);
        if (startDay > endDays) {
            endKey.add(Calendar.MONTH, 1);
        }

        Integer lunarEndIndex = (startMonth - 1) * 2 + 1;
        // Keeps the earlier of the two candidates together with its index.
        if (startKey.after(endKey)) {
            lunarStartIndex = lunarEndIndex;
            startKey = endKey;
        }
        // The same o2_2.f call used for c1, applied to the chosen key date and passed through as
        // conversions.
        int[] conversions = o2_2.f(startKey);
        boolean isEnterMountain = false;
        boolean isIntercalaryMonth = false;
        // The flag is true only when c1 falls on exactly the key date.
        if (c1.get(1) == startKey.get(1) && c1.get(2) == startKey.get(2) && c1.get(5) == startKey.get(5)) {
            isEnterMountain = true;
        } else if (c1.get(1) == startKey.get(1) && c1.get(2) == startKey.get(2) && c1.get(5) == startKey.get(5) - 1) {
            // The day-before test only compares within the key's month, so a key on the 1st never
            // matches. For an even index, monthGanZhi steps back one (0 wraps to 59) and
            // dayCycleIndex steps forward (11 wraps to 0).
            if (lunarStartIndex % 2 == 0) {
                --monthGanZhi;
                if (monthGanZhi < 0) {
                    monthGanZhi += 60;
                }

                monthGan = BaseYunoLunar.getGanIndexFromGanZhiIndex(monthGanZhi);
                monthZhi = BaseYunoLunar.getZhiIndexFromGanZhiIndex(monthGanZhi);
                ++dayCycleIndex;
                if (dayCycleIndex >= 12) {
                    dayCycleIndex -= 12;
                }
            }
            // Set on the day before the key whatever the index parity; only the adjustments above
            // depend on parity.
            isIntercalaryMonth = true;
        }

        // At index 2 the start flag needs the exact key date; any index above 2 sets it. The end
        // flag holds only below index 6.
        boolean hasSolarTermS = lunarStartIndex == 2 ? isEnterMountain : lunarStartIndex > 2;
        boolean hasSolarTermE = lunarStartIndex == 23 ? false : (lunarStartIndex >= 6 ? false : true);
        // && binds tighter than ||, so lunar months 1 and 2 always qualify; otherwise month must
        // be after February and the lunar month must not be 11 or 12 of either sign.
        boolean isAm = month > 2 && lunarMonth != 11 && lunarMonth != -11 && lunarMonth != 12 && lunarMonth != -12 || lunarMonth == 1 || lunarMonth == 2;
        int adjustedYearGanZhi;
        int adjustedYearZhi;
        // Moves the year index back or forward by one with wrap-around; yearGanZhi itself is kept
        // and still used for yearNaYin and zodiacChongSha.
        if (isAm && !hasSolarTermS && hasSolarTermE) {
            adjustedYearGanZhi = yearGanZhi - 1;
            if (adjustedYearGanZhi < 0) {
                adjustedYearGanZhi += 60;
            }

            yearGan = BaseYunoLunar.getGanIndexFromGanZhiIndex(adjustedYearGanZhi);
            adjustedYearZhi = BaseYunoLunar.getZhiIndexFromGanZhiIndex(adjustedYearGanZhi);
        } else if (!isAm && hasSolarTermS && hasSolarTermE) {
            adjustedYearGanZhi = yearGanZhi + 1;
            if (adjustedYearGanZhi >= 60) {
                adjustedYearGanZhi -= 60;
            }

            yearGan = BaseYunoLunar.getGanIndexFromGanZhiIndex(adjustedYearGanZhi);
            adjustedYearZhi = BaseYunoLunar.getZhiIndexFromGanZhiIndex(adjustedYearGanZhi);
        } else {
            adjustedYearGanZhi = yearGanZhi;
            adjustedYearZhi = yearZhi;
        }

        // Packs month and day as month*100+day: 4 July gives 704, which falls in index 3.
        int monthDay = (c1.get(2) + 1) * 100 + c1.get(5);
        int mdIndex;
        if (monthDay >= 321 && monthDay <= 419) {
            mdIndex = 0;
        } else if (monthDay >= 420 && monthDay <= 520) {
            mdIndex = 1;
        } else if (monthDay >= 521 && monthDay <= 620) {
            mdIndex = 2;
        } else if (monthDay >= 621 && monthDay <= 722) {
            mdIndex = 3;
        } else if (monthDay >= 723 && monthDay <= 822) {
            mdIndex = 4;
        } else if (monthDay >= 823 && monthDay <= 922) {
            mdIndex = 5;
        } else if (monthDay >= 923 && monthDay <= 1022) {
            mdIndex = 6;
        } else if (monthDay >= 1023 && monthDay <= 1121) {
            mdIndex = 7;
        } else if (monthDay >= 1122 && monthDay <= 1221) {
            mdIndex = 8;
        } else if (monthDay < 1222 && monthDay > 119) {
            if (monthDay <= 218) {
                mdIndex = 10;
            } else {
                mdIndex = 11;
            }
        } else {
            mdIndex = 9;
        }
        List dl;
        List evy;
        // The key is the month branch then the day index, such as "1-40".
        String dtt = monthZhi + "-" + dayGanZhi;
        // A missing entry yields empty lists, so the record never holds null for these two.
        if (DateFormatHelper.getMonthDayTable(context).getEntry(dtt) != null) {
            dl = (List) DateFormatHelper.getMonthDayTable(context).getEntry(dtt).get("JSYQ");
            evy = (List) DateFormatHelper.getMonthDayTable(context).getEntry(dtt).get("XSYJ");
        } else {
            dl = new ArrayList<>();
            evy = new ArrayList<>();
        }

        // "-1" stays when o2_2.i(c1) does not return two values.
        String[] shiyiArray = new String[]{"-1", "-1"};
        int[] tjm = o2_2.i(c1);
        if (tjm.length == 2) {
            int tjm0 = tjm[0];
            int tjm1 = tjm[1];
            int tjm0Parity = tjm0 % 2;
            int tjm0Half = tjm0 / 2;
            // Same rounding as dayShift above; Math.floor changes nothing because the operand is
            // already an int.
            int shiyiDayValue = (int) Math.floor(tjm0Parity != 0 ? tjm0Half + 1 : tjm0Half);
            if (tjm1 > 0 && tjm0Parity == 0) {
                shiyiDayValue = shiyiDayValue + 1;
            }

            Calendar baseDay = Calendar.getInstance(o2_2.d());
            baseDay.set(1901, 0, 1);
            long daysDiff = o2_2.e(baseDay, c1) + 1L;
            // Slot 0 falls in 0..59 and slot 1 in 0..11, since the absolute value is taken.
            shiyiArray[0] = b51.b(new StringBuilder(), (int) (Math.abs(daysDiff + 15L) % 60L), "");
            shiyiArray[1] = b51.b(new StringBuilder(), (int) Math.floor(Math.abs((daysDiff + 5L - shiyiDayValue) % 12L)), "");
        }

        // Adds one with 11 wrapping to 0; a default "-1" becomes 0.
        if (isIntercalaryMonth && lunarStartIndex % 2 == 0) {
            int nextIndex = Integer.parseInt(shiyiArray[1]) + 1;
            shiyiArray[1] = String.valueOf(nextIndex > 11 ? nextIndex - 12 : nextIndex);
        }

        // The key puts slot 1 before slot 0, and the same key also reads the fetus-god table.
        String shiyiKey = shiyiArray[1] + "-" + shiyiArray[0];
        List mmodel;
        List hmodel;
        if (DateFormatHelper.getCycleDayTable(context).getEntry(shiyiKey) != null) {
            mmodel = (List) DateFormatHelper.getCycleDayTable(context).getEntry(shiyiKey).get("y");
            hmodel = (List) DateFormatHelper.getCycleDayTable(context).getEntry(shiyiKey).get("j");
        } else {
            mmodel = new ArrayList<>();
            hmodel = new ArrayList<>();
        }

        // Fully qualified because that class has the same simple name as this one.
        int lunarMonthInfo = app.lunar2.LunarCalendar.getDaysInMonth(lunarYear, lunarMonth);
        // Read from the text file on the first call only, then shared by all later calls.
        if (DateFormatHelper.fetusGodTable == null) {
            DateFormatHelper.fetusGodTable = FetusGodTable.parse(CalendarEventRepository.readTextFile(
                    context, "fetusgod_id.txt", "fetusgod_id"));
        }

        // Integer.valueOf throws NumberFormatException if the value is not numeric.
        int godid = Integer.valueOf(DateFormatHelper.fetusGodTable.getValue(shiyiKey));
        int fetusGodDay;
        // Thursday: computed from the date itself
        if (c1.get(7) == 5) {
            // Counts 365 days for each earlier year plus the day of the year; leap days enter
            // separately.
            int yearDays = (c1.get(1) - 1) * 365;
            int dayNumber = c1.get(6) + yearDays;
            // 闰年
            int leapYear = c1.get(1);
            // Month index plus 2 equals 3 in February and the day is always at least 1, so this
            // adds 1 for any leap year from February on.
            int leapAdjust = (leapYear % 4 == 0 && leapYear % 100 != 0 || leapYear % 400 == 0)
                    && (c1.get(2) + 1 + 1 > 3 || c1.get(2) + 1 + 1 == 3 && c1.get(5) >= 1) ? 1 : 0;
            // t falls in 0..27; 1–7, 8–14 and 15–21 map to 1, 8 and 15, while 0 and 22–27 map to
            // 22.
            int t = (int) ((dayNumber + Math.floor((c1.get(1) - 1) / 4 - 13 + leapAdjust) + 23.0) % 28.0);
            if (t >= 1 && t <= 7) {
                fetusGodDay = 1;
            } else if (t >= 8 && t <= 14) {
                fetusGodDay = 8;
            } else if (t >= 15 && t <= 21) {
                fetusGodDay = 15;
            } else {
                fetusGodDay = 22;
            }
        } else {
            // 否則就是获得前一天的值
            Calendar yesterday = (Calendar) c1.clone();
            yesterday.add(Calendar.DAY_OF_YEAR, -1);
            // Yesterday is never a Wednesday here, so this gives Thursday 0, Friday 1, Saturday 2,
            // Sunday 3, Monday 4 and Tuesday 5.
            int weekOffset = (yesterday.get(Calendar.DAY_OF_WEEK) + 3) % 7 - 1;
            int yearDays = (yesterday.get(1) - 1) * 365;
            int dayNumber = yesterday.get(6) + yearDays;
            // 闰年
            int leapYear = yesterday.get(1);
            int leapAdjust = (leapYear % 4 == 0 && leapYear % 100 != 0 || leapYear % 400 == 0)
                    && (yesterday.get(Calendar.MONTH) + 1 + 1 > 3
                    || yesterday.get(Calendar.MONTH) + 1 + 1 == 3 && yesterday.get(5) >= 1) ? 1 : 0;
            int t = (int) ((dayNumber + Math.floor((yesterday.get(1) - 1) / 4 - 13 + leapAdjust) + 23.0) % 28.0);
            int baseDay;
            if (t >= 1 && t <= 7) {
                baseDay = weekOffset + 1;
            } else if (t >= 8 && t <= 14) {
                baseDay = weekOffset + 8;
            } else if (t < 15 || t > 21) {
                baseDay = (weekOffset + 22) % 28;
            } else {
                baseDay = weekOffset + 15;
            }
            // Today is one past yesterday's value, with 28 wrapping to 0. For example, yesterday a
            // Thursday with t=3 gives baseDay 1, so today is 2.
            fetusGodDay = baseDay + 1;
            if (fetusGodDay >= 28) {
                fetusGodDay = 0;
            }
        }
        // 胎神类型代码
        int fetusGodType;
        // The ≥5 branch only sees values from 15 to 21, because the branches above take 1–14; 0
        // and 22–27 give 1.
        if (fetusGodDay >= 1 && fetusGodDay <= 7) {
            fetusGodType = 0;
        } else if (fetusGodDay >= 8 && fetusGodDay <= 14) {
            fetusGodType = 3;
        } else if (fetusGodDay >= 5 && fetusGodDay <= 21) {
            fetusGodType = 2;
        } else {
            fetusGodType = 1;
        }
        // 计算一个ZodiacChongSha对象的一些属性
        ZodiacChongSha zodiacChongSha = o2_2.g(dayZhi, yearGanZhi, dayGanZhi);
        FiveElements dayNaYin = new FiveElements(dayGanZhi);
        FiveElements monthNaYin = new FiveElements(monthGanZhi);
        FiveElements adjustedYearNaYin = new FiveElements(adjustedYearGanZhi);
        FiveElements yearNaYin = new FiveElements(yearGanZhi);
        ArrayList<ZodiacChongSha> zodiacChongShaList = new ArrayList<>();
        ArrayList<FiveElements> hpList = new ArrayList<>();

        for (int i = 0; i < 12; ++i) {
            zodiacChongShaList.add(o2_2.g(i, adjustedYearGanZhi, dayGanZhi));
            int hTemp_ganzhi = bgzl.get(i).intValue();
            hpList.add(new FiveElements(hTemp_ganzhi));
        }

        int monthOffset;
        // Branches in opposite pairs share an offset: {0,6}→8, {1,7}→10, {2,8}→0, {3,9}→2,
        // {4,10}→4, {5,11}→6; anything else gives 0.
        if (monthZhi != 0 && monthZhi != 6) {
            if (monthZhi != 1 && monthZhi != 7) {
                if (monthZhi != 2 && monthZhi != 8) {
                    if (monthZhi != 3 && monthZhi != 9) {
                        if (monthZhi != 4 && monthZhi != 10) {
                            if (monthZhi != 5 && monthZhi != 11) {
                                monthOffset = 0;
                            } else {
                                monthOffset = 6;
                            }
                        } else {
                            monthOffset = 4;
                        }
                    } else {
                        monthOffset = 2;
                    }
                } else {
                    monthOffset = 0;
                }
            } else {
                monthOffset = 10;
            }
        } else {
            monthOffset = 8;
        }

        // Example: monthZhi 1 and dayZhi 3 give 3-10=-7, wrapped to 5.
        int zhiDistance = dayZhi - monthOffset;
        if (zhiDistance < 0) {
            zhiDistance += 12;
        }
        ArrayList<Integer> caishenList = new ArrayList<>();
        ArrayList<Boolean> carray = new ArrayList<>();

        boolean cindex;
        // The offset depends only on dayZhi, so it is the same on every pass; dayZhi 2 gives
        // offset 0, and then hourValue equals hour.
        for (int hour = 0; hour < 12; ++hour) {
            int offset;
            if (dayZhi != 0 && dayZhi != 6) {
                if (dayZhi != 1 && dayZhi != 7) {
                    if (dayZhi != 2 && dayZhi != 8) {
                        if (dayZhi != 3 && dayZhi != 9) {
                            if (dayZhi != 4 && dayZhi != 10) {
                                if (dayZhi != 5 && dayZhi != 11) {
                                    offset = 0;
                                } else {
                                    offset = 6;
                                }
                            } else {
                                offset = 4;
                            }
                        } else {
                            offset = 2;
                        }
                    } else {
                        offset = 0;
                    }
                } else {
                    offset = 10;
                }
            } else {
                offset = 8;
            }

            int hourValue = hour - offset;
            if (hourValue < 0) {
                hourValue += 12;
            }

            caishenList.add(hourValue);
            // Flags the hours whose shifted value is 0, 1, 4, 5, 7 or 10.
            cindex = hourValue == 0 || hourValue == 1 || hourValue == 4 || hourValue == 5 || hourValue == 7 || hourValue == 10;
            carray.add(cindex);
        }

        // 获取不同神的方位的一些列表值
        GodDirection yearCaiShen = new GodDirection(GodDirection.GOD_OF_WEALTH, GodDirectionTable.wealthDirections[dayGan]);
        GodDirection yearXiShen = new GodDirection(GodDirection.GOD_OF_HAPPINESS, GodDirectionTable.happinessDirections[dayGan]);
        GodDirection yearFuShen = new GodDirection(GodDirection.GOD_OF_PROSPERITY, GodDirectionTable.prosperityDirections[dayGan]);
        // The three single directions above are indexed by dayGan; these lists repeat the three
        // tables once per bgzl entry, indexed by that entry's stem.
        ArrayList<GodDirection> hCaiShenList = new ArrayList<>();
        ArrayList<GodDirection> hXiShenList = new ArrayList<>();
        ArrayList<GodDirection> hFuShenList = new ArrayList<>();

        for (int i = 0; i < bgzl.size(); ++i) {
            int t_hm = BaseYunoLunar.getGanIndexFromGanZhiIndex(bgzl.get(i).intValue());
            hCaiShenList.add(new GodDirection(GodDirection.GOD_OF_WEALTH, GodDirectionTable.wealthDirections[t_hm]));
            hXiShenList.add(new GodDirection(GodDirection.GOD_OF_HAPPINESS, GodDirectionTable.happinessDirections[t_hm]));
            hFuShenList.add(new GodDirection(GodDirection.GOD_OF_PROSPERITY, GodDirectionTable.prosperityDirections[t_hm]));
        }
        // Made once and shared; it formats the chosen key date as the record's date string.
        if (DateFormatHolder.dateFormat == null) {
            DateFormatHolder.dateFormat = new SimpleDateFormat("dd-MM-yyyy");
        }

        String date = DateFormatHolder.dateFormat.format(startKey.getTime());

        return new YunoLunar(year, month, day, weekDay, week, yearGan, adjustedYearZhi, adjustedYearGanZhi,
                monthGan, monthZhi, monthGanZhi, dayGan, dayZhi, dayGanZhi, bgzl,
                mmodel, hmodel, dl, evy, zhiDistance, caishenList, carray, yearZhi, mdIndex, isEnterMountain,
                isIntercalaryMonth, lunarStartIndex, conversions, date, lunarDay, lunarMonth, lunarMonthInfo,
                fetusGodType, godid, fetusGodDay, zodiacChongSha, zodiacChongShaList, dayCycleIndex, dayNaYin,
                monthNaYin, adjustedYearNaYin, yearNaYin, hpList, yearCaiShen, hCaiShenList, yearXiShen,
                hXiShenList, yearFuShen, hFuShenList);
    }

    /**
     * Creates the list on the first call; later calls return the same list.
     */
    public static List<Pair<Integer, Map<String, YunoLunar>>> getCache() {
        if (cache == null) {
            cache = new ArrayList<>();
        }

        return cache;
    }

    /**
     * Looks up the year by the Pair's first value, and only counts pairs whose map is not null.
     */
    public static synchronized YunoLunar getYunoLunarCached(Context context, Calendar calendar) throws Exception {
        int index = -1;
        int year = calendar.get(1);
        if (!getCache().isEmpty()) {
            for (int i = 0; i < getCache().size(); ++i) {
                if ((Integer) ((Pair) getCache().get(i)).first == year && ((Pair) getCache().get(i)).second != null) {
                    index = i;
                    break;
                }
            }
        }

        if (index >= 0) {
            // A hit does not reorder the list, so eviction removes the oldest-added year, not the
            // least-used one; formatDateKey also resets the caller's calendar zone.
            YunoLunar yunoLunar = (YunoLunar) ((Map) ((Pair) getCache().get(index)).second).get(formatDateKey(calendar));
            AppLogger.log("Data retrieved from cache.");
            return yunoLunar;
        } else {
            // Calculate the whole year and keep at most two years cached
            year = calendar.get(1);
            Map<String, YunoLunar> yunoDay = new TreeMap<>();
            Calendar tempC = Calendar.getInstance(CalculationTimeZoneUtil.getCalculationTimeZone());
            // Starts at 1 January 00:00:00 and steps one day at a time until the year changes,
            // giving 365 or 366 calls to getYunoLunar.
            tempC.set(year, 0, 1, 0, 0, 0);

            while (tempC.get(1) == year) {
                yunoDay.put(formatDateKey(tempC), getYunoLunar(context, tempC));
                tempC.add(Calendar.DAY_OF_YEAR, 1);
            }
            year = calendar.get(1);
            getCache().add(new Pair(year, yunoDay));
            // Removing index 0 drops the oldest year, leaving the two most recent.
            if (getCache().size() > 2) {
                getCache().remove(0);
            }
            AppLogger.log("Data calculated and saved to cache.");
            return yunoDay.get(formatDateKey(calendar));
        }
    }

    /**
     将日历中的日期格式化为 yyyy_MM_dd 格式。
     @param calendar 要格式化的日历对象。
     @return 格式化后的日期字符串。
    */
    public static String formatDateKey(Calendar calendar) {
        // Changes the passed calendar: its zone becomes the calculation zone while year, month and
        // day are put back to the values read in the old zone.
        int year = calendar.get(1);
        int month = calendar.get(2);
        int dayOfMonth = calendar.get(5);
        calendar.setTimeZone(CalculationTimeZoneUtil.getCalculationTimeZone());
        calendar.set(1, year);
        calendar.set(2, month);
        calendar.set(5, dayOfMonth);
        if (dateKeyFormat == null) {
            dateKeyFormat = new SimpleDateFormat("yyyy_MM_dd");
            dateKeyFormat.setTimeZone(CalculationTimeZoneUtil.getCalculationTimeZone());
        }

        return dateKeyFormat.format(calendar.getTime());
    }
}
