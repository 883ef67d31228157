package clicklisteners;

import android.view.View;

import com.velrobex.yunocalendar.revamp.ui.airportsearch.AirportSearchActivity;

/** Click listener of a screen's card; kind 3 is the airport search's nearby-airports card, which asks for the location. */
public final class CardClickListenerFactory implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public CardClickListenerFactory(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 3) {
            ((AirportSearchActivity) target).requestLocationPermission();
        }
    }
}
