/*
 * Abstract base binding for a holiday list item with a rounded image, a title and a subtitle. It
 * reserves five observable slots and leaves setItem to a subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;

import holidays.ui.HolidayItemViewModel;

public abstract class RoundedItemBinding extends ViewDataBinding {
   public static final int DEFAULT_ID;
   public final RoundedImageView imageView;
   public HolidayItemViewModel item;
   public final TextView subtitleView;
   public final TextView titleView;

   static {
      DEFAULT_ID = 0;
   }

   public RoundedItemBinding(Object component, View root, RoundedImageView imageView, TextView titleView, TextView subtitleView) {
      super(component, root, 5);
      this.imageView = imageView;
      this.titleView = titleView;
      this.subtitleView = subtitleView;
   }

   public abstract void setItem(HolidayItemViewModel item);
}
