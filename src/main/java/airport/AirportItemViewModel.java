package airport;

import androidx.databinding.ObservableField;

import com.velrobex.yunocalendar.revamp.data.remote.model.Airport;
import com.velrobex.yunocalendar.revamp.data.remote.model.CometariAirport;

/**
 * One row of an airport list (layout item_cometari_airport): an airport of the app's list or of the
 * place search, its name and code, and the listener told when it is picked.
 */
public final class AirportItemViewModel {

    public final int position;
    public final Airport airport;
    public final CometariAirport cometariAirport;
    public final Listener listener;
    public final ObservableField<String> name = new ObservableField<>();
    public final ObservableField<String> code = new ObservableField<>();
    /** The plane icon shows for an airport of the place search. */
    public final ObservableField<Boolean> iconVisible = new ObservableField<>(false);

    public AirportItemViewModel(int position, Airport airport, CometariAirport cometariAirport, Listener listener) {
        this.position = position;
        this.airport = airport;
        this.cometariAirport = cometariAirport;
        this.listener = listener;
        if (airport != null) {
            name.set(airport.getName());
            code.set(airport.getCode());
        } else if (cometariAirport != null) {
            name.set(cometariAirport.getName());
            code.set(cometariAirport.getCode());
            iconVisible.set(true);
        }
    }

    /** Told which airport of the list was picked. */
    public interface Listener {
        void onAirportSelected(int position, Airport airport);

        void onCometariAirportSelected(int position, CometariAirport airport);
    }
}
