/*
 * Defines what the login email screen offers on top of ErrorView: messages, progress, resend and
 * error dialogs, and confirmation.
 */
package app.loginemail;

import app.ui.base.ErrorView;

public interface LoginEmailView extends ErrorView {

  void showMessage(String title, String message);


  void showVerificationSent(String email);


  void showEmailError(String email);


  void showResendDialog(String accountType);


  void showProgress();


  void hideProgress();


  void showMessage2(String email, String pin);


  void showConfirmation(boolean isExtra);
}
