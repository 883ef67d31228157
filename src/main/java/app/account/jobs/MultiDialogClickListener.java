/*
 * Routes a dialog button press to one of several actions chosen by kind, casting the stored target
 * and data objects for that branch. The branches pass an edited name to the account screen, save
 * edited notes for a calendar cell, apply the month-year picker's choice to the interactive
 * screens (scrolling the pager or reopening the screen for another year), apply a chosen language,
 * or turn a chosen region key into a Region for a callback. The language and picker branches read
 * which or the picker values at click time. Both leave the screen as it is when nothing changed.
 */
package app.account.jobs;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import com.google.android.gms.internal.ads.se0;
import com.google.android.gms.internal.ads.zq0;
import com.velrobex.thailandcalendar.R;
import com.velrobex.yunocalendar.data.localdata.CalendarEventRepository;
import com.velrobex.yunocalendar.eventbus.FinishActivityEvent;
import com.velrobex.yunocalendar.model.MainScreenActionItem;
import com.velrobex.yunocalendar.model.Region;
import com.velrobex.yunocalendar.revamp.ui.account.AccountViewModel;
import com.velrobex.yunocalendar.revamp.ui.calendarcelldetails.CalendarCellDetailsDialogFragment;
import com.velrobex.yunocalendar.revamp.ui.interactivescreens.InteractiveScreensActivity;
import com.velrobex.yunocalendar.revamp.ui.settings.SettingsActivity;
import com.velrobex.yunocalendar.revamp.ui.settings.SettingsViewModel;

import com.velrobex.yunocalendar.widget.ViewPagerFixed;
import app.monthpicker.MonthYearPickerDialog;
import app.settings2.SetLanguageAction;
import app.theme.DialogHelper;

import java.util.ArrayList;

import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class MultiDialogClickListener implements
        DialogInterface.OnClickListener {

   /**
    * Selects the branch: 0 name, 1 notes, 2 month-year picker, 3 language, any other value region.
    * Target and data swap roles between branches; for example, target holds the EditText for notes
    * but the view model for names.
    */
   public final int kind;
   public final Object data;

   public final Object target;

   public MultiDialogClickListener(Object target, int kind, Object data) {
      this.kind = kind;
      this.target = target;
      this.data = data;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      switch (kind) {

         case 0: {
            AccountViewModel viewModel = (AccountViewModel) this.target;
            String name = (String) this.data;
            AccountView navigator = (AccountView) viewModel.navigator;
            // Without a navigator, the new name is dropped silently.
            if (navigator != null) {
               navigator.showUpdatedName(name);
            }
            return;
         }
         case 1: {
            EditText editText = (EditText) this.target;
            CalendarCellDetailsDialogFragment fragment = (CalendarCellDetailsDialogFragment) this.data;
            Editable text = editText.getText();
            // Notes are passed as typed, with no trimming or empty check, so clearing the field
            // saves an empty string.
            fragment.getViewModel().updateNotes(text.toString());
            return;
         }
         case 2: {
            MonthYearPickerDialog monthYearPicker = (MonthYearPickerDialog) this.target;
            InteractiveScreensActivity activity = (InteractiveScreensActivity) this.data;
            int yearValue = monthYearPicker.yearNumberPicker.getValue();
            int monthValue = monthYearPicker.monthNumberPicker.getValue();
            ArrayList<MainScreenActionItem> items = activity.mainScreenActionItems;
            ViewPagerFixed viewPager = activity.findViewById(R.id.view_pager);
            // Compares the picker against the pager's current item. A new month in the same year
            // scrolls, a new year in any month reloads, and the same month and year falls through
            // to do nothing.
            if (items.get(viewPager.getCurrentItem()).getMonth() != monthValue) {
               ArrayList<MainScreenActionItem> currentItems = activity.mainScreenActionItems;
               if (currentItems.get(viewPager.getCurrentItem()).getYear() == yearValue) {
                  // Same year, other month: scroll to the chosen month's page
                  int size = currentItems.size();
                  // Only items of type 1 are matched by month, so other item types on the pager
                  // are never targets. If no such item has the month, the click ends without
                  // moving.
                  for (int index = 0; index < size; index++) {
                     if (currentItems.get(index).getType() == 1) {
                        if (currentItems.get(index).getMonth() == monthYearPicker.monthNumberPicker.getValue()) {
                           viewPager.setCurrentItem(index);
                           return;
                        }
                     }
                  }
                  return;
               }
            }

            ArrayList<MainScreenActionItem> shownItems = activity.mainScreenActionItems;
            // Reached when only the year changed or when the month matched, so this year test
            // decides between reloading and doing nothing.
            if (shownItems.get(viewPager.getCurrentItem()).getYear() != yearValue) {
               // Other year: reopen the screen with the chosen year's items
               ArrayList yearItems = CalendarEventRepository.getYearItems(activity,
                       activity.getViewModel().getDataManager().getLocale(), monthYearPicker.yearNumberPicker.getValue());
               // Finds the index of the type 1 item for the chosen month in the new year's items,
               // falling back to 0 when none matches. With an empty list, the index is 0 too.
               int size = yearItems.size();
               int todayPosition = 0;
               while (true) {
                  if (todayPosition >= size) {
                     todayPosition = 0;
                     break;
                  }
                  if (((MainScreenActionItem) yearItems.get(todayPosition)).getType() == 1
                          && ((MainScreenActionItem) yearItems.get(todayPosition)).getMonth() == monthYearPicker.monthNumberPicker.getValue()) {
                     break;
                  }
                  todayPosition++;
               }

               Toast.makeText(activity, R.string.loading, Toast.LENGTH_SHORT).show();
               // The current screen finishes with transition animations set to 0 before the
               // replacement starts, so no animation plays for the swap.
               activity.finish();
               activity.overridePendingTransition(0, 0);
               int year = monthYearPicker.yearNumberPicker.getValue();
               // When the launching intent lacks this extra, true is assumed, and the flag is
               // passed on unchanged to the new screen.
               boolean forceToMain = activity.getIntent().getBooleanExtra("forceGoBackToMainActivity", true);
               Intent intent = new Intent(activity, InteractiveScreensActivity.class);
               intent.putExtra("selectedItemIndex", todayPosition);
               intent.putExtra("year", year);
               intent.putExtra("day", -1);
               intent.putExtra("forceGoBackToMainActivity", forceToMain);
               // Finish events are posted before startActivity, and the Main2Activity event only
               // when forceToMain is true.
               org.greenrobot.eventbus.EventBus.getDefault().post(new FinishActivityEvent("InteractiveScreensActivity"));
               if (forceToMain) {
                  org.greenrobot.eventbus.EventBus.getDefault().post(new FinishActivityEvent("Main2Activity"));
               }

               activity.startActivity(intent);
               return;
            }
            return;
         }
         case 3: {
            CharSequence[] languageCharSequenceArray = (CharSequence[]) this.target;
            SettingsActivity activity = (SettingsActivity) this.data;

            String selectedLanguageName = languageCharSequenceArray[which].toString();
            String updatedLatestLanguageCode;

            // Label matching ignores case and uses the activity's localized strings. An empty
            // label, the English label, or one matching none of the listed languages all yield
            // "en".
            if (!TextUtils.isEmpty(selectedLanguageName) && !selectedLanguageName.equalsIgnoreCase(activity.getString(R.string.english))) {
               if (selectedLanguageName.equalsIgnoreCase(activity.getString(R.string.danish))) {
                  updatedLatestLanguageCode = "da";
               } else if (selectedLanguageName.equalsIgnoreCase(activity.getString(R.string.german))) {
                  updatedLatestLanguageCode = "de";
               } else if (selectedLanguageName.equalsIgnoreCase(activity.getString(R.string.spanish))) {
                  updatedLatestLanguageCode = "es";
               } else if (selectedLanguageName.equalsIgnoreCase(activity.getString(R.string.french))) {
                  updatedLatestLanguageCode = "fr";
               } else if (selectedLanguageName.equalsIgnoreCase(activity.getString(R.string.hindi))) {
                  updatedLatestLanguageCode = "hi";
               } else if (selectedLanguageName.equalsIgnoreCase(activity.getString(R.string.indonesian))) {
                  // Codes follow the strings here exactly: Indonesian is "in", and the Chinese
                  // entries are "zh_cn" and "zh_tw" with underscores.
                  updatedLatestLanguageCode = "in";
               } else if (selectedLanguageName.equalsIgnoreCase(activity.getString(R.string.italian))) {
                  updatedLatestLanguageCode = "it";
               } else if (selectedLanguageName.equalsIgnoreCase(activity.getString(R.string.japanese))) {
                  updatedLatestLanguageCode = "ja";
               } else if (selectedLanguageName.equalsIgnoreCase(activity.getString(R.string.korean))) {
                  updatedLatestLanguageCode = "ko";
               } else if (selectedLanguageName.equalsIgnoreCase(activity.getString(R.string.malay))) {
                  updatedLatestLanguageCode = "ms";
               } else if (selectedLanguageName.equalsIgnoreCase(activity.getString(R.string.dutch))) {
                  updatedLatestLanguageCode = "nl";
               } else if (selectedLanguageName.equalsIgnoreCase(activity.getString(R.string.portuguese))) {
                  updatedLatestLanguageCode = "pt";
               } else if (selectedLanguageName.equalsIgnoreCase(activity.getString(R.string.romanian))) {
                  updatedLatestLanguageCode = "ro";
               } else if (selectedLanguageName.equalsIgnoreCase(activity.getString(R.string.russian))) {
                  updatedLatestLanguageCode = "ru";
               } else if (selectedLanguageName.equalsIgnoreCase(activity.getString(R.string.thai))) {
                  updatedLatestLanguageCode = "th";
               } else if (selectedLanguageName.equalsIgnoreCase(activity.getString(R.string.chinese_simplified))) {
                  updatedLatestLanguageCode = "zh_cn";
               } else if (selectedLanguageName.equalsIgnoreCase(activity.getString(R.string.chinese_traditional))) {
                  updatedLatestLanguageCode = "zh_tw";
               } else {
                  updatedLatestLanguageCode = "en";
               }
            } else {
               updatedLatestLanguageCode = "en";
            }

            String latestLanguageCode = activity.getSettingsViewModel().getDataManager().getLanguageCode();
            // Only a code that differs, ignoring case, from the stored one triggers work; choosing
            // the language already stored, for example "th" when "th" is stored, does nothing.
            if (!StringsKt.equals(latestLanguageCode, updatedLatestLanguageCode, true)) {
               SettingsViewModel viewModel = activity.getSettingsViewModel();
               // SetLanguageAction runs in viewModelScope, and the rest of this block does not
               // wait for it.
               BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                       (scope, continuation) -> new SetLanguageAction(viewModel, updatedLatestLanguageCode).invoke(continuation));
               String languageName = se0.n(viewModel.getDataManager().getContext(), updatedLatestLanguageCode);
               viewModel.setUserName(languageName);
               String event = "Change Language - " + updatedLatestLanguageCode;
               zq0.b(activity, "Settings", event);
               // After the loading message, a runnable built from the activity is posted to the
               // main looper with a 200 ms delay.
               activity.showMessageRes(R.string.loading);
               androidx.compose.ui.platform.p_2 runnable = new androidx.compose.ui.platform.p_2(4, activity);
               new android.os.Handler(android.os.Looper.getMainLooper()).postDelayed(runnable, 200L);
            }
            return;
         }
         default: {
            String[] regionKeys = (String[]) this.target;
            DialogHelper.CancelCallback listener = (DialogHelper.CancelCallback) this.data;
            // which indexes the region keys array, so that array must list keys in the order the
            // dialog shows them. The Region returned by regionStringKeyToRegion goes to
            // onRegionSelected.
            Region selectedRegion = Region.regionStringKeyToRegion(regionKeys[which]);
            listener.onRegionSelected(selectedRegion);
            return;
         }
      }
   }
}
