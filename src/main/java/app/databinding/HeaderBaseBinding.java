/*
 * Abstract base binding with no observable-field slots that exposes a Main2ViewModel field.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.velrobex.yunocalendar.revamp.ui.main.Main2ViewModel;

public abstract class HeaderBaseBinding extends ViewDataBinding {

  public Main2ViewModel model;

  public HeaderBaseBinding(Object bindingComponent, View root) {
    super(bindingComponent, root, 0);
  }
}
