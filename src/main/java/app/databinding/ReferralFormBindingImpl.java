/*
 * Binds a ReferralFormViewModel to the referral form. The view model's referral code fills the
 * input field, its feedback message fills the body text, and edits in the field flow back into the
 * referral code through an inverse binding listener. Changes are recorded as bits in dirtyFlags (1
 * code, 2 feedback, 4 view model, 8 full rebind) and applied in executeBindings. Clicks on the
 * icon, submit button and error text go through PositionClickListener to onPositionClicked. That
 * method either finishes the screen through the navigator or hands the submit to the view model.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.velrobex.thailandcalendar.R;
import com.velrobex.yunocalendar.revamp.ui.referralform.ReferralFormViewModel;
import listeners.PositionClickListener;
import referralform.ReferralNavigator;
import ui.base.BaseView2;
import ui.base.BaseViewModel;

public final class ReferralFormBindingImpl extends ReferralFormBinding implements PositionClickListener.PositionCallback {
   /**
    * Only the title view, in slot 6, is found by id; it gets no binding and no field.
    */
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   public final TextView bodyText;
   public final PositionClickListener clickCallback1;
   public final PositionClickListener clickCallback2;
   public final PositionClickListener clickCallback3;
   // Bit set of the observables that changed since the last binding pass.
   public long dirtyFlags;
   public final TextView errorText;
   public InverseBindingListener textWatcher;
   public final Button submitButton;

   static {
      sViewsWithIds.put(R.id.text_view_title, 6);
   }

   public ReferralFormBindingImpl(DataBindingComponent component, View root) {
      // mapBindings fills 7 slots: 0 the scroll view root, 1 the icon, 2 the body text, 3 the
      // input, 4 the submit button, 5 the error text and 6 the title.
      this(component, root, ViewDataBinding.mapBindings(component, root, 7, null, sViewsWithIds));
   }

   private ReferralFormBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
      super(component, root, (EditText)bindings[3], (TextView)bindings[1]);
      // Writes the edited text back into the view model's referral code.
      this.textWatcher = new InverseBindingListener() {
         @Override
         public final void onChange() {
            String text = TextViewBindingAdapter.getTextString(ReferralFormBindingImpl.this.inputField);
            ReferralFormViewModel viewModel = ReferralFormBindingImpl.this.viewModel;
            // With no view model or no code field, the typed text is dropped.
            if (viewModel != null) {
               ObservableField<String> referralCode = viewModel.getReferralCode();
               if (referralCode != null) {
                  referralCode.set(text);
               }
            }

         }
      };
      // -1 marks every bit dirty until invalidateAll() replaces it with 8.
      this.dirtyFlags = -1L;
      this.inputField.setTag((Object)null);
      this.iconView.setTag((Object)null);
      ((NestedScrollView)bindings[0]).setTag((Object)null);
      this.bodyText = (TextView)bindings[2];
      this.bodyText.setTag((Object)null);
      this.submitButton = (Button)bindings[4];
      this.submitButton.setTag((Object)null);
      this.errorText = (TextView)bindings[5];
      this.errorText.setTag((Object)null);
      // Stores this binding on the root view so it can be found from that view.
      setRootTag(root);
      // The source ids must match onPositionClicked: 1 iconView, 2 submitButton, 3
      // errorText.
      this.clickCallback3 = new PositionClickListener(this, 3);
      this.clickCallback1 = new PositionClickListener(this, 1);
      this.clickCallback2 = new PositionClickListener(this, 2);
      this.invalidateAll();
   }

   /**
    * Ids 1 and 3 both finish the screen through the navigator, and id 2 hands the submit to the
    * view model. Each step does nothing while the view model or navigator is null, and a navigator
    * that is not a ReferralNavigator fails the cast.
    */
   @Override
   public final void onPositionClicked(int sourceId) {
      if (sourceId != 1) {
         if (sourceId != 2) {
            if (sourceId == 3) {
               BaseViewModel model = this.viewModel;
               if (model != null) {
                  BaseView2 navigator = (ReferralNavigator)model.navigator;
                  if (navigator != null) {
                     navigator.finishSafely();
                  }
               }
            }
         } else {
            ReferralFormViewModel model = this.viewModel;
            if (model != null) {
               model.onDoneClicked();
            }
         }
      } else {
         BaseViewModel model = this.viewModel;
         if (model != null) {
            BaseView2 navigator = (ReferralNavigator)model.navigator;
            if (navigator != null) {
               navigator.finishSafely();
            }
         }
      }

   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         if (this.dirtyFlags != 0L) {
            return true;
         }
         return false;
      }
   }

   @Override
   public final void invalidateAll() {
      synchronized(this) {
         // 8 lies in both masks 13 and 14. It is also the only bit that attaches the watcher and
         // listeners, so those are set only on the pass after invalidateAll().
         this.dirtyFlags = 8L;
      }

      this.requestRebind();
   }

   /**
    * Slot 0 is the referral code and slot 1 the feedback message, matching the updateRegistration
    * calls in executeBindings. Only field id 0 marks a bit.
    */
   @Override
   protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      boolean changed = false;
      switch(localFieldId) {
      case 0:
         ObservableField referralCode = (ObservableField)object;
         if (fieldId == 0) {
            synchronized(this) {
               this.dirtyFlags |= 1L;
               changed = true;
            }
         }

         return changed;
      case 1:
         ObservableField feedbackMessage = (ObservableField)object;
         if (fieldId == 0) {
            synchronized(this) {
               this.dirtyFlags |= 2L;
               changed = true;
            }
         }

         return changed;
      default:
         return false;
      }
   }

   /**
    * Only id 1 is handled, and a value of another type fails the cast. Bit 4 lies in masks 13 and
    * 14, so both fields are fetched from the new model and re-registered.
    */
   @Override
   public final boolean setVariable(int variableId, Object variable) {
      boolean handled = true;
      if (1 != variableId) {
         handled = false;
      } else {
         this.viewModel = (ReferralFormViewModel)variable;
         synchronized(this) {
            this.dirtyFlags |= 4L;
         }

         this.requestRebind();
      }

      return handled;
   }

   @Override
   protected final void executeBindings() {
      long flags;
      synchronized(this) {
         flags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      ReferralFormViewModel viewModel = this.viewModel;
      String code = null;
      String message;
      // Mask 13 covers the code bit plus the view-model and full-rebind bits, and mask 14 does the
      // same for the feedback bit.
      if ((15L & flags) != 0L) {
         String referralCodeText;
         if ((flags & 13L) != 0L) {
            ObservableField referralCode = null;
            if (viewModel != null) {
               referralCode = viewModel.getReferralCode();
            }

            // Ties slot 0 to the current model's code field, so edits written back by the watcher
            // return through onFieldChange as bit 1.
            this.updateRegistration(0, referralCode);
            if (referralCode != null) {
               referralCodeText = (String)referralCode.get();
            } else {
               referralCodeText = null;
            }
         } else {
            referralCodeText = null;
         }

         if ((flags & 14L) != 0L) {
            ObservableField feedbackMessage = null;
            if (viewModel != null) {
               feedbackMessage = viewModel.getFeedbackMessage();
            }

            this.updateRegistration(1, feedbackMessage);
            if (feedbackMessage != null) {
               code = (String)feedbackMessage.get();
            }
         }

         // code first held the feedback text. These two lines move it into message and put the
         // referral code into code.
         message = code;
         code = referralCodeText;
      } else {
         message = null;
      }

      if ((13L & flags) != 0L) {
         // Typing sets the code, which raises bit 1 and leads back here.
         // TextViewBindingAdapter.setText returns without touching the field when the text is
         // unchanged, so the cursor is not reset.
         TextViewBindingAdapter.setText(this.inputField, code);
      }

      // Runs only on the pass after invalidateAll(), so replacing the view model does not attach the watcher
      // or listeners again.
      if ((8L & flags) != 0L) {
         TextViewBindingAdapter.setTextWatcher(this.inputField, null, null, null, this.textWatcher);
         this.iconView.setOnClickListener(this.clickCallback1);
         this.submitButton.setOnClickListener(this.clickCallback2);
         this.errorText.setOnClickListener(this.clickCallback3);
      }

      if ((flags & 14L) != 0L) {
         TextViewBindingAdapter.setText(this.bodyText, message);
      }

   }
}
