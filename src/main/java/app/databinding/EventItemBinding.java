package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import ui.base.BaseViewModel;

import com.huawei.hms.ads.fat.R;
import com.joanzapata.iconify.widget.IconTextView;

import listeners.PositionClickListener;
import ui.notes.calendar.NotesItemViewModel;
import text.TextBindingAdapters;

/**
 * The pendingFlags bits are 1 notesText, 2 bellIcon, 4 reminderEnabled, 8 weekdayText, 16
 * reminderSupported, 32 countdownText, 64 dayText, 128 view model replaced and 256 full rebind.
 */
public final class EventItemBinding extends CalendarEventBindingBase implements PositionClickListener.PositionCallback {

    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        // The highest index is 10, so the array size passed below is 11, and the constructor reads
        // bindings[0] to bindings[7].
        VIEW_IDS.put(R.id.card_view, 8);
        VIEW_IDS.put(com.velrobex.thailandcalendar.R.id.relative_layout_date, 9);
        VIEW_IDS.put(com.velrobex.thailandcalendar.R.id.linear_layout_icons, 10);
    }

    // views
    public final FrameLayout frameContainer;
    public final RelativeLayout dateLayout;

    // binding
    public long pendingFlags = -1L;

    /**
     * Each listener carries the callback id that onPositionClicked switches on.
     */
    public final PositionClickListener reminderClickListener;
    public final PositionClickListener dateClickListener;
    public final PositionClickListener iconClickListener;

    public EventItemBinding(androidx.databinding.f_2 bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.e0(bindingComponent, view, 11, null, VIEW_IDS));
    }

    private EventItemBinding(androidx.databinding.f_2 bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (IconTextView) bindings[5], (IconTextView) bindings[4], (TextView) bindings[7], (TextView) bindings[3], (TextView) bindings[2], (TextView) bindings[6]);
        
        this.leftIcon.setTag(null);
        this.rightIcon.setTag(null);
        this.frameContainer = (FrameLayout) bindings[0];
        frameContainer.setTag(null);
        this.dateLayout = (RelativeLayout) bindings[1];
        dateLayout.setTag(null);
        this.dateView.setTag(null);
        this.titleView.setTag(null);
        this.timeView.setTag(null);
        this.subtitleView.setTag(null);
        view.setTag(com.velrobex.thailandcalendar.R.id.dataBinding, this);
        // The ids are 3 for the left icon, 1 for the date layout and 2 for the right icon. The
        // listeners are attached in o() under bit 0x100.
        reminderClickListener = new PositionClickListener(this, 3);
        dateClickListener = new PositionClickListener(this, 1);
        iconClickListener = new PositionClickListener(this, 2);
        c0();
    }

    /**
     * The view model is read at click time, so a click before setViewModel or after it is set to
     * null does nothing. Each case checks both the view model and its listener.
     */
    @Override
    public void onPositionClicked(int callbackId) {
        switch (callbackId) {
            case 1:
                {
            NotesItemViewModel notesItemViewModel = viewModel;
            boolean viewModelNotNull = (notesItemViewModel) != null;
            if (viewModelNotNull) {
                NotesItemViewModel.Listener listener = notesItemViewModel.listener;
                if (listener != null) {
                    // no handler is invoked for this click
                }
            }
                    break;
                }
            case 2:
                {
            NotesItemViewModel notesItemViewModel = viewModel;
            boolean viewModelNotNull = (notesItemViewModel) != null;
            if (viewModelNotNull) {
                NotesItemViewModel.Listener listener = notesItemViewModel.listener;
                if (listener != null) {
                    notesItemViewModel.notes.isReminderEnabled();
                }
            }
                    break;
                }
            case 3:
                {
            NotesItemViewModel notesItemViewModel = viewModel;
            boolean viewModelNotNull = (notesItemViewModel) != null;
            if (viewModelNotNull) {
                NotesItemViewModel.Listener listener = notesItemViewModel.listener;
                if (listener != null) {
                    // no handler is invoked for this click
                }
            }
                    break;
                }
        }
    }

    @Override
    public boolean a0() {
        synchronized (this) {
            return pendingFlags != 0;
        }
    }

    @Override
    public void c0() {
        synchronized (this) {
            // 256 is 0x100, the only bit that attaches the click listeners. Every other mask in
            // o() also contains it, so this rewrites all views.
            pendingFlags = 256;
        }
        h0();
    }

    @Override
    public boolean f0(int localFieldId, int position, Object object) {
        // The case numbers match the local field ids passed with each observable in o(), from 0
        // for notesText to 6 for dayText.
        switch (localFieldId) {
        case 0 :
            return onChangeViewModelNotesText((androidx.databinding.l_2) object, position);
        case 1 :
            return onChangeViewModelBellIcon((androidx.databinding.l_2) object, position);
        case 2 :
            return onChangeViewModelReminderEnabled((ObservableBoolean) object, position);
        case 3 :
            return onChangeViewModelWeekdayText((androidx.databinding.l_2) object, position);
        case 4 :
            return onChangeViewModelReminderSupported((ObservableBoolean) object, position);
        case 5 :
            return onChangeViewModelCountdownText((androidx.databinding.l_2) object, position);
        case 6 :
            return onChangeViewModelDayText((androidx.databinding.l_2) object, position);
        }
        return false;
    }
    private boolean onChangeViewModelNotesText(androidx.databinding.l_2 notesText, int fieldId) {
        // field id 0 stands for a change of the whole observable
        if (fieldId == 0) {
            synchronized (this) {
                pendingFlags |= 1;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBellIcon(androidx.databinding.l_2 bellIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                pendingFlags |= 2;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelReminderEnabled(ObservableBoolean reminderEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                pendingFlags |= 4;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelWeekdayText(androidx.databinding.l_2 weekdayText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                pendingFlags |= 8;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelReminderSupported(ObservableBoolean reminderSupported, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                pendingFlags |= 16;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCountdownText(androidx.databinding.l_2 countdownText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                pendingFlags |= 32;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDayText(androidx.databinding.l_2 dayText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                pendingFlags |= 64;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean j0(int variableId, BaseViewModel variable) {
         // Only variable id 1 is accepted. Other ids return false without touching viewModel.
         if (1 == variableId) {
            setViewModel((NotesItemViewModel) (Object) variable);
        }
        else {
            return false;
        }
        return true;
    }
    /**
     * This sets bit 128 only. The click listeners are not reattached because they read viewModel
     * when clicked.
     */
    @Override
    public void setViewModel(NotesItemViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            pendingFlags |= 128;
        }
        k();
        h0();
    }

    @Override
    public void o() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are snapshotted and cleared under the lock, so a change arriving mid-pass
            // is kept for the next pass.
            dirtyFlags = pendingFlags;
            pendingFlags = 0;
        }
        
        NotesItemViewModel viewModel = this.viewModel;
        String viewModelCountdownTextGetValue;
        String viewModelNotesTextGetValue;
        String viewModelDayTextGetValue;
        int viewModelReminderEnabledVisibility;
        boolean viewModelReminderSupportedGetValue;
        String viewModelBellIconGetValue;
        String viewModelWeekdayTextGetValue;
    
        if ((dirtyFlags & 0x1ffL) != 0) {


            // 0x181 is notesText (1) plus view model (128) plus full rebind (256). Each block
            // below pairs its own field bit with 0x180.
            if ((dirtyFlags & 0x181L) != 0) {
                    androidx.databinding.l_2 viewModelNotesText;
                    if (viewModel != null) {
                        // read viewModel.notesText
                        viewModelNotesText = viewModel.notesText;
                    } else {
                        viewModelNotesText = null;
                    }
                    k0(0, viewModelNotesText);

                    if (viewModelNotesText != null) {
                        viewModelNotesTextGetValue = (String) viewModelNotesText.b;
                    } else {
                        viewModelNotesTextGetValue = null;
                    }
            } else {
                viewModelNotesTextGetValue = null;
            }
            if ((dirtyFlags & 0x182L) != 0) {
                    androidx.databinding.l_2 viewModelBellIcon;
                    if (viewModel != null) {
                        // read viewModel.bellIcon
                        viewModelBellIcon = viewModel.bellIcon;
                    } else {
                        viewModelBellIcon = null;
                    }
                    k0(1, viewModelBellIcon);

                    if (viewModelBellIcon != null) {
                        viewModelBellIconGetValue = (String) viewModelBellIcon.b;
                    } else {
                        viewModelBellIconGetValue = null;
                    }
            } else {
                viewModelBellIconGetValue = null;
            }
            if ((dirtyFlags & 0x184L) != 0) {
                    ObservableBoolean viewModelReminderEnabled;
                    if (viewModel != null) {
                        // read viewModel.reminderEnabled
                        viewModelReminderEnabled = viewModel.reminderEnabled;
                    } else {
                        viewModelReminderEnabled = null;
                    }
                    k0(2, viewModelReminderEnabled);

                    boolean viewModelReminderEnabledGetValue;
                    if (viewModelReminderEnabled != null) {
                        // read viewModel.reminderEnabled.get()
                        viewModelReminderEnabledGetValue = viewModelReminderEnabled.b;
                    } else {
                        viewModelReminderEnabledGetValue = false;
                    }
                if((dirtyFlags & 0x184L) != 0) {
                    if(viewModelReminderEnabledGetValue) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                // A false reminderEnabled, or a missing view model, hides the right icon.
                if (!viewModelReminderEnabledGetValue) {
                    viewModelReminderEnabledVisibility = View.GONE;
                } else {
                    viewModelReminderEnabledVisibility = View.VISIBLE;
                }
            } else {
                viewModelReminderEnabledVisibility = View.VISIBLE;
            }
            if ((dirtyFlags & 0x188L) != 0) {
                    androidx.databinding.l_2 viewModelWeekdayText;
                    if (viewModel != null) {
                        // read viewModel.weekdayText
                        viewModelWeekdayText = viewModel.weekdayText;
                    } else {
                        viewModelWeekdayText = null;
                    }
                    k0(3, viewModelWeekdayText);

                    if (viewModelWeekdayText != null) {
                        viewModelWeekdayTextGetValue = (String) viewModelWeekdayText.b;
                    } else {
                        viewModelWeekdayTextGetValue = null;
                    }
            } else {
                viewModelWeekdayTextGetValue = null;
            }
            if ((dirtyFlags & 0x190L) != 0) {
                    ObservableBoolean viewModelReminderSupported;
                    if (viewModel != null) {
                        // read viewModel.reminderSupported
                        viewModelReminderSupported = viewModel.reminderSupported;
                    } else {
                        viewModelReminderSupported = null;
                    }
                    k0(4, viewModelReminderSupported);

                    if (viewModelReminderSupported != null) {
                        // read viewModel.reminderSupported.get()
                        viewModelReminderSupportedGetValue = viewModelReminderSupported.b;
                    } else {
                        viewModelReminderSupportedGetValue = false;
                    }
            } else {
                viewModelReminderSupportedGetValue = false;
            }
            if ((dirtyFlags & 0x1a0L) != 0) {
                    androidx.databinding.l_2 viewModelCountdownText;
                    if (viewModel != null) {
                        // read viewModel.countdownText
                        viewModelCountdownText = viewModel.countdownText;
                    } else {
                        viewModelCountdownText = null;
                    }
                    k0(5, viewModelCountdownText);

                    if (viewModelCountdownText != null) {
                        viewModelCountdownTextGetValue = (String) viewModelCountdownText.b;
                    } else {
                        viewModelCountdownTextGetValue = null;
                    }
            } else {
                viewModelCountdownTextGetValue = null;
            }
            if ((dirtyFlags & 0x1c0L) != 0) {
                    androidx.databinding.l_2 viewModelDayText;
                    if (viewModel != null) {
                        // read viewModel.dayText
                        viewModelDayText = viewModel.dayText;
                    } else {
                        viewModelDayText = null;
                    }
                    k0(6, viewModelDayText);

                    if (viewModelDayText != null) {
                        viewModelDayTextGetValue = (String) viewModelDayText.b;
                    } else {
                        viewModelDayTextGetValue = null;
                    }
            } else {
                viewModelDayTextGetValue = null;
            }
        } else {
            viewModelReminderEnabledVisibility = View.VISIBLE;
            viewModelDayTextGetValue = null;
            viewModelWeekdayTextGetValue = null;
            viewModelReminderSupportedGetValue = false;
            viewModelBellIconGetValue = null;
            viewModelCountdownTextGetValue = null;
            viewModelNotesTextGetValue = null;
        }
        // Only a full rebind attaches the listeners. A new view model alone (0x80) needs no
        // reattachment.
        if ((dirtyFlags & 0x100L) != 0) {
            this.leftIcon.setOnClickListener(this.reminderClickListener);
            this.rightIcon.setOnClickListener(this.iconClickListener);
            this.dateLayout.setOnClickListener(this.dateClickListener);
        }
        if ((dirtyFlags & 0x190L) != 0) {
            // The right icon takes three independent inputs: enabled from reminderSupported (16),
            // text from bellIcon (2) and visibility from reminderEnabled (4). Each is written only
            // when its own bit or 0x180 is dirty.
            this.rightIcon.setEnabled(viewModelReminderSupportedGetValue);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            TextBindingAdapters.setText(this.rightIcon, viewModelBellIconGetValue);
        }
        if ((dirtyFlags & 0x184L) != 0) {
            this.rightIcon.setVisibility(viewModelReminderEnabledVisibility);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            // countdownText goes to dateView, dayText to titleView, weekdayText to timeView and
            // notesText to subtitleView. Each receives null when there is no view model.
            TextBindingAdapters.setText(this.dateView, viewModelCountdownTextGetValue);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {
            TextBindingAdapters.setText(this.titleView, viewModelDayTextGetValue);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            TextBindingAdapters.setText(this.timeView, viewModelWeekdayTextGetValue);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            TextBindingAdapters.setText(this.subtitleView, viewModelNotesTextGetValue);
        }
    }
}
