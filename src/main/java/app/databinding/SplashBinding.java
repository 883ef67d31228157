/*
 * Binds the splash layout to a SplashViewModel and shows its searchText in the label view held by
 * ContentBaseBinding. Setting the view model or changing searchText sets a dirtyFlags bit and
 * requests a rebind. executeBindings clears the bits under a lock and, for any bit, re-reads
 * searchText and sets the label. The ImageView/TextView base constructor is used because it
 * reserves the one observable slot registered here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.velrobex.thailandcalendar.R;
import com.velrobex.yunocalendar.revamp.ui.splash.SplashViewModel;

public final class SplashBinding extends ContentBaseBinding {

  /**
   * Slots 2 to 4 are found by id. Slots 0 and 1, the root and the label, are not in this map.
   */
  public static final SparseIntArray idMap = new SparseIntArray();

  static {
    idMap.put(R.id.relative_layout_center, 2);
    idMap.put(R.id.image_view, 3);
    idMap.put(R.id.text_view_app_name, 4);
  }

  public final FrameLayout rootLayout;
  public long dirtyFlags = -1L;

  public SplashBinding(DataBindingComponent bindingComponent, View view) {
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, null, idMap));
  }

  private SplashBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
    // Slot 3 becomes the base iconView and slot 1 the base labelView.
    super(bindingComponent, view, (ImageView) bindings[3], (TextView) bindings[1]);
    RelativeLayout centerLayout = (RelativeLayout) bindings[2];
    TextView appNameView = (TextView) bindings[4];

    rootLayout = ((FrameLayout) bindings[0]);
    rootLayout.setTag(null);
    ((TextView) labelView).setTag(null);
    view.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // 4 is the full-refresh bit. All three bits fall inside the 0x7 mask, so any of them
      // triggers the same full update.
      dirtyFlags = 4;
    }
    requestRebind();
  }

  @Override
  protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0: {
        return onChangeViewModelSearchText((ObservableField<String>) object, fieldId);
      }
    }
    return false;
  }

  private boolean onChangeViewModelSearchText(ObservableField<String> viewModelSearchText,
      int fieldId) {
    // Only fieldId 0 raises the bit, and a true return makes the base class schedule a rebind.
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (1 == variableId) {
      // The base field is typed Object. This cast makes a wrong type fail here with
      // ClassCastException rather than in executeBindings.
      this.viewModel = (SplashViewModel) variable;
      synchronized (this) {
        dirtyFlags |= 0x2L;
      }
      notifyPropertyChanged(variableId);
      requestRebind();
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    ObservableField<String> viewModelSearchText = null;
    SplashViewModel viewModel = (SplashViewModel) this.viewModel;
    String viewModelSearchTextGet = null;

    if ((dirtyFlags & 0x7L) != 0) {


      if (viewModel != null) {
        // read viewModel.searchText
        viewModelSearchText = viewModel.getSearchText();
      }
      // A null searchText or a missing view model unregisters slot 0 and leaves the label text
      // null.
      updateRegistration(0, viewModelSearchText);


      if (viewModelSearchText != null) {
        // read viewModel.searchText.get()
        viewModelSearchTextGet = viewModelSearchText.get();
      }
    }
    // batch finished
    if ((dirtyFlags & 0x7L) != 0) {

      // Example: after setVariable only 0x2 is set, which still lies in 0x7, so the label is
      // refreshed from the new view model.
      TextViewBindingAdapter.setText((TextView) this.labelView,
                                   viewModelSearchTextGet);
    }
  }
}
// flag mapping
//   flag 0 (0x1L): viewModel.searchText
//   flag 1 (0x2L): viewModel
//   flag 2 (0x4L): null
//  flag mapping end
