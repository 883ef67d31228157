/*
 * Abstract base with two observable-field slots that holds an ItemViewModel and requires
 * subclasses to implement setViewModel. Its constructor takes root before bindingComponent.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.discover.ItemViewModel;

public abstract class ViewModelBaseBinding extends ViewDataBinding {
  public static final int NO_ID = 0;
  public ItemViewModel viewModel;

  public ViewModelBaseBinding(View root, Object bindingComponent) {
    super(bindingComponent, root, 2);
  }

  public abstract void setViewModel(ItemViewModel viewModel);
}
