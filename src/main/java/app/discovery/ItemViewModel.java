package app.discovery;

import androidx.databinding.ObservableField;

import app.items.ItemEvents;

/** A tappable title of the discover list (the footer row's "see all"). */
public final class ItemViewModel {

    public final ObservableField<String> title;
    public final ItemEvents.ItemCallback callback;

    public ItemViewModel(String title, ItemEvents.ItemCallback callback) {
        this.title = new ObservableField<>(title);
        this.callback = callback;
    }
}
