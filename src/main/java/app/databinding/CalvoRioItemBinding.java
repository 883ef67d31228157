/*
 * Shows four observable strings from a HolidayItemViewModel in four text views and reports taps
 * with the item's position and data. setCalvoRio and the field-change callbacks set dirty bits and
 * request a rebind. executeBindings then drains the bits under the lock and, for each bit group,
 * reregisters the matching field, reads it and sets the text. Slots 0 to 3 track countDown, title,
 * date and description, and onFieldChange maps the same slot numbers back to their bits.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.velrobex.thailandcalendar.R;
import com.velrobex.yunocalendar.revamp.data.model.CalvoRioItem;
import holidays.ui.HolidayItemViewModel;
import listeners.GeneratedClickListener;

/**
 * Binds a HolidayItemViewModel to a card with title, date, countdown and description; only the
 * inner layout takes taps. Dirty bits: 0x1 countDown, 0x2 title, 0x4 date, 0x8 description, 0x10
 * calvoRio replaced, 0x20 full rebind.
 */
public final class CalvoRioItemBinding extends CalvoRioItemBindingBase implements GeneratedClickListener.ClickHandler {
  /**
   * Starts with every bit set; invalidateAll in the constructor narrows it to 0x20.
   */
  public long dirtyFlags = -1L;

  public final LinearLayout layout;

  public final GeneratedClickListener clickListener;

  public CalvoRioItemBinding(DataBindingComponent bindingComponent, View root) {
    // Maps six tagged views, with no include layouts and no id-only views.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, null));
  }

  private CalvoRioItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 0 is the card and slot 1 the clickable layout; slots 2 to 5 are the four text views,
    // passed in the order the base constructor takes them.
    super(bindingComponent, root, (CardView) bindings[0], (TextView) bindings[4], (TextView) bindings[5],
        (TextView) bindings[2], (TextView) bindings[3]);
    this.cardView.setTag(null);
    this.layout = (LinearLayout) bindings[1];
    this.layout.setTag(null);
    this.descriptionText.setTag(null);
    this.countDownText.setTag(null);
    this.dateText.setTag(null);
    this.titleText.setTag(null);
    root.setTag(R.id.dataBinding, this);
    // Source id 1 is handed back to onClick, which does not check it because only one view is
    // clickable.
    this.clickListener = new GeneratedClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // 0x20 alone matches every mask in executeBindings, so all four texts and the listener are
      // redone.
      dirtyFlags = 0x20L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {

    // Only variable id 1 is known; other ids return false.
    if (1 == variableId) {
      setCalvoRio((HolidayItemViewModel) variable);
    }
    else {
      return false;
    }
    return true;
  }

  public final void setCalvoRio(HolidayItemViewModel CalvoRio) {

    this.calvoRio = CalvoRio;
    synchronized(this) {
      // 0x10 is part of all four text masks (0x31, 0x32, 0x34, 0x38) but not 0x20, so a new model
      // rereads every field without reattaching the listener.
      dirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(1);
    requestRebind();
  }

  @Override
  protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Each case index matches the slot passed to updateRegistration in executeBindings; a slot
    // with no case returns false.
    switch (localFieldId) {
      case 0 :
        return onChangeCalvoRioCountDown((ObservableField<String>) object, fieldId);
      case 1 :
        return onChangeCalvoRioTitle((ObservableField<String>) object, fieldId);
      case 2 :
        return onChangeCalvoRioDate((ObservableField<String>) object, fieldId);
      case 3 :
        return onChangeCalvoRioDescription((ObservableField<String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeCalvoRioCountDown(ObservableField<String> CalvoRioCountDown, int fieldId) {
    // 0 is the id reported when every property changed
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeCalvoRioTitle(ObservableField<String> CalvoRioTitle, int fieldId) {
    // Same rule as countDown: a whole-object change sets 0x2, and a specific property id is
    // ignored.
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeCalvoRioDate(ObservableField<String> CalvoRioDate, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeCalvoRioDescription(ObservableField<String> CalvoRioDescription, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and zeroing the flags together means a change made during binding sets new bits
      // and causes another pass.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    ObservableField<String> calvoRioDescription = null;
    String calvoRioCountDownGet = null;
    ObservableField<String> calvoRioCountDown = null;
    String calvoRioTitleGet = null;
    ObservableField<String> calvoRioTitle = null;
    String calvoRioDateGet = null;
    HolidayItemViewModel calvoRio = this.calvoRio;
    ObservableField<String> calvoRioDate = null;
    String calvoRioDescriptionGet = null;

    if ((dirtyFlags & 0x3fL) != 0) {


      // 0x31 covers a countDown change, a replaced model or a full rebind. Example: if only title
      // fires, the flags are 0x2 and 0x2 & 0x31 is zero, so only the title block and its write
      // run.
      if ((dirtyFlags & 0x31L) != 0) {

          if (calvoRio != null) {
            calvoRioCountDown = calvoRio.getCountDown();
          }
          // Points slot 0 at the current countDown field, so later edits to it reach
          // onChangeCalvoRioCountDown.
          updateRegistration(0, calvoRioCountDown);


          if (calvoRioCountDown != null) {
            calvoRioCountDownGet = calvoRioCountDown.get();
          }
      }
      // Title, date and description follow the same pattern, with masks 0x32, 0x34 and 0x38.
      if ((dirtyFlags & 0x32L) != 0) {

          if (calvoRio != null) {
            calvoRioTitle = calvoRio.getTitle();
          }
          updateRegistration(1, calvoRioTitle);


          if (calvoRioTitle != null) {
            calvoRioTitleGet = calvoRioTitle.get();
          }
      }
      if ((dirtyFlags & 0x34L) != 0) {

          if (calvoRio != null) {
            calvoRioDate = calvoRio.getDate();
          }
          updateRegistration(2, calvoRioDate);


          if (calvoRioDate != null) {
            calvoRioDateGet = calvoRioDate.get();
          }
      }
      if ((dirtyFlags & 0x38L) != 0) {

          if (calvoRio != null) {
            calvoRioDescription = calvoRio.getDescription();
          }
          updateRegistration(3, calvoRioDescription);


          if (calvoRioDescription != null) {
            calvoRioDescriptionGet = calvoRioDescription.get();
          }
      }
    }
    // Reached only on a full rebind; the listener is not replaced afterwards.
    if ((dirtyFlags & 0x20L) != 0) {

      this.layout.setOnClickListener(clickListener);
    }
    // When the model or the field is null, the text is set to null.
    if ((dirtyFlags & 0x38L) != 0) {

      TextViewBindingAdapter.setText(this.descriptionText, calvoRioDescriptionGet);
    }
    if ((dirtyFlags & 0x31L) != 0) {

      TextViewBindingAdapter.setText(this.countDownText, calvoRioCountDownGet);
    }
    if ((dirtyFlags & 0x34L) != 0) {

      TextViewBindingAdapter.setText(this.dateText, calvoRioDateGet);
    }
    if ((dirtyFlags & 0x32L) != 0) {

      TextViewBindingAdapter.setText(this.titleText, calvoRioTitleGet);
    }
  }

  @Override
  public final void onClick(int sourceId) {
    HolidayItemViewModel calvoRio = this.calvoRio;
    boolean calvoRioJavaLangObjectNull = false;
    int calvoRioPosition = 0;
    HolidayItemViewModel.HolidayItemListener calvoRioListener = null;
    CalvoRioItem calvoRioItem = null;

    // Does nothing until a view model is set; sourceId is not checked, so every tap reports the
    // same position and item.
    calvoRioJavaLangObjectNull = (calvoRio) != (null);
    if (calvoRioJavaLangObjectNull) {




      calvoRioPosition = calvoRio.getPosition();
      calvoRioListener = calvoRio.getListener();
      calvoRioItem = calvoRio.getItem();


      calvoRioListener.onItemClick(calvoRioPosition, calvoRioItem);
    }
  }
}
