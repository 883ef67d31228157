/*
 * Turns one Exhibition into the display strings of a list row: image link, name, category,
 * location, a formatted date range and countdown text. Every value is computed once in the
 * constructor and held in an observable field for data binding.
 */
package app.exhibition;

import android.content.Context;
import android.text.TextUtils;

import androidx.databinding.ObservableField;

import com.makeramen.roundedimageview.RoundedImageView;
import com.velrobex.yunocalendar.revamp.data.model.Exhibition;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import footer.FooterView;

public final class ExhibitionItemViewModel {

    public final ObservableField<String> dateRange;
    public final ObservableField<String> categoryName;
    public final ObservableField<String> eventName;
    public final ObservableField<String> location;
    public final ObservableField<String> countdownText;
    public final ObservableField<String> imageUrl;

    public ExhibitionItemViewModel(Exhibition exhibition, int i, ExhibitionItemListener exhibitionItemListener, String str, Context context, RoundedImageView roundedImageView) {
        // isEmpty treats null and empty alike, so the image field never holds null.
        if (!TextUtils.isEmpty(exhibition.getImageUrl())) {
            this.imageUrl = new ObservableField<String>(exhibition.getImageUrl());
        } else {
            this.imageUrl = new ObservableField<String>("");
        }
        this.eventName = new ObservableField<String>(exhibition.getEventName());
        // str also picks the date pattern below through contains, so it must not be null.
        this.categoryName = new ObservableField<String>(exhibition.getCategoryName(str));
        this.location = new ObservableField<String>(exhibition.getEventLocation());
        // Last day of the exhibition
        final Calendar calendarClone = (Calendar) exhibition.getStartCalendar().clone();
        // Field 6 is Calendar.DAY_OF_YEAR. A start on day 3 that lasts 3 days adds 2 and ends on
        // day 5, and the calendar rolls into the next month or year when needed.
        calendarClone.add(6, exhibition.getNumberOfDays() - 1);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(str.contains("zh") ? "yyyy年M月d日" : "d MMMM yyyy");
        // Exhibitions of one day or fewer show only the start date; longer ones show the start and
        // end dates joined by a dash.
        if (exhibition.getNumberOfDays() <= 1) {
            this.dateRange = new ObservableField<String>(simpleDateFormat.format(exhibition.getStartCalendar().getTime()));
        } else {
            this.dateRange = new ObservableField<String>(simpleDateFormat.format(exhibition.getStartCalendar().getTime()) + " - " + simpleDateFormat.format(calendarClone.getTime()));
        }
        this.countdownText = new ObservableField<String>(exhibition.getCountdownText(context));
    }

    public interface ExhibitionItemListener extends FooterView.BirthdayActionListener {
        void onExhibitionClick();
    }
}
