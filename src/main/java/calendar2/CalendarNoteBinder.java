/*
 * A list view holder that shows a month label for a CalendarNotes2 item. The language and the
 * show-year flag are fixed when the holder is built. bindItem passes both into a new
 * MonthLabelHolder and sets it on the data binding.
 */
package calendar2;

import android.content.Context;

import app.databinding.SingleTextBindingBase2;

import com.velrobex.yunocalendar.revamp.data.model.CalendarNotes2;

import ui.base.ItemViewHolder;

public final class CalendarNoteBinder extends ItemViewHolder {
    public Context context;
    public SingleTextBindingBase2 binding;
    public boolean showYear;
    public String language;
    public static final int ITEM_TYPE = 0;

    public CalendarNoteBinder(SingleTextBindingBase2 singleTextBinding, Context context,
                              String str, boolean z) {
        super(singleTextBinding.getRoot());
        this.binding = singleTextBinding;
        this.context = context;
        this.language = str;
        this.showYear = z;
    }

    @Override // ui.base.ItemViewHolder
    public void bindItem(int position, Object obj) {
        // The item has to be a CalendarNotes2; any other type throws ClassCastException.
        CalendarNotes2 calendarNotes = (CalendarNotes2) obj;
        Context context = this.context;
        this.binding.setItem(new MonthLabelHolder(calendarNotes, context, this.language, this.showYear));
        // executePendingBindings applies the new label at once instead of on the next frame, so a
        // recycled row does not briefly show the previous item's label.
        this.binding.executePendingBindings();
    }
}
