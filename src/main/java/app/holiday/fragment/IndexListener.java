/*
 * Error-view callback that also receives the index of a selected item.
 */
package app.holiday.fragment;

import app.ui.base.ErrorView;

public interface IndexListener extends ErrorView {
   void onIndexSelected(int index);
}
