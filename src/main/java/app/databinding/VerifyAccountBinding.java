/*
 * Binds an account verification screen to a VerifyAccountViewModel. The pin field shows and edits
 * the errorMessage text, and the submit button is enabled only when that text has six characters.
 * The phone text shows the instructions, and resendCountdownText decides whether the resend title
 * or the countdown subtitle is visible. Changes to the three registered ObservableFields, a new
 * view model, or a full invalidate each set a bit in mDirtyFlags and request a rebind.
 * executeBindings then reruns only the blocks whose mask matches. Taps on the submit button and
 * the title reach onClick, which launches verify or resend in a coroutine.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.util.CommonUtils;
import com.poovam.pinedittextfield.SquarePinField;
import com.velrobex.thailandcalendar.R;
import com.velrobex.yunocalendar.revamp.ui.verifyaccount.VerifyAccountViewModel;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import listeners.GeneratedClickListener;
import ui.base.BaseViewModel;
import app.verifyaccount.VerifyAccountListener;

public final class VerifyAccountBinding extends VerifyAccountBaseBinding implements GeneratedClickListener.ClickHandler {

    /**
     * Bits 1, 2 and 4 mark changes to errorMessage, instructions and resendCountdownText. Bit 8
     * marks a replaced view model and bit 16 a full invalidate. Bits 32 to 256 appear only in the
     * local copy inside executeBindings.
     */
    public long mDirtyFlags;
    public final FrameLayout frameRoot;
    public final GeneratedClickListener resendClickListener;
    public final TextView textPhone;
    public final GeneratedClickListener verifyClickListener;
    /**
     * These ids fill the slots for the three untagged views, 6 to 8. Slots 0 to 5 are tagged
     * views.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(R.id.toolbar, 6);
        VIEW_IDS.put(R.id.linear_layout_bottom_portion, 7);
        VIEW_IDS.put(R.id.frame_layout_adview, 8);
    }

    /**
     * A field initializer creates this before the constructor body runs. It is attached to the pin
     * field only when bit 16 is processed.
     */
    public PinTextWatcher pinWatcher = new PinTextWatcher();

    public VerifyAccountBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, VIEW_IDS));
    }

    private VerifyAccountBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (Button)bindings[3],
                (FrameLayout)bindings[8],
                (SquarePinField)bindings[2],
                (TextView)bindings[4],
                (TextView)bindings[5],
                (Toolbar)bindings[6]);
        // View held only by the layout; cast for its type check.
        LinearLayout bottomPortionLayout = (LinearLayout)bindings[7];
        // Setting every bit marks the binding as pending until invalidateAll replaces the flags
        // with 16.
        this.mDirtyFlags = -1L;
        this.buttonSubmit.setTag(null);
        this.frameRoot = (FrameLayout)bindings[0];
        this.frameRoot.setTag(null);
        this.textPhone = (TextView)bindings[1];
        this.textPhone.setTag(null);
        this.pinField.setTag(null);
        this.textTitle.setTag(null);
        this.textSubtitle.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Each listener is built with the id that onClick branches on: 2 for resend and 1 for
        // verify.
        this.resendClickListener = new GeneratedClickListener(this, 2);
        this.verifyClickListener = new GeneratedClickListener(this, 1);
        this.invalidateAll();
    }

    @Override
    public final void onClick(int viewId) {
        // showLoading runs before the coroutine is launched in the scope from
        // CommonUtils.getViewModelScope. A missing navigator skips the loading call but still
        // launches verify. A null view model makes the tap do nothing.
        if (viewId == 1) {
            VerifyAccountViewModel vm = this.viewModel;
            if (vm != null) {
                VerifyAccountListener navigator = (VerifyAccountListener)vm.navigator;
                if (navigator != null) {
                    navigator.showLoading();
                }

                BuildersKt.launch(CommonUtils.getViewModelScope(vm), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> vm.verify(continuation));
                return;
            }
        } else if (viewId == 2) {
            // This follows the same sequence but launches resend instead. Any id other than 1 or 2
            // is ignored.
            VerifyAccountViewModel vm_1 = this.viewModel;
            if (vm_1 != null) {
                VerifyAccountListener navigator = (VerifyAccountListener)vm_1.navigator;
                if (navigator != null) {
                    navigator.showLoading();
                }

                BuildersKt.launch(CommonUtils.getViewModelScope(vm_1), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> vm_1.resend(continuation));
                return;
            }
        }

    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 16 alone reaches every block, because masks 25, 26 and 28 all include it. It is
            // also the only bit that attaches the listeners and the text watcher.
            this.mDirtyFlags = 16L;
        }

        this.requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        switch(localFieldId) {
            case 0:
                return this.onChangeViewModelErrorMessage((ObservableField)observable, fieldId);
            case 1:
                return this.onChangeViewModelInstructions((ObservableField)observable, fieldId);
            case 2:
                return this.onChangeViewModelResendCountdownText((ObservableField)observable, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelErrorMessage(ObservableField<String> ObservableField, int fieldId) {
        boolean var3 = false;
        // fieldId 0 is the whole-value change that ObservableField.set reports. Returning true
        // asks the framework for a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }

            var3 = true;
        }

        return var3;
    }

    private boolean onChangeViewModelInstructions(ObservableField<String> ObservableField, int fieldId) {
        boolean var3 = false;
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }

            var3 = true;
        }

        return var3;
    }

    private boolean onChangeViewModelResendCountdownText(ObservableField<String> ObservableField, int fieldId) {
        boolean var3 = false;
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }

            var3 = true;
        }

        return var3;
    }

    @Override
    public final boolean setVariable(int variableId, Object var) {
        boolean variableSet = true;
        // Bit 8 is part of every update mask, so a new view model causes all three observables to
        // be re-read and re-registered.
        if (1 == variableId) {
            this.viewModel = (VerifyAccountViewModel)var;
            synchronized (this) {
                this.mDirtyFlags |= 8L;
            }

            this.notifyPropertyChanged(1);
            this.requestRebind();
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags = 0L;
        boolean buttonSubmitEnabledJavaLangIntegerParseIntViewModelResendCountdownTextGet6 = false;
        boolean textSubtitle1 = false;
        int textTitle1 = 0;
        int textTitleVisibility = 0;
        synchronized (this) {
            // Copying and clearing the flags under the lock means changes made during this pass
            // set bits for the next one.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        String viewModelErrorMessageGet = null;
        boolean buttonSubmitEnabledJavaLangStringLength6 = false;
        String viewModelInstructionsGet = null;
        ObservableField viewModelResendCountdownText = null;
        String viewModelResendCountdownTextGet = null;
        ObservableField viewModelErrorMessage = null;
        VerifyAccountViewModel viewModel = this.viewModel;
        ObservableField viewModelInstructions = null;
        // Mask 25 combines bits 16, 8 and 1: a full invalidate, a new view model, or an
        // errorMessage change.
        if ((dirtyFlags & 25L) != 0L) {
            if (viewModel != null) {
                viewModelErrorMessage = viewModel.getErrorMessage();
            }

            // Re-registering slot 0 moves the listener to the current observable, and a null
            // observable unregisters it.
            this.updateRegistration(0, viewModelErrorMessage);
            viewModelErrorMessageGet = viewModelErrorMessage == null ? null : (String)viewModelErrorMessage.get();
            // A null text counts as length 0. Example: "12345" gives false and disables submit,
            // while "123456" gives true.
            buttonSubmitEnabledJavaLangStringLength6 = (viewModelErrorMessageGet == null ? 0 : viewModelErrorMessageGet.length()) == 6;
        }

        // Mask 26 is bit 2 (the instructions change) plus the shared bits 16 and 8.
        if ((dirtyFlags & 26L) != 0L) {
            if (viewModel != null) {
                viewModelInstructions = viewModel.getInstructions();
            }

            this.updateRegistration(1, viewModelInstructions);
            viewModelInstructionsGet = viewModelInstructions == null ? null : (String)viewModelInstructions.get();
        }

        // Mask 28 is bit 4 (the countdown text) plus bits 16 and 8. The text must parse as a
        // decimal int, because Integer.parseInt throws otherwise.
        if ((dirtyFlags & 28L) != 0L) {
            if (viewModel != null) {
                viewModelResendCountdownText = viewModel.getResendCountdownText();
            }

            this.updateRegistration(2, viewModelResendCountdownText);
            viewModelResendCountdownTextGet = viewModelResendCountdownText == null ? null : (String)viewModelResendCountdownText.get();

            int resendCountdown = Integer.parseInt(viewModelResendCountdownTextGet);
            buttonSubmitEnabledJavaLangIntegerParseIntViewModelResendCountdownTextGet6 = resendCountdown <= 0;
            textSubtitle1 = resendCountdown > 0;
            textTitle1 = 8;
            if ((dirtyFlags & 28L) != 0L) {
                dirtyFlags |= buttonSubmitEnabledJavaLangIntegerParseIntViewModelResendCountdownTextGet6 ? 64L : 32L;
            }

            if ((dirtyFlags & 28L) != 0L) {
                dirtyFlags |= textSubtitle1 ? 256L : 128L;
            }

            // Example: "30" gives the title 8 (View.GONE) and the subtitle 0 (View.VISIBLE), while
            // "0" gives the title 0 and the subtitle 8. The two views are never visible together.
            textTitleVisibility = buttonSubmitEnabledJavaLangIntegerParseIntViewModelResendCountdownTextGet6 ? 0 : 8;
            textTitle1 = textSubtitle1 ? 0 : textTitle1;
        }

        if ((dirtyFlags & 25L) != 0L) {
            this.buttonSubmit.setEnabled(buttonSubmitEnabledJavaLangStringLength6);
            // This is one half of a two-way loop with pinWatcher. TextViewBindingAdapter.setText
            // skips text equal to what is already shown, so the write does not re-trigger the
            // loop.
            TextViewBindingAdapter.setText(this.pinField, viewModelErrorMessageGet);
        }

        if ((dirtyFlags & 16L) != 0L) {
            // This runs only on a full invalidate. A new view model does not need it, because the
            // listeners and the watcher read viewModel when each event happens.
            this.buttonSubmit.setOnClickListener(this.verifyClickListener);
            TextViewBindingAdapter.setTextWatcher(this.pinField, null, null, null, this.pinWatcher);
            // The title is the resend target, so it can be tapped only while the countdown is at
            // zero or below and the title is shown.
            this.textTitle.setOnClickListener(this.resendClickListener);
        }

        if ((dirtyFlags & 26L) != 0L) {
            TextViewBindingAdapter.setText(this.textPhone, viewModelInstructionsGet);
        }

        if ((dirtyFlags & 28L) != 0L) {
            this.textTitle.setVisibility(textTitleVisibility);
            TextViewBindingAdapter.setText(this.textSubtitle, viewModelResendCountdownTextGet);
            this.textSubtitle.setVisibility(textTitle1);
        }

    }

    // Writes the pin field's text back into the view model.
    public class PinTextWatcher implements InverseBindingListener {
        @Override
        public final void onChange() {
            // Runs after each pin text change. The text goes into the errorMessage observable,
            // whose slot-0 listener sets bit 1 so the six-character rule is re-evaluated. Nothing
            // is written when the view model or its observable is null.
            String pinFieldText = TextViewBindingAdapter.getTextString(pinField);
            VerifyAccountViewModel vm = viewModel;
            if (vm != null) {
                ObservableField<String> eMessage = vm.getErrorMessage();
                if (eMessage != null) {
                    eMessage.set(pinFieldText);
                }
            }

        }
    }
}
