/*
 * A RecyclerView holder whose item view is the zodiac view itself. It keeps the listener that
 * ZodiacClickListener reads when that view is tapped.
 */
package zodiacholder;

import androidx.recyclerview.widget.RecyclerView;

import com.velrobex.yunocalendar.widget.MonthlyChineseZodiacView;

import listeners.ZodiacListener;

/** Holds one MonthlyChineseZodiacView and the listener told when it is tapped. */
public final class ZodiacViewHolder extends RecyclerView.ViewHolder {

    public final MonthlyChineseZodiacView zodiacView;
    /**
     * ZodiacClickListener checks this for null before every call.
     */
    public final ZodiacListener listener;

    public ZodiacViewHolder(MonthlyChineseZodiacView zodiacView, ZodiacListener listener) {
        super(zodiacView);
        this.zodiacView = zodiacView;
        this.listener = listener;
    }
}
