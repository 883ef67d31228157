/*
 * Handles two dialogs, picked by kind. With 0, on the account screen, it logs out accounts that
 * signed in with email and password and otherwise shows a non-email message. Any other value
 * applies a region chosen on the main screen. A region change clears cached calendar cell data,
 * launches regionChanged in the main view model's scope, logs the change and shows a
 * calendar-updated message.
 */
package app.account.jobs;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.velrobex.thailandcalendar.R;
import com.velrobex.yunocalendar.model.Region;
import com.velrobex.yunocalendar.revamp.data.remote.model.UserProfile;
import com.velrobex.yunocalendar.revamp.ui.account.AccountViewModel;
import com.velrobex.yunocalendar.revamp.ui.main.Main2Activity;
import com.velrobex.yunocalendar.revamp.ui.main.Main2ViewModel;

import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelProvider;
import app.main.continuation.RegionChangedKt;
import com.velrobex.yunocalendar.data.localdata.CalCellData;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ProfileOrRegionClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object source;
    public final Object target;

    public ProfileOrRegionClickListener(Object source, int kind, Object target) {
        this.kind = kind;
        this.source = source;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 0: {
                UserProfile userProfile = (UserProfile) this.source;
                AccountViewModel viewModel = (AccountViewModel) this.target;
                // The login type must equal "EMAIL_PASSWORD" exactly, case included; a null or
                // empty type takes the message path.
                if (!TextUtils.isEmpty(userProfile.getLoginType())
                        && userProfile.getLoginType().contentEquals("EMAIL_PASSWORD")) {
                    viewModel.logout();
                } else {
                    AccountView navigator = (AccountView) viewModel.navigator;
                    if (navigator != null) {
                        navigator.showNonEmailAccountMessage();
                    }
                }
                return;
            }
            default: {
                Main2Activity activity = (Main2Activity) this.source;
                Region currentRegionToShow = (Region) this.target;
                // which indexes the include-all regions array, so the dialog must list regions in
                // that array's order.
                String[] regionsStringArray = activity.getResources().getStringArray(R.array.array_regions_id_include_all);
                Region selectedRegion = Region.regionStringKeyToRegion(regionsStringArray[which]);
                // Regions are compared by id, so picking the region already shown does nothing.
                if (currentRegionToShow.getId() != selectedRegion.getId()) {
                    // ViewModelProvider on the activity returns its existing Main2ViewModel if one
                    // exists, so this is the same instance the activity uses.
                    Main2ViewModel viewModel = new ViewModelProvider(activity).get(Main2ViewModel.class);
                    CalCellData.INSTANCE.clearCaches();
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                            (scope, continuation) -> RegionChangedKt.regionChanged(viewModel, selectedRegion, continuation));
                    Main2Activity navigator = activity;
                    if (navigator != null) {
                        // The log text uses the region's name resolved with the data manager's
                        // context.
                        navigator.logFirebaseEvent("Changed Region (Main Activity)",
                                "Changed to " + selectedRegion.getName(viewModel.getDataManager().getContext()));
                    }
                    // The home screen logs the change and then tells the user.
                    Main2Activity messageNavigator = activity;
                    if (messageNavigator != null) {
                        // launch does not wait, so this message can appear before regionChanged
                        // finishes.
                        messageNavigator.showMessage(R.string.calendar_updated);
                    }
                }
                return;
            }
        }
    }
}
