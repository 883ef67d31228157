package app.pelranex;

import android.content.Context;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.velrobex.thailandcalendar.R;

import androidx.core.content.ContextCompat;

/**
 * The text is kept as given. The color is pelranex_yi when auspicious and pelranex_ji otherwise,
 * and both are fixed at construction.
 */
public final class PelranexItemViewModel {
   public final ObservableInt color;
   public final ObservableField<String> text;

   public PelranexItemViewModel(Context context, String text, boolean isAuspicious) {
      this.text = new ObservableField<>(text);
      if (isAuspicious) {
         this.color = new ObservableInt(ContextCompat.getColor(context, R.color.pelranex_yi));
      } else {
         this.color = new ObservableInt(ContextCompat.getColor(context, R.color.pelranex_ji));
      }

   }
}
