package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import birthday.BirthdayViewModel2;

/**
 * Holds model for subclasses. Nothing here assigns it, so it starts null.
 */
public abstract class HeaderBaseBinding extends ViewDataBinding {

  public BirthdayViewModel2 model;

  public HeaderBaseBinding(Object bindingComponent, View root) {
    super(0, root, bindingComponent);
  }
}
