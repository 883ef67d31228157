/*
 * Handles birthday and duration date picks, a purchases result and a piecewise TransferCurve,
 * casting target as each method needs. In e, kind 2 updates the duration screen and may
 * recalculate, and every other kind launches a SetBirthdayJob for the account view model. The
 * purchases callback hands the collected purchases either to a SubscriptionHistoryListener or
 * straight to handlePurchases.
 */
package app.callbacks;

import android.widget.CompoundButton;

import com.velrobex.yunocalendar.datecalculator.activities.CalculateDurationActivity;
import com.velrobex.yunocalendar.revamp.data.remote.model.UpdateUserProfile;
import com.velrobex.yunocalendar.revamp.ui.account.AccountActivity;
import com.velrobex.yunocalendar.revamp.ui.account.AccountViewModel;

import iap.google.BillingViewModel;
import app.account.jobs.AccountView;
import app.account.jobs.SetBirthdayJob;
import app.util.CommonUtils;
import billing.PurchaseQueryResult;
import billing.PurchasesListener;
import coroutines.CoroutineLauncher;
import kotlin.jvm.internal.Intrinsics;
import purchases.SubscriptionHistoryListener;
import ui.base.BaseView2;

import j$.time.LocalDateTime;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public final class PurchaseDateCallback implements AdsViewModel, PurchasesListener, com.wdullaer.materialdatetimepicker.date.b_2.b_3 {
    public final int kind;
    public final Object target;

    public PurchaseDateCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void e(int year, int month, int day) {
        switch (this.kind) {
            // default comes first in the source but still covers only the kinds other than 2.
            default: {
                AccountActivity activity = (AccountActivity) this.target;
                AccountActivity.Companion companion = AccountActivity.Companion;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Calendar calendar = Calendar.getInstance();
                // The month is zero-based, as Calendar expects, and the time of day stays at the
                // current moment.
                calendar.set(year, month, day);
                AccountViewModel viewModel = activity.getAccountViewModel();
                Date birthday = calendar.getTime();
                if (birthday != null) {
                    // The view model keeps the date before the job is launched. Loading is shown
                    // only when a view is attached.
                    viewModel.birthday = birthday;
                    UpdateUserProfile data = new UpdateUserProfile();
                    data.setBirthday(birthday);
                    BaseView2 view = (AccountView) viewModel.view;
                    if (view != null)
                        view.showLoading();
                    CoroutineLauncher.launch(CommonUtils.viewModelScope(viewModel), null, 0, new SetBirthdayJob(viewModel, data, activity, null), 3);
                    return;
                }
                return;
            }
            case 2: {
                CalculateDurationActivity durationActivity = (CalculateDurationActivity) this.target;
                CalculateDurationActivity.Companion durationCompanion = CalculateDurationActivity.Companion;
                Intrinsics.checkNotNullParameter(durationActivity, "this$0");
                LocalDateTime dateTime = durationActivity.selectedDateTime;
                Intrinsics.checkNotNull(dateTime);
                // This is the same update as DurationCallback.e: month + 1 turns the zero-based
                // picker month into 1 to 12, and selectedDateTime must be non-null.
                durationActivity.selectedDateTime = dateTime.withYear(year).withMonth(month + 1).withDayOfMonth(day);
                durationActivity.refreshDateViews();
                durationActivity.isPickerOpen = false;
                // calculateAfterPick is used once. It is cleared whether or not the switch is on,
                // so a later pick without a new request never recalculates. The switch must exist
                // whenever the flag is set.
                if (durationActivity.calculateAfterPick) {
                    durationActivity.calculateAfterPick = false;
                    CompoundButton toggle = durationActivity.autoCalculateSwitch;
                    Intrinsics.checkNotNull(toggle);
                    if (toggle.isChecked())
                        durationActivity.calculateDuration();
                }
                return;
            }
        }
    }

    @Override
    public final void onPurchasesResult(PurchaseQueryResult result, List purchaseList) {
        BillingViewModel viewModel = (BillingViewModel) this.target;
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        Intrinsics.checkNotNullParameter(result, "purchasesResult");
        Intrinsics.checkNotNullParameter(purchaseList, "purchaseList");
        ArrayList purchases = new ArrayList<>();
        // Purchases are kept only on response code 0. On any other code an empty list still flows
        // on, so the following steps run with no purchases.
        if (result.responseCode == 0) {
            purchases.addAll(purchaseList);
        }
        // On the subscription path the client must be non-null. The collected list and the view
        // model go to a SubscriptionHistoryListener instead of to handlePurchases.
        if (viewModel.shouldQuerySubscriptions()) {
            com.android.billingclient.api.b_2 client = viewModel.billingClient;
            Intrinsics.checkNotNull(client);
            client.b("subs", new SubscriptionHistoryListener(purchases, viewModel));
        } else {
            viewModel.handlePurchases(purchases);
        }
    }

    @Override
    public final double evaluate(double value) {
        TransferCurve function = (TransferCurve) this.target;
        Intrinsics.checkNotNullParameter(function, "$function");
        // Unlike DurationCallback.evaluate, this has no linear or power offset. With threshold 0.1
        // and linearSlope 2, x = 0.05 gives 0.1.
        return value >= function.threshold ? Math.pow((function.scale * value) + function.offset, function.gamma) : value * function.linearSlope;
    }
}
