/*
 * Shows Chinese zodiac cards in a RecyclerView. onCreateViewHolder builds a zodiac view per holder
 * and hands it the adapter's listener, and onBindViewHolder fills that view from the zodiac at the
 * position. Binding loads the zodiac image with Glide, picks the Chinese or default name by
 * language, writes six year and six age texts, and highlights this year's zodiac. The listener
 * starts as null and is read only when holders are created, so it must be assigned before the
 * first layout for holders to get it.
 */
package app.zodiac;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.velrobex.calendardatamodel.model.zodiac.ChineseZodiac;
import com.velrobex.thailandcalendar.R;
import com.velrobex.yunocalendar.data.localdata.CalendarEventRepository;
import com.velrobex.yunocalendar.widget.MonthlyChineseZodiacView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

import com.bumptech.glide.Glide;

import listeners.ZodiacListener;

import zodiacholder.ZodiacClickListener;
import zodiacholder.ZodiacViewHolder;

public final class ZodiacAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public String language;
    public ArrayList<ChineseZodiac> zodiacs;
    public ZodiacListener listener;

    public ZodiacAdapter(FragmentActivity fragmentActivity, String language, ArrayList<ChineseZodiac> zodiacs) {
        this.context = fragmentActivity;
        this.language = language;
        this.zodiacs = zodiacs;
        listener = null;
    }

    @Override
    public final int getItemCount() {
        // A null list counts as empty.
        return zodiacs == null ? 0 : zodiacs.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int index) {
        ZodiacViewHolder viewHolder = (ZodiacViewHolder) holder;
        Context context = this.context;
        String language  = this.language;
        ChineseZodiac zodiac = zodiacs.get(index);
        // A fresh click listener is attached on each bind, so a recycled holder's click refers to
        // the zodiac it now shows.
        viewHolder.zodiacView.setOnClickListener(new ZodiacClickListener(viewHolder, zodiac));
        // The image request is tied to the activity given at construction, not to the parent
        // view's context.
        Glide.with(context)
                .load(CalendarEventRepository.getZodiacImage(zodiac
                        .getZodiacId())).into(viewHolder.zodiacView.getIvZodiac());
        // Any language string containing "zh", such as "zh" or "zh-TW", gets the Chinese name;
        // language must not be null.
        if (language.contains("zh")) {
            viewHolder.zodiacView.getTvZodiacName().setText(zodiac.getZodiacChineseName());
        } else {
            viewHolder.zodiacView.getTvZodiacName().setText(zodiac.getZodiacName());
        }

        viewHolder.zodiacView.getTvYear1().setText(zodiac.getYear1());
        viewHolder.zodiacView.getTvYear2().setText(zodiac.getYear2());
        viewHolder.zodiacView.getTvYear3().setText(zodiac.getYear3());
        viewHolder.zodiacView.getTvYear4().setText(zodiac.getYear4());
        viewHolder.zodiacView.getTvYear5().setText(zodiac.getYear5());
        viewHolder.zodiacView.getTvYear6().setText(zodiac.getYear6());
        viewHolder.zodiacView.getTvAge1().setText(zodiac.getAge1());
        viewHolder.zodiacView.getTvAge2().setText(zodiac.getAge2());
        viewHolder.zodiacView.getTvAge3().setText(zodiac.getAge3());
        viewHolder.zodiacView.getTvAge4().setText(zodiac.getAge4());
        viewHolder.zodiacView.getTvAge5().setText(zodiac.getAge5());
        viewHolder.zodiacView.getTvAge6().setText(zodiac.getAge6());
        // Both branches set a background, so a recycled view never keeps the highlight from an
        // earlier item.
        if (zodiac.isThisYearZodiac()) {
            View llZodiac = viewHolder.zodiacView.getLlZodiac();
            llZodiac.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_month_chinese_zodiac_this_year));
        } else {
            View llZodiac = viewHolder.zodiacView.getLlZodiac();
            llZodiac.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_month_chinese_zodiac));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup viewGroup, int i) {
        ZodiacListener listener = this.listener;
        // The card view is built in code with the parent's context rather than inflated from a
        // layout.
        MonthlyChineseZodiacView monthlyChineseZodiacView = new MonthlyChineseZodiacView(viewGroup.getContext());
        return new ZodiacViewHolder(monthlyChineseZodiacView, listener);
    }
}
