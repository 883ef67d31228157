/*
 * Exposes a selection as two opposite observable flags for data binding. selected sets
 * checkedState, otherwise uncheckedState is set, so exactly one is true after construction. The
 * listener argument is not stored.
 */
package app.calendar.home;

import androidx.databinding.ObservableBoolean;

public final class ToggleState {

    public ObservableBoolean checkedState;
    public ObservableBoolean uncheckedState;


    public ToggleState(ToggleListener listener, boolean selected) {
        checkedState = new ObservableBoolean(false);
        uncheckedState = new ObservableBoolean(false);

        if (selected) {
            checkedState.set(true);
            uncheckedState.set(false);
        } else {
            checkedState.set(false);
            uncheckedState.set(true);
        }
    }

    public interface ToggleListener {
        void onFirstAction();

        void onSecondAction();
    }
}
