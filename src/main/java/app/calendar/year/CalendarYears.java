/*
 * Finds which calendar years have data and caches the resulting year list in a static field. It
 * first probes year-named folders under the app's files directory and, only if none exist, the
 * bundled asset names. getYears expands the range from findYearRange into a list of every year in
 * it. The formatting helpers build date and year labels, appending the suffix that
 * CalendarEventRepository supplies for a given year.
 */
package app.calendar.year;

import android.content.Context;


import com.velrobex.thailandcalendar.R;
import com.velrobex.yunocalendar.data.localdata.CalendarEventRepository;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class CalendarYears {

    /**
     * Filled by the first getYears call in the process and returned as is afterwards; nothing here
     * clears it.
     */
    public static ArrayList cachedYears = null;

    public static List<Integer> getYears(Context context){

        if(cachedYears == null) {
            cachedYears = new ArrayList();
            // findYearRange returns start and end in that order, with 0 as the start when no data
            // was found.
            int[] range = findYearRange(context);
            int startYear = range[0];
            int endYear = range[1];

            // No year data at all yields an empty list. The cached list also stays empty, so later
            // calls return empty too.
            if(startYear == 0){
                return new ArrayList();
            }

            // Inclusive on both ends: a range of 2015 to 2018 gives four entries.
            for (int year = startYear; year <= endYear; year++) {
                cachedYears.add(year);
            }
        }
        return cachedYears;
    }


    public static String formatDate(Context context, Date date, Locale locale, boolean forceYear){
        // When forceYear is false, the year is shown only if the date falls in a different
        // calendar year than now.
        boolean includeYear = forceYear;
        if(!forceYear){
            Calendar currentDate = Calendar.getInstance();
            int currentYear = currentDate.get(Calendar.YEAR);
            Calendar compareDate = Calendar.getInstance();
            compareDate.setTime(date);
            int compareYear = compareDate.get(Calendar.YEAR);
            includeYear = currentYear != compareYear;
        }

        if(includeYear) {
            SimpleDateFormat formatter = new SimpleDateFormat(context.getString(R.string.full_date_format_pattern), locale);
            String formattedDate = formatter.format(date);
            Calendar dateCalendar = Calendar.getInstance();
            dateCalendar.setTime(date);
            int year = dateCalendar.get(Calendar.YEAR);
            // The date is formatted with the full_date_format_pattern string, then a slash and the
            // suffix for the date's own year are appended.
            StringBuilder builder = new StringBuilder(formattedDate).append("/")
                    .append(CalendarEventRepository.getYearSuffix(year, context));
            return builder.toString();
        }else{
            SimpleDateFormat formatter = new SimpleDateFormat(context.getString(R.string.date_format_pattern_without_year), locale);
            return formatter.format(date);
        }
    }


    public static String formatYear(Context context, int year){
        // For 2015 the result is "2015/" followed by whatever suffix CalendarEventRepository
        // returns for 2015.
        return String.valueOf(year) + "/" + CalendarEventRepository.getYearSuffix(year, context);
    }


    /**
     * Returns a two-element array holding the first and last year found; both stay 0 when neither
     * source has any year and the asset listing succeeds.
     */
    public static int[] findYearRange(Context context){

        int startYear;
        int endYear;

        int[] result = new int[2];

        ArrayList<Integer> management = new ArrayList<Integer>();
        boolean started = false;
        final int minYear = 2010;
        final int maxYear = 2099;
        for(int _year = minYear; _year < maxYear; _year++) {
            // Folders are named by the year minus 2000, so 2015 is looked up as "15".
            String name = String.valueOf(_year - 2000);
            String absolutePath = context.getFilesDir().getAbsolutePath();
            boolean happened = (new File(absolutePath + File.separator + "calendar_data" + File.separator + name)).exists();
            // Once a year has been found, the first missing year ends the scan, so only the first
            // unbroken run counts: folders 15, 16 and 18 give 2015 to 2016.
            if(!happened && started) {
                break;
            }

            if(happened) {
                management.add(_year);
                started = true;
            }
        }

        // No downloaded data: look for year folders among the bundled assets
        if(management.isEmpty()){
            try {
                String[] list = context.getAssets().list("");

                // Same scan over asset names; started is still false here because the first loop
                // found nothing.
                for(int _year = minYear; _year < maxYear; _year++) {
                    final String name = String.valueOf(_year - 2000);

                    boolean happened = false;
                    for(String item: list){
                        // Names are compared ignoring case.
                        if(item.equalsIgnoreCase(name)){
                            happened = true;
                            break;
                        }
                    }

                    if(!happened && started) {
                        break;
                    }
                    if(happened){
                        management.add(_year);
                        started = true;
                    }
                }

            } catch (IOException e) {
                e.printStackTrace();
                // A listing failure makes the current year both ends, which getYears turns into a
                // single-year list.
                startYear = Calendar.getInstance().get(Calendar.YEAR);
                endYear = startYear;
                result[0] = startYear;
                result[1] = endYear;
            }
        }

        // Years were added in loop order, so management is ascending and its ends are the range.
        if(!management.isEmpty()){
            result[0] = management.get(0);
            result[1] = management.get(management.size() - 1);
        }

        return result;
    }

    /**
     * Returns five consecutive years centred on the current year, from two before it to two after
     * it.
     */
    public static ArrayList getNearbyYears(){
        ArrayList<Integer> years = new ArrayList<>();
        Calendar cal = Calendar.getInstance();
        int startYear = cal.get(Calendar.YEAR) - 2;
        int endYear = cal.get(Calendar.YEAR) + 2;

        for(int a =startYear; a<=endYear; a++){
            years.add(a);
        }
        return years;
    }

}
