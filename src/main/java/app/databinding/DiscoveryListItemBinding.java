/*
 * Abstract base binding for a discovery list item. It holds an icon, a recycler view, two spinners
 * and a view model, and reserves six observable slots.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.joanzapata.iconify.widget.IconTextView;
import com.velrobex.yunocalendar.revamp.ui.discoverylist.discoverylistitemfragment.DiscoveryListItemViewModel;

import fr.ganfra.materialspinner.MaterialSpinner;

public abstract class DiscoveryListItemBinding extends ViewDataBinding {
   public final IconTextView iconView;
   public final RecyclerView recyclerView;
   /**
    * A view passed in separately from root, which is the view handed to ViewDataBinding.
    */
   public final View rootView;
   public final MaterialSpinner spinnerFirst;
   public final MaterialSpinner spinnerSecond;
   public DiscoveryListItemViewModel viewModel;

   public DiscoveryListItemBinding(Object component, View root, View rootView, IconTextView iconView, RecyclerView recyclerView, MaterialSpinner spinnerFirst, MaterialSpinner spinnerSecond) {
      super(component, root, 6);
      this.rootView = rootView;
      this.iconView = iconView;
      this.recyclerView = recyclerView;
      this.spinnerFirst = spinnerFirst;
      this.spinnerSecond = spinnerSecond;
   }
}
