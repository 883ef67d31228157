package app.registration;

import com.velrobex.yunocalendar.revamp.data.remote.model.UserProfile;

import app.ui.base.ErrorView;

/**
 * Screen contract for registration; error display is inherited from ErrorView.
 */
public interface RegistrationView extends ErrorView {

    void showDialog(final String title, final String message);

    void showToast(final String message);

    void showMessageRes(final int messageRes);

    void showProgress();

    void showUserProfile(final UserProfile userProfile);
}
