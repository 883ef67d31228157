/*
 * Binds a solar term card to a SolarTermItem, showing five of its observable strings in text views
 * and passing a tap on the date block to the item's listener. setTerm and the five onChange
 * handlers only set dirty bits and request a rebind. executeBindings takes and clears the bits,
 * then re-reads and re-registers each string whose mask matches and sets just those texts. Bits 1
 * to 16 are the five fields, 32 a new term and 64 a full pass; the click listener is attached only
 * on a full pass and looks up the current term when tapped.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import listeners.PositionClickListener;
import solarterms.SolarTermItem;
import ui.base.BaseViewModel;

public final class SolarTermCardBinding extends FiveTextBindingBase implements PositionClickListener.PositionCallback {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final PositionClickListener mCallback4;
    public long mDirtyFlags;
    public final FrameLayout mboundView0;
    public final RelativeLayout mboundView1;

    static {
        // Slots 7 and 8 are the card and the date block, looked up by id.
        sViewsWithIds.put(com.velrobex.thailandcalendar.R.id.card_view, 7);
        sViewsWithIds.put(com.velrobex.thailandcalendar.R.id.relative_layout_date, 8);
    }

    public SolarTermCardBinding(DataBindingComponent component, View root) {
        // Nine slots in total; slots 0 to 6 are found by their layout tags.
        this(component, root, mapBindings(component, root, 9, null, sViewsWithIds));
    }

    // The views are looked up once and handed on through this constructor
    private SolarTermCardBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Slot 6 becomes dateView, 3 weekdayView, 2 lunarView, 5 yearView and 4 monthView, in the
        // base constructor's parameter order.
        super(component, root, (TextView) bindings[6], (TextView) bindings[3], (TextView) bindings[2], (TextView) bindings[5], (TextView) bindings[4]);
        this.mDirtyFlags = -1;
        CardView cardView = (CardView) bindings[7];
        RelativeLayout relativeLayout = (RelativeLayout) bindings[8];
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // mboundView1 is the view the tap listener is attached to.
        this.mboundView1 = (RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.dateView.setTag(null);
        this.weekdayView.setTag(null);
        this.lunarView.setTag(null);
        this.yearView.setTag(null);
        this.monthView.setTag(null);
        root.setTag(com.velrobex.thailandcalendar.R.id.dataBinding, this);
        // The callback is created before invalidateAll so the first full pass can attach it.
        this.mCallback4 = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 64 is in every mask in executeBindings, so it alone refreshes all five texts and
            // the listener.
            this.mDirtyFlags = 64;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (1 == variableId) {
            // Id 1 goes through setTerm, so the flag and the change notice happen the same way as
            // in a direct call.
            setTerm((SolarTermItem) (Object) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setTerm(SolarTermItem Item) {
        this.term = Item;
        synchronized (this) {
            // Bit 32 is in each field mask (97 to 112) but is not 64, so a new term refreshes all
            // five texts and registrations without reattaching the listener.
            this.mDirtyFlags |= 32;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot ids 0 to 4 map to bits 1, 2, 4, 8 and 16, the same numbering that
        // updateRegistration uses in executeBindings.
        switch (localFieldId) {
            case 0:
                return onChangeTermNepaliDate((ObservableField) object, fieldId);
            case 1:
                return onChangeTermEnglishDate((ObservableField) object, fieldId);
            case 2:
                return onChangeTermEnglishYear((ObservableField) object, fieldId);
            case 3:
                return onChangeTermDayOfWeek((ObservableField) object, fieldId);
            case 4:
                return onChangeTermEnglishMonth((ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeTermNepaliDate(ObservableField<String> observableField, int fieldId) {
        // Only field id 0, the whole-value change an ObservableField reports on set, marks the
        // bit; returning true lets the library schedule the rebind.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeTermEnglishDate(ObservableField<String> observableField, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeTermEnglishYear(ObservableField<String> observableField, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeTermDayOfWeek(ObservableField<String> observableField, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    private boolean onChangeTermEnglishMonth(ObservableField<String> observableField, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    @Override
    protected final void executeBindings() {
        String termEnglishYearGet;
        String termEnglishDateGet;
        String termNepaliDateGet;
        String termEnglishMonthGet;
        String termDayOfWeekGet;
        long dirtyFlags;
        synchronized (this) {
            // Reading and clearing under the lock lets a change arriving mid-pass set a bit for
            // the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // The term is read once, so the whole pass works on one item even if setTerm runs
        // meanwhile.
        SolarTermItem term = this.term;
        if ((dirtyFlags & 127) != 0) {
            // Example: englishYear alone changing leaves bits 4; only 4 & 100 is nonzero, so only
            // slot 2 is re-registered and only yearView gets new text.
            if ((dirtyFlags & 97) != 0) {
                ObservableField<String> termNepaliDate = term != null ? term.nepaliDate : null;
                // updateRegistration moves the observer to the current term's field, or drops it
                // when the term or field is null, so changes on a replaced item stop marking this
                // binding.
                updateRegistration(0, termNepaliDate);
                // A null term or field gives null text, which leaves the view empty.
                termNepaliDateGet = termNepaliDate != null ? (String) termNepaliDate.get() : null;
            } else {
                termNepaliDateGet = null;
            }
            if ((dirtyFlags & 98) != 0) {
                ObservableField<String> termEnglishDate = term != null ? term.englishDate : null;
                updateRegistration(1, termEnglishDate);
                termEnglishDateGet = termEnglishDate != null ? (String) termEnglishDate.get() : null;
            } else {
                termEnglishDateGet = null;
            }
            if ((dirtyFlags & 100) != 0) {
                ObservableField<String> termEnglishYear = term != null ? term.englishYear : null;
                updateRegistration(2, termEnglishYear);
                termEnglishYearGet = termEnglishYear != null ? (String) termEnglishYear.get() : null;
            } else {
                termEnglishYearGet = null;
            }
            if ((dirtyFlags & 104) != 0) {
                ObservableField<String> termDayOfWeek = term != null ? term.dayOfWeek : null;
                updateRegistration(3, termDayOfWeek);
                termDayOfWeekGet = termDayOfWeek != null ? (String) termDayOfWeek.get() : null;
            } else {
                termDayOfWeekGet = null;
            }
            if ((dirtyFlags & 112) != 0) {
                ObservableField<String> termEnglishMonth = term != null ? term.englishMonth : null;
                updateRegistration(4, termEnglishMonth);
                termEnglishMonthGet = termEnglishMonth != null ? (String) termEnglishMonth.get() : null;
            } else {
                termEnglishMonthGet = null;
            }
        } else {
            // All bits lie within 127, so reaching here means no bit was set and none of the
            // setText calls below runs.
            termDayOfWeekGet = null;
            termNepaliDateGet = null;
            termEnglishDateGet = null;
            termEnglishYearGet = null;
            termEnglishMonthGet = null;
        }
        if ((dirtyFlags & 64) != 0) {
            // The tap listener goes on only during a full pass.
            this.mboundView1.setOnClickListener(this.mCallback4);
        }
        if ((dirtyFlags & 112) != 0) {
            // As wired here, the month string goes to dateView and the date string goes to
            // monthView.
            TextViewBindingAdapter.setText(this.dateView, termEnglishMonthGet);
        }
        if ((dirtyFlags & 104) != 0) {
            TextViewBindingAdapter.setText(this.weekdayView, termDayOfWeekGet);
        }
        if ((dirtyFlags & 97) != 0) {
            TextViewBindingAdapter.setText(this.lunarView, termNepaliDateGet);
        }
        if ((dirtyFlags & 100) != 0) {
            TextViewBindingAdapter.setText(this.yearView, termEnglishYearGet);
        }
        if ((dirtyFlags & 98) != 0) {
            TextViewBindingAdapter.setText(this.monthView, termEnglishDateGet);
        }
    }

    @Override // listeners.PositionClickListener.PositionCallback
    public final void onPositionClicked(int position) {
        SolarTermItem term2 = this.term;
        if (term2 != null) {
            // Reports the item's own position and solar term, not the position argument the
            // callback receives.
            term2.listener.onItemClick(term2.position, term2.solarTerm);
        }
    }
}
