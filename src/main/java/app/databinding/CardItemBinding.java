/*
 * Binds one item view model to a card. The item's observable text and color are read in
 * executeBindings and written to the text view and the card background, and later changes to them
 * come back through onFieldChange. setItem and invalidateAll raise bits that cover both
 * observables, while each observable's own notification raises only its own bit.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.pelranex.PelranexItemViewModel;
import com.velrobex.thailandcalendar.R;
import ui.base.BaseViewModel;

/**
 * Binds a PelranexItemViewModel to a card: the item's text goes to textView and its color to the
 * card background. Dirty bits: 1 text field, 2 color field, 4 item replaced, 8 full rebind.
 */
public final class CardItemBinding extends NotificationItemBinding {
   // Bit set of the observables that changed since the last binding pass.
   public long dirtyFlags;
   public final FrameLayout rootLayout;

   /**
    * mapBindings returns three views: the root frame in slot 0, the card in slot 1 and the text in
    * slot 2. No views are found by id only.
    */
   public CardItemBinding(DataBindingComponent component, View root) {
      this(component, root, mapBindings(component, root, 3, null, null));
   }

   private CardItemBinding(DataBindingComponent component, View root, Object[] bindings) {
      super(component, root, (CardView)bindings[1], (TextView)bindings[2]);
      // The -1 is replaced by 8 when invalidateAll() runs at the end of the constructor.
      this.dirtyFlags = -1L;
      this.cardView.setTag((Object)null);
      this.rootLayout = (FrameLayout)bindings[0];
      this.rootLayout.setTag((Object)null);
      this.textView.setTag((Object)null);
      // Stores this binding on the root view so it can be found from that view.
      root.setTag(R.id.dataBinding, this);
      this.invalidateAll();
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         if (this.dirtyFlags != 0L) {
            return true;
         }
         return false;
      }
   }

   /**
    * Bit 8 lies in both masks 13 and 14, so a full rebind re-reads the text and the color.
    */
   @Override
   public final void invalidateAll() {
      synchronized(this) {
         this.dirtyFlags = 8L;
      }

      this.requestRebind();
   }

   /**
    * Slot 0 is the text field and slot 1 the color, as registered in executeBindings. Only field
    * id 0 marks a bit.
    */
   @Override
   protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      boolean changed = false;
      if (localFieldId != 0) {
         if (localFieldId != 1) {
            return false;
         } else {
            ObservableInt color = (ObservableInt)object;
            if (fieldId == 0) {
               synchronized(this) {
                  this.dirtyFlags |= 2L;
                  changed = true;
               }
            }

            return changed;
         }
      } else {
         ObservableField text = (ObservableField)object;
         if (fieldId == 0) {
            synchronized(this) {
               this.dirtyFlags |= 1L;
               changed = true;
            }
         }

         return changed;
      }
   }

   @Override
   public final boolean setVariable(int variableId, Object variable) {
      boolean handled = true;
      // Only variable id 1 is accepted. A variable that is not a PelranexItemViewModel fails the
      // cast.
      if (1 != variableId) {
         handled = false;
      } else {
         this.setItem((PelranexItemViewModel)(Object)variable);
      }

      return handled;
   }

   @Override
   protected final void executeBindings() {
      long flags;
      synchronized(this) {
         flags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      PelranexItemViewModel item = this.item;
      String text = null;
      ObservableField textField = null;
      ObservableInt colorField = null;
      int color = 0;
      // Mask 13 is the text bit plus the item and full-rebind bits, and mask 14 is the same with
      // the color bit. A text change alone (bit 1) therefore skips the color.
      if ((15L & flags) != 0L) {
         if ((flags & 13L) != 0L) {
            if (item != null) {
               textField = item.text;
            }

            this.updateRegistration(0, textField);
            if (textField != null) {
               text = (String)textField.get();
            }
         }

         if ((flags & 14L) != 0L) {
            if (item != null) {
               colorField = item.color;
            }

            // Ties slot 1 to the current item's color, so a new item's field replaces the old
            // one's in that slot.
            this.updateRegistration(1, colorField);
            if (colorField != null) {
               color = colorField.get();
            }
         }
      }

      // With no item or no color field, color stays 0, which as an ARGB value is fully
      // transparent.
      if ((14L & flags) != 0L) {
         this.cardView.setCardBackgroundColor(color);
      }

      if ((flags & 13L) != 0L) {
         TextViewBindingAdapter.setText(this.textView, text);
      }

   }

   /**
    * Raises bit 4, which is in both masks, so the next pass re-registers both slots on the new
    * item's fields. notifyPropertyChanged(1) tells observers of the binding that variable 1
    * changed.
    */
   @Override
   public final void setItem(PelranexItemViewModel item) {
      this.item = item;
      synchronized(this) {
         this.dirtyFlags |= 4L;
      }

      this.notifyPropertyChanged(1);
      this.requestRebind();
   }
}
