package app.account.jobs;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.velrobex.thailandcalendar.R;
import com.velrobex.yunocalendar.model.Region;
import com.velrobex.yunocalendar.revamp.data.remote.model.UserProfile;
import com.velrobex.yunocalendar.revamp.ui.account.AccountViewModel;
import com.velrobex.yunocalendar.revamp.ui.main.Main2Activity;
import com.velrobex.yunocalendar.revamp.ui.main.Main2ViewModel;

import app.main.continuation.HomePageView;
import app.main.continuation.RegionChangedContinuation;

/**
 * kind 0 expects a UserProfile source and an AccountViewModel target. Any other kind expects a
 * Main2Activity source and the Region currently shown as target.
 */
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
                // Only email/password accounts are logged out here. Any other login type, or an
                // empty one, gets the non-email message instead.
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
                // which indexes this array, so the dialog's items must be listed in the same
                // order.
                String[] regionsStringArray = activity.getResources().getStringArray(R.array.array_regions_id_include_all);
                Region selectedRegion = Region.regionStringKeyToRegion(regionsStringArray[which]);
                // Regions are compared by id. Picking the region already shown does nothing, and
                // the cached data is kept.
                if (currentRegionToShow.getId() != selectedRegion.getId()) {
                    Main2ViewModel viewModel = activity.getMain2ViewModel();
                    // Cached data is reset before the region change job is launched.
                    viewModel.dataManager.resetCachedData();
                    lz.g_2.b(ld.b_2.C(viewModel), null, 0, new RegionChangedContinuation(viewModel, selectedRegion, null), 3);
                    HomePageView navigator = (HomePageView) viewModel.mainNavigator;
                    if (navigator != null) {
                        navigator.logEvent("Changed Region (Main Activity)",
                                "Changed to " + selectedRegion.getName(viewModel.dataManager.getContext()));
                    }
                    // The navigator is read again here, so the message is skipped if none is
                    // attached.
                    HomePageView messageNavigator = (HomePageView) viewModel.mainNavigator;
                    if (messageNavigator != null) {
                        messageNavigator.showMessageRes(R.string.calendar_updated);
                    }
                }
                return;
            }
        }
    }
}
