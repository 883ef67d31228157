/*
 * Binds an EventItemViewModel to a list row: day label, title, date text, a color strip, and a
 * container click that passes the event's position and NcCalendarEvent to its listener. The
 * model's four observables mark bits 0x1 to 0x8 through onFieldChange, setEvent marks 0x10 and
 * invalidateAll sets 0x20, and each of these requests a rebind. executeBindings clears mDirtyFlags
 * under the lock and reapplies only the views whose masks match the snapshot.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.velrobex.calendar2u.data.model.NcCalendarEvent;
import com.velrobex.thailandcalendar.R;

import app.calendar.home.EventItemViewModel;
import databinding.CalendarEventItemBindingBase;
import androidx.databinding.adapters.TextViewBindingAdapter;
import ui.base.BaseViewModel;

public final class CalendarEventItemBinding extends CalendarEventItemBindingBase 
    implements listeners.PositionClickListener.PositionCallback {

    // bit mask of the bindings that still have to be evaluated
    public long mDirtyFlags = -1L;
    public final LinearLayout container;
    public final View colorView;
    public final listeners.PositionClickListener clickHandler;

    public CalendarEventItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, null));
    }

    private CalendarEventItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the card and slots 5, 3 and 4 go to the base class's text views; slots 1 and 2
        // are the container and the color strip kept here.
        super(bindingComponent, root,
            (CardView) bindings[0],
            (TextView) bindings[5],
            (TextView) bindings[3],
            (TextView) bindings[4]);
        this.cardView.setTag(null);
        this.container = (LinearLayout) bindings[1];
        this.container.setTag(null);
        this.colorView = (View) bindings[2];
        this.colorView.setTag(null);
        this.dayLabelView.setTag(null);
        this.dateView.setTag(null);
        this.titleView.setTag(null);
        // Lets the binding be found again from its root view.
        root.setTag(R.id.dataBinding, this);
        // executeBindings attaches this to the container only when bit 0x20 is set.
        clickHandler = new listeners.PositionClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Reads the event, position and listener fields of a local copy of mEvent at click time; with
     * no event or no listener nothing happens, and sourceId is not used.
     */
    @Override
    public final void onPositionClicked(int sourceId) {
        EventItemViewModel event = mEvent;
        boolean hasEvent = (event) != (null);
        if (hasEvent) {
            NcCalendarEvent eventItem = event.event;
            int eventPosition = event.position;
            if (event.listener != null) {
                event.listener.onEventClick(eventPosition, eventItem);
            }
        }
    }

    /**
     * True while any dirty bit remains, checked under the lock.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets the mask to exactly 0x20; each refresh mask below (0x31, 0x32, 0x34, 0x38) contains it,
     * so this rebinds every view and reattaches the click listener.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 32L;
        }
        requestRebind();
    }

    /**
     * Slots match the updateRegistration calls: 0 day label, 1 title, 2 date, 3 color, the last
     * being an ObservableInt; unknown slots return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeEventDayLabel((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeEventTitle((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeEventDate((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeEventColor((ObservableInt) object, fieldId);
        }
        return false;
    }
    /**
     * Like the other handlers, only fieldId 0, a change of the whole observable, sets the bit, and
     * returning true lets the base schedule a rebind.
     */
    private boolean onChangeEventDayLabel(ObservableField<String> EventDayLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEventTitle(ObservableField<String> EventTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEventDate(ObservableField<String> EventDate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEventColor(ObservableInt EventColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Only variable id 1 is accepted and cast to EventItemViewModel; any other id returns false
     * and changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setEvent((EventItemViewModel) (Object) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    /**
     * Bit 0x10 appears in every field mask, so a new model rereads all four values and
     * re-registers their observers, while the click listener stays as it is.
     */
    @Override
    public void setEvent(EventItemViewModel Event) {
        this.mEvent = Event;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }

    /**
     * The snapshot is taken and cleared in one lock, so bits set during the pass trigger another
     * one.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableField<String> eventTitle = null;
        ObservableField<String> eventDate = null;
        int eventColorOut = 0;
        String eventDateGet = null;
        EventItemViewModel event = mEvent;
        String eventDayLabelGet = null;
        ObservableField<String> eventDayLabel = null;
        ObservableInt eventColor = null;
        String eventTitleGet = null;

        if ((dirtyFlags & 0x3fL) != 0) {


            if ((dirtyFlags & 0x31L) != 0) {
                    if (event != null) {
                        // read event.dayLabel
                        eventDayLabel = event.dayLabel;
                    }
                    // Slot 0 now observes this model's dayLabel; a null model or field clears the
                    // slot, so an earlier model's changes stop reaching onFieldChange.
                    updateRegistration(0, eventDayLabel);


                    if (eventDayLabel != null) {
                        // read event.dayLabel.get()
                        eventDayLabelGet = eventDayLabel.get();
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {
                    if (event != null) {
                        // read event.title
                        eventTitle = event.title;
                    }
                    updateRegistration(1, eventTitle);


                    if (eventTitle != null) {
                        // read event.title.get()
                        eventTitleGet = eventTitle.get();
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {
                    if (event != null) {
                        // read event.date
                        eventDate = event.dateText;
                    }
                    updateRegistration(2, eventDate);


                    if (eventDate != null) {
                        // read event.date.get()
                        eventDateGet = eventDate.get();
                    }
            }
            if ((dirtyFlags & 0x38L) != 0) {
                    if (event != null) {
                        // read event.color
                        eventColor = event.color;
                    }
                    updateRegistration(3, eventColor);


                    // With no model or color field, eventColorOut stays 0 and the strip becomes
                    // transparent.
                    if (eventColor != null) {
                        // read event.color.get()
                        eventColorOut = eventColor.get();
                    }
            }
        }
        if ((dirtyFlags & 0x20L) != 0) {
            this.container.setOnClickListener(clickHandler);
        }
        if ((dirtyFlags & 0x38L) != 0) {
                this.colorView.setBackgroundColor(eventColorOut);
        }
        if ((dirtyFlags & 0x31L) != 0) {
                TextViewBindingAdapter.setText(this.dayLabelView, eventDayLabelGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {
                TextViewBindingAdapter.setText(this.dateView, eventDateGet);
        }
        // A title change sets only bit 0x2, which matches the 0x32 mask alone, so titleView is the
        // only view reset in that pass.
        if ((dirtyFlags & 0x32L) != 0) {
                TextViewBindingAdapter.setText(this.titleView, eventTitleGet);
        }
    }
}
