/*
 * Looks up month lengths from packed bit tables indexed by year, and builds a series of
 * string-to-string maps in its static initializer. getDaysInMonth turns a year into an offset from
 * 1900, reads two ints per year from MONTH_DATA and tests single bits to choose between 29 and 30
 * days. Months outside 1 to 12 are checked instead against a four-bit field and against
 * LEAP_YEARS. The maps come in pairs, where the second of each pair keeps the first's layout but
 * differs in some key or value characters.
 */
package app.lunar2;

import java.util.HashMap;

public final class LunarCalendar {
    
    /**
     * Holds year offsets (year minus 1900), not calendar years; a match makes a month accepted by
     * the final branch 30 days long instead of 29.
     */
    public static final int[] LEAP_YEARS;
    /**
     * Two ints per year offset: index 2i covers months 1 to 8 with one bit each, and index 2i+1
     * covers months 9 to 12 in bits 0 to 3, with bits 4 to 7 holding the month number tested by
     * the final branch. The table has 402 entries, so offsets run 0 to 200, years 1900 to 2100;
     * other years index outside the array and throw ArrayIndexOutOfBoundsException.
     */
    public static final int[] MONTH_DATA;
    
    public static int getDaysInMonth(int year, int month)
    {
        // Example: year 1905 gives i = 5, so months 1 to 8 read MONTH_DATA[10] and months 9 to 12
        // read MONTH_DATA[11]; adding 0 changes nothing.
        int i = year - 1900 + 0;
        if (1 <= month && month <= 8) {
            // Subtraction binds tighter than the shift and the shift tighter than &, so month m
            // tests bit m-1; month 3 shifts right by 2 and masks with 1. A set bit means 29 days,
            // a clear bit 30.
            return ((MONTH_DATA[(i << 1)] >> month - 1 & 1) == 1) ? 29 : 30;
        } else if (9 <= month && month <= 12) {
            // Month 9 maps to bit 0 and month 12 to bit 3 of the second int; month 11, for
            // example, tests bit 2.
            return ((MONTH_DATA[(i << 1) + 1] >> month - 9 & 1) == 1) ? 29 : 30;
        }
        // leap month: only valid if it matches the year's leap month
        if (((MONTH_DATA[(i << 1) + 1] >> 4) & 15) != Math.abs(month)) {
            return 0;
        }
        // A linear scan over the 20 offsets: a hit gives 30 days, no hit gives 29.
        for (int leapYear : LEAP_YEARS) {
            if (leapYear == i) {
                return 30;
            }
        }
        return 29;
    }
    
    static {
        LEAP_YEARS = new int[]{6, 14, 19, 25, 33, 36, 38, 41, 44, 52, 55, 79, 117, 136, 147, 150, 155, 158, 185, 193};
        MONTH_DATA = new int[]
            {
                0, 4, 173, 8, 90, 1, 213, 84, 180, 9,
                100, 5, 89, 69, 149, 10, 166, 4, 85, 36,
                173, 8, 90, 98, 218, 4, 180, 5, 180, 85,
                82, 13, 148, 10, 74, 42, 86, 2, 109, 113,
                109, 1, 218, 2, 210, 82, 169, 5, 73, 13,
                42, 69, 43, 9, 86, 1, 181, 32, 109, 1,
                89, 105, 212, 10, 168, 5, 169, 86, 165, 4,
                43, 9, 158, 56, 182, 8, 236, 116, 108, 5,
                212, 10, 228, 106, 82, 5, 149, 10, 90, 66,
                91, 4, 182, 4, 180, 34, 106, 5, 82, 117,
                201, 10, 82, 5, 53, 85, 77, 10, 90, 2,
                93, 49, 181, 2, 106, 138, 104, 5, 169, 10,
                138, 106, 42, 5, 45, 9, 170, 72, 90, 1,
                181, 9, 176, 57, 100, 5, 37, 117, 149, 10,
                150, 4, 77, 84, 173, 4, 218, 4, 212, 68,
                180, 5, 84, 133, 82, 13, 146, 10, 86, 106,
                86, 2, 109, 2, 106, 65, 218, 2, 178, 161,
                169, 5, 73, 13, 10, 109, 42, 9, 86, 1,
                173, 80, 109, 1, 217, 2, 209, 58, 168, 5,
                41, 133, 165, 12, 42, 9, 150, 84, 182, 8,
                108, 9, 100, 69, 212, 10, 164, 5, 81, 37,
                149, 10, 42, 114, 91, 4, 182, 4, 172, 82,
                106, 5, 210, 10, 162, 74, 74, 5, 85, 148,
                45, 10, 90, 2, 117, 97, 181, 2, 106, 3,
                97, 69, 169, 10, 74, 5, 37, 37, 45, 9,
                154, 104, 218, 8, 180, 9, 168, 89, 84, 3,
                165, 10, 145, 58, 150, 4, 173, 176, 173, 4,
                218, 4, 244, 98, 180, 5, 84, 11, 68, 93,
                82, 10, 149, 4, 85, 34, 109, 2, 90, 113,
                218, 2, 170, 5, 178, 85, 73, 11, 74, 10,
                45, 57, 54, 1, 109, 128, 109, 1, 217, 2,
                233, 106, 168, 5, 41, 11, 154, 76, 170, 8,
                182, 8, 180, 56, 108, 9, 84, 117, 212, 10,
                164, 5, 69, 85, 149, 10, 154, 4, 85, 68,
                181, 4, 106, 130, 106, 5, 210, 10, 146, 106,
                74, 5, 85, 10, 42, 74, 90, 2, 181, 2,
                178, 49, 105, 3, 49, 115, 169, 10, 74, 5,
                45, 85, 45, 9, 90, 1, 213, 72, 180, 9,
                104, 137, 84, 11, 164, 10, 165, 106, 149, 4,
                173, 8, 106, 68, 218, 4, 116, 5, 176, 37,
                84, 3};
        
        // Each map below is an anonymous HashMap subclass filled by its instance initializer
        // during class initialization. These keys are month-day strings such as "1-15", month
        // first.
        new HashMap<String, String>() {
            {
                put("1-1", "\u6625\u8282");
                put("1-15", "\u5143\u5bb5\u8282");
                put("2-2", "\u9f99\u5934\u8282");
                put("5-5", "\u7aef\u5348\u8282");
                put("7-7", "\u4e03\u5915\u8282");
                put("8-15", "\u4e2d\u79cb\u8282");
                put("9-9", "\u91cd\u9633\u8282");
                put("12-8", "\u814a\u516b\u8282");
            }
        };
        // Same eight keys as the map above, with values that differ from it in some characters.
        new HashMap<String, String>() {
            {
                put("1-1", "\u6625\u7bc0");
                put("1-15", "\u5143\u5bb5\u7bc0");
                put("2-2", "\u9f8d\u982d\u7bc0");
                put("5-5", "\u7aef\u5348\u7bc0");
                put("7-7", "\u4e03\u5915\u7bc0");
                put("8-15", "\u4e2d\u79cb\u7bc0");
                put("9-9", "\u91cd\u967d\u7bc0");
                put("12-8", "\u81d8\u516b\u7bc0");
            }
        };
        // Four single-character keys; the next map differs from this one only in its first key and
        // first value.
        new HashMap<String, String>() {
            {
                put("\u4e1c", "\u9752\u9f99");
                put("\u5357", "\u6731\u96c0");
                put("\u897f", "\u767d\u864e");
                put("\u5317", "\u7384\u6b66");
            }
        };
        new HashMap<String, String>() {
            {
                put("\u6771", "\u9752\u9f8d");
                put("\u5357", "\u6731\u96c0");
                put("\u897f", "\u767d\u864e");
                put("\u5317", "\u7384\u6b66");
            }
        };
        // Twenty-eight keys, each mapped to one of the first four-key map's keys, cycling through
        // those four in the same order every four entries.
        new HashMap<String, String>() {
            {
                put("\u89d2", "\u4e1c");
                put("\u4e95", "\u5357");
                put("\u594e", "\u897f");
                put("\u6597", "\u5317");
                put("\u4ea2", "\u4e1c");
                put("\u9b3c", "\u5357");
                put("\u5a04", "\u897f");
                put("\u725b", "\u5317");
                put("\u6c10", "\u4e1c");
                put("\u67f3", "\u5357");
                put("\u80c3", "\u897f");
                put("\u5973", "\u5317");
                put("\u623f", "\u4e1c");
                put("\u661f", "\u5357");
                put("\u6634", "\u897f");
                put("\u865a", "\u5317");
                put("\u5fc3", "\u4e1c");
                put("\u5f20", "\u5357");
                put("\u6bd5", "\u897f");
                put("\u5371", "\u5317");
                put("\u5c3e", "\u4e1c");
                put("\u7ffc", "\u5357");
                put("\u89dc", "\u897f");
                put("\u5ba4", "\u5317");
                put("\u7b95", "\u4e1c");
                put("\u8f78", "\u5357");
                put("\u53c2", "\u897f");
                put("\u58c1", "\u5317");
            }
        };
        new HashMap<String, String>() {
            {
                put("\u89d2", "\u6771");
                put("\u4e95", "\u5357");
                put("\u594e", "\u897f");
                put("\u6597", "\u5317");
                put("\u4ea2", "\u6771");
                put("\u9b3c", "\u5357");
                put("\u5a41", "\u897f");
                put("\u725b", "\u5317");
                put("\u6c10", "\u6771");
                put("\u67f3", "\u5357");
                put("\u80c3", "\u897f");
                put("\u5973", "\u5317");
                put("\u623f", "\u6771");
                put("\u661f", "\u5357");
                put("\u6634", "\u897f");
                put("\u865b", "\u5317");
                put("\u5fc3", "\u6771");
                put("\u5f35", "\u5357");
                put("\u7562", "\u897f");
                put("\u5371", "\u5317");
                put("\u5c3e", "\u6771");
                put("\u7ffc", "\u5357");
                put("\u89dc", "\u897f");
                put("\u5ba4", "\u5317");
                put("\u7b95", "\u6771");
                put("\u8eeb", "\u5357");
                put("\u53c3", "\u897f");
                put("\u58c1", "\u5317");
            }
        };
        // Same 28 keys in the same order as the first 28-key map, grouped in runs of four that
        // share a value, which gives seven distinct values.
        new HashMap<String, String>() {
            {
                put("\u89d2", "\u6728");
                put("\u4e95", "\u6728");
                put("\u594e", "\u6728");
                put("\u6597", "\u6728");
                put("\u4ea2", "\u91d1");
                put("\u9b3c", "\u91d1");
                put("\u5a04", "\u91d1");
                put("\u725b", "\u91d1");
                put("\u6c10", "\u571f");
                put("\u67f3", "\u571f");
                put("\u80c3", "\u571f");
                put("\u5973", "\u571f");
                put("\u623f", "\u65e5");
                put("\u661f", "\u65e5");
                put("\u6634", "\u65e5");
                put("\u865a", "\u65e5");
                put("\u5fc3", "\u6708");
                put("\u5f20", "\u6708");
                put("\u6bd5", "\u6708");
                put("\u5371", "\u6708");
                put("\u5c3e", "\u706b");
                put("\u7ffc", "\u706b");
                put("\u89dc", "\u706b");
                put("\u5ba4", "\u706b");
                put("\u7b95", "\u6c34");
                put("\u8f78", "\u6c34");
                put("\u53c2", "\u6c34");
                put("\u58c1", "\u6c34");
            }
        };
        // Matches the map above value for value, with the six keys swapped for the alternative
        // characters used by the second 28-key map.
        new HashMap<String, String>() {
            {
                put("\u89d2", "\u6728");
                put("\u4e95", "\u6728");
                put("\u594e", "\u6728");
                put("\u6597", "\u6728");
                put("\u4ea2", "\u91d1");
                put("\u9b3c", "\u91d1");
                put("\u5a41", "\u91d1");
                put("\u725b", "\u91d1");
                put("\u6c10", "\u571f");
                put("\u67f3", "\u571f");
                put("\u80c3", "\u571f");
                put("\u5973", "\u571f");
                put("\u623f", "\u65e5");
                put("\u661f", "\u65e5");
                put("\u6634", "\u65e5");
                put("\u865b", "\u65e5");
                put("\u5fc3", "\u6708");
                put("\u5f35", "\u6708");
                put("\u7562", "\u6708");
                put("\u5371", "\u6708");
                put("\u5c3e", "\u706b");
                put("\u7ffc", "\u706b");
                put("\u89dc", "\u706b");
                put("\u5ba4", "\u706b");
                put("\u7b95", "\u6c34");
                put("\u8eeb", "\u6c34");
                put("\u53c3", "\u6c34");
                put("\u58c1", "\u6c34");
            }
        };
        // Same 28 keys in a different order, each with its own value, so no two keys share one.
        new HashMap<String, String>() {
            {
                put("\u89d2", "\u86df");
                put("\u6597", "\u736c");
                put("\u594e", "\u72fc");
                put("\u4e95", "\u72b4");
                put("\u4ea2", "\u9f99");
                put("\u725b", "\u725b");
                put("\u5a04", "\u72d7");
                put("\u9b3c", "\u7f8a");
                put("\u5973", "\u8760");
                put("\u6c10", "\u8c89");
                put("\u80c3", "\u5f58");
                put("\u67f3", "\u7350");
                put("\u623f", "\u5154");
                put("\u865a", "\u9f20");
                put("\u6634", "\u9e21");
                put("\u661f", "\u9a6c");
                put("\u5fc3", "\u72d0");
                put("\u5371", "\u71d5");
                put("\u6bd5", "\u4e4c");
                put("\u5f20", "\u9e7f");
                put("\u5c3e", "\u864e");
                put("\u5ba4", "\u732a");
                put("\u89dc", "\u7334");
                put("\u7ffc", "\u86c7");
                put("\u7b95", "\u8c79");
                put("\u58c1", "\u735d");
                put("\u53c2", "\u733f");
                put("\u8f78", "\u8693");
            }
        };
        new HashMap<String, String>() {
            {
                put("\u89d2", "\u86df");
                put("\u6597", "\u736c");
                put("\u594e", "\u72fc");
                put("\u4e95", "\u72b4");
                put("\u4ea2", "\u9f8d");
                put("\u725b", "\u725b");
                put("\u5a41", "\u72d7");
                put("\u9b3c", "\u7f8a");
                put("\u5973", "\u8760");
                put("\u6c10", "\u8c89");
                put("\u80c3", "\u5f58");
                put("\u67f3", "\u7350");
                put("\u623f", "\u5154");
                put("\u865b", "\u9f20");
                put("\u6634", "\u96de");
                put("\u661f", "\u99ac");
                put("\u5fc3", "\u72d0");
                put("\u5371", "\u71d5");
                put("\u7562", "\u70cf");
                put("\u5f35", "\u9e7f");
                put("\u5c3e", "\u864e");
                put("\u5ba4", "\u8c6c");
                put("\u89dc", "\u7334");
                put("\u7ffc", "\u86c7");
                put("\u7b95", "\u8c79");
                put("\u58c1", "\u735d");
                put("\u53c3", "\u733f");
                put("\u8eeb", "\u8693");
            }
        };
    }
}
