/*
 * Screen operations that account dialog listeners reach through a view model's navigator field;
 * they add result, message and reset calls to those of ErrorView.
 */
package app.account.jobs;

import app.ui.base.ErrorView;

public interface AccountView extends ErrorView {
    void showEmail(String email);

    void showToast(String message);

    void showAlert(String title, String message);

    void showUpdatedName(String name);

    void showSuccess();

    void clearInput();

    void refresh();

    void showNonEmailAccountMessage();

    void dismiss();

    void showMessageResId(int messageResId);

    void hideLoading();
}
