/*
 * Callback for the verification outcome, carrying a code string and an error string.
 */
package app.verifyaccount;

import app.ui.base.ErrorView;

public interface VerifyAccountListener extends ErrorView {

    void onVerifyResult(String code, String error);
}
