/*
 * RecyclerView adapter over a list of CalendarNotes2 that also answers StickyHeaderDecoration's
 * header queries. Entries with null or empty notes act as month headers. getHeaderPosition walks
 * back to the nearest header, and bindHeader writes that entry's month into the sticky header
 * view, prefixed by CalendarYears.formatYear when showYear is set. getItemViewType returns footer
 * (2) for the last entry, note row (1) for entries with text, and header row (0) otherwise.
 * onCreateViewHolder builds the matching holder, and each holder binds its own entry through
 * ItemViewHolder.bindItem.
 */
package ui.notes.calendar;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.calendar.year.CalendarYears;
import app.databinding.CalendarEventBindingBase;
import app.databinding.DiscoveryDetailBinding;
import app.databinding.SingleTextBindingBase2;
import app.decor.StickyHeaderDecoration;

import calendar2.CalendarNoteBinder;

import com.velrobex.thailandcalendar.R;
import com.velrobex.yunocalendar.revamp.data.model.CalendarNotes2;

import footer.NotesFooterViewHolder;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import ui.base.ItemViewHolder;

import app.footer.BirthdayViewHolderFactory;
import footer.FooterView;

public final class NotesCalendarAdapter extends RecyclerView.Adapter implements StickyHeaderDecoration.Adapter {
    public ArrayList<CalendarNotes2> notes;
    public boolean showYear;
    public String locale;

    /**
     * Listener whose onAction does nothing. It is passed to every note-item and footer holder.
     */
    public NotesItemViewModel.ReminderField noopListener = new NotesItemViewModel.ReminderField() {
        @Override
        public void onAction() {}
    };

    /**
     * Delegates to noopListener, so its action is empty too. Only holders for unknown view types
     * receive it.
     */
    public FooterView.BirthdayActionListener forwardingListener = new FooterView.BirthdayActionListener() {
        @Override
        public void onAction() {
            noopListener.onAction();
        }
    };

    /**
     * The list is kept by reference. By default the year is shown and month names are in English.
     */
    public NotesCalendarAdapter(ArrayList<CalendarNotes2> notes) {
        this.notes = notes;
        this.showYear = true;
        this.locale = "en";
    }

    @Override
    public final boolean isHeader(int position) {
        // This test is the exact inverse of the type 1 test, so every non-final entry is either a
        // header or a note row.
        return notes.get(position).getNotes() == null || TextUtils.isEmpty(notes.get(position).getNotes());
    }

    @Override
    public final void bindHeader(View headerView, int position) {
        DateFormat dfDate;
        // Chinese locales use a numeric month with the 月 suffix whether or not showYear is set.
        // All other locales use the full month name.
        if(locale.contains("zh")){
            if(showYear){
                dfDate = new SimpleDateFormat("M月", new Locale(locale));
            }else{
                dfDate = new SimpleDateFormat("M月", new Locale(locale));
            }

        }else{
            dfDate = new SimpleDateFormat("MMMM", new Locale(locale));
        }

        // With showYear set, the text is the formatted year, a space, then the month from this
        // entry's calendar.
        if(showYear){
            int year = notes.get(position).getCalendar().get(Calendar.YEAR);
            String formatYear = CalendarYears.formatYear(headerView.getContext(), year);
            ((TextView)headerView.findViewById(R.id.text_view_month_name)).setText(formatYear + " " + dfDate.format(notes.get(position).getCalendar().getTime()));
        }else{
            ((TextView)headerView.findViewById(R.id.text_view_month_name)).setText(dfDate.format(notes.get(position).getCalendar().getTime()));
        }
    }

    @Override
    public final int getHeaderPosition(int position) {
        int headerPosition = position;
        // If no header exists at or before the position, the walk stops at -1 and returns 0.
        // Example: with headers at 0 and 4, position 6 checks 6, 5, then 4, and returns 4.
        while (!isHeader(headerPosition)) {
            if (--headerPosition < 0) {
                headerPosition = 0;
                break;
            }
        }
        return headerPosition;
    }

    @Override
    public final int getHeaderLayoutRes() {
        return R.layout.item_calendar_notes_2_header;
    }

    @Override
    public final int getItemCount() {
        // A null list reports zero items, so no position is ever bound or typed.
        return notes == null ? 0 : notes.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // The last position is checked before its content, so it is always a footer, even if it
        // carries notes.
        if(position == notes.size() - 1){
            return 2;
        }
        if(notes.get(position).getNotes() != null && !TextUtils.isEmpty(notes.get(position).getNotes())){
            return 1;
        }
        return 0;
    }

    /**
     * Every holder built by onCreateViewHolder must be an ItemViewHolder, or this cast throws.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ItemViewHolder)holder).bindItem(position, notes.get(position));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemViewHolder viewHolder;
        switch (viewType){
            case 0:{
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                // The header row reuses the sticky header layout and binds it through
                // CalendarNoteBinder with the same locale and showYear.
                SingleTextBindingBase2 binding = DataBindingUtil.inflate(inflater, R.layout.item_calendar_notes_2_header, parent, false);
                viewHolder = new CalendarNoteBinder(binding, parent.getContext(), locale, showYear);
                break;
            }
            case 1:{
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                CalendarEventBindingBase binding = DataBindingUtil.inflate(inflater, R.layout.item_calendar_notes_2, parent, false);
                viewHolder = new NotesItemViewHolder(binding, parent.getContext(), noopListener, locale);
                break;
            }
            case 2:{
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                DiscoveryDetailBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_calendar_notes_2_footer, parent, false);
                viewHolder = new NotesFooterViewHolder(binding, parent.getContext(), noopListener);
                break;
            }
            default:{
                // Any type other than 0 to 2 gets its holder from BirthdayViewHolderFactory, wired
                // to forwardingListener.
                viewHolder = BirthdayViewHolderFactory.create(parent, forwardingListener);
            }
        }
        return viewHolder;
    }
}
