/*
 * Abstract base binding for a single text view backed by a TextItemViewModel. It reserves two
 * observable slots and leaves setItem abstract.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import textitem.TextItemViewModel;

public abstract class TextItemBinding extends ViewDataBinding {
   public static final int DEFAULT_ID;
   public TextItemViewModel item;
   public final TextView textView;

   static {
      DEFAULT_ID = 0;
   }

   public TextItemBinding(Object component, View root, TextView textView) {
      super(component, root, 2);
      this.textView = textView;
   }

   public abstract void setItem(TextItemViewModel item);
}
