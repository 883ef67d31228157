/*
 * Binds a notes screen layout to a MainNotesViewModel. It finds the layout's views once, pushes
 * the model's observable text, colour and flags into them, and copies the edit box's text back
 * into the model. Every click is routed through one numbered callback. Bits in mDirtyFlags record
 * what changed: observable callbacks and setVariable set them, and executeBindings copies and
 * clears them under the same lock, then refreshes only the views whose bits are set. Click keys 1
 * to 7 are fixed in the constructor and decoded in onPositionClicked, which starts coroutines in
 * the model's viewModelScope for syncing, saving and deleting notes.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.velrobex.yunocalendar.revamp.data.model.CalendarNotes2;
import com.velrobex.yunocalendar.revamp.ui.notes.MainNotesViewModel;

import java.util.Calendar;

import androidx.core.content.ContextCompat;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import app.calendar.year.CalendarDateUtils;
import app.notes.AddNotesDateChangeCoroutine;
import app.notes.DeleteNoteCoroutine;
import app.notes.NotesView;
import app.notes.SaveNotesCoroutine;
import listeners.PositionClickListener;
import ui.base.BaseView2;
import ui.base.BaseViewModel;

/**
 * Extends the base binding, which receives the shared views and owns the viewModel field read here
 * through this.viewModel, and acts as the callback for all seven PositionClickListener instances.
 */
public final class MainNotesBinding extends MainNotesFragmentBinding implements PositionClickListener.PositionCallback {

  /**
   * Maps the ids of views with no binding expression to slots 13 to 21 of the array built by
   * mapBindings, above slots 0 to 12, which hold the tagged views.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(com.velrobex.thailandcalendar.R.id.toolbar, 13);
    sViewsWithIds.put(com.velrobex.thailandcalendar.R.id.linear_layout_bottom_portion, 14);
    sViewsWithIds.put(com.velrobex.thailandcalendar.R.id.frame_layout_adview, 15);
    sViewsWithIds.put(com.velrobex.thailandcalendar.R.id.icon_text_view_reminder_settings, 16);
    sViewsWithIds.put(com.velrobex.thailandcalendar.R.id.tabs, 17);
    sViewsWithIds.put(com.velrobex.thailandcalendar.R.id.linear_layout_sign_in_prompt, 18);
    sViewsWithIds.put(com.velrobex.thailandcalendar.R.id.relative_layout_sign_in_prompt, 19);
    sViewsWithIds.put(com.velrobex.thailandcalendar.R.id.view_pager, 20);
    sViewsWithIds.put(com.velrobex.thailandcalendar.R.id.compose_view_notes, 21);
  }

  // views
  @NonNull
  public final FrameLayout rootFrame;
  @NonNull
  public final TextView clearButton;
  @NonNull
  public final TextView saveButton;
  @NonNull
  public final TextView titleText;
  @NonNull
  public final View divider;
  @NonNull
  public final RelativeLayout reminderRow;
  @NonNull
  public final RelativeLayout syncRow;
  @NonNull
  public final LinearLayout signInPromptLayout;
  @NonNull
  public final TextView dateLabel;
  // click listeners
  @NonNull
  public final PositionClickListener clearClickListener;
  @NonNull
  public final PositionClickListener closeClickListener;
  @NonNull
  public final PositionClickListener signInClickListener;
  @NonNull
  public final PositionClickListener hideProgressClickListener;
  @NonNull
  public final PositionClickListener saveClickListener;
  @NonNull
  public final PositionClickListener syncClickListener;
  @NonNull
  public final PositionClickListener deleteClickListener;
  // listeners
  public InverseBindingListener queryListener = new InverseBindingListener() {
    // Registered in executeBindings as the edit box's after-text-changed hook, so each edit is
    // stored in viewModel.noteText. That set fires the observable, which sets bit 0x1, and the
    // rebind writes the same text back; TextViewBindingAdapter.setText skips text that has not
    // changed, so this does not loop.
    @Override
    public final void onChange() {
      // Inverse binding: copies the edited text back into viewModel.noteText
      String queryString = TextViewBindingAdapter.getTextString(editText);
      // viewModel != null
      boolean viewModelJavaLangObjectNull = false;
      // viewModel.noteText != null
      boolean viewModelNoteTextJavaLangObjectNull = false;

      MainNotesViewModel viewModel = MainNotesBinding.this.viewModel;

      // With no model bound, or a model whose noteText is null, the typed text is simply not
      // stored anywhere.
      viewModelJavaLangObjectNull = (viewModel) != (null);
      if (viewModelJavaLangObjectNull) {

        ObservableField<String> viewModelNoteText = viewModel.noteText;

        viewModelNoteTextJavaLangObjectNull = (viewModelNoteText) != (null);
        if (viewModelNoteTextJavaLangObjectNull) {
          viewModelNoteText.set(queryString);
        }
      }
    }
  };
  // dirty flag
  public long mDirtyFlags = -1L;

  /**
   * mapBindings scans the root for 22 slots, tagged views plus the ids in sViewsWithIds, and hands
   * the filled array to the private constructor.
   */
  public MainNotesBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, null, sViewsWithIds));
  }
  private MainNotesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The slot order passed here must match the base constructor's parameter order, because each
    // slot is cast to the type that parameter expects.
    super(bindingComponent, root, (androidx.compose.ui.platform.ComposeView) bindings[21]
      , (android.widget.FrameLayout) bindings[15]
      , (android.widget.RelativeLayout) bindings[1]
      , (com.google.android.material.tabs.TabLayout) bindings[17]
      , (android.widget.EditText) bindings[10]
      , (android.widget.TextView) bindings[3]
      , (android.widget.TextView) bindings[4]
      , (androidx.appcompat.widget.Toolbar) bindings[13]
      , (androidx.viewpager.widget.ViewPager) bindings[20]
      );
    this.rootFrame = (android.widget.FrameLayout) bindings[0];
    // Clearing the tag removes the marker mapBindings used to find this view, so the tag is free
    // for other uses.
    this.rootFrame.setTag(null);
    this.clearButton = (android.widget.TextView) bindings[11];
    this.clearButton.setTag(null);
    this.saveButton = (android.widget.TextView) bindings[12];
    this.saveButton.setTag(null);
    this.titleText = (android.widget.TextView) bindings[2];
    this.titleText.setTag(null);
    this.divider = (android.view.View) bindings[5];
    this.divider.setTag(null);
    this.reminderRow = (android.widget.RelativeLayout) bindings[6];
    this.reminderRow.setTag(null);
    this.syncRow = (android.widget.RelativeLayout) bindings[7];
    this.syncRow.setTag(null);
    this.signInPromptLayout = (android.widget.LinearLayout) bindings[8];
    this.signInPromptLayout.setTag(null);
    this.dateLabel = (android.widget.TextView) bindings[9];
    this.dateLabel.setTag(null);
    this.relativeLayout.setTag(null);
    this.editText.setTag(null);
    this.headerView.setTag(null);
    this.footerView.setTag(null);
    // Storing this binding under the dataBinding id lets the library find it again from the root
    // view.
    root.setTag(com.velrobex.thailandcalendar.R.id.dataBinding, this);
    // listeners
    this.clearClickListener = new PositionClickListener(this, 6);
    // The key, not the field name, decides the behaviour: onPositionClicked receives it. For
    // example, closeClickListener carries key 4, which only leaves edit mode, and
    // syncClickListener carries key 5, which starts AddNotesDateChangeCoroutine.
    this.closeClickListener = new PositionClickListener(this, 4);
    this.signInClickListener = new PositionClickListener(this, 2);
    this.hideProgressClickListener = new PositionClickListener(this, 1);
    this.saveClickListener = new PositionClickListener(this, 7);
    this.syncClickListener = new PositionClickListener(this, 5);
    this.deleteClickListener = new PositionClickListener(this, 3);
    // Sets only the initial-binding bit 0x100 and requests a rebind. Every listener field is
    // assigned by this point, so the first pass has all of them to attach.
    invalidateAll();
  }


  /**
   * Each case reads this.viewModel once at click time, so a model swapped in later is used without
   * re-attaching listeners. With no model bound every case does nothing, and keys outside 1 to 7
   * fall to default.
   */
  @Override
  public final void onPositionClicked(int positionKey) {

    switch(positionKey) {
      case 1: {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        BaseViewModel viewModel = this.viewModel;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

          // The navigator is cast to NotesView. A null navigator passes the cast and is skipped
          // below, but a navigator of another type throws ClassCastException.
          NotesView viewModelNavigator = (NotesView) viewModel.navigator;

          if (viewModelNavigator != null) {
            viewModelNavigator.hideProgress();
          }
        }
        break;
      }
      case 2: {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        BaseViewModel viewModel = this.viewModel;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

          NotesView viewModelNavigator = (NotesView) viewModel.navigator;

          if (viewModelNavigator != null) {
            // Key 2 asks the navigator to show its empty state; nothing happens if the navigator
            // is unset.
            viewModelNavigator.showEmptyState();
          }
        }
        break;
      }
      case 3: {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        MainNotesViewModel viewModel = this.viewModel;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        // Keys 3 and 4 behave the same way: only in edit mode do they leave it and forget the note
        // being edited, and otherwise the click is ignored.
        if (viewModelJavaLangObjectNull && viewModel.isEditMode.get()) {

          viewModel.setEditMode(false);

          viewModel.currentNote = null;
        }
        break;
      }
      case 4: {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        MainNotesViewModel viewModel = this.viewModel;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull && viewModel.isEditMode.get()) {

          viewModel.setEditMode(false);

          viewModel.currentNote = null;
        }
        break;
      }
      case 5: {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        MainNotesViewModel viewModel = this.viewModel;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

          // Key 5 launches AddNotesDateChangeCoroutine in the model's viewModelScope, so the click
          // returns at once and the work is cancelled when the model is cleared.
          BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
              (scope, continuation) -> new AddNotesDateChangeCoroutine(viewModel).invoke(continuation));
        }
        break;
      }
      case 6: {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        MainNotesViewModel viewModel = this.viewModel;

        // viewModel navigator != null
        boolean viewModelNavigatorJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

          NotesView viewModelNavigator = (NotesView) viewModel.navigator;

          viewModelNavigatorJavaLangObjectNull = (viewModelNavigator) != (null);
          if (viewModelNavigatorJavaLangObjectNull) {

            // The keyboard is hidden only when a navigator exists, but edit mode is left and
            // currentNote is dropped whenever a model is bound.
            viewModelNavigator.hideKeyboard();
          }

          viewModel.setEditMode(false);

          viewModel.currentNote = null;
        }
        break;
      }
      case 7: {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        MainNotesViewModel viewModel = this.viewModel;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          // viewModel.noteText.get()
          CharSequence viewModelNoteTextGet = viewModel.noteText.get();

          // a blank note is not saved
          if (viewModelNoteTextGet == null || kotlin.text.StringsKt.isBlank(viewModelNoteTextGet)) {
            break;
          }

          // noteText is an ObservableField of String, so this cast holds. The string is kept in a
          // local so the coroutine below saves the text as it was at click time.
          String viewModelNoteTextString = (String) viewModel.noteText.get();

          // A null currentNote means a new note; otherwise an existing note is being edited and
          // its date decides which path is taken.
          CalendarNotes2 viewModelCurrentNote = viewModel.currentNote;

          if (viewModelCurrentNote != null) {

            // Both dates are compared as yyyyMMdd strings, so only the day counts: two times on
            // the same day give equal keys and take the update path.
            String selectedDateKey = CalendarDateUtils.INSTANCE.format(viewModel.selectedDate, "yyyyMMdd");
            String noteDateKey = viewModelCurrentNote.getDateKey();

            if (selectedDateKey.contentEquals(noteDateKey)) {
              // the edited note stays on the selected date
              CharSequence viewModelNoteTextGet1 = viewModel.noteText.get();

              // Reads noteText again before updating. Only when it is still non-blank does the
              // keyboard hide, loading show and the save start.
              if (viewModelNoteTextGet1 != null && !kotlin.text.StringsKt.isBlank(viewModelNoteTextGet1)) {

                NotesView viewModelNavigator = (NotesView) viewModel.navigator;
                if (viewModelNavigator != null) {
                  viewModelNavigator.hideKeyboard();
                }

                BaseView2 baseNavigator = (NotesView) viewModel.navigator;
                if (baseNavigator != null) {
                  baseNavigator.showLoading();
                }

                // The lambda captures the local text and note, so clearing viewModel.currentNote
                // below, or later edits to the model, do not change what this coroutine saves.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    (scope, continuation) -> new SaveNotesCoroutine(viewModel, viewModelNoteTextString, viewModelCurrentNote).invoke(continuation));
              }
            } else {
              // the edited note belongs to another date
              viewModel.saveNewNote();

              // The old note's calendar is read before the launch and captured. saveNewNote has
              // already handled the edited text, and DeleteNoteCoroutine removes the note stored
              // under its old date.
              Calendar noteCalendar = viewModelCurrentNote.getCalendar();

              BaseView2 baseNavigator = (NotesView) viewModel.navigator;
              if (baseNavigator != null) {
                baseNavigator.showLoading();
              }

              BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                  (scope, continuation) -> new DeleteNoteCoroutine(viewModel, noteCalendar).invoke(continuation));
            }

            // Runs after either date branch, so the next save starts as a new note. The coroutines
            // keep their own captured references to the note.
            viewModel.currentNote = null;
          } else {
            // With no note being edited, the text is handed to saveNewNote.
            viewModel.saveNewNote();
          }
        }
        break;
      }
      default:
        break;
    }
  }
  /**
   * Reports pending work while any bit is set, including the initial -1L before invalidateAll
   * first runs.
   */
  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, which is enough: every mask in executeBindings includes 0x100,
        // so this bit alone makes the next pass re-read all seven observables and re-attach the
        // listeners.
        mDirtyFlags = 256L;
    }
    requestRebind();
  }

  /**
   * localFieldId is the slot passed to updateRegistration in executeBindings, from 0 for noteText
   * to 6 for textColor. Returning true tells the base class to schedule a rebind.
   */
  @Override
  protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onChangeViewModelNoteText(((ObservableField<String>) object), fieldId);
        case 1 :
            return onChangeViewModelDateText(((ObservableField<String>) object), fieldId);
        case 2 :
            return onChangeViewModelIsSearching(((ObservableBoolean) object), fieldId);
        case 3 :
            return onChangeViewModelIsEditMode(((ObservableBoolean) object), fieldId);
        case 4 :
            return onChangeViewModelTitleText(((ObservableField<String>) object), fieldId);
        case 5 :
            return onChangeViewModelIsLoading(((ObservableBoolean) object), fieldId);
        case 6 :
            return onChangeViewModelTextColor(((ObservableInt) object), fieldId);
    }
    return false;
  }
  // fieldId 0 means the whole observable changed
  private boolean onChangeViewModelNoteText(ObservableField<String> ViewModelNoteText, int fieldId) {
    // Any other fieldId names a single property, which this binding does not track, so it returns
    // false and no rebind is requested.
    if (fieldId == 0) {
      synchronized(this) {
        // ORing keeps bits set by other changes that arrived before the next executeBindings has
        // run.
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  /**
   * Sets 0x2, which executeBindings tests with mask 0x182 to refresh dateLabel.
   */
  private boolean onChangeViewModelDateText(ObservableField<String> ViewModelDateText, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  /**
   * Sets 0x4, tested with mask 0x184, which recomputes the visibility of reminderRow.
   */
  private boolean onChangeViewModelIsSearching(ObservableBoolean ViewModelIsSearching, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  /**
   * Sets 0x8, tested with mask 0x188, which recomputes the visibility of syncRow.
   */
  private boolean onChangeViewModelIsEditMode(ObservableBoolean ViewModelIsEditMode, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  /**
   * Sets 0x10, tested with mask 0x190, which rewrites titleText.
   */
  private boolean onChangeViewModelTitleText(ObservableField<String> ViewModelTitleText, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  /**
   * Sets 0x20, tested with mask 0x1a0, which toggles divider, headerView and footerView together.
   */
  private boolean onChangeViewModelIsLoading(ObservableBoolean ViewModelIsLoading, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }
  /**
   * Sets 0x40, tested with mask 0x1c0, which recolours titleText.
   */
  private boolean onChangeViewModelTextColor(ObservableInt ViewModelTextColor, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object variableValue) {
    boolean variableSet = true;
      // Variable id 1 is the only one this binding accepts; any other id returns false so the
      // caller knows it was not applied.
      if (1 == variableId) {
        this.viewModel = (MainNotesViewModel) variableValue;
        synchronized(this) {
          // Bit 0x80 appears in every read mask, for example 0x181 for noteText, so a new model
          // makes the next pass re-read all seven observables and move their registrations to it.
          mDirtyFlags |= 0x80L;
        }
        // Notifies property listeners on this binding that the model variable changed.
        notifyPropertyChanged(1);
        requestRebind();
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  protected final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing under the lock means a change that arrives during the pass sets fresh
      // bits and gets a later pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ObservableField<String> viewModelNoteText = null;
    ObservableField<String> viewModelDateText = null;
    String viewModelTitleTextGet = null;
    ObservableInt viewModelTextColor = null;
    ObservableField<String> viewModelTitleText = null;
    ObservableBoolean viewModelIsLoading = null;
    String viewModelDateTextGet = null;
    ObservableBoolean viewModelIsEditMode = null;
    int viewModelTextColorGet = 0;
    String viewModelNoteTextGet = null;
    ObservableBoolean viewModelIsSearching = null;
    boolean _androidUtilTextTextUtilsIsEmptyViewModelNoteTextGet = false;
    boolean viewModelIsEditModeGet = false;
    boolean viewModelIsLoadingGet = false;
    boolean viewModelIsSearchingGet = false;
    int viewModelIsEditModeViewVISIBLEViewGONE = 0;
    int viewModelIsLoadingViewVISIBLEViewGONE = 0;
    int viewModelIsSearchingViewVISIBLEViewGONE = 0;

    MainNotesViewModel viewModel = this.viewModel;

    // Mask 0x1ff covers bits 0 to 8. Each inner mask joins one observable's bit with 0x80 and
    // 0x100, so it is read again when it changes, when the model changes or on the initial pass.
    if ((dirtyFlags & 0x1ffL) != 0) {

        if ((dirtyFlags & 0x181L) != 0) {

            if (viewModel != null) {
              viewModelNoteText = viewModel.noteText;
            }
            // Passing null when there is no model removes the registration for slot 0, so a model
            // that was replaced stops triggering rebinds.
            this.updateRegistration(0, viewModelNoteText);
            if (viewModelNoteText != null) {
              viewModelNoteTextGet = viewModelNoteText.get();
            }
        // isEmpty is true for both null and empty text, so the save button stays disabled until
        // there is some text. Text of only spaces still enables it, and the save case then
        // rechecks for blank text.
        _androidUtilTextTextUtilsIsEmptyViewModelNoteTextGet = android.text.TextUtils.isEmpty(viewModelNoteTextGet);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            if (viewModel != null) {
              viewModelDateText = viewModel.dateText;
            }
            this.updateRegistration(1, viewModelDateText);
            if (viewModelDateText != null) {
              viewModelDateTextGet = viewModelDateText.get();
            }
        }
        if ((dirtyFlags & 0x184L) != 0) {

            if (viewModel != null) {
              viewModelIsSearching = viewModel.isSearching;
            }
            this.updateRegistration(2, viewModelIsSearching);
            if (viewModelIsSearching != null) {
              viewModelIsSearchingGet = viewModelIsSearching.get();
            }
            if((dirtyFlags & 0x184L) != 0) {
              if(viewModelIsSearchingGet) {
                      dirtyFlags |= 0x1000L;
                }
                else {
                      dirtyFlags |= 0x800L;
                }
            }
                    // Without a model the flag stays false, so reminderRow is GONE.
                    viewModelIsSearchingViewVISIBLEViewGONE = ((viewModelIsSearchingGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x188L) != 0) {

            if (viewModel != null) {
              viewModelIsEditMode = viewModel.isEditMode;
            }
            this.updateRegistration(3, viewModelIsEditMode);
            if (viewModelIsEditMode != null) {
              viewModelIsEditModeGet = viewModelIsEditMode.get();
            }
            if((dirtyFlags & 0x188L) != 0) {
              if(viewModelIsEditModeGet) {
                      dirtyFlags |= 0x400L;
                }
                else {
                      dirtyFlags |= 0x200L;
                }
            }
                    viewModelIsEditModeViewVISIBLEViewGONE = ((viewModelIsEditModeGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x190L) != 0) {

            if (viewModel != null) {
              viewModelTitleText = viewModel.titleText;
            }
            this.updateRegistration(4, viewModelTitleText);
            if (viewModelTitleText != null) {
              viewModelTitleTextGet = viewModelTitleText.get();
            }
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            if (viewModel != null) {
              // isLoading is obtained through a method call, while the other observables are read
              // as fields.
              viewModelIsLoading = viewModel.isLoading();
            }
            this.updateRegistration(5, viewModelIsLoading);
            if (viewModelIsLoading != null) {
              viewModelIsLoadingGet = viewModelIsLoading.get();
            }
            if((dirtyFlags & 0x1a0L) != 0) {
              if(viewModelIsLoadingGet) {
                      dirtyFlags |= 0x4000L;
                }
                else {
                      dirtyFlags |= 0x2000L;
                }
            }
                    viewModelIsLoadingViewVISIBLEViewGONE = ((viewModelIsLoadingGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x1c0L) != 0) {

            if (viewModel != null) {
              viewModelTextColor = viewModel.textColor;
            }
            this.updateRegistration(6, viewModelTextColor);
            if (viewModelTextColor != null) {
              viewModelTextColorGet = viewModelTextColor.get();
            }
        }
    }
    // Only the initial-binding bit attaches the listeners. Replacing the model does not re-attach
    // them, since the click handlers read this.viewModel at click time.
    if ((dirtyFlags & 0x100L) != 0) {

      this.clearButton.setOnClickListener(clearClickListener);
      this.saveButton.setOnClickListener(saveClickListener);
      this.reminderRow.setOnClickListener(deleteClickListener);
      this.syncRow.setOnClickListener(closeClickListener);
      this.signInPromptLayout.setOnClickListener(syncClickListener);
      this.relativeLayout.setOnClickListener(hideProgressClickListener);
      // Only the after-text-changed hook is set, so queryListener runs once for each completed
      // edit of editText.
      TextViewBindingAdapter.setTextWatcher(this.editText, null, null, null, queryListener);
      this.headerView.setOnClickListener(signInClickListener);
    }
    if ((dirtyFlags & 0x181L) != 0) {

      // The button state and the edit text come from the same read of noteText, so they always
      // agree after a pass.
      this.saveButton.setEnabled(!_androidUtilTextTextUtilsIsEmptyViewModelNoteTextGet);
      TextViewBindingAdapter.setText(this.editText, viewModelNoteTextGet);
    }
    if ((dirtyFlags & 0x190L) != 0) {

      TextViewBindingAdapter.setText(this.titleText, viewModelTitleTextGet);
    }
    if ((dirtyFlags & 0x1c0L) != 0) {

      // textColor holds a colour resource id, which is resolved into a colour against the title
      // view's context.
      this.titleText.setTextColor(ContextCompat.getColor(this.titleText.getContext(), viewModelTextColorGet));
    }
    if ((dirtyFlags & 0x1a0L) != 0) {

      // The loading flag drives three views at once: VISIBLE while loading, GONE otherwise.
      this.divider.setVisibility(viewModelIsLoadingViewVISIBLEViewGONE);
      this.headerView.setVisibility(viewModelIsLoadingViewVISIBLEViewGONE);
      this.footerView.setVisibility(viewModelIsLoadingViewVISIBLEViewGONE);
    }
    if ((dirtyFlags & 0x184L) != 0) {

      // reminderRow is shown only while searching, and syncRow below only in edit mode.
      this.reminderRow.setVisibility(viewModelIsSearchingViewVISIBLEViewGONE);
    }
    if ((dirtyFlags & 0x188L) != 0) {

      this.syncRow.setVisibility(viewModelIsEditModeViewVISIBLEViewGONE);
    }
    if ((dirtyFlags & 0x182L) != 0) {

      // dateLabel shows dateText as given; a null value clears the label.
      TextViewBindingAdapter.setText(this.dateLabel, viewModelDateTextGet);
    }
  }
  /* flag mapping
        flag 0 (0x1L): viewModel.noteText
        flag 1 (0x2L): viewModel.dateText
        flag 2 (0x4L): viewModel.isSearching
        flag 3 (0x8L): viewModel.isEditMode
        flag 4 (0x10L): viewModel.titleText
        flag 5 (0x20L): viewModel.isLoading
        flag 6 (0x40L): viewModel.textColor
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): initial binding
        flag 9 (0x200L): viewModel.isEditMode false
        flag 10 (0x400L): viewModel.isEditMode true
        flag 11 (0x800L): viewModel.isSearching false
        flag 12 (0x1000L): viewModel.isSearching true
        flag 13 (0x2000L): viewModel.isLoading false
        flag 14 (0x4000L): viewModel.isLoading true
    flag mapping end*/
}
