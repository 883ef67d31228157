/*
 * Handles the result of signing in to Firebase with a Google account credential. On success it
 * turns the current Firebase user and the Google ID token into a YunoUser, launches
 * GoogleSignInCoroutine with it and reports onSuccess. If that conversion gives null, it reports
 * onError with an empty message. On failure it logs the exception, launches SignOutCoroutine and
 * reports the exception's message. Both coroutines are launched and not awaited.
 */
package auth2;

import auth.data.AuthCallback;

import kotlin.jvm.internal.Intrinsics;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import logging.AppLogger;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.internal.ads.er0;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.velrobex.auth.YunoUser;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class SignInCompleteListener implements OnCompleteListener<AuthResult> {
    public final FirebaseAuthHelper helper;
    public final GoogleSignInAccount account;

    public SignInCompleteListener(FirebaseAuthHelper firebaseAuthHelper, GoogleSignInAccount googleSignInAccount) {
        this.helper = firebaseAuthHelper;
        this.account = googleSignInAccount;
    }

    @Override
    public final void onComplete(Task<AuthResult> task) {
        FirebaseAuthHelper firebaseAuthHelper = this.helper;
        GoogleSignInAccount googleSignInAccount = this.account;
        // This stays null unless a converted user exists and the helper has a callback; the later
        // null check uses it to decide whether an error still needs reporting.
        AuthCallback authCallback = null;
        if (task.isSuccessful()) {
            AppLogger.debug("signInWithCredential:success");
            FirebaseAuth auth = firebaseAuthHelper.auth;
            // checkNotNull throws NullPointerException if the helper's auth field is unset.
            Intrinsics.checkNotNull(auth);
            FirebaseUser user = auth.getCurrentUser();
            YunoUser convertUser = FirebaseAuthHelper.Companion.toYunoUser(user, googleSignInAccount.getIdToken());
            if (convertUser != null) {
                BuildersKt.launch(er0.e(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new GoogleSignInCoroutine(firebaseAuthHelper, convertUser).invoke(continuation));
                authCallback = firebaseAuthHelper.callback;
                if (authCallback != null) {
                    authCallback.onSuccess(convertUser);
                }
            }
            // Reached when the conversion returned null, or when the helper has no callback; in
            // the first case onError gets an empty string.
            if (authCallback == null) {
                AuthCallback authCallback3 = firebaseAuthHelper.callback;
                if (authCallback3 != null) {
                    authCallback3.onError("");
                    return;
                }
                return;
            }
            return;
        }
        AppLogger.error("signInWithCredential:failure " + task.getException());
        // SignOutCoroutine is only launched, so onError can run before the sign-out completes.
        BuildersKt.launch(er0.e(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new SignOutCoroutine(firebaseAuthHelper).invoke(continuation));
        AuthCallback authCallback4 = firebaseAuthHelper.callback;
        if (authCallback4 != null) {
            Throwable exception = task.getException();
            // If the failed task carries no exception, or the exception has no message,
            // checkNotNull throws and onError is never called.
            Intrinsics.checkNotNull(exception);
            String message = exception.getMessage();
            Intrinsics.checkNotNull(message);
            authCallback4.onError(message);
        }
    }
}
