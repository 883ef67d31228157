package app.discovery2;

import androidx.databinding.ObservableField;

import com.velrobex.yunocalendar.revamp.data.remote.model.DiscoverySimplified;

/** A header row of the discover list: the item it heads and the title shown. */
public final class DataModel {

    public final DiscoverySimplified item;
    public final ObservableField<String> text;

    public DataModel(DiscoverySimplified item, String title) {
        this.item = item;
        this.text = new ObservableField<>(title);
    }
}
