package app.items;

/** Events of a list item. */
public final class ItemEvents {

    /** Told when the item is tapped. */
    public interface ItemCallback {
        void onItemClick();
    }
}
