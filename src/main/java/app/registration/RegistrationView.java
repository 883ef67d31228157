/*
 * Actions that registration logic asks its screen to perform, such as opening dialogs, showing
 * progress and reacting to a third-party login, on top of the inherited error reporting.
 */
package app.registration;

import com.velrobex.yunocalendar.revamp.data.remote.model.UserProfile;

import app.ui.base.ErrorView;

public interface RegistrationView extends ErrorView {

    void openDialog(final String email, final String password);

    /**
     * Moves to account verification for the given email address.
     */
    void openVerifyAccountScreen(final String emailAddress);

    void openDatePickerDialog(final int accentColor);

    void showPasswordFormatInfo();

    void showProgress();

    void onThirdPartyLoginSuccess(final UserProfile userProfile);
}
