/*
 * Callbacks for the almanac details dialog: a submit carrying a view type and selection, and a
 * dismiss.
 */
package app.almanac;

import app.ui.base.ErrorView;

public interface AlmanacDetailsListener extends ErrorView {
    void onSubmit(String viewType, String selected);

    void onDismiss();
}
