/*
 * One callback object that serves two roles, chosen by the type of owner at call time. As an
 * activity result callback, it turns a Google sign-in result into a Firebase sign-in on a
 * FirebaseAuthHelper. As a RadialTextsView callback, it checks an hour against a
 * RadialPickerLayout's dialog. Each method casts owner, so an instance must be built with the
 * owner that matches the interface it is registered for.
 */
package app.ui.handlers;

import android.content.Intent;

import androidx.activity.result.ActivityResult;

import logging.AppLogger;

import auth.data.AuthCallback;

import auth2.FirebaseAuthHelper;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.ads.nd_2;
import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout;
import com.wdullaer.materialdatetimepicker.time.RadialTextsView;
import com.wdullaer.materialdatetimepicker.time.Timepoint;

import diagnostics.DebugLogger;

import results.SignInResult;

import runtime.NullChecks;

import signin.GoogleSignInUtils;

import tasks.ResultTask;
import tasks.ResultTasks;

public final class PickerCallbacks implements RadialTextsView.b_2,
    androidx.activity.result.a_2 {

  public final Object owner;

  public PickerCallbacks(Object owner) {

    this.owner = owner;
  }

  @Override
  public void a(Object result) {
    FirebaseAuthHelper helper = (FirebaseAuthHelper) owner;
    ActivityResult activityResult = (ActivityResult) result;

    NullChecks.checkParameterNotNull(helper, "this$0");
    Intent data = activityResult.b;
    DebugLogger logger = GoogleSignInUtils.logger;
    SignInResult signInResult;
    // A result with no intent, or with neither an account nor a status, ends up with Status.h. An
    // account that is present gives Status.f whatever status the intent holds.
    if (data == null) {
      signInResult = new SignInResult(null, Status.h);
    } else {
      Status status2 = (Status) data.getParcelableExtra("googleSignInStatus");
      GoogleSignInAccount account =
              (GoogleSignInAccount) data.getParcelableExtra("googleSignInAccount");
      if (account == null) {
        if (status2 == null) {
          status2 = Status.h;
        }
        signInResult = new SignInResult(null, status2);
      } else {
        signInResult = new SignInResult(account, Status.f);
      }
    }
    Status status = signInResult.status;
    GoogleSignInAccount account = signInResult.account;

    ResultTask task;
    // A completed task needs both status.O() and a non-null account; anything else becomes a
    // failed task built from the status.
    if (status.O() && account != null) {
      task = ResultTasks.completed(account);
    } else {
      task = ResultTasks.failed(nd_2.j(status));
    }
    try {
      GoogleSignInAccount account2 =
              (GoogleSignInAccount) task.getResult(ApiException.class);
      NullChecks.checkExpressionNotNull(account2, "account");
      helper.firebaseAuthWithGoogle(account2);
    } catch (ApiException e) {
      // An ApiException from getResult is logged, and its message goes to the helper's callback
      // when one is set.
      AppLogger.log(NullChecks.concat(e, "Google sign in failed: "));
      AuthCallback authCallback = helper.callback;
      if (authCallback != null) {
        String message = e.getMessage();
        NullChecks.checkNotNull(message);
        authCallback.onError(message);
      }
    }
  }

  @Override
  public boolean b(int value) {
    RadialPickerLayout layout = (RadialPickerLayout) owner;
    // The candidate keeps the layout's current g.b and g.c and takes value as its hour.
    Timepoint time2 = new Timepoint(value,
        layout.g.b,
        layout.g.c);

    // align the hour with the currently selected AM/PM half
    if (!layout.h && layout.getIsCurrentlyAmOrPm() == 1) {
      // Worked example when layout.h is false: with getIsCurrentlyAmOrPm() at 1, hour 3 becomes
      // 15. At 0, hour 15 becomes 3 and hour 12 becomes 0.
      if (time2.a < 12) {
        time2.a = (time2.a + 12) % 24;
      }
    }
    if (!layout.h && layout.getIsCurrentlyAmOrPm() == 0) {
      if (time2.a >= 12) {
        time2.a = time2.a % 12;
      }
    }

    com.wdullaer.materialdatetimepicker.time.b_2 dialog =
        (com.wdullaer.materialdatetimepicker.time.b_2) layout.d;
    // Returns the negation of dialog.A1.L. The granularity is SECOND when r1 is set, else MINUTE
    // when s1 is set, else HOUR.
    return !dialog.A1.L(time2, 0,
        dialog.r1 ? Timepoint.b_2.SECOND : dialog.s1 ? Timepoint.b_2.MINUTE : Timepoint.b_2.HOUR);
  }
}
