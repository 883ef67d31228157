/*
 * Binds a BirthdayItemState to a card that shows a name and a date, and sends taps on the card or
 * its inner layout to the state's listener. The setter and the field-change callbacks only set
 * bits in dirtyFlags and request a rebind. executeBindings later takes and clears those bits under
 * the lock and updates only the views those bits affect. Bits: 0x1 content changed, 0x2 dateText
 * changed, 0x4 state replaced, 0x8 full rebind. Both click listeners call onClick, with source ids
 * 1 and 2, and both ids are handled the same way.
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
import app.birthday.ui.BirthdayItemState;
import com.velrobex.calendardatamodel.model.birthday.Birthday;
import com.velrobex.thailandcalendar.R;
import listeners.GeneratedClickListener;

public final class BirthdayItemBinding extends BirthdayItemBindingBase implements GeneratedClickListener.ClickHandler {
  public final CardView cardView;

  public final GeneratedClickListener cardClickListener;

  public final TextView dateText;

  public final GeneratedClickListener layoutClickListener;

  public final LinearLayout layout;

  public final TextView nameText;

  /**
   * Starts with every bit set; invalidateAll in the constructor then narrows it to 0x8.
   */
  public long dirtyFlags = -1L;

  public BirthdayItemBinding(DataBindingComponent bindingComponent, View root) {
    // Maps four tagged views under root, with no include layouts and no id-only views; the private
    // constructor depends on the slot order of the returned array.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
  }

  private BirthdayItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(root, bindingComponent);
    // Slots 0 to 3 hold the card, layout, name text and date text; each tag is cleared once the
    // view has been found.
    this.cardView = (CardView) bindings[0];
    this.cardView.setTag(null);
    this.layout = (LinearLayout) bindings[1];
    this.layout.setTag(null);
    this.nameText = (TextView) bindings[2];
    this.nameText.setTag(null);
    this.dateText = (TextView) bindings[3];
    this.dateText.setTag(null);
    root.setTag(R.id.dataBinding, this);
    // Source ids 1 and 2 are the keys onClick switches on.
    this.cardClickListener = new GeneratedClickListener(this, 1);
    this.layoutClickListener = new GeneratedClickListener(this, 2);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // Assigns rather than ORs, because 0x8 alone matches every mask in executeBindings (0xd, 0xe
      // and 0x8).
      dirtyFlags = 0x8L;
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

    // Only variable id 1 is accepted; any other id returns false, so the caller knows nothing was
    // bound.
    if (1 == variableId) {
      setBirthday((BirthdayItemState) variable);
    }
    else {
      return false;
    }
    return true;
  }

  @Override
  public final void setBirthday(BirthdayItemState Birthday) {

    this.item = Birthday;
    synchronized(this) {
      // 0x4 is part of both 0xd and 0xe, so a new state rereads both texts and reregisters both
      // fields but does not reattach the listeners.
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(1);
    requestRebind();
  }

  @Override
  protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Each case index is the registration slot used in executeBindings: 0 for content, 1 for
    // dateText.
    switch (localFieldId) {
      case 0 :
        return onChangeItemContent((ObservableField<String>) object, fieldId);
      case 1 :
        return onChangeItemDateText((ObservableField<String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeItemContent(ObservableField<String> ItemContent, int fieldId) {
    // 0 is the id reported when every property changed
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeItemDateText(ObservableField<String> ItemDateText, int fieldId) {
    // Follows the same rule as the content callback, but for bit 0x2.
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected final void executeBindings() {
    // Copying and zeroing the flags in one locked step means a change during binding sets fresh
    // bits and triggers another pass.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    String itemContentGet = null;
    String itemDateTextGet = null;
    BirthdayItemState item = this.item;
    ObservableField<String> itemContent = null;
    ObservableField<String> itemDateText = null;

    if ((dirtyFlags & 0xfL) != 0) {


      // 0xd = 0x1 | 0x4 | 0x8. Example: after setBirthday the flags are 0x4, and 0x4 & 0xd is
      // nonzero, so the name is reread.
      if ((dirtyFlags & 0xdL) != 0) {

          if (item != null) {
            itemContent = item.content;
          }
          // Points slot 0 at the current content field, so later changes to it set bit 0x1.
          updateRegistration(0, itemContent);


          if (itemContent != null) {
            itemContentGet = itemContent.get();
          }
      }
      // 0xe = 0x2 | 0x4 | 0x8, the date counterpart of the block above.
      if ((dirtyFlags & 0xeL) != 0) {

          if (item != null) {
            itemDateText = item.dateText;
          }
          updateRegistration(1, itemDateText);


          if (itemDateText != null) {
            itemDateTextGet = itemDateText.get();
          }
      }
    }
    // Listeners are attached only on a full rebind and are not replaced afterwards.
    if ((dirtyFlags & 0x8L) != 0) {

      this.cardView.setOnClickListener(cardClickListener);
      this.layout.setOnClickListener(layoutClickListener);
    }
    if ((dirtyFlags & 0xdL) != 0) {

      TextViewBindingAdapter.setText(this.nameText, itemContentGet);
    }
    if ((dirtyFlags & 0xeL) != 0) {

      TextViewBindingAdapter.setText(this.dateText, itemDateTextGet);
    }
  }

  @Override
  public final void onClick(int sourceId) {
    BirthdayItemState item = this.item;
    boolean itemJavaLangObjectNull = false;
    int itemPosition = 0;
    BirthdayItemState.BirthdayClickListener itemListener = null;
    Birthday itemBirthday = null;



    switch(sourceId) {
      case 1: {

        // Does nothing until a state is set; otherwise it passes the state's position and birthday
        // to its listener.
        itemJavaLangObjectNull = (item) != (null);
        if (itemJavaLangObjectNull) {




          itemPosition = item.position;
          itemListener = item.listener;
          itemBirthday = item.birthday;


          itemListener.onBirthdayClicked(itemPosition, itemBirthday);
        }
        break;
      }
      case 2: {

        itemJavaLangObjectNull = (item) != (null);
        if (itemJavaLangObjectNull) {




          itemPosition = item.position;
          itemListener = item.listener;
          itemBirthday = item.birthday;


          itemListener.onBirthdayClicked(itemPosition, itemBirthday);
        }
        break;
      }
    }
  }
}
