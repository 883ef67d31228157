/*
 * Abstract base that holds an icon view, a label view and a view model, all typed loosely, so
 * subclasses cast them to their layout's widget types. The ImageView/TextView constructor reserves
 * one observable-field slot and the Button/LinearLayout one reserves none.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ContentBaseBinding extends ViewDataBinding {

  public final View iconView;
  public final View labelView;
  public Object viewModel;

  public ContentBaseBinding(Object bindingComponent, View root, ImageView icon,
      TextView label) {
    super(bindingComponent, root, 1);
    this.iconView = icon;
    this.labelView = label;
  }

  public ContentBaseBinding(Object bindingComponent, View root, Button icon,
      LinearLayout label) {
    super(bindingComponent, root, 0);
    this.iconView = icon;
    this.labelView = label;
  }
}
