/*
 * View contract adding an error dialog built from a throwable and a click listener.
 */
package app.ui.base;

import android.content.DialogInterface;

import ui.base.BaseView2;

public interface ErrorView extends BaseView2 {

    void showErrorDialog(Throwable throwable, DialogInterface.OnClickListener onClickListener);

}
