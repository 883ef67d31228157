/*
 * Binds an NcCalendarEventItem to a card layout: title, open time, location text with its
 * visibility, a color strip, and a click on the container that passes the item's position and data
 * to its listener. setEvent marks bit 0x10, and each of the item's four observable fields marks
 * one of bits 0x1 to 0x8 through onFieldChange; invalidateAll sets 0x20. Every mark requests a
 * rebind. executeBindings then takes and clears mDirtyFlags under the object lock and reapplies
 * only the values whose masks hit that snapshot.
 */
package app.databinding;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.velrobex.calendar2u.data.model.NcCalendarEvent;
import com.velrobex.thailandcalendar.R;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ui.calendarevents.NcCalendarEventItem;

public final class CalendarEventCardBinding extends CalendarEventCardBindingBase 
    implements listeners.PositionClickListener.PositionCallback {

    // bit mask of the bindings that still have to be evaluated
    public long mDirtyFlags = -1L;
    public final LinearLayout container;
    public final View colorView;
    public final listeners.PositionClickListener clickHandler;

    public static CalendarEventCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil builds the item_nc_calendar_event layout, attaches it to root only when
        // attachToRoot is true, and the binding type is inferred from this method's return type.
        return DataBindingUtil.inflate(inflater, R.layout.item_nc_calendar_event, root, attachToRoot);
    }

    public CalendarEventCardBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects the layout's bound views into a six-slot array, indexes 0 to 5,
        // which the private constructor unpacks.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, null));
    }

    private CalendarEventCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the card and slots 5, 4 and 3 are the text views the base class stores; slots
        // 1 and 2 are kept here as the container and the color strip.
        super(bindingComponent, root,
            (CardView) bindings[0],
            (TextView) bindings[5],
            (TextView) bindings[4],
            (TextView) bindings[3]);
        // Tags are cleared once mapBindings has found each view.
        this.cardView.setTag(null);
        this.description.setTag(null);
        this.container = (LinearLayout) bindings[1];
        this.container.setTag(null);
        this.colorView = (View) bindings[2];
        this.colorView.setTag(null);
        this.openTimeView.setTag(null);
        this.titleView.setTag(null);
        // Storing the binding under R.id.dataBinding lets it be looked up again from the root
        // view.
        root.setTag(R.id.dataBinding, this);
        // clickHandler is given this class as its PositionCallback; executeBindings attaches it to
        // the container only when bit 0x20 is set.
        clickHandler = new listeners.PositionClickListener(this, 1);
        // Replaces the -1 initial mask with 0x20 and requests the first bind, which fills every
        // view.
        invalidateAll();
    }

    /**
     * Works on a local copy of mEvent and ignores sourceId; with no event, or an event without a
     * listener, the click does nothing, otherwise the current position and item go to
     * onEventClick.
     */
    @Override
    public final void onPositionClicked(int sourceId) {
        NcCalendarEventItem.OnEventClickListener eventListener = null;
        int eventPosition = 0;
        NcCalendarEvent eventItem = null;
        NcCalendarEventItem event = mEvent;
        boolean hasEvent = (event) != (null);
        if (hasEvent) {
            // event.listener
            eventListener = event.getListener();

            boolean hasListener = (eventListener) != (null);
            if (hasListener) {
                eventItem = event.getItem();
                eventPosition = event.getPosition();

                eventListener.onEventClick(eventPosition, eventItem);
            }
        }
    }

    /**
     * True while any bit of mDirtyFlags is set, read under the same lock the writers hold.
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
     * Assigns 0x20 rather than OR-ing it in; each refresh mask in executeBindings (0x31, 0x32,
     * 0x34, 0x38) contains 0x20, so this one bit rebinds every view and reattaches the click
     * listener.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 32L;
        }
        requestRebind();
    }

    /**
     * localFieldId is the slot passed to updateRegistration in executeBindings: 0 title, 1 open
     * time, 2 color, 3 location; any other id returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeEventName((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeEventOpenTime((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeEventColor((ObservableField<Integer>) object, fieldId);
            case 3 :
                return onChangeEventLocation((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    /**
     * Like the three handlers below, it marks its bit only when fieldId is 0, meaning the whole
     * observable changed, and returns true so the base schedules a rebind; other field ids are
     * ignored.
     */
    private boolean onChangeEventName(ObservableField<String> EventName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEventOpenTime(ObservableField<String> EventOpenTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEventColor(ObservableField<Integer> EventColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEventLocation(ObservableField<String> EventLocation, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Accepts only variable id 1, cast to NcCalendarEventItem, so any other type throws
     * ClassCastException; other ids change nothing and return false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setEvent((NcCalendarEventItem) (Object) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    /**
     * Stores the item before setting 0x10, so the pass requested here reads the new item. 0x10
     * lies in all four field masks, so every text, color and visibility is refreshed, but the
     * click listener is not reattached because 0x20 stays clear.
     */
    @Override
    public void setEvent(NcCalendarEventItem Event) {
        this.mEvent = Event;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }

    /**
     * Copying and zeroing the mask inside one lock means a change that arrives while views are
     * being set marks a fresh bit and causes another pass instead of being lost.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableField<String> eventName = null;
        ObservableField<String> eventOpenTime = null;
        int eventColorOut = 0;
        String eventLocationGet = null;
        NcCalendarEventItem event = mEvent;
        ObservableField<String> eventLocation = null;
        String eventNameGet = null;
        ObservableField<Integer> eventColor = null;
        Integer eventColorGet = null;
        int eventLocationVisibility = 0;
        String eventOpenTimeGet = null;

        // 0x3f spans all six bits, so an empty snapshot reads nothing and touches no view.
        if ((dirtyFlags & 0x3fL) != 0) {


            if ((dirtyFlags & 0x31L) != 0) {
                    if (event != null) {
                        // read event.name
                        eventName = event.getTitleField();
                    }
                    // Re-registering slot 0 on the current field, or clearing it when the event or
                    // the field is null, routes later changes of that field back through
                    // onFieldChange with id 0.
                    updateRegistration(0, eventName);


                    if (eventName != null) {
                        // read event.name.get()
                        eventNameGet = eventName.get();
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {
                    if (event != null) {
                        // read event.openTime
                        eventOpenTime = event.getTimeField();
                    }
                    updateRegistration(1, eventOpenTime);


                    if (eventOpenTime != null) {
                        // read event.openTime.get()
                        eventOpenTimeGet = eventOpenTime.get();
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {
                    if (event != null) {
                        // read event.color
                        eventColor = event.getColorField();
                    }
                    updateRegistration(2, eventColor);


                    if (eventColor != null) {
                        // read event.color.get()
                        eventColorGet = eventColor.get();
                    }
                    // A missing event or color leaves eventColorOut at 0, so the strip is painted
                    // with color 0, which is fully transparent.
                    if (eventColorGet != null) {
                        eventColorOut = eventColorGet;
                    }
            }
            if ((dirtyFlags & 0x38L) != 0) {
                    if (event != null) {
                        // read event.location
                        eventLocation = event.getLocationField();
                    }
                    updateRegistration(3, eventLocation);


                    if (eventLocation != null) {
                        // read event.location.get()
                        eventLocationGet = eventLocation.get();
                    }


                    // read !TextUtils.isEmpty(event.location.get())
                    boolean eventLocationNotEmpty = !TextUtils.isEmpty(eventLocationGet);
                if((dirtyFlags & 0x38L) != 0) {
                    if(eventLocationNotEmpty) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                    // read TextUtils.isEmpty(event.location.get()) ? View.GONE : View.VISIBLE
                    eventLocationVisibility = ((eventLocationNotEmpty) ? (View.VISIBLE) : (View.GONE));
            }
        }
        if ((dirtyFlags & 0x38L) != 0) {
                // Text and visibility both hang on the location mask 0x38, so a location change or
                // a new event updates them in the same pass.
                TextViewBindingAdapter.setText(this.description, eventLocationGet);
                this.description.setVisibility(eventLocationVisibility);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // Only bit 0x20 attaches the listener; the listener reads mEvent at click time, so it
            // needs no refresh when the event changes.
            this.container.setOnClickListener(clickHandler);
        }
        if ((dirtyFlags & 0x34L) != 0) {
                this.colorView.setBackgroundColor(eventColorOut);
        }
        if ((dirtyFlags & 0x32L) != 0) {
                TextViewBindingAdapter.setText(this.openTimeView, eventOpenTimeGet);
        }
        if ((dirtyFlags & 0x31L) != 0) {
                TextViewBindingAdapter.setText(this.titleView, eventNameGet);
        }
    }
}
