/*
 * Change-password screen contract that adds a progress display and an error message to ErrorView.
 */
package app.changepassword;

import app.ui.base.ErrorView;

public interface ChangePasswordView extends ErrorView {
    void showProgress();

    void showError(String errorMessage);
}
