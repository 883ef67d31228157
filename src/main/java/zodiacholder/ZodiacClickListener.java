/*
 * Sends a tap to the holder's ZodiacListener together with the zodiac fixed at construction; the
 * tapped view is never read.
 */
package zodiacholder;

import android.view.View;

import com.velrobex.calendardatamodel.model.zodiac.ChineseZodiac;

/** Tells the holder's listener, if any, which zodiac was tapped. */
public final class ZodiacClickListener implements View.OnClickListener {

    private final ZodiacViewHolder holder;
    private final ChineseZodiac zodiac;

    public ZodiacClickListener(ZodiacViewHolder holder, ChineseZodiac zodiac) {
        this.holder = holder;
        this.zodiac = zodiac;
    }

    @Override
    public void onClick(View view) {
        // If the holder was built with a null listener, a tap does nothing.
        if (holder.listener != null) {
            holder.listener.onZodiacClick(zodiac);
        }
    }
}
