/*
 * Builds all of a solar-term card's display strings once, in the constructor, from the term's
 * Calendar formatted in the given locale. It keeps the position, term and listener alongside them.
 * The static title method picks the term's name by language and is used for the name field.
 */
package solarterms;

import androidx.databinding.ObservableField;

import com.velrobex.yunocalendar.revamp.data.model.SolarTerm;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * One solar-term card: the day of month, weekday, the term's name in the app's language, its start
 * time and month. The field names are those the card's binding reads.
 */
public final class SolarTermItem {
    /**
     * Holds the day of month (pattern d): a term on day 5 shows "5".
     */
    public final ObservableField<String> englishMonth = new ObservableField<>("");
    public final ObservableField<String> dayOfWeek = new ObservableField<>("");
    /**
     * Holds the name that title returns.
     */
    public final ObservableField<String> nepaliDate = new ObservableField<>("");
    /**
     * Holds the start time in 24-hour HH:mm, e.g. "14:30".
     */
    public final ObservableField<String> englishYear = new ObservableField<>("");
    /**
     * Holds the month abbreviation (pattern MMM) in the locale, e.g. "Mar" in English.
     */
    public final ObservableField<String> englishDate = new ObservableField<>("");
    public final int position;
    public final SolarTerm solarTerm;
    public final ItemClickListener listener;

    public interface ItemClickListener {
        void onItemClick(int position, SolarTerm solarTerm);
    }

    public SolarTermItem(SolarTerm solarTerm, int position, Locale locale, ItemClickListener listener) {
        this.solarTerm = solarTerm;
        this.position = position;
        this.listener = listener;
        // All five strings come from this one Calendar and are fixed here; nothing updates them
        // later.
        Calendar calendar = solarTerm.getCalendar();
        englishMonth.set(new SimpleDateFormat("d", locale).format(calendar.getTime()));
        dayOfWeek.set(new SimpleDateFormat("EEE", locale).format(calendar.getTime()));
        nepaliDate.set(title(solarTerm, locale));
        englishYear.set(new SimpleDateFormat("HH:mm", locale).format(calendar.getTime()));
        englishDate.set(new SimpleDateFormat("MMM", locale).format(calendar.getTime()));
    }

    /** The term's name in the locale's language; English when the data has no name in it. */
    public static String title(SolarTerm solarTerm, Locale locale) {
        String title;
        // Only the language code decides the name, except for zh, where the country also counts.
        switch (locale.getLanguage()) {
            case "ja": title = solarTerm.getJapaneseTitle(); break;
            case "ko": title = solarTerm.getKoreanTitle(); break;
            case "vi": title = solarTerm.getVietnameseTitle(); break;
            case "zh":
                // zh-TW and zh-HK get the traditional name; any other zh, including zh with no
                // country, gets the simplified one.
                title = "TW".equals(locale.getCountry()) || "HK".equals(locale.getCountry())
                        ? solarTerm.getTraditionalChineseTitle() : solarTerm.getSimplifiedChineseTitle();
                break;
            default: title = solarTerm.getEnglishTitle();
        }
        // A missing or empty name in the chosen language falls back to English; e.g. Korean with
        // an empty Korean title shows the English title.
        return title == null || title.isEmpty() ? solarTerm.getEnglishTitle() : title;
    }
}
